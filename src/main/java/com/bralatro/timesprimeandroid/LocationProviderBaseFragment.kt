/*
 * Base fragment that owns one location manager from the yayandroid location library. The manager
 * is built in onCreate from the subclass's configuration, with this fragment as its listener.
 * Lifecycle callbacks, permission results and activity results are all forwarded to it. Subclasses
 * call getLocation to start a request and receive the outcome through onLocationChanged or
 * onLocationFailed, and the manager is released in onDestroy.
 */
package com.bralatro.timesprimeandroid

import android.content.Intent
import android.location.Location
import android.os.Bundle
import com.yayandroid.locationmanager.LocationManager
import com.yayandroid.locationmanager.configuration.LocationConfiguration
import com.yayandroid.locationmanager.listener.LocationListener
import logging.Logger

/**
 * Abstract Fragment class which takes care all the work for us and let us focus
 * on the location usage only.<br></br>
 * Feel free to use it whenever you want location from {@link android.location.LocationManager LocationManager} class.
 *
 */
abstract class LocationProviderBaseFragment : TpBaseFragment(), LocationListener {

    /**
     * Null before onCreate and after clearLocationManager; every forwarding call below uses a safe
     * call, so each does nothing while it is null.
     */
    private var locationManager: LocationManager? = null

    /**
     * Called once inside onCreate, before the manager is built, so an override must be able to
     * answer before the fragment's view exists.
     */
    abstract fun getLocationConfiguration(): LocationConfiguration

    /**
     * Lets the manager release its resources and then drops the reference, so getLocation only
     * logs afterwards on this instance.
     */
    fun clearLocationManager() {
        locationManager?.onDestroy()
        locationManager = null
    }

    abstract override fun onLocationChanged(location: Location?)

    abstract override fun onLocationFailed(type: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The manager gets the application context, while the activity and this fragment are also
        // handed over; notify(this) routes results to the abstract listener methods.
        locationManager = LocationManager.Builder(requireContext().applicationContext)
                .configuration(getLocationConfiguration())
                .activity(requireActivity())
                .fragment(this)
                .notify(this)
                .build()
    }

    override fun onPermissionGranted(alreadyHadPermission: Boolean) {
        Logger.debug("LocationProviderBaseFragment", "onPermissionGranted() called, alreadyHadPermission : $alreadyHadPermission")

    }

    override fun onProcessTypeChanged(processingType: Int) {

    }

    /**
     * Starts a request with the configuration given at onCreate; results arrive asynchronously
     * through onLocationChanged or onLocationFailed, not as a return value.
     */
    protected open fun getLocation() {
        Logger.debug("LocationProviderBaseFragment", "getLocation() called")

       if(locationManager != null) {
           locationManager?.get()
       }
        else {
            Logger.debug("LocationProviderBaseFragment", "locationManager is null.Make sure you call super.initialize before attempting to getLocation")
       }
    }

    protected open fun getLocationManager(): LocationManager? {
        Logger.debug("LocationProviderBaseFragment", "getLocationManager() called")
        return locationManager
    }

    override fun onDestroy() {
        Logger.debug("LocationProviderBaseFragment", "onDestroy() called")
        clearLocationManager()
        super.onDestroy()
    }

    /**
     * Forwarded so the manager receives the outcome of permission requests made through this
     * fragment.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Logger.debug("LocationProviderBaseFragment", "onRequestPermissionsResult() called");
        locationManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        Logger.debug("LocationProviderBaseFragment", "onResume() called");
        super.onResume()
        // The manager is resumed after super here and paused before super in onPause, so it is
        // active only between those two points.
        locationManager?.onResume()
    }

    override fun onPause() {
        Logger.debug("LocationProviderBaseFragment", "onPause() called");
        locationManager?.onPause()
        super.onPause()
    }

    /**
     * Forwarded so the manager can handle results of activities it started from this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug("LocationProviderBaseFragment", "onActivityResult() called");
        locationManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    override fun onProviderEnabled(provider: String?) {
        Logger.debug("LocationProviderBaseFragment", "onStatusChanged() called");
    }

    override fun onProviderDisabled(provider: String?) {

    }

}
