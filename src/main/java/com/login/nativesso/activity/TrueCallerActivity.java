/*
 * Runs a Truecaller one-tap login on a blank screen and reports the outcome through the callback
 * registered under "TrueCallerLoginCb". onCreate checks that the Truecaller app is installed, sets
 * up the SDK with this activity as both context and ITrueCallback, applies an optional "Language"
 * extra as the locale, and asks for the user's profile. Results reach the SDK through
 * onActivityResult and come back through the ITrueCallback methods. A shared profile's payload and
 * signature are sent as a login request, and its listener later closes the activity through
 * finishActivity. Each failure path sends an error DTO to the callback and finishes.
 */
package com.login.nativesso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.sso.request.TruecallerLoginRequest;
import processor.RequestProcessor;
import res.R;
import com.login.nativesso.callback.TrueCallerLoginCb;
import com.login.nativesso.listener.TrueCallerLoginListener;
import com.login.nativesso.utils.LoginUtility;
import com.login.nativesso.utils.TrueCallerUtils;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import java.util.Locale;

import org.json.JSONObject;

import registry.CallbackRegistry;

public class TrueCallerActivity
        extends FragmentActivity
        implements ITrueCallback, TrueCallerLoginListener.FinishActivityCallback {

    /**
     * Assigned only after the install check passes, so a non-null value means the SDK was set up
     * and activity results belong to the Truecaller flow.
     */
    private TruecallerSdkScope trueScope;

    private void loginViaTrueCaller() {
        // When the app is missing, the SDK is never touched and trueScope stays null, and failure
        // code 4012 is reported before finishing.
        if (!TrueCallerUtils.checkIfTrueCallerInstalled(getApplicationContext())) {
            // The callback may be absent from the registry; the failure then goes unreported, but
            // the activity still finishes.
            TrueCallerLoginCb trueCallerLoginCb = (TrueCallerLoginCb) CallbackRegistry.getCallback("TrueCallerLoginCb");
            if (trueCallerLoginCb != null) {
                trueCallerLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4012,
                        "TRUECALLER_NOT_INSTALLED"));
            }
            finish();
            return;
        }
        trueScope =
                new TruecallerSdkScope.Builder(this, this)
                        .consentMode(4)
                        .consentTitleOption(3)
                        .footerType(1)
                        .build();

        TruecallerSDK.init(trueScope);
        try {
            // getExtras() returns null when the intent carries no extras; the resulting exception
            // is swallowed so login goes on with the SDK's default locale.
            String language = getIntent().getExtras().getString("Language");
            if (language != null) {
                Locale locale = new Locale(language);
                TruecallerSDK.getInstance().setLocale(locale);
            }
        } catch (Exception e) {
        }

        try {
            // The outcome comes back asynchronously through onSuccessProfileShared or
            // onFailureProfileShared.
            TruecallerSDK.getInstance().getUserProfile(this);
        } catch (Exception e) {
            // Any exception while requesting the profile is reported with the same 4012 code as a
            // missing app.
            TrueCallerLoginCb trueCallerLoginCb = (TrueCallerLoginCb) CallbackRegistry.getCallback("TrueCallerLoginCb");
            if (trueCallerLoginCb != null) {
                trueCallerLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4012,
                        "TRUECALLER_NOT_INSTALLED"));
            }
            finish();
        }
    }

    @Override
    public void finishActivity() {
        // Called by the TrueCallerLoginListener that onSuccessProfileShared builds with this
        // activity.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without an initialized scope the result is only passed to super.
        if (trueScope != null) {
            try {
                TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
            } catch (Exception e) {
                TrueCallerLoginCb trueCallerLoginCb = (TrueCallerLoginCb) CallbackRegistry.getCallback("TrueCallerLoginCb");
                if (trueCallerLoginCb != null) {
                    trueCallerLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4012,
                            "TRUECALLER_NOT_INSTALLED"));
                }
            }
            // Finishes after forwarding the result, whether or not the SDK call threw.
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dummy);
        loginViaTrueCaller();
    }

    @Override
    public void onFailureProfileShared(@NonNull TrueError trueError) {
        TrueCallerLoginCb trueCallerLoginCb = (TrueCallerLoginCb) CallbackRegistry.getCallback("TrueCallerLoginCb");
        // TrueCallerUtils maps one error type to both the reported code and the message string.
        int iErrorType = trueError.getErrorType();
        if (trueCallerLoginCb != null) {
            trueCallerLoginCb.onLoginFailure(LoginUtility.getExceptionDto(TrueCallerUtils.getErrorCode(iErrorType),
                    TrueCallerUtils.getErrorStr(iErrorType)));
        }
        finish();
    }

    @Override
    public void onSuccessProfileShared(@NonNull TrueProfile trueProfile) {
        // Although the parameter is marked non-null, a null profile is still checked and only
        // finishes the activity, with nothing sent to the callback.
        if (trueProfile != null) {
            String strPayLoad = trueProfile.payload;
            String strSignature = trueProfile.signature;
            TrueCallerLoginListener trueCallerLoginObj = new TrueCallerLoginListener(this, trueProfile);
            JSONObject json = TruecallerLoginRequest.getRequest(strPayLoad, strSignature);
            // The same listener object serves as both the success and the error listener of the
            // request.
            TruecallerLoginRequest trueRequest = new TruecallerLoginRequest(json, trueCallerLoginObj, trueCallerLoginObj);
            RequestProcessor.getInstance().sendRequest(trueRequest);
        } else {
            finish();
        }
    }

    @Override
    public void onVerificationRequired(TrueError trueError) {

    }

}
