/*
 * Fetches the Xclusive category list through the shared APIManager instance and passes the result
 * to the attached view. A TPExclusiveResponse goes to onXclusiceCatSuccess, and a failure goes to
 * showError. When no view is set at callback time, the safe call drops the result.
 */
package com.bralatro.timesprimeandroid.userfeed.home.presenter

import app.callbacks.XclusiveCategoriesCallback
import com.bralatro.timesprimeandroid.BaseComponent
import com.bralatro.timesprimeandroid.BasePresenter
import com.bralatro.timesprimeandroid.managers.APIManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.TPExclusiveResponse

class TPXclusivePresenter : BasePresenter<TPXclusivePresenter.XclusiveView>() {
    var userDetailsResponse: GetUserDetailsResponse? = null

    /**
     * Each call starts a new request, and the presenter caches nothing from the response.
     */
    fun getXclusiveCat() {
        APIManager.getInstance().getXclusiveCategories(object : XclusiveCategoriesCallback {
            override fun onSuccess(tpExclusiveResponse: TPExclusiveResponse) {
                view?.onXclusiceCatSuccess(tpExclusiveResponse)
            }

            override fun onError() {
                view?.showError()
            }
        })
    }

    interface XclusiveView : BaseComponent {
        fun onXclusiceCatSuccess(tpExclusiveResponse: TPExclusiveResponse)

        fun showError()
    }
}
