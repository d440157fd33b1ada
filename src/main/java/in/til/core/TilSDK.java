package in.til.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import in.til.core.integrations.TILSDKExceptionDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.Callback;
import sdk.Integration;
import sdk.Product;

/**
 * The entry point into the SDK.
 * <p>
 * Use {@link #with()} to get the global {@link TilSDK} instance.
 */
public class TilSDK {

    /**
     * Written under the class lock in setSingletonInstance and read without a lock in with();
     * volatile makes the assigned instance visible to every thread.
     */
    private static volatile TilSDK singleton = null;

    /**
     * Set the global instance returned by {@link #with()}.
     * <p>
     * This method must be called before any calls to {@link #with()} and can only be called once.
     */
    public static void setSingletonInstance(TilSDK TilSDK) {
        // The class object is the lock, so two concurrent first calls cannot both pass the null
        // check; the second one throws.
        synchronized (TilSDK.class) {
            if (singleton != null) {
                throw new IllegalStateException("Singleton instance already exists.");
            }
            // A null argument is stored as is and leaves the slot open, so a later call can still
            // set an instance.
            singleton = TilSDK;
        }
    }

    /**
     * @return {@link TilSDK} singleton
     */
    public static TilSDK with() {
        // Returns null until setSingletonInstance has been called; this never builds an instance
        // on demand.
        return singleton;
    }

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread in the order
     * it was posted.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            // Only post() is used in this class, and posted Runnables run through their own
            // callback without reaching handleMessage; any message sent by code instead ends here
            // and throws.
            switch (msg.what) {
                default:
                    throw new AssertionError("Unknown handler message received: " + msg.what);
            }
        }
    };

    private final Application application;

    /**
     * Fluent API for creating {@link TilSDK} instances.
     */
    public static class Builder {
        private final Application application;
        private List<Integration.Factory> factories;

        /**
         * Start building a new {@link TilSDK} instance.
         *
         * @param context A valid {@link Context}.
         */
        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            // The application context is kept rather than the given context, so an Activity passed
            // in is not held by the SDK. The cast throws ClassCastException if the application
            // context is not an Application.
            application = (Application) context.getApplicationContext();
            if (application == null) {
                throw new IllegalArgumentException("Application context must not be null.");
            }

            // Factories are kept in registration order; that order decides creation order within
            // each initialization phase.
            factories = new ArrayList<Integration.Factory>();
        }

        /**
         * Add a new {@link Integration.Factory} to the {@link TilSDK} that will be created.
         *
         * @param factory A {@link Integration.Factory}.
         * @return A {@link Builder} instance, for chaining.
         */
        public Builder use(Integration.Factory factory) {
            // Null factories are rejected here so the initialization loop can call key() and
            // create() without a null check.
            if (factory == null) {
                throw new IllegalArgumentException("Factory must not be null.");
            }

            // Registering the same key twice is not rejected; both factories are created and the
            // later one's integration replaces the earlier one in the map.
            factories.add(factory);
            return this;
        }


        /**
         * Create a {@link TilSDK} client.
         *
         * @param projectSettings settings of each integration, keyed by the integration key
         * @return The {@link TilSDK} object.
         */
        public TilSDK build(HashMap<String, HashMap<String, String>> projectSettings) {
            // A single worker thread runs submitted tasks one at a time in submission order. The
            // deferred initialization and the queued DMP calls depend on that order.
            final ExecutorService networkExecutor = Executors.newSingleThreadExecutor();

            // The builder keeps its own list, so use() calls after build() do not affect an
            // instance already built.
            final List<Integration.Factory> factoriesImmediate =
                    new ArrayList<Integration.Factory>(factories.size() + 1);
            factoriesImmediate.addAll(factories);
            //copy of the registered factories for the new instance
            return new TilSDK(application, networkExecutor, projectSettings, factoriesImmediate);
        }
    }

    private Map<String, Integration<?>> integrations;
    private List<Integration.Factory> factories;
    private final ExecutorService analyticsExecutor;

    /**
     * The steps below run in a fixed order. factories must be set before the first pass reads it.
     * The executor must be assigned before the deferred pass is queued, because that pass is the
     * first task on it.
     */
    private TilSDK(Application application, ExecutorService networkExecutor,
           final HashMap<String, HashMap<String, String>> projectSettings,
           List<Integration.Factory> factories
    ) {
        this.application = application;

        //initialize all immediate integrations
        this.factories = Collections.unmodifiableList(factories);
        // Creates the core integrations on the calling thread, so they can be looked up as soon as
        // the constructor returns. The others stay absent until the deferred pass runs.
        performInitializeIntegrations(projectSettings, false);

        this.analyticsExecutor = networkExecutor;

        //initialize the remaining integrations later on the main thread
        this.analyticsExecutor.submit(new Runnable() {
            @Override
            public void run() {
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // projectSettings is captured by reference and read again here on the main
                        // thread. Entries changed between construction and this pass are seen by
                        // the deferred integrations.
                        performInitializeIntegrations(projectSettings, true);
                    }
                });
            }
        });
    }

    /**
     * Returns null, without calling the callback, when no integration is stored under the key.
     * That is the case for non-core keys until the deferred pass has run, and for any factory
     * whose create() returned null. The callback is invoked only if the lookup itself throws.
     */
    private Integration<?> checkIntegration(String key, Callback callback) {
        try {
            return integrations.get(key);
        } catch (Exception e) {
            callback.onSdkFailure(new TILSDKExceptionDto(key));
            return null;
        }
    }

    /**
     * Called twice per instance: once from the constructor with postInitialization false, then
     * once on the main thread with true. Each factory is created in exactly one of the two phases.
     */
    private void performInitializeIntegrations(HashMap<String, HashMap<String, String>> projectSettings,
                                       boolean postInitialization) {
        // The map is created on the first pass and reused on the second, so deferred integrations
        // are added beside the core ones. LinkedHashMap keeps them in creation order: core keys
        // first, then the rest in registration order.
        if (integrations == null) {
            integrations = Collections.synchronizedMap(new LinkedHashMap<String, Integration<?>>(factories.size()));
        }

        for (int i = 0; i < factories.size(); i++) {
            Integration.Factory f = factories.get(i);
            String key = f.key();
            // A key missing from projectSettings gives null here, and that null is passed on to
            // create() unchanged.
            HashMap<String, String> integrationSettings = projectSettings.get(key);
            // core integrations are created immediately, all others on post-initialization
            if (key.equalsIgnoreCase("nsso") || key.equalsIgnoreCase("tp") || key.equalsIgnoreCase("tildmp") || key.equalsIgnoreCase("tpr")) {
                if (!postInitialization) {
                    Integration integration = f.create(integrationSettings, this);
                    // A factory that returns null leaves no entry, and checkIntegration then
                    // yields null for that key.
                    if (integration != null) integrations.put(key, integration);
                }
            } else {
                if (postInitialization) {
                    Integration integration = f.create(integrationSettings, this);
                    if (integration != null) integrations.put(key, integration);
                }
            }
        }

        // The factory list is released after the deferred pass, so this method cannot run a third
        // time.
        if (postInitialization) factories = null;
    }

    /**
     * Blocks the user channel.
     */
    public void blockUserChannel(Callback callback) {
        // Like most methods below, this looks up the integration and calls it synchronously on the
        // caller's thread. The callback is handed to checkIntegration for lookup failures and,
        // where passed on, to the integration itself.
        checkIntegration("nsso", callback).blockUserChannel(callback);
    }

    /**
     * Sends multiple DMP events; the call is posted to the main thread.
     *
     * @param dmpAddMultipleEventsfailKey   a unique key your App sends as event
     * @param dmpAddMultipleEventsfailValue the event values
     */
    public void dmpAddMultipleEvents(final String dmpAddMultipleEventsfailKey, final String dmpAddMultipleEventsfailValue, final Callback callback) {
        // Returns at once. The event reaches the DMP integration on the main thread, after every
        // task queued earlier on the executor, and any failure callback is raised there too.
        analyticsExecutor.submit(new Runnable() {
            @Override
            public void run() {
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        Integration<?> integration = checkIntegration("tildmp", callback);
                        if (integration == null) {
                            callback.onSdkFailure(new TILSDKExceptionDto("tildmp"));
                            return;
                        }
                        integration.dmpAddMultipleEvents(dmpAddMultipleEventsfailKey,
                                dmpAddMultipleEventsfailValue);
                    }
                });
            }
        });
    }

    /**
     * Returns the DMP audience.
     *
     * @return audience as json string
     */
    public String dmpAudience(Callback callback) {
        // Unlike the queued DMP calls, this runs on the caller's thread and returns the
        // integration's value directly.
        return checkIntegration("tildmp", callback).dmpAudience();
    }

    /**
     * Returns the DMP audience.
     *
     * @return audience as string array
     */
    public String[] dmpAudienceArray(Callback callback) {
        return checkIntegration("tildmp", callback).dmpAudienceArray();
    }

    /**
     * Disables the DMP.
     *
     * @param context Application context
     */
    public void dmpDisableDMP(Context context, Callback callback) {
        checkIntegration("tildmp", callback).dmpDisableDMP(context);
    }

    /**
     * Disables Personalization
     *
     * @param context Application context
     */
    public void dmpDisablePersona(Context context, Callback callback) {
        checkIntegration("tildmp", callback).dmpDisablePersona(context);
    }

    /**
     * Disables the Third-party Pixel sending
     *
     * @param context Application context
     */
    public void dmpDisableTPPixel(Context context, Callback callback) {
        checkIntegration("tildmp", callback).dmpDisableTPPixel(context);
    }

    /**
     * Enables the DMP.
     *
     * @param context Application context
     */
    public void dmpEnableDMP(Context context, Callback callback) {
        checkIntegration("tildmp", callback).dmpEnableDMP(context);
    }

    /**
     * Enables Personalization
     *
     * @param context Application context
     */
    public void dmpEnablePersona(Context context, Callback callback) {
        checkIntegration("tildmp", callback).dmpEnablePersona(context);
    }

    /**
     * Enables the Third-party Pixel sending
     *
     * @param context Application context
     */
    public void dmpEnableTPPixel(Context context, Callback callback) {
        checkIntegration("tildmp", callback).dmpEnableTPPixel(context);
    }

    /**
     * Sends a DMP event; the call is posted to the main thread.
     *
     * @param dmpEventEventKey   a unique key your App sends as event
     * @param dmpEventEventValue the event value
     */
    public void dmpEvent(final String dmpEventEventKey, final String dmpEventEventValue, final Callback callback) {
        // Queued the same way as dmpAddMultipleEvents. Events submitted from one thread reach the
        // integration in the order they were submitted.
        analyticsExecutor.submit(new Runnable() {
            @Override
            public void run() {
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        Integration<?> integration = checkIntegration("tildmp", callback);
                        if (integration == null) {
                            callback.onSdkFailure(new TILSDKExceptionDto("tildmp"));
                            return;
                        }
                        integration.dmpEvent(dmpEventEventKey, dmpEventEventValue);
                    }
                });
            }
        });
    }

    /**
     * Initializes the DMP.
     *
     * @param context  the context
     */
    public void dmpInitialize(Context context, Callback callback) {
        checkIntegration("tildmp", callback).dmpInitialize(context);
    }

    /**
     * Updates the audience data
     */
    public void dmpUpdateAudience(Callback callback) {
        checkIntegration("tildmp", callback).dmpUpdateAudience();
    }

    /**
     * Sets other meta tags for the session
     *
     * @param metadata for example: "User is accessing my app"
     */
    public void dmpaddMetaTags(String metadata, Callback callback) {
        checkIntegration("tildmp", callback).dmpaddMetaTags(metadata);
    }

    /**
     * Sets any refering URL for the session
     *
     * @param referer for example: http://example.com
     */
    public void dmpaddReferer(String referer, Callback callback) {
        checkIntegration("tildmp", callback).dmpaddReferer(referer);
    }

    /**
     * Apps need to invoke this when a session complete or terminate.
     */
    public void dmpcompleteSession(final Callback callback) {
        // Queued behind any dmpEvent or dmpAddMultipleEvents calls submitted earlier, so those
        // events are handed over before the session is completed.
        analyticsExecutor.submit(new Runnable() {
            @Override
            public void run() {
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        Integration<?> integration = checkIntegration("tildmp", callback);
                        if (integration == null) {
                            callback.onSdkFailure(new TILSDKExceptionDto("tildmp"));
                            return;
                        }
                        integration.dmpcompleteSession();
                    }
                });
            }
        });
    }



    /**
     * Returns whether the user has already opted out.
     *
     * @param context Application context
     * @return true or false
     */
    public boolean dmpisOptedOut(Context context, Callback callback) {
        return checkIntegration("tildmp", callback).dmpisOptedOut(context);
    }

    /**
     * Stops / Enables tracking for the user.
     *
     * @param context Application context
     * @param isOptOut true/false
     */
    public void dmpoptOut(Context context, boolean isOptOut, Callback callback) {
        checkIntegration("tildmp", callback).dmpoptOut(context, isOptOut);
    }

    /**
     * Set Data Share Media Ids (DSMI)
     *
     * @param context Application context
     * @param dsmi    true/false
     */
    public void dmpsetDsmi(Context context, boolean dsmi, Callback callback) {
        checkIntegration("tildmp", callback).dmpsetDsmi(context, dsmi);
    }

    /**
     * Setter for FPC ID
     *
     * @param fpcID 1st Party Cookie ID
     */
    public void dmpsetFPCId(String fpcID, Callback callback) {
        checkIntegration("tildmp", callback).dmpsetFPCId(fpcID);
    }

    /**
     * Sync with SSO using this method
     *
     * @param ssoID SSO ID
     */
    public void dmpsyncSSO(String ssoID, Callback callback) {
        checkIntegration("tildmp", callback).dmpsyncSSO(ssoID);
    }

    /**
     * The application context taken from the Builder's context, never the context passed to
     * build-time factories.
     */
    public Application getApplication() {
        return application;
    }

    /**
     * Initializes the iBeat service.
     *
     * @param iBeatTimeInterval Set the time interval for the service interval call.
     * @param returnCode
     */
    public void iBeatInitialize(final Context context, final long iBeatTimeInterval, final int returnCode, final Callback callback) {
        // "ibeat" is not a core key, so its integration exists only after the deferred pass has
        // run on the main thread. The call is queued like dmpEvent, behind that pass, so a call
        // made right after build finds the entry, and a missing one reaches the callback.
        analyticsExecutor.submit(new Runnable() {
            @Override
            public void run() {
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        Integration<?> integration = checkIntegration("ibeat", callback);
                        if (integration == null) {
                            callback.onSdkFailure(new TILSDKExceptionDto("ibeat"));
                            return;
                        }
                        integration.iBeatInitialize(context, iBeatTimeInterval, returnCode, callback);
                    }
                });
            }
        });
    }

    /**
     * Sends the iBeat data when the app stops or pauses.
     */
    public void iBeatSendDataOnStopOrPause(Callback callback) {
        // Runs synchronously; any iBeat work still queued elsewhere is not waited for.
        checkIntegration("ibeat", callback).iBeatSendDataOnStopOrPause();
    }

    /**
     * Validates and saves your own page TrendLog data.
     *
     * @param params the TrendLog data
     */
    public void iBeatValidateSavePageTrendLogDTO(Product params, Callback callback) {
        checkIntegration("ibeat", callback).iBeatValidateSavePageTrendLogDTO(params, callback);
    }

    /**
     * Any enabled user can add email by using this call
     *
     * @param email new email address
     */
    public void nSSOaddEmail(String email, Callback callback) {
        checkIntegration("nsso", callback).nSSOaddEmail(email, callback);
    }

    /**
     * Logs in with the token received from Apple Sign in.
     *
     * @param token received from Apple after successfully logged in
     */
    public void nSSOappleLogin(String token, Callback callback) {
        checkIntegration("nsso", callback).nSSOappleLogin(token, callback);
    }

    /**
     * Change user password
     *
     * @param oldPassword     old password
     * @param newPassword     new password
     * @param passwordagain  password again
     */
    public void nSSOchangeUserPassword(String oldPassword, String newPassword, String passwordagain, Callback callback) {
        checkIntegration("nsso", callback).nSSOchangeUserPassword(oldPassword, newPassword, passwordagain, callback);
    }

    /**
     * @return returns true if successfully initialized, else returns false
     */
    public boolean nSSOcheckIfSdkInitialized(Callback callback) {
        return checkIntegration("nsso", callback).nSSOcheckIfSdkInitialized();
    }

    /**
     * Check if an email/ mobile is registered to NSSO
     *
     * @param emailOrMobile email or mobile number
     */
    public void nSSOcheckUserExist(String emailOrMobile, Callback callback) {
        checkIntegration("nsso", callback).nSSOcheckUserExist(emailOrMobile, callback);
    }

    /**
     * copies global session to the app
     */
    public void nSSOcopyGlobalSessionToApp(Callback callback) {
        checkIntegration("nsso", callback).nSSOcopyGlobalSessionToApp(callback);
    }

    /**
     * copies local session to the global session
     */
    public void nSSOcopyLocalSessionToGlobal(Callback callback) {
        checkIntegration("nsso", callback).nSSOcopyLocalSessionToGlobal(callback);
    }

    /**
     * Creates an unverified session for the user
     *
     * @param user the user
     */
    public void nSSOcreateUnverifiedSession(String user, Callback callback) {
        checkIntegration("nsso", callback).nSSOcreateUnverifiedSession(user, callback);
    }

    /**
     * delete and alternate email address
     */
    public void nSSOdeleteAlternateEmail(String email, Callback callback) {
        checkIntegration("nsso", callback).nSSOdeleteAlternateEmail(email, callback);
    }

    /**
     * de-links social login from the account
     *
     * @param networkId id of the social network
     */
    public void nSSOdelinkSocial(String networkId, Callback callback) {
        checkIntegration("nsso", callback).nSSOdelinkSocial(networkId, callback);
    }

    /**
     * logins via facebook
     */
    public void nSSOfbLogin(Callback callback) {
        checkIntegration("nsso", callback).nSSOfbLogin(callback);
    }

    /**
     * logins via facebook
     * @param facebookPermissions required facebook permissions
     */
    public void nSSOfbLoginWithRequiredPermission(String[] facebookPermissions, Callback callback) {
        checkIntegration("nsso", callback).nSSOfbLoginWithRequiredPermission(facebookPermissions, callback);
    }

    /***
     * @return the current context
     */
    public Context nSSOgetAppContext(Callback callback) {
        return checkIntegration("nsso", callback).nSSOgetAppContext();
    }

    /**
     * returns a local session
     */
    public void nSSOgetAppSession(Callback callback) {
        checkIntegration("nsso", callback).nSSOgetAppSession(callback);
    }

    /**
     * returns global session
     *
     * @param getFreshSession fresh call to NSSO for an updated session, set this to false to get
     *                        a cached details up until the session remains cached
     */
    public void nSSOgetGlobalSession(boolean getFreshSession, Callback callback) {
        checkIntegration("nsso", callback).nSSOgetGlobalSession(getFreshSession, callback);
    }

    /**
     * Generate & send login OTP by user identifier(email/mobile)
     *
     * @param user user identifier(Email/Mobile)
     * @param vtype verification type
     */
    public void nSSOgetLoginOtp(String user, String vtype, Callback callback) {
        checkIntegration("nsso", callback).nSSOgetLoginOtp(user, vtype, callback);
    }

    /**
     * returns the facbeook Profile photo when logged via facebook
     */
    public void nSSOgetPicByFacebook(Callback callback) {
        checkIntegration("nsso", callback).nSSOgetPicByFacebook(callback);
    }

    /**
     * get picture on google plus login
     * @param googleAccessToken google access token
     */
    public void nSSOgetPicByGooglePlus(String googleAccessToken, Callback callback) {
        checkIntegration("nsso", callback).nSSOgetPicByGooglePlus(googleAccessToken, callback);
    }

    /**
     * gets all enabled user details of the user
     */
    public void nSSOgetUserDetails(Callback callback) {
        checkIntegration("nsso", callback).nSSOgetUserDetails(callback);
    }

    /**
     * gets all enabled user details of the user
     */
    public void nSSOgetUserDetails(boolean fetchFresh, Callback callback) {
        checkIntegration("nsso", callback).nSSOgetUserDetails(fetchFresh, callback);
    }

    /**
     * gets all enabled user details of the user
     */
    public void nSSOgetUserDetails(long timeMillis, Callback callback) {
        checkIntegration("nsso", callback).nSSOgetUserDetails(timeMillis, callback);
    }

    /**
     * gets all enabled user details of the user from the local NSSO session
     */
    public void nSSOgetUserDetailsLocal(Callback callback) {
        checkIntegration("nsso", callback).nSSOgetUserDetailsLocal(callback);
    }

    /**
     * logins via google plus
     * @param googleAccessToken access token
     */
    public void nSSOgooglePlusLogin(String googleAccessToken, Callback callback) {
        checkIntegration("nsso", callback).nSSOgooglePlusLogin(googleAccessToken, callback);
    }

    /**
     * logins via google plus when one tap google sign is clicked and clientId is passed
     *
     * @param googleAccessToken google access token
     */
    public void nSSOgooglePlusOneTapDirectLogin(String googleAccessToken, Callback callback) {
        checkIntegration("nsso", callback).nSSOgooglePlusOneTapDirectLogin(googleAccessToken, callback);
    }

    /**
     * logins via google plus when one tap google sign is clicked and clientId is passed
     *
     * @param googleSignInAccountExtension accountProvided by OneTapGoogle
     */
    public void nSSOgooglePlusOneTapLogin(String googleSignInAccountExtension, Callback callback) {
        checkIntegration("nsso", callback).nSSOgooglePlusOneTapLogin(googleSignInAccountExtension, callback);
    }

    /**
     * logins via google plus when one tap google sign is clicked
     *
     * @param googleSignInAccountExtension accountProvided by OneTapGoogle
     */
    public void nSSOgooglePlusOneTapLogin(String googleSignInAccountExtension, Boolean directLogin, Callback callback) {
        checkIntegration("nsso", callback).nSSOgooglePlusOneTapLogin(googleSignInAccountExtension, directLogin, callback);
    }

    /**
     * This is the initialization call.
     *
     * @param clientId         - your client id
     * @param clientSecret     - your client secret defined
     */
    public void nSSOinitializeSDK(Context context, String clientId, String clientSecret, String tkn, String tkp, String tknlt, final Callback callback) {
        // The callback is passed both to the lookup and to the NSSO integration, so it may receive
        // failures from either.
        checkIntegration("nsso", callback).nSSOinitializeSDK(context, clientId, clientSecret, tkn, tkp,tknlt, callback);
    }

    /**
     * request to link the facebook user with the current logged in user
     */
    public void nSSOlinkFacebook(Callback callback) {
        checkIntegration("nsso", callback).nSSOlinkFacebook(callback);
    }

    /**
     * this links the google plus user with the current user
     * @param googleAccessToken access token
     */
    public void nSSOlinkGooglePlus(String googleAccessToken, Callback callback) {
        checkIntegration("nsso", callback).nSSOlinkGooglePlus(googleAccessToken, callback);
    }

    /**
     * Login direct using credentials
     *
     * @param token Token receive for Credentials
     */
    public void nSSOloginViaCredWithToken(final String token, Callback callback) {
        checkIntegration("nsso", callback).nSSOloginViaCredWithToken(token, callback);
    }

    /**
     * Login using GSMA Mobile Connect
     *
     * @param code code
     * @param state state
     */
    public void nSSOloginViaGsmaMobile(final String code, final String state, Callback callback) {
        checkIntegration("nsso", callback).nSSOloginViaGsmaMobile(code, state, callback);
    }

    /**
     * Login user via TrueCaller
     *
     * @param miscData Authentication data
     */
    public void nSSOloginViaTrueCaller(final String miscData, Callback callback) {
        checkIntegration("nsso", callback).nSSOloginViaTrueCaller(miscData, callback);
    }

    /**
     * Login user via TrueCaller
     *
     * @param miscData Authentication data
     */
    public void nSSOloginViaTruecaller(final String miscData, Callback callback) {
        // Same call as nSSOloginViaTrueCaller; only the spelling of the method name differs.
        checkIntegration("nsso", callback).nSSOloginViaTrueCaller(miscData, callback);
    }

    /**
     * Login user by email address with password
     *
     * @param user          User to be logged in (Emailid/mobile number)
     * @param password      Password of the user
     */
    public void nSSOloginWithEmail(String user, String password, Callback callback) {
        checkIntegration("nsso", callback).nSSOloginWithEmail(user, password, callback);
    }

    /**
     * Login user by email address with password
     *
     * @param user          User to be logged in (Emailid/mobile number)
     * @param password      Password of the user
     */
    public void nSSOloginWithEmail(String user, String password, String captchaCode, String challengeId, String otpCode, Callback callback) {
        checkIntegration("nsso", callback).nSSOloginWithEmail(user, password, captchaCode, challengeId, otpCode, callback);
    }

    /**
     * Login user by mobile number with password
     *
     * @param user        Mobile number of the user
     * @param password    Password of the user
     */
    public void nSSOloginWithMobile(String user, String password, Callback callback) {
        checkIntegration("nsso", callback).nSSOloginWithMobile(user, password, callback);
    }

    /**
     * Login user by mobile number with password
     *
     * @param user        Mobile number of the user
     * @param password    Password of the user
     */
    public void nSSOloginWithMobile(String user, String password, String captchaCode, String challengeId, String otpCode, Callback callback) {
        checkIntegration("nsso", callback).nSSOloginWithMobile(user, password, captchaCode, challengeId, otpCode, callback);
    }

    /**
     * Perform a social login with the access token and user (identifier)
     *
     * @param loginMode    loginMode
     * @param user         User who want to do social login
     * @param accessToken  Access Token generated
     * @param createApiKey Boolean true/false to create Api Token
     */
    public void nSSOloginWithSocial(String loginMode, String user, String accessToken, boolean createApiKey, Callback callback) {
        checkIntegration("nsso", callback).nSSOloginWithSocial(loginMode, user, accessToken, createApiKey, callback);
    }

    /**
     * migrate the session of the specified user
     *
     * @param userSession the corresponding user session JSON
     */
    public void nSSOmigrateCurrentSession(String userSession, Callback callback) {
        checkIntegration("nsso", callback).nSSOmigrateCurrentSession(userSession, callback);
    }

    /**
     * Perform a passive login based upon username.
     *
     * @param userName user id
     */
    public void nSSOpassiveLogin(String userName, Callback callback) {
        checkIntegration("nsso", callback).nSSOpassiveLogin(userName, callback);
    }

    /**
     * renew session
     */
    public void nSSOrenewTicket(Callback callback) {
        checkIntegration("nsso", callback).nSSOrenewTicket(callback);
    }

    /**
     * Resend OTP for Forgot Password
     */
    public void nSSOresendFPOtp(String user, String vtype, Callback callback) {
        checkIntegration("nsso", callback).nSSOresendFPOtp(user, vtype, callback);
    }

    /**
     * Resend OTP to verify sign-up
     */
    public void nSSOresendSignUpOtp(String user, String vtype, Callback callback) {
        checkIntegration("nsso", callback).nSSOresendSignUpOtp(user, vtype, callback);
    }

    /**
     * Generate & send forgot password OTP by Email Address
     */
    public void nSSOsendFPOtpEmail(String email, Callback callback) {
        checkIntegration("nsso", callback).nSSOsendFPOtpEmail(email, callback);
    }

    /**
     * Generate & send forgot password OTP by mobile number
     */
    public void nSSOsendFPOtpMobile(String mobile, Callback callback) {
        checkIntegration("nsso", callback).nSSOsendFPOtpMobile(mobile, callback);
    }

    /**
     * set the base url for the service
     *
     * @param primaryBaseUrl production server
     * @param archiveUrl     archive server
     */
    public void nSSOsetBaseURL(String primaryBaseUrl, String archiveUrl, Callback callback) {
        checkIntegration("nsso", callback).nSSOsetBaseURL(primaryBaseUrl, archiveUrl, callback);
    }

    /**
     * Set password for a user(you need the current password for this)
     *
     * @param plainCurrentPassword current password
     * @param plainNewPassword     new password
     */
    public void nSSOsetUserPassword(String plainCurrentPassword, String plainNewPassword, Callback callback) {
        checkIntegration("nsso", callback).nSSOsetUserPassword(plainCurrentPassword, plainNewPassword, callback);
    }

    /**
     * signs out the user
     *
     * @param signOutLevel sign out level flag
     */
    public void nSSOsignOutUser(Context context, boolean signOutLevel, Callback callback) {
        checkIntegration("nsso", callback).nSSOsignOutUser(context, signOutLevel, callback);
    }

    /**
     * Perform user signup with email address, password, mobile, firstname and lastname.
     *
     * @param emailAddress    Email Address of User
     * @param password        Password of the User
     * @param mobileNumber    Mobile Number
     * @param firstName       First Name
     * @param lastName        Last Name
     * @param optInSms        True/False
     * @param dob             Date of Birth (Optional)
     * @param gender          User Gender (Optional)
     * @param location        User Location (Optional)
     */
    public void nSSOsignUpUser(String emailAddress, String password, String mobileNumber, String firstName, String lastName, boolean optInSms, String dob, String gender, String location, final Callback callback) {
        checkIntegration("nsso", callback).nSSOsignUpUser(emailAddress, password, mobileNumber, firstName, lastName, optInSms, dob, gender, location, callback);
    }

    /**
     * Perform user signup using mobile number.
     *
     * @param mobileNumber   Mobile Number
     * @param password       Password of the User
     * @param firstName      First Name
     * @param lastName       Last Name
     * @param emailAddress   Email Address of User
     * @param location       User Location (Optional)
     */
    public void nSSOsignUpUsingMobile(String mobileNumber, String password, String firstName, String lastName, String emailAddress, String location, final Callback callback) {
        checkIntegration("nsso", callback).nSSOsignUpUsingMobile(mobileNumber, password, firstName, lastName, emailAddress, location, callback);
    }

    /**
     * Perform a social login with the access token and user (identifier)
     *
     * @param loginMode    loginMode
     * @param user         User who want to do social login
     * @param accessToken  Access Token generated
     */
    public void nSSOsocialLoginGeneric(String loginMode, String user, String accessToken, Callback callback) {
        checkIntegration("nsso", callback).nSSOsocialLoginGeneric(loginMode, user, accessToken, callback);
    }

    /**
     * Login user by mobile number without password
     *
     * @param mobileNumber Mobile number of the user
     */
    public void nSSOtpUserLogin(String mobileNumber, Callback callback) {
        checkIntegration("nsso", callback).nSSOtpUserLogin(mobileNumber, callback);
    }

    /**
     * Updates the login validation type
     *
     * @param loginValue           Email Address or Mobile of User
     * @param loginValidationType  Type of Login from EMAIL or MOBILE
     * @param Otp                  One Time Passcode
     */
    public void nSSOupdateLoginValidationType(String loginValue, String loginValidationType, String Otp, Callback callback) {
        checkIntegration("nsso", callback).nSSOupdateLoginValidationType(loginValue, loginValidationType, Otp, callback);
    }

    /**
     * updates the mobile number for the current user
     *
     * @param mobileNumber --new mobile number
     */
    public void nSSOupdateMobile(String mobileNumber, Callback callback) {
        checkIntegration("nsso", callback).nSSOupdateMobile(mobileNumber, callback);
    }

    /**
     * If you want to update the picture of the user.
     */
    public void nSSOupdateProfilePic(Callback callback) {
        checkIntegration("nsso", callback).nSSOupdateProfilePic(callback);
    }

    /**
     * If you want to update the picture of the user.
     * pic URL of the user
     */
    public void nSSOupdateProfilePic(String picUrl, Callback callback) {
        checkIntegration("nsso", callback).nSSOupdateProfilePic(picUrl, callback);
    }

    /**
     * Update the access token for an already linked social account
     *
     * @param loginMode   loginMode
     * @param user        User Who want to update AccessToken
     * @param accessToken Access Token generated
     */
    public void nSSOupdateSocialAccessToken(String loginMode, String user, String accessToken, Callback callback) {
        checkIntegration("nsso", callback).nSSOupdateSocialAccessToken(loginMode,user,accessToken, callback);
    }

    /**
     * performs a call for updating SSO details
     *
     * @param firstName -- New First Name
     * @param lastName  -- New Last Name
     * @param email     -- New Email ID
     * @param gender    -- User Gender
     * @param dob       -- Date of Birth
     */
    public void nSSOupdateUserDetails(String firstName, String lastName, String email, String gender, String dob, Callback callback) {
        checkIntegration("nsso", callback).nSSOupdateUserDetails(firstName, lastName, email, gender, dob, callback);
    }

    /**
     * Request for Updating Email address
     *
     * @param emailAddress New Email Address
     */
    public void nSSOv1AddEmail(String emailAddress, Callback callback) {
        checkIntegration("nsso", callback).nSSOv1AddEmail(emailAddress, callback);
    }

    /**
     * Request for Updating Mobile Number
     *
     * @param mobileNumber New Mobile Number
     */
    public void nSSOv1UpdateMobile(String mobileNumber, Callback callback) {
        checkIntegration("nsso", callback).nSSOv1UpdateMobile(mobileNumber, callback);
    }

    /**
     * Validate User Entered password using e-mail address or mobile, password and confirm password.
     * @param emailOrMobile Input Email/Mobile number
     * @param password      Password of the user
     * @param rePassword    Confirm Password
     */
    public void nSSOvalidatePassword(String emailOrMobile, String password, String rePassword, Callback callback) {
        checkIntegration("nsso", callback).nSSOvalidatePassword(emailOrMobile, password, rePassword, callback);
    }

    /**
     * verify email address by entering OTP
     *
     * @param emailAddress Email Address
     * @param otpCode      One Time Passcode
     */
    public void nSSOverifyEmail(String emailAddress, String otpCode, Callback callback) {
        checkIntegration("nsso", callback).nSSOverifyEmail(emailAddress, otpCode, callback);
    }

    /**
     * Change user password after verifying OTP
     *
     * @param emailAddress    Email Address
     * @param otpCode         One Time Passcode
     * @param newPassword     create new password
     * @param passwordagain reenter password
     */
    public void nSSOverifyFPOtpEmail(String emailAddress, String otpCode, String newPassword, String passwordagain, Callback callback) {
        checkIntegration("nsso", callback).nSSOverifyFPOtpEmail(emailAddress, otpCode, newPassword, passwordagain, callback);
    }

    /**
     * Change user password after verifying OTP
     *
     * @param mobileNumber    Mobile Number
     * @param otpCode         One Time Passcode
     * @param newPassword     create new password
     * @param passwordagain reenter password
     */
    public void nSSOverifyFPOtpMobile(String mobileNumber, String otpCode, String newPassword, String passwordagain, Callback callback) {
        checkIntegration("nsso", callback).nSSOverifyFPOtpMobile(mobileNumber, otpCode, newPassword, passwordagain, callback);
    }

    /**
     * verify mobile number by entering OTP
     *
     * @param mobileNumber Mobile Number
     * @param otpCode      One Time Passcode
     */
    public void nSSOverifyMobile(String mobileNumber, String otpCode, Callback callback) {
        checkIntegration("nsso", callback).nSSOverifyMobile(mobileNumber, otpCode, callback);
    }

    /**
     * Verify sign-up with the OTP
     *
     * @param mobileNumber Mobile Number which received the OTP
     * @param otpCode      One Time Passcode
     * @param vtype        verification type
     */
    public void nSSOverifySignUpUser(String mobileNumber, String otpCode, String vtype, Callback callback) {
        checkIntegration("nsso", callback).nSSOverifySignUpUser(mobileNumber, otpCode, vtype, callback);
    }

    /**
     * Send OTP to currently loggedIn user
     */
    public void nssoSendUpdateOtp(Callback callback) {
        checkIntegration("nsso", callback).nssoSendUpdateOtp(callback);
    }

    /**
     * Request for Updating Email address
     *
     * @param email New Email Address
     */
    public void nssoV1AddUpdateEmail(String email, Callback callback) {
        checkIntegration("nsso", callback).nssoV1AddUpdateEmail(email, callback);
    }

    /**
     * Request for Updating Mobile Number
     *
     * @param mobileNumber New Mobile Number
     */
    public void nssoV1AddUpdateMobile(String mobileNumber, Callback callback) {
        checkIntegration("nsso", callback).nssoV1AddUpdateMobile(mobileNumber, callback);
    }

    /**
     * Verify mobile number by entering OTP
     *
     * @param email         Email Address
     * @param mobileNumber  Mobile Number
     * @param value         otp value
     */
    public void nssoV1VerifyUpdateMobile(String email, String mobileNumber, String value, Callback callback) {
        checkIntegration("nsso", callback).nssoV1VerifyUpdateMobile(email, mobileNumber, value, callback);
    }

    /**
     * verify new email address by entering OTP
     *
     * @param email    Input New Email Address
     * @param otpCode  One Time Passcode
     * @param value    otp value
     */
    public void nssoV1verifyAddUpdateEmail(String email, String otpCode, String value, Callback callback) {
        checkIntegration("nsso", callback).nssoV1verifyAddUpdateEmail(email, otpCode, value, callback);
    }

    /**
     * verifies the sent OTP
     *
     * @param otpType enum (email/mobile/both)
     * @param otpCode OTP
     */
    public void nssoVerifyUpdateOtp(String otpType, String otpCode, Callback callback) {
        checkIntegration("nsso", callback).nssoVerifyUpdateOtp(otpType, otpCode, callback);
    }

    /**
     * saves the username and password of a google user
     *
     * @param userId      user id of the google account
     * @param accessToken access token of google user
     */
    public void nssosaveUsernamePasswordWithGoogle(String userId, String accessToken, Callback callback) {
        checkIntegration("nsso", callback).nssosaveUsernamePasswordWithGoogle(userId,accessToken, callback);
    }

    public void tpApplicationPaused(Callback callback) {
        // "tp" is a core key, so this and the other tp methods can be used as soon as the
        // constructor returns.
        checkIntegration("tp", callback).tpApplicationPaused(callback);
    }

    public void tpForeground(Context context, Callback callback) {
        checkIntegration("tp", callback).tpForeground(context, callback);
    }

    /**
     * Call before starting to use the interface
     *
     * @param host      URL to which application is configured
     * @param channelID Channel Id to which application is configured
     * @param lang      Language of the application
     */
    public void tpInit(final Context context, final String host, final String channelID, final String lang, final String n, final String y, Callback callback) {
        checkIntegration("tp", callback).tpInit(context, host, channelID, lang, n, y, callback);
    }

    /**
     * Logs users activity using ActivityCode.
     *
     * @param code       Unique Activity Name For eg: play_video, article_share(Mandatory)
     * @param identifier Information can be shared here to the content supplier.
     *                   Eg:Article Id, Activity name etc.(Optional)
     * @param score      Incase also any scoring value is involved then one can share
     *                   it here for eg:Score got in a quiz(Optional)
     */
    public void tpLogActivityWithCode(final String code, final String identifier, final String score, Callback callback) {
        checkIntegration("tp", callback).tpLogActivityWithCode(code, identifier, score, callback);
    }

    public void tpLogout(Callback callback) {
        checkIntegration("tp", callback).tpLogout(callback);
    }

    /**
     * Shows the profile of the user
     *
     * @param context
     * @param cssValue The CSS Value for customization.
     */
    public void tpShowProfile(Context context, String cssValue, Callback callback) {
        checkIntegration("tp", callback).tpShowProfile(context, cssValue, callback);
    }

    /**
     * Initiatize all required value and attach context to pay sdk
     *
     * @param context        context of calling class.
     * @param applicationURL application URL
     * @param token          token
     */
    public void tprSetParams(Application context, final String applicationURL, final String token, final Callback callback) {
        // Takes an Application rather than any Context, unlike the other initializers here.
        checkIntegration("tpr", callback).tprSetParams(context, applicationURL, token, callback);
    }

    /**
     * Call this to open Pay SDK screen.
     *
     * @param activity class activity for class
     * @param callback api callback
     */
    public void tprBuySubscription(Activity activity, Product args, final Product eventPrice, final HashMap<String, String> features, final Callback callback) {
        // The callback is used only for a failed lookup; it is not passed on to the integration.
        checkIntegration("tpr", callback).tprBuySubscription(activity, args, eventPrice, features);
    }

    /**
     * Gives a trial to the user
     *
     * @param activity             class activity for class
     * @param args                 Call the class to receive properties value
     * @param expressSaveWithTrial trial details
     */
    public void tprGiveTrial(Activity activity, Product args, final Product expressSaveWithTrial, final HashMap<String, String> features, final Callback callback) {
        // Unlike tprBuySubscription, the callback is also passed on to the integration.
        checkIntegration("tpr", callback).tprGiveTrial(activity, args, expressSaveWithTrial, features, callback);
    }

    /**
     * Open user directly to Payment SDK page instead of Select Subscription Page
     *
     * @param activity
     * @param args
     */
    public void tprProceedToPay(Activity activity, Product args, final Product eventPrice, final HashMap<String, String> features, final Callback callback) {
        // As in tprBuySubscription, the callback only covers a failed lookup.
        checkIntegration("tpr", callback).tprProceedToPay(activity, args, eventPrice, features);
    }

    /**
     * use the method for Customisation
     *
     * @param context     class activity for class
     * @param customTheme The custom json script to generate the view
     */
    public void tprSetCustomTheme(Activity context, String customTheme, final Callback callback) {
        checkIntegration("tpr", callback).tprSetCustomTheme(context, customTheme, callback);
    }

    /**
     * Subscribes the logged in user
     */
    public void tprSubscribeLoggedInUser(Activity activity, Product eventPrice, final Product siteAccountId, final Callback callback) {
        // The callback only covers a failed lookup; the integration call does not receive it.
        checkIntegration("tpr", callback).tprSubscribeLoggedInUser(activity, eventPrice, siteAccountId);
    }

    /**
     * Allows to update user permissions for the current app
     *
     * @param appId App ID corresponding to the app for which the permissions needs to be
     *              associated against
     * @param appSecret App GUID corresponding to the app for which the permissions needs to be
     *              associated against
     * @param iOS the permissions
     */
    public void updateUserPermissions(String appId, String appSecret, String iOS, Callback callback) {
        // Routed to the NSSO integration, not to a separate permissions integration.
        checkIntegration("nsso", callback).updateUserPermissions(appId, appSecret, iOS, callback);
    }
}
