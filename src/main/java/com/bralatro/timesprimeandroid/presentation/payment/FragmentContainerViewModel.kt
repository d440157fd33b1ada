/*
 * Stores the launch options that FragmentContainerActivity reads from its intent. It also exposes
 * a LiveData that carries next-action requests, which the activity observes. Posting an action
 * through updateNextActionLiveData must happen on the main thread, because it sets value directly.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse

class FragmentContainerViewModel(private val app: Application) :
    AndroidViewModel(app) {

    var isBackPressedAllowed = false
    var userDetailsResponse: GetUserDetailsResponse? = null
    var fragmentType = FragmentContainerActivity.FragmentType.NA
    var sourceOrigin: String = ""
    var sourcePage: String = ""

    private val _lvNextAction = MutableLiveData<FragmentContainerActivity.ActionType>()
    val lvNextAction: LiveData<FragmentContainerActivity.ActionType> = _lvNextAction

    fun updateNextActionLiveData(actionType: FragmentContainerActivity.ActionType) {
        _lvNextAction.value = actionType
    }
}
