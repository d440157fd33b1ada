/*
 * Holds the state behind a menu image gallery: a flat list of images gathered from every menu
 * section of an offer details response, plus an auto-scroll flag and its duration in milliseconds.
 * Callers fill the list with setAllMenuListFromStaticAPIResponse before reading it with
 * getAllMenuImagesList, and set scrolling through setAutoScrollEnabled.
 */
package com.bralatro.timesprimeandroid.odp2.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.odp2.ContentMenu
import com.bralatro.timesprimeandroid.models.odp2.Images
import com.bralatro.timesprimeandroid.models.odp2.Odp2OfferDetailsResponse

class MenuGalleryViewModel(application: Application) : AndroidViewModel(application) {

    private val app: Application = application
    private var isImageAutoScrollEnabled: Boolean = false
    private var imageAutoScrollDuration: Long =
        BralaTroConstants.DEFAULT_AUTO_SCROLL_DURATION.toLong()
    private var listAllMenuImages: ArrayList<Images>? = ArrayList()

    init {
        PreferencesManager.getInstance()
    }

    fun isImageAutoScrollEnabled(): Boolean {
        return isImageAutoScrollEnabled
    }

    fun getImageAutoScrollDuration(): Long {
        return imageAutoScrollDuration
    }

    fun setAllMenuListFromStaticAPIResponse(odp2OfferDetailsResponse: Odp2OfferDetailsResponse) {
        // Clearing comes before the null check, so a response without menu content leaves the list
        // empty instead of keeping the previous images.
        listAllMenuImages?.clear()
        val menuList: ArrayList<ContentMenu> =
            odp2OfferDetailsResponse.details?.media?.menu?.content ?: return

        // Collect the images of every menu section into one list
        for (menuData: ContentMenu in menuList) {
            // Sections with null images are skipped and duplicates are kept, so sections holding 3
            // and 2 images give 5 images in section order.
            menuData.images?.let { listAllMenuImages?.addAll(it) }
        }
    }

    /**
     * Leaving out the duration resets it to the default instead of keeping the earlier value.
     */
    fun setAutoScrollEnabled(isImageAutoScrollEnabled: Boolean, autoScrollDurationInMs: Long = BralaTroConstants.DEFAULT_AUTO_SCROLL_DURATION.toLong()) {
        this.isImageAutoScrollEnabled = isImageAutoScrollEnabled
        this.imageAutoScrollDuration = autoScrollDurationInMs
    }

    /**
     * Returns the list object itself, so a later fill call clears and refills what a caller
     * already holds.
     */
    fun getAllMenuImagesList(): ArrayList<Images>? {
        return listAllMenuImages
    }
}
