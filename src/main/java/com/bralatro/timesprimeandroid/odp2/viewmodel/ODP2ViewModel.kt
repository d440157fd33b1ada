/*
 * Keeps two flags for an offer details page in an AndroidViewModel, so they outlive configuration
 * changes: whether the page should reload, which starts true, and whether an image has loaded,
 * which starts false.
 */
package com.bralatro.timesprimeandroid.odp2.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.bralatro.timesprimeandroid.managers.PreferencesManager

class ODP2ViewModel(private val app: Application) : AndroidViewModel(app) {

    private var reloadPage : Boolean = true
    private var imageLoaded : Boolean = false

    init {
        PreferencesManager.getInstance()
    }

    fun setImageLoaded(imageLoaded : Boolean){
        this.imageLoaded = imageLoaded
    }

    fun getImageLoaded() : Boolean {
        return this.imageLoaded
    }

    fun setReloadPage (reloadPage : Boolean){
        this.reloadPage = reloadPage
    }

    fun getReloadPage() : Boolean {
        return this.reloadPage
    }
    /**
     * Resets only the reload flag, and imageLoaded keeps its value.
     */
    fun initData() {
        reloadPage = true

    }
}
