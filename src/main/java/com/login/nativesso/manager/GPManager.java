/*
 * Wraps Google sign-in in one shared instance. initializeGpSdk stores the activity and request
 * code and builds a client that asks for email and an ID token for the given client id. After
 * that, loginWithGP launches the sign-in screen and signOut signs the client out.
 */
package com.login.nativesso.manager;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GPManager {
   private Activity mActivity;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code passed to startActivityForResult, so the host activity can match the sign-in
     * result in onActivityResult.
     */
    private int RC_SIGN_IN ;

    private static GPManager ourInstance = new GPManager();

    private GPManager() {
    }

    public static GPManager getInstance() {
        return ourInstance;
    }

    public void initializeGpSdk(String clientId,Activity activity,int requestCode) {
        this.mActivity = activity;
        RC_SIGN_IN = requestCode;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(clientId)
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
         mGoogleSignInClient = GoogleSignIn.getClient(mActivity, gso);
    }



    public void loginWithGP(String action) {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    public void signOut() {
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    /**
     * After this, initializeGpSdk has to run again before loginWithGP or signOut, because both use
     * the activity.
     */
    public void clearActivityInstance() {
        mActivity = null;
    }
}
