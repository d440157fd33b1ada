/*
 * Drives OTP resend and verification for six flows by dispatching on verificationType to one
 * private method per flow and SSO call. Resend paths report to the view through resendSuccess or
 * resendFailure. Verify paths report errors through otpVerificationFailure, and on success they
 * hand off to getUserFromSSO, except re-auth, which calls reAuthRequirevalidationSuccess. The
 * email sign-up resend writes uuid, and the email sign-up verify and re-auth verify read it, so
 * uuid must already hold the sign-up value before those verify calls run.
 */
package com.bralatro.timesprimeandroid.otpVerification

import android.content.Context
import app.callbacks.SsoCallback
import app.callbacks.SsoObjectCallback
import com.bralatro.timesprimeandroid.constants.OTPVerificationType
import com.bralatro.timesprimeandroid.login.LoginPresenter
import logging.Logger

/**
 * Runs the OTP screen for every flow: resendOTP and verifyOTP pick the SSO call from
 * verificationType. The state they read (enteredMobileNumber, enteredEmail, uuid, userMobile)
 * comes from LoginPresenter. Every callback calls the view with ?., so when it is null the UI
 * update is skipped, but the event is still logged.
 */
class OTPPresenter : LoginPresenter() {

    var smsServiceRunning: Boolean = false
    var invalidOTPCase: Boolean = false

    private fun resendLoginOTP(context: Context?){
        // The anonymous callback captures this presenter, so view and the entered fields are read
        // when the SDK calls back, not when the request is sent. If the view has been cleared by
        // then, only the log line runs.
        ssoManager.sendMobileLoginOTP(context, enteredMobileNumber , object: SsoCallback{
            
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.resendFailure(errorCode, errorDes)
                // The view is told first, then the failure is logged against the number the user
                // typed, with screen tag OTP_SCREEN and an event name specific to this flow.
                apiManager.eventDump(enteredMobileNumber, "OTP_SCREEN", "SSO_RESEND_MOBILE_LOGIN_OTP_FAILURE" , errorCode, errorDes)
            }
            
            // initRetryCase is ignored by every resend success handler here; success carries no
            // data and only triggers resendSuccess.
            override fun onSuccess(initRetryCase: Boolean) {
                view?.resendSuccess()
            }
            
            // Init failures in every callback of this class are logged against userMobile rather
            // than the entered identifier, with the apiName the SDK supplies and one shared event
            // name.
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.resendFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile ,apiName , "SSO_FAILURE_ON_RETRY" , errorCode, errorDes)
            }
        })
    }

    private fun resendSignUpOTP(context: Context?){
        // Resending for sign-up repeats the signUpUsingMobile request itself, so a resend is a
        // fresh sign-up call for the same number.
        ssoManager.signUpUsingMobile(context, enteredMobileNumber , object: SsoCallback{
            
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.resendFailure(errorCode, errorDes)
                apiManager.eventDump(enteredMobileNumber, "OTP_SCREEN", "SSO_RESEND_MOBILE_SIGN_UP_OTP_FAILURE" , errorCode, errorDes)
            }
            
            override fun onSuccess(initRetryCase: Boolean) {
                view?.resendSuccess()
            }
            
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.resendFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile ,apiName , "SSO_FAILURE_ON_RETRY" , errorCode, errorDes)
            }
        })
    }


    private fun resendUpdateOTP(context: Context?) {
        // Resending for a mobile update repeats updateMobile with enteredMobileNumber.
        ssoManager.updateMobile(context ,enteredMobileNumber , object: SsoCallback{

            override fun onSuccess(initRetryCase: Boolean) {
                view?.resendSuccess()
            }

            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.resendFailure(errorCode, errorDes)
                apiManager.eventDump(enteredMobileNumber, "OTP_SCREEN", "SSO_RESEND_MOBILE_UPDATE_OTP_FAILURE" , errorCode, errorDes)
            }
            
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.resendFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile ,apiName , "SSO_FAILURE_ON_RETRY" , errorCode, errorDes)
            }
            
        })
    }


    private fun resendEmailLoginOTP(context: Context?) {
        // The email login flow keys the request and the failure log on enteredEmail, while the
        // init failure below still logs userMobile.
        ssoManager.sendEmailLoginOTP(context, enteredEmail , object : SsoCallback {
            
            override fun onSuccess(initRetryCase: Boolean) {
                view?.resendSuccess()
            }
            
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.resendFailure(errorCode, errorDes)
                apiManager.eventDump(enteredEmail, "OTP_SCREEN", "SSO_RESEND_EMAIL_LOGIN_OTP_FAILURE" , errorCode, errorDes)
            }
            
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.resendFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile ,apiName , "SSO_FAILURE_ON_RETRY" , errorCode, errorDes)
            }
            
        })
    }

    private fun resendEmailSignUpOTP(context: Context?) {
        // Unlike the other resends, this uses SsoObjectCallback, whose success carries an untyped
        // response that must be checked before use.
        ssoManager.addUpdateEmailViaSSoSdk(context, enteredEmail , object : SsoObjectCallback {
            
            override fun onSuccess(response: Any?) {
                // The raw response is logged before its type is checked, so non-String values are
                // also visible in debug output.
                Logger.debug("addUpdateEmailSSoSdk uuid  :::  :$response " )
                // The SDK is expected to hand back the new uuid as a String
                if (response is String) {
                    // The stored uuid is what verifyEmailSignUpOTP later passes to
                    // verifyEmailOTPWithUuid, so a successful resend replaces the uuid that verify
                    // will use.
                    uuid = response
                    view?.resendSuccess()
                } else {
                    // Any non-String response, null included, is reported as a failure and uuid
                    // keeps its previous value, so a later verify still uses the older uuid.
                    view?.resendFailure(10001, "SS SDK nssoV1AddUpdateEmail Success api doesnlt give onSuccess String response")
                    apiManager.eventDump(enteredEmail, "OTP_SCREEN", "SSO_ADD_UPDATE_EMAIL_VIA_SSO_API_FAILURE" , 10001, "SS SDK nssoV1AddUpdateEmail Success api doesnlt give onSuccess String response")
                }
            }
            
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.resendFailure(errorCode, errorDes)
                apiManager.eventDump(enteredEmail, "OTP_SCREEN", "SSO_ADD_UPDATE_EMAIL_VIA_SSO_API_FAILURE" , errorCode, errorDes)
            }
            
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.resendFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile ,apiName , "SSO_FAILURE_ON_RETRY" , errorCode, errorDes)
            }
            
        })
    }

    private fun validateLoginOTP(context: Context?,enteredOTP: String) {
        // The same context is passed through to getUserFromSSO on success; no view method is
        // called directly when the OTP is accepted.
        ssoManager.validateLoginOTP(context, enteredMobileNumber , enteredOTP, object: SsoCallback{

            override fun onSuccess(initRetryCase: Boolean) {
                getUserFromSSO(context)
            }

            override fun onFailure(errorCode: Int, errorDes: String) {
                // A rejected OTP goes to otpVerificationFailure, not resendFailure, so the view
                // can tell a failed check from a failed resend.
                view?.otpVerificationFailure(errorCode, errorDes)
                apiManager.eventDump(enteredMobileNumber, "OTP_SCREEN", "SSO_VERIFY_MOBILE_LOGIN_OTP_FAILURE" , errorCode, errorDes)
            }
            
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.otpVerificationFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile ,apiName , "SSO_FAILURE_ON_RETRY" , errorCode, errorDes)
            }
            
        })
    }

    private fun validateSignUpOTP(context: Context?,enteredOTP: String) {
        // Sign-up verification calls verifyMobileSignUpUser with the number and OTP, then
        // continues through getUserFromSSO exactly like the login flow.
        ssoManager.verifyMobileSignUpUser(context, enteredMobileNumber , enteredOTP, object: SsoCallback{
            
            override fun onSuccess(initRetryCase: Boolean) {
                getUserFromSSO(context)
            }
            
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.otpVerificationFailure(errorCode, errorDes)
                apiManager.eventDump(enteredMobileNumber, "OTP_SCREEN", "SSO_VERIFY_MOBILE_SIGN_UP_OTP_FAILURE" , errorCode, errorDes)
            }
            
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.otpVerificationFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile ,apiName , "SSO_FAILURE_ON_RETRY" , errorCode, errorDes)
            }
            
        })
    }

    private fun validateUpdateOTP(context: Context?,enteredOTP: String) {
        // Mobile update verification calls verifyMobile; success again continues through
        // getUserFromSSO.
        ssoManager.verifyMobile(context,enteredMobileNumber, enteredOTP, object: SsoCallback{

            override fun onSuccess(initRetryCase: Boolean) {
                getUserFromSSO(context)
            }

            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.otpVerificationFailure(errorCode, errorDes)
                apiManager.eventDump(enteredMobileNumber, "OTP_SCREEN", "SSO_VERIFY_MOBILE_UPDATE_OTP_FAILURE" , errorCode, errorDes)
            }
            
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.otpVerificationFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile ,apiName , "SSO_FAILURE_ON_RETRY" , errorCode, errorDes)
            }
        })
    }

    private fun verifyEmailLoginOTP(context: Context?, enteredOTP: String) {
        // The message interpolates enteredEmail and uuid only; the word enteredOTP appears as
        // literal text, so the OTP value itself is not logged.
        Logger.debug("verifyEmailLoginOTP called :  $enteredEmail enteredOTP  enteredOTP ***  uuid$uuid")
        ssoManager.verifyEmailOTP(context, enteredEmail , enteredOTP,  object: SsoCallback {
            
            override fun onSuccess(initRetryCase: Boolean) {
                getUserFromSSO(context)
            }
            
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.otpVerificationFailure(errorCode, errorDes)
                apiManager.eventDump(enteredEmail, "OTP_SCREEN", "SSO_VERIFY_EMAIL_LOGIN_OTP_FAILURE" , errorCode, errorDes)
            }
            
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.otpVerificationFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile ,apiName , "SSO_FAILURE_ON_RETRY" , errorCode, errorDes)
            }
            
        })
    }

    private fun verifyEmailSignUpOTP(context: Context?, enteredOTP: String) {
        // uuid is sent alongside the email and OTP, so it must already hold the value from the
        // email sign-up step, for example one stored by resendEmailSignUpOTP.
        ssoManager.verifyEmailOTPWithUuid(context, enteredEmail, enteredOTP , uuid, object: SsoCallback{
            
            override fun onSuccess(initRetryCase: Boolean) {
                getUserFromSSO(context)
            }
            
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.otpVerificationFailure(errorCode, errorDes)
                apiManager.eventDump(enteredEmail, "OTP_SCREEN", "SSO_VERIFY_EMAIL_SIGN_UP_OTP_FAILURE" , errorCode, errorDes)
            }
            
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.otpVerificationFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile ,apiName , "SSO_FAILURE_ON_RETRY" , errorCode, errorDes)
            }
            
        })
    }

    private fun verifyReAuthViaOtp(context: Context? ,enteredOTP: String) {
        Logger.debug(TAG," verifyReAuthViaOtp  uuid ..." + uuid +" ")
        // Re-auth is keyed on uuid and the OTP alone; neither the entered email nor the number is
        // sent.
        ssoManager.verifyReAuthViaOtp(context, uuid , enteredOTP, object : SsoCallback {
            
            override fun onSuccess(initRetryCase: Boolean) {
                // On success this flow does not call getUserFromSSO; it only signals the view that
                // re-authentication passed.
                view?.reAuthRequirevalidationSuccess()
            }
            
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.otpVerificationFailure(errorCode, errorDes)
                // The failure is logged against enteredEmail even though the request itself was
                // keyed on uuid.
                apiManager.eventDump(enteredEmail, "OTP_SCREEN", "SSO_SEND_UPDATE_OTP_FOR_REAUTH_FAILURE" , errorCode, errorDes)
            }
            
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.otpVerificationFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile ,apiName , "SSO_FAILURE_ON_RETRY" , errorCode, errorDes)
            }
            
        })
    }




    ///////////////////////////external methods//////////////////////////////////////////////////////
    fun resendOTP(context: Context?) {
        // Any verificationType not listed falls into the empty else branch, so the request is
        // dropped with no view callback and no log.
        when (verificationType) {
            OTPVerificationType.MOBILE_LOGIN_OTP -> resendLoginOTP(context)
            OTPVerificationType.MOBILE_SIGN_UP_OTP -> resendSignUpOTP(context)
            OTPVerificationType.MOBILE_UPDATE_OTP -> resendUpdateOTP(context)
            OTPVerificationType.EMAIL_LOGIN_OTP -> resendEmailLoginOTP(context)
            OTPVerificationType.EMAIL_SIGN_UP_OTP -> resendEmailSignUpOTP(context)
            // The re-auth resend calls doSendUpdateOtpForReAuth directly instead of a private
            // resend method of this class.
            OTPVerificationType.REAUTH_VIA_OTP -> doSendUpdateOtpForReAuth(context)
            else -> {}
        }
    }

    fun verifyOTP(context: Context?,enteredOTP: String) {
        // enteredOTP is forwarded unchanged; no empty or length check happens here, so an empty
        // string reaches the SSO call, and its rejection arrives through otpVerificationFailure.
        when (verificationType) {
            OTPVerificationType.MOBILE_LOGIN_OTP -> validateLoginOTP(context,enteredOTP)
            OTPVerificationType.MOBILE_SIGN_UP_OTP -> validateSignUpOTP(context,enteredOTP)
            OTPVerificationType.MOBILE_UPDATE_OTP -> validateUpdateOTP(context,enteredOTP)
            OTPVerificationType.EMAIL_LOGIN_OTP -> verifyEmailLoginOTP(context , enteredOTP)
            OTPVerificationType.EMAIL_SIGN_UP_OTP -> verifyEmailSignUpOTP(context , enteredOTP)
            OTPVerificationType.REAUTH_VIA_OTP -> verifyReAuthViaOtp(context ,enteredOTP)
            else -> {}
        }
    }
}
