/*
 * Exposes the device's last known location as an Observable of ResponseModel results. Each
 * subscription first checks for fine or coarse location permission. Without either, it pushes a
 * failure; otherwise it asks the fused location provider for its last location. A null location or
 * a failed task becomes a failure result. The BehaviorSubject keeps the latest result, so every
 * subscriber gets it.
 */
package com.seldelix.gatewayimpl

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import app.model.LocationModel
import app.model.ResponseModel
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import seldelix.LocationProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import permission.PermissionChecker

class LocationGatewayImpl(
    private val context: Context,
    private val backgroundThreadScheduler: Scheduler
) : LocationProvider {

    /**
     * Shared by all subscribers; each subscription starts a new lookup, and its result reaches
     * every current subscriber.
     */
    private val userLocationSubject: BehaviorSubject<ResponseModel<LocationModel?>> = BehaviorSubject.create()

    private fun createLocationResponseModel(location: Location?): ResponseModel<LocationModel?> {
        if (location != null) {
            val locationModel = LocationModel.builder()
                .setLatitude(location.latitude)
                .setLongitude(location.longitude)
                .build()
            return ResponseModel.createResponse(true, locationModel, null)
        }
        // The provider can return a null last location even when the call succeeds; that case is
        // reported as a failure, not as a model with no coordinates.
        return handleErrorCase(Exception("Location not provided"))
    }

    private fun handleErrorCase(exception: java.lang.Exception): ResponseModel<LocationModel?> {
        return ResponseModel.createResponse(false, null, exception)
    }

    @SuppressLint("MissingPermission")
    private fun initFusedLocationApi(context: Context) {
        LocationServices.getFusedLocationProviderClient(context)
            .lastLocation
            .addOnSuccessListener(object : OnSuccessListener<Location?> {
                override fun onSuccess(location: Location?) {
                    userLocationSubject.onNext(createLocationResponseModel(location))
                }
            })
            .addOnFailureListener(object : OnFailureListener {
                override fun onFailure(exception: java.lang.Exception) {
                    userLocationSubject.onNext(handleErrorCase(exception))
                }
            })

    }

    /**
     * Either permission is enough.
     */
    private fun isPermissionGranted(context: Context): Boolean {
        return PermissionChecker.isPermissionGranted(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) || PermissionChecker.isPermissionGranted(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    override fun getLocation(): Observable<ResponseModel<LocationModel?>> {
        return userLocationSubject
            .doOnSubscribe {
                if (!isPermissionGranted(context)) {
                    // Pushed during subscription; because the subject keeps the latest value, this
                    // subscriber still receives it.
                    userLocationSubject.onNext(handleErrorCase(Exception("Permission not available")))
                } else {
                    initFusedLocationApi(context)
                }
            } .subscribeOn(backgroundThreadScheduler)
    }

}
