/*
 * Declares the callbacks a login screen offers to the code that drives login, which reports
 * outcomes through them. These cover social login, OTP and code-validation failures, moves into
 * follow-on flows such as payment, sign-up, city selection or the feed, progress and OTP display,
 * and analytics events. Failures arrive as error codes and description strings rather than
 * exceptions, and each implementer decides how to show them.
 */
package com.bralatro.timesprimeandroid.login

import com.login.nativesso.model.SendUpdateOtpDTO
import com.bralatro.timesprimeandroid.BaseComponent
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PromoCode
import dto.DmpInfoDTO

interface LoginView : BaseComponent {

    fun failedFacebookLogin(errorCode: Int, errorDes: String)
    fun failedGoogleLogin(errorCode: Int, errorDes: String)
    fun logoutAndMoveToLogin()
    fun startLocationSelectionFlow()
    fun startPreferencesSelectionFlow()
    fun startAddressInputFlow()
    fun sendPaymentCompletedEvent()
    /**
     * Takes the API name, the failure text and a numeric code, so one handler can serve failures
     * from several APIs.
     */
    fun showErrorViewOnApiFailure(apiName: String, failure: String, code: Int)
    fun sendSendUpdateOtpDTO(sendUpdateOtpDTO: SendUpdateOtpDTO)
    fun otpVerificationFailure(errorCode: Int, errorDes: String)
    fun globalSessionCopyFailure(errorCode: Int, errorDes: String)
    fun getUserDetailsFailure()
    fun showRetryErrorView(errorCode: Int)
    fun showEndDate()
    /**
     * The info is nullable, so implementers must handle a null InvalidVariantInfo.
     */
    fun invalidVariantFlow(invalidVariantInfo: InvalidVariantInfo?)
    fun checkUserExistsFailure(responseMessage: String)
    fun identifierAlreadyExists(identifier: String, type: String)
    fun userAuthenticated()
    fun valuePropFlow()
    fun paymentFlow(promoCode: PromoCode)
    fun singUpFlow()
    fun confirmationFlow()
    fun gratificationFlow()
    fun completeProfileFlow()
    fun citySelectionFlow()
    fun userFeedFlow()
    fun resendFailure(errorCode: Int, errorDes: String)
    fun resendSuccess()
    fun sendOTPFailure(errorCode: Int, errorDes: String)
    fun freeTrialFailure()
    fun loginFailure(failure: String)
    fun sendDMPSubscriptionInfo()
    fun sendDMPInfo(dto: DmpInfoDTO)
    fun reAuthRequirevalidationSuccess()
    /**
     * Gets the rejected code, the response message and a flow type, the same flowType argument
     * that validateCodeSuccess receives.
     */
    fun validateCodeFailure(
        referralCode: String,
        responseMessage: String,
        flowType: String
    )
    fun validateCodeSuccess(code: String, flowType: String)
    fun sendCleverTapOnUserLogin()
    fun sendCleverTapPushProfile()
    /**
     * msg defaults to an empty string, so callers can show progress without passing any text.
     */
    fun showProgressView(msg: String = "")
    fun showOTPView()
    fun hideProgressView()
    fun signUpCompletedEvent()
    fun showCrossWalkBottomSheet(dto: DmpInfoDTO)
    fun loginCompletedEvent()
    fun loginSignupCompletedEvent()
}
