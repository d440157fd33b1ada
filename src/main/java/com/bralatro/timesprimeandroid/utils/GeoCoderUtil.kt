/*
 * Turns a latitude and longitude given as strings into a LocationDetailsModel with address line,
 * city and area, delivered through a DataCallback. execute builds an English-locale Geocoder. It
 * uses the listener-based API on Android 13 (TIRAMISU) and later, and the older blocking call
 * below that. Both paths ask for at most one result. Each path sends an empty result or a geocoder
 * error to onDataNotAvailable with code 404 and the same localized message, so callers see a
 * single failure shape.
 */
package com.bralatro.timesprimeandroid.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build

import com.bralatro.timesprimeandroid.R
import com.google.android.gms.common.util.CollectionUtils

import java.util.Locale

object GeoCoderUtil {


    /**
     * The result arrives later on the listener, so execute's try/catch does not cover anything
     * thrown inside onGeocode or onError.
     */
    private fun getLocationForSdk33(
        geocoder: Geocoder,
        callback: DataCallback<LocationDetailsModel>,
        latitude: String,
        longitude: String,
        context: Context,
    ) {

        geocoder.getFromLocation(latitude.toDouble(), longitude.toDouble(),
            1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address?>) {
                    // An empty result list is reported through onDataNotAvailable.
                    if (!CollectionUtils.isEmpty(addresses)) {
                        val address = addresses[0]
                        callback.onDataLoaded(getLocationModel(address))
                    } else {
                        val errorMsg =
                            context.resources.getString(R.string.txt_location_city_not_found)
                        callback.onDataNotAvailable(404, errorMsg)
                    }
                }

                // A geocoder failure maps to the same 404 message as an empty result.
                override fun onError(errorMessage: String?) {
                    super.onError(errorMessage)
                    val errorMsg =
                        context.resources.getString(R.string.txt_location_city_not_found)
                    callback.onDataNotAvailable(404, errorMsg)
                }
            })

    }

    /**
     * Blocks the calling thread while the lookup runs and delivers the result before returning.
     */
    @Suppress("DEPRECATION")
    private fun getLocationForSdkBelow33(
        geocoder: Geocoder,
        callback: DataCallback<LocationDetailsModel>,
        latitude: String,
        longitude: String,
    ) {
        val fromLocation = geocoder.getFromLocation(latitude.toDouble(), longitude.toDouble(), 1)
        // A null or empty result throws, and execute reports it through onDataNotAvailable.
        if (!CollectionUtils.isEmpty(fromLocation)) {
            // Only the first of the at most one requested addresses is used.
            callback.onDataLoaded(getLocationModel(fromLocation?.get(0)))
        } else {
            throw IllegalStateException("No address found for the given coordinates")
        }
    }


    /**
     * Copies the first address line, locality and sub-locality into a new model, with empty
     * strings for missing parts. A null address yields a default model.
     */
    internal fun getLocationModel(fetchedAddress: Address?): LocationDetailsModel {
        return if (fetchedAddress != null) {
            var stringAddress = ""
            var cityName = ""
            var areaName = ""

            // maxAddressLineIndex is -1 when the address has no lines. In that case nothing is
            // read, and city and area also stay empty even if the Address has them.
            if (fetchedAddress.maxAddressLineIndex > -1) {
                stringAddress = fetchedAddress.getAddressLine(0)
                cityName = fetchedAddress.locality ?: ""
                areaName = fetchedAddress.subLocality ?: ""
            }

            val locationModel = LocationDetailsModel()
            locationModel.locationAddress = stringAddress
            locationModel.locationCityName = cityName
            locationModel.locationAreaName = areaName
            locationModel
        } else {
            LocationDetailsModel()
        }
    }


    /**
     * The catch handles anything thrown synchronously, such as Geocoder construction, number
     * parsing, the blocking lookup and its empty-result exception. Each of these is reported as
     * 404.
     */
    fun execute(
        context: Context,
        latitude: String,
        longitude: String,
        callback: DataCallback<LocationDetailsModel>,
    ) {
        try {
            val geocoder = Geocoder(context, Locale.ENGLISH)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getLocationForSdk33(geocoder, callback, latitude, longitude, context)
            } else {
                getLocationForSdkBelow33(geocoder, callback, latitude, longitude)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMsg = context.resources.getString(R.string.txt_location_city_not_found)
            callback.onDataNotAvailable(404, errorMsg)
        }
    }

}
