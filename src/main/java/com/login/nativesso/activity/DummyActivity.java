/*
 * Runs the Facebook sign-in inside an activity. onCreate sets up the SDK and starts the login with
 * the permissions from the intent. onActivityResult passes the result to Facebook's
 * CallbackManager, and notifyAfterFacebookSignIn forwards the token to LoginManager.socialLogin
 * and closes.
 */
package com.login.nativesso.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.login.nativesso.manager.FBManager;
import com.login.nativesso.manager.LoginManager;
import com.login.nativesso.utils.LoginUtility;
import com.login.nativesso.utils.SsoConstants;

/**
 * Windowless host of the Facebook sign-in: it starts the Facebook login and hands the token to the
 * sign-in server; when the Facebook SDK fails or the user cancels, the SocialLoginCb hears a failure.
 */
public class DummyActivity extends Activity {
    /**
     * Extra key for the String[] that LoginManager.nSSOfbLoginWithRequiredPermission puts on the
     * intent.
     */
    public static final String PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while starting the login reports a failure and closes the activity.
        try {
            FBManager.getInstance().initializeFbSdk(this);
            FBManager.getInstance().loginWithFBWithPhonePermission(SsoConstants.FACEBOOK_LOGIN,
                    getIntent().getStringArrayExtra(PERMISSIONS));
        } catch (Exception e) {
            LoginUtility.throwErrorCallback(SsoConstants.FACEBOOK_LOGIN);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Facebook SDK deliver the result to its own callbacks. A null manager
        // skips this step.
        CallbackManager callbackManager = FBManager.getInstance().getCallbackManager();
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // A cancelled result is reported as a failure after forwarding.
        if (resultCode == RESULT_CANCELED) {
            LoginUtility.throwErrorCallback(SsoConstants.FACEBOOK_LOGIN);
            finish();
        }
    }

    public void notifyAfterFacebookSignIn(String accessToken, String id) {
        // socialLogin reports to the SocialLoginCb registered when the login began.
        LoginManager.getInstance().socialLogin(SsoConstants.FB_SOCIAL_URL, accessToken, id);
        finish();
    }
}
