/*
 * Fetches the user's details through the inherited API manager, stores the response, then runs the
 * variant check so the view either shows the end date or enters the invalid-variant flow.
 */
package com.bralatro.timesprimeandroid.success

import app.callbacks.UserDetailsListener
import app.callbacks.VariantCheckCallback
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.login.LoginPresenter
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils

class GratificationPresenter : LoginPresenter() {

    var isFutureCase = false
    var userDetailsReceived = false
    fun getUserDetails(){
        // isFutureCase is read once here to pick which stored user is sent, so it must be set
        // before calling getUserDetails.
        val user = if (isFutureCase)
                        DataUtils.getInstance().userAsItIs
                    else
                        DataUtils.getInstance().originalLoginUser
        apiManager.getUserDetails(user, object : UserDetailsListener {
            override fun getUserDetailsFailure(responseMessage: String) {
                // The failure message is dropped, and nothing happens if no view is attached.
                view?.getUserDetailsFailure()
            }

            override fun onSuccess(response: GetUserDetailsResponse) {
                // The flag and the response are stored before the variant check starts.
                userDetailsReceived = true
                userDetailsResponse = response


                isBlacklistedVariant(object : VariantCheckCallback {
                    override fun isInvalidVariant(invalidVariantInfo: InvalidVariantInfo?) {
                        view?.invalidVariantFlow(invalidVariantInfo)
                    }

                    override fun isValidVariant() {
                        view?.showEndDate()
                    }

                })
            }

        })
    }
}
