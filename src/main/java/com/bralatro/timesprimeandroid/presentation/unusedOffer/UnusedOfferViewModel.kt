/*
 * Holds state for the unused-offer screen as two LiveData streams: one carrying user details, one
 * signalling an Odp update. Callers write through the setter methods and observe the read-only
 * views.
 */
package com.bralatro.timesprimeandroid.presentation.unusedOffer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse

class UnusedOfferViewModel(private val app: Application) : AndroidViewModel(app) {

    private var _lvUpdateOdp: MutableLiveData<Boolean> = MutableLiveData()
    var lvUpdateOdp: LiveData<Boolean> = _lvUpdateOdp


    private var _lvUserDetailResponse: MutableLiveData<GetUserDetailsResponse> = MutableLiveData()
    var lvUserDetailsResponse: LiveData<GetUserDetailsResponse> = _lvUserDetailResponse

    fun setUserDetailResponse(userDetailsResponse: GetUserDetailsResponse) {
        // postValue allows calls from any thread; several posts before the main thread runs keep
        // only the last value.
        _lvUserDetailResponse.postValue(userDetailsResponse)
    }

    fun updateOdp() {
        // Always posts true, so observers act on the emission itself rather than on its value.
        _lvUpdateOdp.postValue(true)
    }

}
