/*
 * Provides the device advertising id as a stream of response models. Every subscription to
 * getAdvertisementId runs a blocking lookup on the background scheduler. The lookup publishes a
 * success or failure model into one shared subject that all subscribers read.
 */
package com.seldelix.gatewayimpl

import android.content.Context
import app.model.ResponseModel
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import seldelix.AdvertisementIdProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

class AdvertisingIdGatewayImpl(
    private val context: Context,
    private val backgroundThreadScheduler: Scheduler
) : AdvertisementIdProvider {

    /**
     * This subject is shared by all subscribers. As a BehaviorSubject, it keeps the latest result
     * for anyone who subscribes later.
     */
    private val advertisingIdObservable: BehaviorSubject<ResponseModel<String>> = BehaviorSubject.create()

    private fun getAdvertisingId() {
        try {
            val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
            // A null id publishes nothing, so that lookup produces neither a success nor a failure
            // model.
            adInfo.id?.let {
                publishSuccessResponse(it)
            }
        } catch (exception: Exception) {
            // Any exception from the lookup becomes a failure model that carries the exception and
            // no id.
            publishFailureResponse(exception)
        }
    }

    private fun publishFailureResponse(exception: Exception) {
        advertisingIdObservable.onNext(ResponseModel.createResponse(false, null, exception))
    }

    private fun publishSuccessResponse(advertisementID: String) {
        advertisingIdObservable.onNext(ResponseModel.createResponse(true, advertisementID, null))
    }


    override fun getAdvertisementId(): Observable<ResponseModel<String>> {
        // The id is looked up again on every subscription, off the calling thread
        return advertisingIdObservable
            .doOnSubscribe {
                getAdvertisingId()
            }.subscribeOn(backgroundThreadScheduler)
    }
}
