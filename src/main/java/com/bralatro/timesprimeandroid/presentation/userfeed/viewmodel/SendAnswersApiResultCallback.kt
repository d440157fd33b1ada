/*
 * Maps three integer codes onto HomeFeedViewModel LiveData; since it is an (Int, Int, Int) ->
 * Unit, it can be passed wherever such a function is expected.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

class SendAnswersApiResultCallback(
    private val viewModel: HomeFeedViewModel
) : (Int, Int, Int) -> Unit {
    override fun invoke(
        thankYouBottomSheet: Int,
        retryBottomSheet: Int,
        retryAttempts: Int
    ) {
        // Only 1 counts as true, and both LiveData always receive the same boolean.
        if(thankYouBottomSheet == 1) {
            viewModel.thankyouBottomStatus.postValue(true)
            viewModel.failedAttemptsLv.postValue(true)
        }else {
            viewModel.thankyouBottomStatus.postValue(false)
            viewModel.failedAttemptsLv.postValue(false)
        }
        // The retry count is posted only when the second code is exactly 4.
        if(retryBottomSheet == 4){
            viewModel.retryAttemptsLv.postValue(retryAttempts)
        }
    }
}
