/*
 * Runs Facebook login through one shared instance. initializeFbSdk stores the host activity,
 * creates the callback manager and registers the login callback, and a login method then starts
 * the flow with a stored action tag. On success the token and profile id go to the host activity,
 * which is then dropped. On error the token is cleared, the action tag is reported through
 * LoginUtility and the activity is finished.
 */
package com.login.nativesso.manager;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.login.nativesso.activity.DummyActivity;
import com.login.nativesso.utils.LoginUtility;

import java.util.Arrays;

public class FBManager {
    private static FBManager ourInstance = new FBManager();
    private CallbackManager callbackManager;
    /**
     * Action tag of the login in progress; it is only read on error, where it goes to the error
     * callback and is then reset to null.
     */
    private String FB_ACTION;
    /**
     * Host activity; it must be a DummyActivity because processFbLogin casts it, and it is set to
     * null after the first successful notification, so later successes notify no one.
     */
    private Activity mActivity;
    private ProfileTracker mProfileTracker;

    private FBManager() {
    }

    /**
     * Calls logOut only when the SDK has been initialized, so this can run before initializeFbSdk
     * without touching the login manager.
     */
    public static void clearSession() {
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut();
        }
    }

    public static FBManager getInstance() {
        return ourInstance;
    }

    /**
     * Sends the current access token and the profile id to the host activity; a null profile
     * returns at once without notifying.
     */
    private void processFbLogin(Profile mProfile) {
        if(mProfile==null) return;
        String accessToken = AccessToken.getCurrentAccessToken().getToken();
        String mId = mProfile.getId();
        if(mActivity != null){
            ((DummyActivity)mActivity).notifyAfterFacebookSignIn(accessToken, mId);
            mActivity = null;
        }
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Must run before either login method, since both use the activity stored here; that same
     * activity is later notified or finished.
     */
    public void initializeFbSdk(Activity mActivity) {
        this.mActivity =  mActivity;
        callbackManager = CallbackManager.Factory.create();

        FacebookSdk.sdkInitialize(mActivity);
        LoginManager.getInstance()
                .registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        final Profile profile = Profile.getCurrentProfile();
                        // If no profile is loaded yet, processFbLogin below returns early, and
                        // this tracker's callback handles the profile once it changes.
                        mProfileTracker = new ProfileTracker() {
                            @Override
                            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                                mProfileTracker.startTracking();
                                processFbLogin(currentProfile);
                            }
                        };
                        processFbLogin(profile);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        error.printStackTrace();
                        AccessToken.setCurrentAccessToken(null);
                        LoginUtility.throwErrorCallback(FB_ACTION);
                        FB_ACTION = null;
                        if(FBManager.this.mActivity != null)
                        FBManager.this.mActivity.finish();
                    }
                });
    }

    public void loginWithFB(String action) {
        FB_ACTION = action;
        LoginManager.getInstance().logInWithReadPermissions(mActivity,
                Arrays.asList("public_profile", "email"));
    }

    public void loginWithFBWithPhonePermission(String action, String[] permissions) {
        FB_ACTION = action;
        LoginManager.getInstance().logInWithReadPermissions(mActivity,
                Arrays.asList(permissions));
    }

}
