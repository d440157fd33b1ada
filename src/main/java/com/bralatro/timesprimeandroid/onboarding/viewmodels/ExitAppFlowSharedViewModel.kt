/*
 * Shares one exit-confirmation flag with observers through LiveData. It also holds a user-details
 * response that any holder of this ViewModel can read or replace.
 */
package com.bralatro.timesprimeandroid.onboarding.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse

/**
 * Shared ViewModel holding the app exit confirmation
 */
class ExitAppFlowSharedViewModel(
    private val app: Application
) : AndroidViewModel(app) {

    private val _appExitConfirmationLv = MutableLiveData<Boolean>()
    val appExitConfirmationLv: LiveData<Boolean> = _appExitConfirmationLv

    var getUserDetailsResponse :GetUserDetailsResponse? = null

    fun setAppExitConfirmation(isConfirmedExit: Boolean) {
        // postValue can be called from any thread. Observers receive the value later on the main
        // thread, and if several posts arrive before then, only the last one is delivered.
        _appExitConfirmationLv.postValue(isConfirmedExit)
    }
}
