/*
 * Gathers a shared set of event properties into one concurrent map. The constructor starts two
 * one-shot background subscriptions, for advertising id and location, and then fills application,
 * device, locale/timezone and network values synchronously from the platform and network
 * providers. The background results land in the same map whenever they arrive, so readers may see
 * the map before or after those keys exist. Each subscription is cleared after its first result,
 * so later emissions are ignored.
 */
package com.seldelix.interactor

import app.model.LocationModel
import app.model.ResponseModel
import com.seldelix.entity.keys.EventProperties
import seldelix.AdvertisementIdProvider
import seldelix.LocationProvider
import seldelix.NetworkInfoProvider
import com.seldelix.gatewayimpl.PlatformInfoProvider
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentHashMap

class EventCommonPropertiesInteractor(
    private val platformInformationGateway: PlatformInfoProvider,
    private val networkInformationGateway: NetworkInfoProvider,
    private val locationGateway: LocationProvider,
    private val advertisingIdGateway: AdvertisementIdProvider,
    private val backgroundThreadScheduler: Scheduler
) {

    /**
     * Concurrent because the scheduler callbacks write to it while other threads may read it; a
     * ConcurrentHashMap also throws on null values, so every value put here must be non-null.
     */
    internal val properties = ConcurrentHashMap<String, Any>()
    private val advertisingIdDisposable = CompositeDisposable()
    private val locationDisposable = CompositeDisposable()

    /**
     * The asynchronous lookups are started before the synchronous reads, but their results can
     * still arrive after construction finishes; a missing advertising id or location key is
     * therefore normal.
     */
    init {
        observeAdvertisingId()
        observeLocationResponse()
        addApplicationProperties()
        addDeviceProperties()
        addNetworkProperties()
    }

    private fun addApplicationProperties() {
        // Skipped entirely when the application detail is null; if it exists, a null versionName
        // or versionCode throws here during construction.
        platformInformationGateway.getPlatformInformation().applicationDetailModel?.let {
            properties[EventProperties.APP_VERSION.key] = it.versionName!!
            properties[EventProperties.APP_VERSION_CODE.key] = it.versionCode!!
        }
    }

    private fun addDeviceProperties() {
        platformInformationGateway.getPlatformInformation().deviceDetailModel?.let {
            // An empty or null android id leaves the key absent rather than storing an empty
            // value.
            if (!it.androidID.isNullOrEmpty()) {
                properties[EventProperties.ANDROID_ID.key] = it.androidID!!
            }
            properties[EventProperties.DEVICE_MAUFACTURER.key] = it.deviceManufacturer
            properties[EventProperties.DEVICE_MODEL.key] = it.deviceModel
            properties[EventProperties.OS_VERSION.key] = it.osVersion
            // The API level is stored as its string form, e.g. 33 becomes "33".
            properties[EventProperties.OS_API_LEVEL.key] = it.osapiLevel.toString()
        }

        // Locale and timezone come from a separate settings model fetched by another call, so they
        // can be present even when device details are null.
        platformInformationGateway.getPlatformInformation().deviceSettingDetailModel?.apply {
            properties[EventProperties.DEVICE_LOCALE.key] = deviceDefaultLocale
            properties[EventProperties.DEVICE_TIMEZONE.key] = timeZone
        }
    }

    private fun addNetworkProperties() {
        properties[EventProperties.NETWORK.key] = networkInformationGateway.getActiveNetwork()
    }

    /**
     * A failed response leaves any previous value untouched; a successful one with null data
     * throws on the !!.
     */
    private fun checkAdvertisingIdResponseModel(advertisingIDResponseModel: ResponseModel<String>) {
        if (advertisingIDResponseModel.isSuccess) {
            properties[EventProperties.ADVERTISEMENT_ID.key] = advertisingIDResponseModel.data!!
        }
    }

    /**
     * Longitude and latitude are written together or not at all, so a reader never sees just one
     * of them.
     */
    private fun checkLocationResponse(locationResponseModel: ResponseModel<LocationModel?>) {
        if (locationResponseModel.isSuccess) {
            locationResponseModel.data?.let {
                properties[EventProperties.LONGITUDE.key] = it.longitude
                properties[EventProperties.LATITUDE.key] = it.latitude
            }
        }
    }

    private fun disposeAdvertisingID() {
        advertisingIdDisposable.clear()
    }

    private fun disposeLocationObservable() {
        locationDisposable.clear()
    }

    /**
     * Runs once: whatever the first response is, the subscription is cleared right after handling
     * it.
     */
    private fun observeAdvertisingId() {
        val disposable = advertisingIdGateway.getAdvertisementId()
            .subscribeOn(backgroundThreadScheduler)
            .subscribe { advertisingIDResponseModel ->
                // properties from advertising id
                checkAdvertisingIdResponseModel(advertisingIDResponseModel)
                // Try once, let it dispose even if failed.
                disposeAdvertisingID()
            }

        advertisingIdDisposable.add(disposable)
    }

    private fun observeLocationResponse() {
        val disposable = locationGateway.getLocation()
            .subscribeOn(backgroundThreadScheduler)
            .subscribe { locationResponseModel ->
                checkLocationResponse(locationResponseModel)
                // Clearing here ends the location stream after its first response, so the
                // coordinates never update later.
                disposeLocationObservable()
            }

        locationDisposable.add(disposable)
    }
}
