/*
 * Wraps the TIL SSO SDK calls the app uses for login, sign-up, OTP, session reads and profile
 * updates behind one lazily created instance, turning each SDK callback into the app's own
 * callback interfaces. Each SDK operation other than initializeSSO, updateGender and the
 * one-argument updateName first runs SSOSDKInitPreCondition. That step either continues at once or
 * first initialises the SDK through initializeSSO and then continues, passing repeatMethodCase =
 * true to mark the second path. The continuation makes the SDK call, forwards success, and on the
 * retried path sends a retry-success event through APIManager. Failures re-read the SDK's init
 * state when they arrive, so callers receive either onFailure for ordinary errors or
 * ssoInitFailure when the SDK still reports itself uninitialised.
 */
package com.bralatro.timesprimeandroid.managers;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.callbacks.SsoCallback;
import app.callbacks.SsoLinkCallback;
import app.callbacks.SsoObjectCallback;
import app.callbacks.SsoTokenCallback;
import app.callbacks.SsoUserCallback;

import com.login.nativesso.callback.CopyGlobalSessionCb;
import com.login.nativesso.callback.GetAppSessionCb;
import com.login.nativesso.callback.GetLoginOtpCb;
import com.login.nativesso.callback.GetUserDetailsCb;
import com.login.nativesso.callback.LoginCb;
import com.login.nativesso.callback.RegisterMobileCb;
import com.login.nativesso.callback.SdkInitializeCb;
import com.login.nativesso.callback.SendUpdateOtpCb;
import com.login.nativesso.callback.SignOutCb;
import com.login.nativesso.callback.SignUpCb;
import com.login.nativesso.callback.SocialLoginCb;
import com.login.nativesso.callback.UpdateEmailAndMobileCb;
import com.login.nativesso.callback.UpdateUserCb;
import com.login.nativesso.callback.V1AddUpdateEmailMobileCb;
import com.login.nativesso.callback.VerifyEmailAndMobileCb;
import com.login.nativesso.callback.VerifySignUpOtpCb;
import com.login.nativesso.callback.VerifyUpdateOtpCb;
import com.login.nativesso.manager.LoginManager;
import com.login.nativesso.model.ExceptionDTO;
import com.login.nativesso.model.GetLoginOtpDTO;
import com.login.nativesso.model.SendUpdateOtpDTO;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.constants.BralaTroConstants;
import com.bralatro.timesprimeandroid.utils.DataUtils;

import logging.Logger;

import in.til.core.TilSDK;
import in.til.core.integrations.TILSDKExceptionDto;

import org.apache.commons.lang3.StringUtils;

import dto.AppSessionDTO;
import dto.DmpInfoDTO;
import dto.UpdateUserDTO;

/**
 * Holds no per-user state: its only fields are the instance slot and a log tag, so session and
 * account data stay inside the SDK and every method reads them fresh through TilSDK.with().
 */
public class SSOManager {
    /**
     * Empty until the first getInstance call fills it; nothing in this class clears it afterwards,
     * so the same instance serves the rest of the process.
     */
    private static SSOManager ssoManager = null;
    /**
     * Passed as the tag argument to Logger.debug; only validateLoginOTP uses it, and the other log
     * calls pass just a message string.
     */
    String TAG = "SSOManager";

    /**
     * Private so that instances are only created through getInstance.
     */
    private SSOManager() {
    }

    /**
     * Gate run before the SDK operations. If LoginManager reports the SDK ready,
     * callback.onSuccess(false) runs synchronously on the caller's thread and the operation starts
     * at once. Otherwise it logs a first-attempt event under methodName and, given a context,
     * starts initializeSSO; that call's success becomes callback.onSuccess(true), which tells the
     * continuation that initialisation had to happen first. Init errors pass through unchanged.
     * methodName only labels the event; the null-context branch reports its own fixed name and
     * code 0.
     */
    private void SSOSDKInitPreCondition(Context context, SsoCallback callback, String methodName) {
        // Read once here to choose the path; the failure handlers in the public methods call
        // isSSOSDKInitialisedCheck again when their SDK callback arrives instead of reusing this
        // value.
        boolean isSSOSDKInitialised = isSSOSDKInitialisedCheck();
        Logger.error("isSSOSDKInitialised " + isSSOSDKInitialised);
        if (isSSOSDKInitialised) {
            // false means no initialisation was done in this call, so no retry-success event
            // follows the operation's success.
            callback.onSuccess(false);
        } else {
            // Sent before initialisation starts, so the first-attempt event is recorded even when
            // the initialisation below then fails or the context is null.
            sendInitFailureEvent(methodName);
            if (context != null) {
                // Wraps the caller's callback because initializeSSO reports success as
                // onSuccess(false); this adapter replaces that with true so the continuation knows
                // it is on the retried path.
                initializeSSO(context, new SsoCallback() {
                    @Override
                    public void onSuccess(boolean repeatMethodCase) {
                        // true is what later makes the public methods call sendRetryOnEventLogger
                        // after their own success is delivered.
                        if (callback != null)
                            callback.onSuccess(true);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Reached when initialisation failed but the SDK nevertheless reports
                        // itself initialised, because initializeSSO routes such errors to
                        // onFailure.
                        if (callback != null)
                            callback.onFailure(errorCode, errorMessage);
                    }

                    @Override
                    public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                        // Keeps the method name chosen by initializeSSO, which is
                        // nSSOinitializeSDK, not the methodName given to this gate.
                        if (callback != null)
                            callback.ssoInitFailure(errorCode, errorMessage, methodName);
                    }
                });
            } else {
                // Without a context initializeSSO cannot run, so this reports an init failure with
                // code 0 under the init method name; the operation itself is not attempted.
                callback.ssoInitFailure(0, "Context is null", "nSSOinitializeSDK");
            }
        }
    }

    /**
     * Creates the instance on the first call and stores it in the static field; once the field is
     * set, later calls skip the block and return the stored object.
     */
    public static SSOManager getInstance() {
        if (ssoManager == null) {
            synchronized (SSOManager.class) {
                ssoManager = new SSOManager();
            }
        }
        return ssoManager;
    }

    /**
     * True only when LoginManager returns an instance and that instance reports the SDK
     * initialised; the null test keeps checkIfSdkInitialized from being called on a missing
     * manager. The same check decides, in every failure handler, whether an error goes to
     * onFailure or ssoInitFailure.
     */
    private boolean isSSOSDKInitialisedCheck() {
        return LoginManager.getInstance() != null && LoginManager.getInstance().checkIfSdkInitialized();
    }

    /**
     * Records that methodName found the SDK uninitialised on its first attempt. The last field
     * copies the LOGIN_BACKGROUND_FOREGROUND flag at that moment: true gives LOGIN_BG_FG_TRUE,
     * false gives LOGIN_BG_FG_FALSE.
     */
    private void sendInitFailureEvent(String methodName) {
        String bgToFgCase = BralaTroConstants.LOGIN_BACKGROUND_FOREGROUND ? "LOGIN_BG_FG_TRUE" : "LOGIN_BG_FG_FALSE";
        APIManager.getInstance().eventDump("", methodName, "SDK_NOT_INIT_FIRST_ATTEMPT", 0, bgToFgCase);
    }

    /**
     * Records that methodName succeeded after the gate had to initialise the SDK first; the public
     * methods call it only when repeatMethodCase is true and only after success.
     */
    private void sendRetryOnEventLogger(String methodName) {
        APIManager.getInstance().eventDump("", methodName, "SSO_SUCCESS_ON_RETRY", 0, "");
    }


    /**
     * Starts adding or changing the account email through nssoV1AddUpdateEmail; on success the
     * uuid string the SDK returns is passed to the caller as a plain object. The first-attempt
     * event and every init-failure report use this method's own name, addUpdateEmailViaSSoSdk,
     * whereas the other operations report under the SDK method name.
     */
    public void addUpdateEmailViaSSoSdk(Context context, String enteredEmail, SsoObjectCallback callback) {
        Logger.debug("sendEmailLoginOTP " + enteredEmail);
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                // Runs on both paths, direct or after initialisation; repeatMethodCase is captured
                // from the gate so the retry event can follow a success.
                TilSDK.with().nssoV1AddUpdateEmail(enteredEmail, new V1AddUpdateEmailMobileCb() {
                    @Override
                    public void onSuccess(String uuid) {
                        Logger.debug(" nssoV1AddUpdateEmail onSuccess   uuid :: uuid");
                        // The caller is notified first and the retry event is sent afterwards, so
                        // the result reaches the caller before event logging runs.
                        callback.onSuccess(uuid);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("addUpdateEmailViaSSoSdk");

                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.debug(" nssoV1AddUpdateEmail onFailure dto.errorCode  : " + exceptionDTO.errorCode + " dto.errorMessage  "
                                + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // Re-checked when the error arrives: if the SDK is initialised by then
                            // the error is ordinary and goes to onFailure; otherwise the caller
                            // gets ssoInitFailure(errorCode, errorMessage,
                            // "addUpdateEmailViaSSoSdk").
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "addUpdateEmailViaSSoSdk");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nssoV1AddUpdateEmail onSdkFailure : " + tilsdkExceptionDto.code + "  tilsdkExceptionDto.message "
                                + tilsdkExceptionDto.message);
                        if (callback != null) {
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {

                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "addUpdateEmailViaSSoSdk");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "addUpdateEmailViaSSoSdk");

    }

    /**
     * Asks the SDK for the global SSO session with nSSOgetGlobalSession, passing a fixed true
     * flag, and hands the resulting DmpInfoDTO to an SsoTokenCallback. Events and init-failure
     * reports use the SDK name nSSOgetGlobalSession.
     */
    public void checkGlobalSessionAvailable(Context context, SsoTokenCallback callback) {
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                TilSDK.with().nSSOgetGlobalSession(true, new GetUserDetailsCb() {

                    @Override
                    public void onSuccess(DmpInfoDTO dmpInfoDTO) {
                        Logger.error("nSSOgetGlobalSession onSuccess ");
                        // The DTO is forwarded as received; this method reads none of its fields.
                        callback.onSuccess(dmpInfoDTO);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOgetGlobalSession");
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOgetGlobalSession onFailure " + exceptionDTO.errorCode);
                        Logger.error("nSSOgetGlobalSession onFailure " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // Example of the routing: an SDK error that arrives while LoginManager
                            // still reports the SDK uninitialised reaches the caller as
                            // ssoInitFailure(errorCode, errorMessage, "nSSOgetGlobalSession");
                            // once initialised, the same error is an onFailure.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOgetGlobalSession");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOgetGlobalSession tilsdkExceptionDto " + tilsdkExceptionDto.code);
                        Logger.error("nSSOgetGlobalSession tilsdkExceptionDto " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same init re-check as the ExceptionDTO path, applied to the
                            // wrapper's TILSDKExceptionDto code and message.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {

                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOgetGlobalSession");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Initialisation ended in a plain failure, so no session request is made and the
                // caller sees only that error.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nSSOgetGlobalSession");

    }

    /**
     * Copies the global session into the app session with nSSOcopyGlobalSessionToApp. Like every
     * public method here that takes an SsoCallback, success reaches the caller as onSuccess(false)
     * even on the retried path; whether initialisation was needed shows up only in the retry
     * event.
     */
    public void copyGlobalSession(Context context, SsoCallback callback) {
        Logger.error("copyGlobalSession");
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {

                // No argument other than the callback; the SDK decides what session to copy.
                TilSDK.with().nSSOcopyGlobalSessionToApp(new CopyGlobalSessionCb() {
                    @Override
                    public void onSuccess() {
                        Logger.error("nSSOcopyGlobalSessionToApp onSuccess");
                        // false is passed regardless of repeatMethodCase, so callers cannot use
                        // the flag to detect the retried path.
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOcopyGlobalSessionToApp");

                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOcopyGlobalSessionToApp onFailure " + exceptionDTO.errorCode);
                        Logger.error("nSSOcopyGlobalSessionToApp onFailure " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // Error classification depends on the init state at the moment the
                            // error arrives, not on the state the gate saw before the call.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOcopyGlobalSessionToApp");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOcopyGlobalSessionToApp onSdkFailure " + tilsdkExceptionDto.code);
                        Logger.error("nSSOcopyGlobalSessionToApp onSdkFailure " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Applies the same onFailure or ssoInitFailure choice to errors
                            // reported as TILSDKExceptionDto.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOcopyGlobalSessionToApp");

                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The copy request is never made when initialisation itself fails; only the init
                // error is reported.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nSSOcopyGlobalSessionToApp");

    }

    /**
     * Asks the SDK to send an update OTP via nssoSendUpdateOtp, with no email or mobile passed
     * from here, and returns the SDK's SendUpdateOtpDTO unchanged through the object callback.
     * Events and init-failure reports use nssoSendUpdateOtp.
     */
    public void doSendUpdateOtpForReAuth(Context context, SsoObjectCallback callback) {
        Logger.debug("nssoSendUpdateOtp");
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {

                TilSDK.with().nssoSendUpdateOtp(new SendUpdateOtpCb() {
                    @Override
                    public void onSuccess(SendUpdateOtpDTO sendUpdateOtpDTO) {
                        // The DTO is handed over as an object; reading its fields is left to the
                        // caller.
                        callback.onSuccess(sendUpdateOtpDTO);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nssoSendUpdateOtp");
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        // The log text here is labelled verifyReAuthViaOtp, so these lines share
                        // that label with the verify call; the init-failure name passed to the
                        // caller is still nssoSendUpdateOtp.
                        Logger.error(" verifyReAuthViaOtp onFailure : " + exceptionDTO.errorCode + "dto.errorMessage "
                                + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // Re-reads the init state: initialised means an ordinary onFailure,
                            // otherwise the caller gets ssoInitFailure labelled nssoSendUpdateOtp.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nssoSendUpdateOtp");

                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error(" verifyReAuthViaOtp onFailure : " + tilsdkExceptionDto.code + "dto.errorMessage "
                                + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same routing for wrapper-level errors carried as TILSDKExceptionDto.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nssoSendUpdateOtp");
                            }
                        }
                    }


                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Init ended in a plain failure, so no OTP request was sent.
                if (callback != null) {
                    callback.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null) {
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
                }
            }
        }, "nssoSendUpdateOtp");
    }

    /**
     * Starts a Facebook login through nSSOfbLoginWithRequiredPermission. The callback reports
     * success without any user data, and events and init-failure reports use the SDK method name.
     */
    public void facebookLogin(Context context, SsoCallback callback) {
        Logger.error("facebookLogin");
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                // Permission names are passed to the SDK exactly as written here: email and
                // public_profile.
                String[] permissions = {"email", "public_profile"};

                // SocialLoginCb reports through onLoginSuccess and onLoginFailure rather than
                // onSuccess and onFailure, but the mapping onto the app callback follows the same
                // rules.
                TilSDK.with().nSSOfbLoginWithRequiredPermission(permissions, new SocialLoginCb() {

                    @Override
                    public void onLoginSuccess() {
                        Logger.error("facebookLogin onLoginSuccess");
                        if (callback != null)
                            callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOfbLoginWithRequiredPermission");
                    }

                    @Override
                    public void onLoginFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOfbLoginWithRequiredPermission onFailure : " + exceptionDTO.errorCode);
                        Logger.error("nSSOfbLoginWithRequiredPermission onFailure : " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // If initialisation has not taken effect by the time the login fails,
                            // the caller gets ssoInitFailure labelled
                            // nSSOfbLoginWithRequiredPermission instead of onFailure.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOfbLoginWithRequiredPermission");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOfbLoginWithRequiredPermission onSdkFailure : " + tilsdkExceptionDto.code);
                        Logger.error("nSSOfbLoginWithRequiredPermission onSdkFailure : " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same choice for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOfbLoginWithRequiredPermission");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Reached when initialisation failed while the SDK still reported itself
                // initialised; no login is started.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nSSOfbLoginWithRequiredPermission");
    }

    /**
     * Reads the app-level session with nSSOgetAppSession and hands the AppSessionDTO to an
     * SsoLinkCallback; events and init-failure reports use nSSOgetAppSession.
     */
    public void getAppSession(Context context, SsoLinkCallback callback) {
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                TilSDK.with().nSSOgetAppSession(new GetAppSessionCb() {
                    @Override
                    public void onSuccess(AppSessionDTO appSessionDTO) {
                        // Concatenating the DTO into the log text calls its toString.
                        Logger.error("nSSOgetAppSession onSuccess " + appSessionDTO);
                        if (callback != null)
                            callback.onSuccess(appSessionDTO);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOgetAppSession");
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOgetAppSession onFailure ExceptionDTO " + exceptionDTO.errorCode);
                        Logger.error("nSSOgetAppSession onFailure ExceptionDTO " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // An error while the SDK still reports itself uninitialised is sent as
                            // ssoInitFailure labelled nSSOgetAppSession; otherwise as onFailure.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOgetAppSession");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOgetAppSession onSdkFailure TILSDKExceptionDto " + tilsdkExceptionDto.code);
                        Logger.error("nSSOgetAppSession onSdkFailure TILSDKExceptionDto " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same routing for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOgetAppSession");
                            }

                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The session is not requested when initialisation fails.
                if (callback != null) {
                    callback.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null) {
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
                }
            }
        }, "nSSOgetAppSession");
    }

    /**
     * Fetches user details with nSSOgetUserDetails, passing forceRefresh through untouched, and
     * hands the DmpInfoDTO to an SsoUserCallback. It returns the same DTO type as
     * checkGlobalSessionAvailable but through a different callback interface.
     */
    public void getUserDetails(boolean forceRefresh, Context context, SsoUserCallback callback) {
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {

                // forceRefresh is captured by the anonymous continuation, so it is read when the
                // gate continues, which is after initialisation on the retried path.
                TilSDK.with().nSSOgetUserDetails(forceRefresh, new GetUserDetailsCb() {
                    @Override
                    public void onSuccess(DmpInfoDTO dmpInfoDTO) {
                        Logger.error("nSSOgetUserDetails onSuccess " + dmpInfoDTO);
                        if (callback != null)
                            callback.onSuccess(dmpInfoDTO);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOgetUserDetails");
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOgetUserDetails onFailure ExceptionDTO " + exceptionDTO.errorCode);
                        Logger.error("nSSOgetUserDetails onFailure ExceptionDTO " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // Error routing: initialised at failure time gives onFailure,
                            // otherwise ssoInitFailure labelled nSSOgetUserDetails.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOgetUserDetails");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOgetUserDetails onSdkFailure TILSDKExceptionDto " + tilsdkExceptionDto.code);
                        Logger.error("nSSOgetUserDetails onSdkFailure TILSDKExceptionDto " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same choice for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOgetUserDetails");
                            }
                        }

                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // No details are requested when initialisation fails.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null) {
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
                }
            }
        }, "nSSOgetUserDetails");
    }

    /**
     * Completes a Google login by passing serverAuthCode as is to nSSOgooglePlusLogin; nothing
     * here checks the code for null or blank before the SDK receives it.
     */
    public void googleLogin(Context context, String serverAuthCode, SsoCallback callback) {
        Logger.error("googleLogin");
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                TilSDK.with().nSSOgooglePlusLogin(serverAuthCode, new SocialLoginCb() {
                    @Override
                    public void onLoginSuccess() {
                        Logger.error("onLoginSuccess");
                        // Success carries no user data and, as in the other SsoCallback methods,
                        // is reported as onSuccess(false) on both paths.
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOgooglePlusLogin");

                    }

                    @Override
                    public void onLoginFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOgooglePlusLogin onFailure : " + exceptionDTO.errorCode);
                        Logger.error("nSSOgooglePlusLogin onFailure : " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // A login error while the SDK still reports itself uninitialised
                            // reaches the caller as ssoInitFailure labelled nSSOgooglePlusLogin.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOgooglePlusLogin");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOgooglePlusLogin onSdkFailure : " + tilsdkExceptionDto.code);
                        Logger.error("nSSOgooglePlusLogin onSdkFailure : " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same choice for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOgooglePlusLogin");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Initialisation failed, so no login attempt is made.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null) {
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
                }
            }
        }, "nSSOgooglePlusLogin");
    }

    /**
     * Initialises the SDK with the application context rather than the given one, the authority
     * and site id from string resources, and the channel from DataUtils; the two remaining
     * arguments are null. context must be non-null because it is dereferenced immediately. Success
     * is reported as onSuccess(false) and the gate converts that to true. Called directly, it
     * skips the init check and logs no first-attempt event.
     */
    public void initializeSSO(Context context, SsoCallback callback) {
        // Both string resources are read from the passed context, so they resolve with that
        // context's configuration.
        TilSDK.with().nSSOinitializeSDK(context.getApplicationContext(), context.getString(R.string.sso_authority), context.getString(R.string.sso_site_id), DataUtils.getInstance().getJSSOChannel(), null, null,
                new SdkInitializeCb() {
                    @Override
                    public void onSuccess() {
                        Logger.error("nSSOinitializeSDK onSuccess");
                        // The flag is false here; only the gate's adapter turns this success into
                        // the retried-path marker.
                        if (callback != null)
                            callback.onSuccess(false);
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOinitializeSDK onFailure - errorMessage " + exceptionDTO.errorMessage);
                        Logger.error("nSSOinitializeSDK onFailure - errorCode " + exceptionDTO.errorCode);
                        if (callback != null) {
                            // Even an init failure re-reads the state: if the SDK reports itself
                            // initialised anyway, the error becomes onFailure, which the gate
                            // forwards as an ordinary error; otherwise ssoInitFailure labelled
                            // nSSOinitializeSDK.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOinitializeSDK");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOinitializeSDK onSdkFailure message- " + tilsdkExceptionDto.message);
                        Logger.error("nSSOinitializeSDK onSdkFailure error- " + tilsdkExceptionDto.code);
                        if (callback != null) {
                            // Same classification for TILSDKExceptionDto errors raised during
                            // initialisation.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOinitializeSDK");
                            }

                        }
                    }
                });

    }

    /**
     * Signs the user out with nSSOsignOutUser, passing the application context and a fixed false
     * flag. context must be non-null: when the SDK is already initialised the gate skips its null
     * check and this continuation dereferences context directly.
     */
    public void logoutUser(Context context, SsoCallback callback) {
        Logger.error("logoutUser");
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {

                // The context is captured by the continuation, so on the retried path it is used
                // after initialisation completes.
                TilSDK.with().nSSOsignOutUser(context.getApplicationContext(), false, new SignOutCb() {

                    @Override
                    public void onSuccess() {
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOsignOutUser");
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOsignOutUser onFailure : " + exceptionDTO.errorCode);
                        Logger.error("nSSOsignOutUser onFailure : " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // An error while the SDK still reports itself uninitialised goes to
                            // ssoInitFailure labelled nSSOsignOutUser; otherwise onFailure.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOsignOutUser");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOsignOutUser onSdkFailure : " + tilsdkExceptionDto.code);
                        Logger.error("nSSOsignOutUser onSdkFailure : " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same routing for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOsignOutUser");
                            }

                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // No sign-out is attempted when initialisation fails.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nSSOsignOutUser");
    }

    //send Login Otp to user
    public void sendEmailLoginOTP(Context context, String enteredEmail, SsoCallback callback) {
        // Requests a login OTP by email: nSSOgetLoginOtp gets the email in the first slot and an
        // empty string in the mobile slot. sendMobileLoginOTP uses the same SDK call with the
        // slots reversed, and both report events and init failures under nSSOgetLoginOtp.
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                TilSDK.with().nSSOgetLoginOtp(enteredEmail, "", new GetLoginOtpCb() {
                    @Override
                    public void onSuccess(GetLoginOtpDTO getLoginOtpDTO) {
                        // The GetLoginOtpDTO is not read; the caller only learns that sending
                        // succeeded.
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOgetLoginOtp");
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        // Only the code is logged here; the message still reaches the caller
                        // through the callback.
                        Logger.error("nSSOgetLoginOtp onFailure : " + exceptionDTO.errorCode);
                        if (callback != null) {
                            // Routing example: error while uninitialised gives
                            // ssoInitFailure(errorCode, errorMessage, "nSSOgetLoginOtp"),
                            // otherwise onFailure with the same code and message.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOgetLoginOtp");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOgetLoginOtp onSdkFailure : " + tilsdkExceptionDto.code);
                        if (callback != null) {
                            // Same routing for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOgetLoginOtp");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Initialisation failed, so no OTP is requested.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nSSOgetLoginOtp");

    }

    //send Login Otp to user
    public void sendMobileLoginOTP(Context context, String mobileNumber, SsoCallback callback) {
        Logger.error("sendMobileLoginOTP " + mobileNumber);
        // Mobile counterpart of sendEmailLoginOTP: empty email, then the mobile number. Both
        // methods use the same event name, so their first-attempt and retry events cannot be told
        // apart by name.
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                // The mobile string is forwarded exactly as given; no formatting or validation
                // happens here.
                TilSDK.with().nSSOgetLoginOtp("", mobileNumber, new GetLoginOtpCb() {

                    @Override
                    public void onSuccess(GetLoginOtpDTO getLoginOtpDTO) {
                        // The returned GetLoginOtpDTO is discarded; only onSuccess(false) reaches
                        // the caller.
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOgetLoginOtp");
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOgetLoginOtp onFailure : " + exceptionDTO.errorCode);
                        Logger.error("nSSOgetLoginOtp onFailure : " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // Init state at failure time decides between onFailure and
                            // ssoInitFailure labelled nSSOgetLoginOtp.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOgetLoginOtp");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOgetLoginOtp onSdkFailure : " + tilsdkExceptionDto.code);
                        Logger.error("nSSOgetLoginOtp onSdkFailure : " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same choice for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOgetLoginOtp");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // No OTP request is made after a failed initialisation.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nSSOgetLoginOtp");
    }

    // sign up using email with a random password
    public void signUpUsingEmail(Context context, String enteredEmail, String firstName, SsoCallback callback) {
        Logger.error("signUpUsingEmail enteredEmail " + enteredEmail);
        // Assigned exactly once on each branch, which keeps it effectively final so the anonymous
        // continuation below can capture it.
        String name_uj;
        // StringUtils.isBlank is true for null, empty and whitespace-only input, so null or "   "
        // becomes Guest; any other value is sent unchanged, surrounding spaces included.
        if (StringUtils.isBlank(firstName)) {
            name_uj = "Guest";
        } else {
            name_uj = firstName;
        }
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                // Signs up with the email only: the mobile slot and the other string slots are
                // empty, the password comes from DataUtils.getRandomPassword and is not returned
                // to the caller, and the boolean argument is false.
                TilSDK.with().nSSOsignUpUser(enteredEmail, "", ""
                        , DataUtils.getInstance().getRandomPassword()
                        , name_uj, false,
                        "", "", "",
                        new SignUpCb() {

                            @Override
                            public void onSuccess() {
                                Logger.error("nSSOsignUpUser onSuccess");
                                // Success carries no account data and reaches the caller as
                                // onSuccess(false) on both paths.
                                callback.onSuccess(false);
                                if (repeatMethodCase)
                                    sendRetryOnEventLogger("nSSOsignUpUser");

                            }

                            @Override
                            public void onFailure(ExceptionDTO exceptionDTO) {
                                Logger.error("nSSOsignUpUser onFailure - " + exceptionDTO.errorCode);
                                Logger.error("nSSOsignUpUser onFailure - " + exceptionDTO.errorMessage);
                                if (callback != null) {
                                    // An error while the SDK still reports itself uninitialised
                                    // goes to ssoInitFailure labelled nSSOsignUpUser; otherwise
                                    // onFailure.
                                    if (isSSOSDKInitialisedCheck()) {
                                        callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                                    } else {
                                        callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOsignUpUser");
                                    }
                                }
                            }

                            @Override
                            public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                                Logger.error("nSSOsignUpUser onSdkFailure - " + tilsdkExceptionDto.code);
                                Logger.error("nSSOsignUpUser onSdkFailure - " + tilsdkExceptionDto.message);
                                if (callback != null) {
                                    // Same routing for TILSDKExceptionDto errors.
                                    if (isSSOSDKInitialisedCheck()) {
                                        callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                                    } else {
                                        callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOsignUpUser");
                                    }
                                }
                            }
                        });

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Initialisation failed, so the sign-up request is never sent and no password is
                // generated.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nSSOsignUpUser");
    }

    /**
     * Registers by mobile number through nSSOsignUpUsingMobile; the two empty strings and the
     * three "1" strings are fixed arguments this method does not vary. Events and init-failure
     * reports use nSSOsignUpUsingMobile.
     */
    public void signUpUsingMobile(Context context, String mobileNumber, SsoCallback callback) {
        Logger.error("signUpUsingMobile " + mobileNumber);
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                TilSDK.with().nSSOsignUpUsingMobile(mobileNumber, "", "", "1", "1", "1", new RegisterMobileCb() {
                    @Override
                    public void onSuccess() {
                        // Success is reported as onSuccess(false) whether or not initialisation
                        // ran first.
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOsignUpUsingMobile");
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOsignUpUsingMobile onFailure : " + exceptionDTO.errorCode);
                        Logger.error("nSSOsignUpUsingMobile onFailure : " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // Init state at failure time chooses between onFailure and
                            // ssoInitFailure labelled nSSOsignUpUsingMobile.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOsignUpUsingMobile");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOsignUpUsingMobile onSdkFailure : " + tilsdkExceptionDto.code);
                        Logger.error("nSSOsignUpUsingMobile onSdkFailure : " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same choice for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOsignUpUsingMobile");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // No registration is attempted after a failed initialisation.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nSSOsignUpUsingMobile");
    }

    // update gender to SSO
    public void updateGender(String gender) {
        Logger.error("updateGender " + gender);
        // Only the exact strings M and F are sent; lowercase m, blank, null or any other value is
        // dropped without a call or an error. The update skips the init gate and passes a null
        // callback, so nothing reports back whether it worked.
        if (StringUtils.isNotBlank(gender) && (gender.equals("M") || gender.equals("F")))
            TilSDK.with().nSSOupdateUserDetails("", "", null, gender, null, null);
    }

    /**
     * Submits a new mobile number through nSSOupdateMobile; success carries no data. Events and
     * init-failure reports use nSSOupdateMobile.
     */
    public void updateMobile(Context context, String mobileNumber, SsoCallback callback) {
        Logger.error("updateMobile");
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                TilSDK.with().nSSOupdateMobile(mobileNumber, new UpdateEmailAndMobileCb() {

                    @Override
                    public void onSuccess() {
                        // The SDK callback supplies no data on success, so the caller only gets
                        // onSuccess(false).
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOupdateMobile");
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOupdateMobile onFailure : " + exceptionDTO.errorCode);
                        Logger.error("nSSOupdateMobile onFailure : " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // An error while the SDK still reports itself uninitialised goes to
                            // ssoInitFailure labelled nSSOupdateMobile; otherwise onFailure.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOupdateMobile");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOupdateMobile onSdkFailure : " + tilsdkExceptionDto.code);
                        Logger.error("nSSOupdateMobile onSdkFailure : " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same routing for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOupdateMobile");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // No update is sent after a failed initialisation.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nSSOupdateMobile");
    }

    // update name to SSO
    public void updateName(String userName) {
        Logger.error("updateName " + userName);
        // Unlike updateName with a context and callback, this sends the name with no init gate and
        // a null callback, so a failure, including an uninitialised SDK, is not reported to the
        // caller.
        TilSDK.with().nSSOupdateUserDetails(userName, "", null, null, null, null);
    }

    // login using otp
    public void validateLoginOTP(Context context, String mobileNumber, String otp, SsoCallback callback) {
        Logger.error("validateLoginOTP");
        // Logs in with a mobile number and OTP through nSSOloginWithMobile. context must be
        // non-null: the continuation reads its ApplicationInfo even when the SDK is already
        // initialised and the gate never checks context.
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                // otp is captured by the anonymous class and must stay effectively final, so any
                // rewrite goes into this local copy.
                String tempOtp = otp;
                Logger.debug(TAG, "validateLoginOTP  mobileNumber " + mobileNumber);
                // in debug builds only, fixed test accounts log in with a preset password instead of the entered otp
                boolean debugBuild = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                // ApplicationInfo.FLAG_DEBUGGABLE is one bit of flags, so the AND is nonzero only
                // for a debuggable install. The three checks compare different numbers, so at most
                // one rewrite applies; any other number or OTP passes through unchanged.
                if (debugBuild && "5550100001".equalsIgnoreCase(mobileNumber) && "123456".equalsIgnoreCase(tempOtp)) {
                    tempOtp = "<TEST_PASSWORD_1>";
                }
                if (debugBuild && "5550100002".equalsIgnoreCase(mobileNumber) && "123456".equalsIgnoreCase(tempOtp)) {
                    tempOtp = "<TEST_PASSWORD_2>";
                }
                if (debugBuild && "5550100003".equalsIgnoreCase(mobileNumber) && "123456".equalsIgnoreCase(tempOtp)) {
                    tempOtp = "<TEST_PASSWORD_3>";
                }
                Logger.debug(TAG, "updated validateLoginOTP  mobileNumber " + mobileNumber);
                // tempOtp, not otp, is sent, so outside the matched debug cases the SDK receives
                // exactly the entered OTP.
                TilSDK.with().nSSOloginWithMobile(mobileNumber, tempOtp, new LoginCb() {

                    @Override
                    public void onLoginSuccess() {
                        Logger.debug(TAG, "onLoginSuccess  ....");
                        // Success carries no user data; the caller gets onSuccess(false) and the
                        // retry event follows only on the retried path.
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOloginWithMobile");
                    }

                    @Override
                    public void onLoginFailure(ExceptionDTO exceptionDTO) {
                        Logger.debug(TAG, "nSSOloginWithMobile onFailure : " + exceptionDTO.errorCode);
                        Logger.debug(TAG, "nSSOloginWithMobile onFailure : " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // Init state at failure time decides: initialised gives onFailure,
                            // otherwise ssoInitFailure labelled nSSOloginWithMobile.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOloginWithMobile");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.debug(TAG, "nSSOloginWithMobile onSdkFailure : " + tilsdkExceptionDto.code);
                        Logger.debug(TAG, "nSSOloginWithMobile onSdkFailure : " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same routing for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOloginWithMobile");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // No login is attempted after a failed initialisation, so the OTP is never
                // submitted.
                if (callback != null) {
                    callback.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null) {
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
                }
            }
        }, "nSSOloginWithMobile");
    }

    // verify OTP for login
    public void verifyEmailOTP(Context context, String enteredEmail, String otp, SsoCallback callback) {
        Logger.error("verifyEmailOTP email " + enteredEmail);
        // Logs in with an email and OTP through nSSOloginWithEmail. Its log lines are labelled
        // nSSOaddEmail, while events and init-failure reports use nSSOloginWithEmail.
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                TilSDK.with().nSSOloginWithEmail(enteredEmail, otp, new LoginCb() {
                    @Override
                    public void onLoginSuccess() {
                        Logger.error("nSSOaddEmail onSuccess");
                        // Success is reported as onSuccess(false) on both paths; the retry event
                        // follows only when initialisation ran first.
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOloginWithEmail");
                    }

                    @Override
                    public void onLoginFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOaddEmail onFailure - " + exceptionDTO.errorCode);
                        if (callback != null) {
                            // An error while the SDK still reports itself uninitialised goes to
                            // ssoInitFailure labelled nSSOloginWithEmail; otherwise onFailure.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOloginWithEmail");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOaddEmail onSdkFailure - " + tilsdkExceptionDto.code);
                        if (callback != null) {
                            // Same routing for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOloginWithEmail");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // No login is attempted after a failed initialisation.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nSSOloginWithEmail");
    }

    // verify OTP for email add
    public void verifyEmailOTPWithUuid(Context context, String email, String otp, String uuid, SsoCallback callback) {
        Logger.debug("nssoV1VerifyUpdateMobile verifyEmailOTP email ::" + email);
        // Confirms an email add or update with nssoV1verifyAddUpdateEmail. Events and init-failure
        // reports use the name nssoV1VerifyUpdateMobile although the call concerns email.
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                // The SDK takes email, uuid, otp in that order, while this method receives email,
                // otp, uuid; both middle arguments are strings, so reordering them would still
                // compile.
                TilSDK.with().nssoV1verifyAddUpdateEmail(email, uuid, otp, new VerifyEmailAndMobileCb() {
                    @Override
                    public void onSuccess() {
                        Logger.debug("nssoV1VerifyUpdateMobile nSSOaddEmail onSuccess");
                        // No data comes back on success; the caller gets onSuccess(false).
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nssoV1VerifyUpdateMobile");
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nssoV1VerifyUpdateMobile onFailure - errorCode " + exceptionDTO.errorCode + " dto.errorMessage  "
                                + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // Init state at failure time picks onFailure or ssoInitFailure
                            // labelled nssoV1VerifyUpdateMobile.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nssoV1VerifyUpdateMobile");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nssoV1VerifyUpdateMobile onSdkFailure - " + tilsdkExceptionDto.code + " tilsdkExceptionDto.message "
                                + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same choice for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nssoV1VerifyUpdateMobile");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Verification is skipped entirely when initialisation fails.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nssoV1VerifyUpdateMobile");
    }

    // verify OTP for sign UP
    public void verifyEmailSignUpUser(Context context, String enteredEmail, String otp, SsoCallback callback) {
        Logger.error("verifyEmailSignUpUser");
        // Verifies an email sign-up: the email goes in the first slot of nSSOverifySignUpUser with
        // an empty mobile. verifyMobileSignUpUser uses the same SDK call with the slots swapped,
        // and both share the event and init-failure name nSSOverifySignUpUser.
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                TilSDK.with().nSSOverifySignUpUser(enteredEmail, "", otp, new VerifySignUpOtpCb() {
                    @Override
                    public void onSuccess() {
                        // Success reaches the caller as onSuccess(false); the retry event is sent
                        // only on the retried path.
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOverifySignUpUser");
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOverifySignUpUser onFailure : " + exceptionDTO.errorCode);
                        Logger.error("nSSOverifySignUpUser onFailure : " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // An error while the SDK still reports itself uninitialised goes to
                            // ssoInitFailure labelled nSSOverifySignUpUser; otherwise onFailure.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOverifySignUpUser");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOverifySignUpUser onSdkFailure : " + tilsdkExceptionDto.code);
                        Logger.error("nSSOverifySignUpUser onSdkFailure : " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same routing for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOverifySignUpUser");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Initialisation failed, so the OTP is not submitted.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nSSOverifySignUpUser");
    }

    // updating mobile number to SSO with update otp
    public void verifyMobile(Context context, String mobileNumber, String otp, SsoCallback callback) {
        Logger.error("verifyMobile");
        // Submits a mobile number and OTP to nSSOverifyMobile; success carries no data. Events and
        // init-failure reports use nSSOverifyMobile.
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {

                TilSDK.with().nSSOverifyMobile(mobileNumber, otp, new VerifyEmailAndMobileCb() {
                    @Override
                    public void onSuccess() {
                        // The caller only learns that verification succeeded, through
                        // onSuccess(false).
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOverifyMobile");
                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOverifyMobile onFailure : " + exceptionDTO.errorCode);
                        Logger.error("nSSOverifyMobile onFailure : " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // Init state at failure time decides between onFailure and
                            // ssoInitFailure labelled nSSOverifyMobile.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOverifyMobile");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOverifyMobile onSdkFailure : " + tilsdkExceptionDto.code);
                        Logger.error("nSSOverifyMobile onSdkFailure : " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same choice for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOverifyMobile");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // No verification request is made after a failed initialisation.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);

            }
        }, "nSSOverifyMobile");
    }

    /**
     * Mobile counterpart of verifyEmailSignUpUser: the same SDK call with an empty email and the
     * mobile number in the second slot, reported under the same name nSSOverifySignUpUser.
     */
    public void verifyMobileSignUpUser(Context context, String enteredMobileNumber, String otp, SsoCallback callback) {
        Logger.error("verifyMobileSignUpUser");
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {

                // Empty email first, then the mobile number, then the OTP; swapping the first two
                // slots would send the number as an email.
                TilSDK.with().nSSOverifySignUpUser("", enteredMobileNumber, otp, new VerifySignUpOtpCb() {
                    @Override
                    public void onSuccess() {
                        // Success is reported as onSuccess(false); the retry event follows only
                        // when initialisation ran first.
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOverifySignUpUser");

                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOverifySignUpUser onFailure : " + exceptionDTO.errorCode);
                        Logger.error("nSSOverifySignUpUser onFailure : " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // An error while the SDK still reports itself uninitialised goes to
                            // ssoInitFailure labelled nSSOverifySignUpUser; otherwise onFailure.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOverifySignUpUser");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOverifySignUpUser onSdkFailure : " + tilsdkExceptionDto.code);
                        Logger.error("nSSOverifySignUpUser onSdkFailure : " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same routing for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOverifySignUpUser");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Verification is skipped when initialisation fails.
                if (callback != null) {
                    callback.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null) {
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
                }
            }
        }, "nSSOverifySignUpUser");
    }

    /**
     * Verifies a re-authentication OTP against a uuid with nssoVerifyUpdateOtp; events and
     * init-failure reports use that SDK name.
     */
    public void verifyReAuthViaOtp(Context context, String uuid, String otp, SsoCallback callback) {
        Logger.debug("nssoVerifyUpdateOtp");
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {

                // The SDK takes otp before uuid, the reverse of this method's parameters; both are
                // strings, so swapping them here would compile and send the wrong values.
                TilSDK.with().nssoVerifyUpdateOtp(otp, uuid, new VerifyUpdateOtpCb() {
                    @Override
                    public void onSuccess() {
                        // No data returns on success; the caller gets onSuccess(false).
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nssoVerifyUpdateOtp");

                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error(" verifyReAuthViaOtp onFailure : " + exceptionDTO.errorCode + "dto.errorMessage "
                                + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // Init state at failure time picks onFailure or ssoInitFailure
                            // labelled nssoVerifyUpdateOtp.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nssoVerifyUpdateOtp");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error(" verifyReAuthViaOtp onFailure : " + tilsdkExceptionDto.code + "dto.errorMessage "
                                + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same choice for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nssoVerifyUpdateOtp");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Initialisation failed, so no verification is attempted.
                if (callback != null) {
                    callback.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null) {
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
                }
            }
        }, "nssoVerifyUpdateOtp");
    }

    /**
     * Callback-based variant of updateName(String): the same argument layout for
     * nSSOupdateUserDetails, but it runs through the init gate and reports the outcome. The
     * returned UpdateUserDTO is only logged; the caller receives onSuccess(false).
     */
    public void updateName(Context context, String userName, SsoCallback callback) {
        Logger.error("updateName " + userName);
        SSOSDKInitPreCondition(context, new SsoCallback() {
            @Override
            public void onSuccess(boolean repeatMethodCase) {
                // Name first, then an empty string and four nulls except for the callback;
                // updateGender fills the gender slot of the same call instead.
                TilSDK.with().nSSOupdateUserDetails(userName, "", null, null, null, new UpdateUserCb() {
                    @Override
                    public void onSuccess(UpdateUserDTO updateUserDTO) {
                        Logger.error("nSSOupdateUserDetails onSuccess - " + updateUserDTO);
                        callback.onSuccess(false);
                        if (repeatMethodCase)
                            sendRetryOnEventLogger("nSSOupdateUserDetails");

                    }

                    @Override
                    public void onFailure(ExceptionDTO exceptionDTO) {
                        Logger.error("nSSOupdateUserDetails onFailure - " + exceptionDTO.errorCode);
                        Logger.error("nSSOupdateUserDetails onFailure - " + exceptionDTO.errorMessage);
                        if (callback != null) {
                            // An error while the SDK still reports itself uninitialised goes to
                            // ssoInitFailure labelled nSSOupdateUserDetails; otherwise onFailure.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage);
                            } else {
                                callback.ssoInitFailure(exceptionDTO.errorCode, exceptionDTO.errorMessage, "nSSOupdateUserDetails");
                            }
                        }
                    }

                    @Override
                    public void onSdkFailure(TILSDKExceptionDto tilsdkExceptionDto) {
                        Logger.error("nSSOupdateUserDetails onSdkFailure - " + tilsdkExceptionDto.code);
                        Logger.error("nSSOupdateUserDetails onSdkFailure - " + tilsdkExceptionDto.message);
                        if (callback != null) {
                            // Same routing for TILSDKExceptionDto errors.
                            if (isSSOSDKInitialisedCheck()) {
                                callback.onFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message);
                            } else {
                                callback.ssoInitFailure(tilsdkExceptionDto.code, tilsdkExceptionDto.message, "nSSOupdateUserDetails");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The name is not sent when initialisation fails.
                if (callback != null)
                    callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void ssoInitFailure(int errorCode, String errorMessage, String methodName) {
                if (callback != null)
                    callback.ssoInitFailure(errorCode, errorMessage, methodName);
            }
        }, "nSSOupdateUserDetails");
    }

}
