/*
 * Facade calls funnel through call, send and post. call uses the app session, send lets
 * nSSOgetGlobalSession pass another one, and post builds the headers and queues a
 * SignedJsonRequest on RequestProcessor. The singleton keeps appContext and the initialized flag,
 * so nSSOinitializeSDK must run first. Until it has run, send and post answer SDK_NOT_INITIALIZED,
 * and the prefs reads take the appContext stored there. Social logins hand their callback over
 * through CallbackRegistry, because the Facebook flow ends in DummyActivity. Sign-up keeps the
 * ssoid, which nSSOverifySignUpUser later sends.
 */
package com.login.nativesso.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.login.nativesso.activity.DummyActivity;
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
import com.login.nativesso.listener.BaseResponseListener;
import com.login.nativesso.listener.NoOpResponseListener;
import com.login.nativesso.listener.SendUpdateOtpListener;
import com.login.nativesso.listener.VerifyUpdateOtpListener;
import com.login.nativesso.model.ExceptionDTO;
import com.login.nativesso.model.GetLoginOtpDTO;
import com.login.nativesso.preferences.SsoPreferences;
import com.login.nativesso.utils.LoginUtility;
import com.login.nativesso.utils.ProviderWriter;
import com.login.nativesso.utils.SsoConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.sso.request.LoginOtpRequest;
import app.sso.request.SignedJsonRequest;
import app.sso.request.VerifySignupOtpRequest;
import dto.AppSessionDTO;
import dto.DmpInfoDTO;
import dto.UpdateUserDTO;
import in.til.core.TilSDK;
import processor.RequestProcessor;
import registry.CallbackRegistry;
import sdk.Callback;
import sdk.Integration;

/**
 * The sign-in SDK's core, the "nsso" integration of {@link TilSDK}: each facade call becomes a
 * request to the sign-in server, and each reply ({"status","code","message","data"}) becomes the
 * callback's success or an {@link ExceptionDTO}: the server's code and message, 4003 NETWORK_ERROR
 * when no reply came, 4002 REQUEST_FAILED when it could not be read. A session from a login reply
 * is kept in {@link SsoPreferences} (SSECID, TICKETID, TK_SEC) and in the global-session file.
 */
public class LoginManager extends Integration<Void> {

    /** Sign-in server roots; the system properties sso.server / sso.social.server override them. */
    public static String baseURL = System.getProperty("sso.server", "http://127.0.0.1:8080");
    /**
     * Defaults to whatever baseURL resolved to.
     */
    public static String socialURL = System.getProperty("sso.social.server", baseURL);

    /**
     * FACTORY returns this one object for any settings, so TilSDK and getInstance share its state.
     */
    private static final LoginManager instance = new LoginManager();

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(HashMap<String, String> settings, TilSDK sdk) {
            return instance;
        }

        @Override
        public String key() {
            return "nsso";
        }
    };

    private Context appContext;
    /**
     * Set only by nSSOinitializeSDK and never cleared here.
     */
    private boolean initialized;
    private final SsoPreferences prefs = SsoPreferences.getInstance();

    /**
     * Allowed to throw. send's catch turns a throw into REQUEST_FAILED, e.g. saveSession on a
     * reply without "ssec".
     */
    private interface Success {
        void onSuccess(JSONObject data) throws Exception;
    }

    private interface Failure {
        void onFailure(ExceptionDTO exception);
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean checkIfSdkInitialized() {
        return initialized;
    }

    @Override
    public boolean nSSOcheckIfSdkInitialized() {
        return initialized;
    }

    @Override
    public Context nSSOgetAppContext() {
        return appContext;
    }

    /** Keeps the settings; reports the SDK active to the server once a day. */
    @Override
    public void nSSOinitializeSDK(Context context, String clientId, String clientSecret, String tkn, String tkp, String tknlt, Callback callback) {
        // Keeps the application context rather than the caller's, since this singleton holds it
        // for later calls.
        appContext = context.getApplicationContext();
        prefs.setValue(appContext, SsoConstants.CLIENT_ID, clientId);
        prefs.setValue(appContext, SsoConstants.SITEID, clientSecret);
        // A null tkn is stored as "", so the channel header becomes "".
        prefs.setValue(appContext, SsoConstants.CHANNEL, tkn == null ? "" : tkn);
        // Must be set before the post below, which refuses to send while uninitialized.
        initialized = true;
        // The string changes once per calendar day, so only the first initialisation each day
        // posts the active event.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        if (!today.equals(prefs.getValue(SsoConstants.ACTIVE_EVENT_DATE, appContext))) {
            prefs.setValue(appContext, SsoConstants.ACTIVE_EVENT_DATE, today);
            // The reply is ignored. A null session means the app session's headers are sent.
            post(SsoConstants.ACTIVE_EVENT_TRACKING, new JSONObject(), null, new NoOpResponseListener());
        }
        ((SdkInitializeCb) callback).onSuccess();
    }

    @Override
    public void nSSOgetLoginOtp(String email, String mobile, Callback callback) {
        GetLoginOtpCb cb = (GetLoginOtpCb) callback;
        // The reply's data is not read; success hands back an empty GetLoginOtpDTO.
        call(SsoConstants.GET_LOGIN_OTP_URL, LoginOtpRequest.getRequest(email, mobile),
                data -> cb.onSuccess(new GetLoginOtpDTO()), cb::onFailure);
    }

    @Override
    public void nSSOloginWithMobile(String user, String password, Callback callback) {
        // The unused identifier is "", not null, so the body still carries both email and mobile.
        login("", user, password, (LoginCb) callback);
    }

    @Override
    public void nSSOloginWithEmail(String user, String password, Callback callback) {
        login(user, "", password, (LoginCb) callback);
    }

    private void login(String email, String mobile, String password, LoginCb cb) {
        // The session is stored before onLoginSuccess, so the callback can read it. If saving
        // throws, onLoginFailure gets REQUEST_FAILED instead.
        call(SsoConstants.VERIFY_LOGIN_URL, body("email", email, "mobile", mobile, "password", password), data -> {
            saveSession(data);
            cb.onLoginSuccess();
        }, cb::onLoginFailure);
    }

    @Override
    public void nSSOsignUpUser(String emailAddress, String password, String mobileNumber, String firstName, String lastName, boolean optInSms, String dob, String gender, String location, Callback callback) {
        SignUpCb cb = (SignUpCb) callback;
        JSONObject body = body("email", emailAddress, "password", password, "mobile", mobileNumber, "firstName", firstName,
                "lastName", lastName, "dob", dob, "gender", gender, "location", location);
        // The boolean opt-in goes in as isSendOffer after the other fields.
        call(SsoConstants.SIGNUP_USER_URL, put(body, "isSendOffer", optInSms), data -> {
            // The ssoid is kept for nSSOverifySignUpUser, which sends it with the OTP.
            keepSsoid(data);
            cb.onSuccess();
        }, cb::onFailure);
    }

    @Override
    public void nSSOsignUpUsingMobile(String mobileNumber, String password, String firstName, String lastName, String emailAddress, String location, Callback callback) {
        RegisterMobileCb cb = (RegisterMobileCb) callback;
        call(SsoConstants.REGISTER_ONLY_MOBILE, body("mobile", mobileNumber, "password", password, "firstName", firstName,
                "lastName", lastName, "email", emailAddress, "location", location), data -> {
            keepSsoid(data);
            cb.onSuccess();
        }, cb::onFailure);
    }

    /** Verifies the sign-up OTP of the user registered last; the reply carries the new session. */
    @Override
    public void nSSOverifySignUpUser(String email, String mobile, String otp, Callback callback) {
        VerifySignUpOtpCb cb = (VerifySignUpOtpCb) callback;
        // This sends "" when no sign-up has stored an ssoid.
        call(SsoConstants.VERIFY_SIGNUP_OTP_URL, VerifySignupOtpRequest.getRequest(email, mobile, otp,
                prefs.getValue(SsoConstants.SSO_ID, appContext)), data -> {
            saveSession(data);
            cb.onSuccess();
        }, cb::onFailure);
    }

    @Override
    public void nSSOgetUserDetails(boolean fetchFresh, Callback callback) {
        getUserDetails(fetchFresh, (GetUserDetailsCb) callback);
    }

    /** Answers from the cached details while they are younger than DEFAULT_CACHED_TIME_VALUE. */
    public void getUserDetails(boolean fetchFresh, GetUserDetailsCb cb) {
        // getValue defaults to "", so cached is never null.
        String cached = prefs.getValue(SsoConstants.USER_INFO, appContext);
        // CACHED_TIME is 0 when never written or after a reset. The age then equals the current
        // epoch millis, far past the limit, so details are fetched.
        long age = System.currentTimeMillis() - prefs.getLongValue(appContext, SsoConstants.CACHED_TIME);
        // The session check runs first, even for a fresh fetch.
        if (!hasSession()) {
            cb.onFailure(LoginUtility.getExceptionDto(SsoConstants.UNAUTHORIZED_ACCESS_CODE, SsoConstants.UNAUTHORIZED_ACCESS));
        } else if (!fetchFresh && !cached.isEmpty() && age < SsoConstants.DEFAULT_CACHED_TIME_VALUE) {
            cb.onSuccess(new Gson().fromJson(cached, DmpInfoDTO.class));
        } else {
            call(SsoConstants.GET_USER_DETAILS_URL, new JSONObject(), data -> {
                // Storing the reply and its time lets later calls within the window be served from
                // the cache.
                prefs.setValue(appContext, SsoConstants.USER_INFO, data.toString());
                prefs.setLongValue(appContext, SsoConstants.CACHED_TIME, System.currentTimeMillis());
                cb.onSuccess(new Gson().fromJson(data.toString(), DmpInfoDTO.class));
            }, cb::onFailure);
        }
    }

    @Override
    public void nSSOgetAppSession(Callback callback) {
        GetAppSessionCb cb = (GetAppSessionCb) callback;
        // A session counts as present when SSEC_ID is non-empty. The DTO takes its values as
        // stored.
        if (hasSession()) {
            cb.onSuccess(new AppSessionDTO(prefs.getValue(SsoConstants.TICKET_ID, appContext),
                    prefs.getValue(SsoConstants.SSEC_ID, appContext), prefs.getTgId(appContext)));
        } else {
            cb.onFailure(LoginUtility.getExceptionDto(SsoConstants.UNAUTHORIZED_ACCESS_CODE, SsoConstants.UNAUTHORIZED_ACCESS));
        }
    }

    /** The user of the global session, read fresh from the server under that session. */
    @Override
    public void nSSOgetGlobalSession(boolean getFreshSession, Callback callback) {
        GetUserDetailsCb cb = (GetUserDetailsCb) callback;
        // Null when the file cannot be read, is not JSON, or lacks SSEC_ID.
        JSONObject global = globalSession();
        if (global == null) {
            cb.onFailure(LoginUtility.getExceptionDto(SsoConstants.GLOBAL_SESSION_NOT_EXIST_CODE, SsoConstants.GLOBAL_SESSION_NOT_EXIST));
            return;
        }
        // The global object becomes the session, so its ssec and ticketId replace the app's in the
        // headers. The result is not cached.
        send(SsoConstants.GET_USER_DETAILS_URL, new JSONObject(), global,
                data -> cb.onSuccess(new Gson().fromJson(data.toString(), DmpInfoDTO.class)), cb::onFailure);
    }

    @Override
    public void nSSOcopyGlobalSessionToApp(Callback callback) {
        CopyGlobalSessionCb cb = (CopyGlobalSessionCb) callback;
        JSONObject global = globalSession();
        if (global == null) {
            cb.onFailure(LoginUtility.getExceptionDto(SsoConstants.GLOBAL_SESSION_NOT_EXIST_CODE, SsoConstants.GLOBAL_SESSION_NOT_EXIST));
            return;
        }
        // Every key of the global session is copied into prefs, making it the app session. The
        // cache time is zeroed so the next getUserDetails fetches.
        prefs.putAllData(appContext, global);
        prefs.setLongValue(appContext, SsoConstants.CACHED_TIME, 0L);
        cb.onSuccess();
    }

    /** Ends the session on the server, then forgets it here (and globally when signOutLevel). */
    @Override
    public void nSSOsignOutUser(Context context, boolean signOutLevel, Callback callback) {
        SignOutCb cb = (SignOutCb) callback;
        // Local keys are removed only after the server succeeds. On failure the session stays.
        call(SsoConstants.SIGN_OUT_USER_URL, new JSONObject(), data -> {
            prefs.remove(appContext, SsoConstants.SSEC_ID, SsoConstants.TICKET_ID, SsoConstants.TK_SEC, SsoConstants.SOCIAL_TYPE,
                    SsoConstants.SSO_ID, SsoConstants.USER_INFO);
            if (signOutLevel) {
                // The global-session file is cleared only when signOutLevel is true.
                ProviderWriter.clear(appContext);
            }
            FBManager.clearSession();
            cb.onSuccess();
        }, cb::onFailure);
    }

    @Override
    public void nSSOupdateUserDetails(String firstName, String lastName, String email, String gender, String dob, Callback callback) {
        UpdateUserCb cb = (UpdateUserCb) callback;
        call(SsoConstants.UPDATE_USER_DETAILS, body("firstName", firstName, "lastName", lastName, "email", email,
                "gender", gender, "dob", dob), data -> {
            prefs.setLongValue(appContext, SsoConstants.CACHED_TIME, 0L);
            // cb may be null here, so each branch checks before calling it.
            if (cb != null) cb.onSuccess(new UpdateUserDTO());
        }, e -> {
            if (cb != null) cb.onFailure(e);
        });
    }

    @Override
    public void nSSOupdateMobile(String mobileNumber, Callback callback) {
        UpdateEmailAndMobileCb cb = (UpdateEmailAndMobileCb) callback;
        call(SsoConstants.GET_UPDATE_MOBILE, body("mobile", mobileNumber), data -> cb.onSuccess(), cb::onFailure);
    }

    @Override
    public void nSSOverifyMobile(String mobileNumber, String otpCode, Callback callback) {
        verified(SsoConstants.GET_VERIFY_MOBILE, body("mobile", mobileNumber, "otp", otpCode), (VerifyEmailAndMobileCb) callback);
    }

    @Override
    public void nssoV1AddUpdateEmail(String email, Callback callback) {
        V1AddUpdateEmailMobileCb cb = (V1AddUpdateEmailMobileCb) callback;
        // optString gives "" when the reply has no uuid.
        call(SsoConstants.GET_ADD_UPDATE_EMAIL_V1, body("email", email), data -> cb.onSuccess(data.optString("uuid")), cb::onFailure);
    }

    @Override
    public void nssoV1verifyAddUpdateEmail(String email, String uuid, String otp, Callback callback) {
        verified(SsoConstants.GET_VERIFY_EMAIL_V1, body("email", email, "uuid", uuid, "otp", otp), (VerifyEmailAndMobileCb) callback);
    }

    private void verified(String url, JSONObject body, VerifyEmailAndMobileCb cb) {
        call(url, body, data -> {
            // A verified change zeroes the cache time, so cached details are refetched.
            prefs.setLongValue(appContext, SsoConstants.CACHED_TIME, 0L);
            cb.onSuccess();
        }, cb::onFailure);
    }

    @Override
    public void nssoSendUpdateOtp(Callback callback) {
        // These two calls register the callback by name and post their own listener directly, so
        // send's envelope mapping does not apply to them.
        CallbackRegistry.addCallback(SendUpdateOtpCb.callbackName, callback);
        post(SsoConstants.SEND_UPDATE_OTP, new JSONObject(), null, new SendUpdateOtpListener());
    }

    @Override
    public void nssoVerifyUpdateOtp(String otp, String uuid, Callback callback) {
        CallbackRegistry.addCallback(VerifyUpdateOtpCb.callbackName, callback);
        post(SsoConstants.VERIFY_UPDATE_OTP, body("otp", otp, "uuid", uuid), null, new VerifyUpdateOtpListener());
    }

    /** Google's server auth code goes to the sign-in server, which answers with a session or a failure. */
    @Override
    public void nSSOgooglePlusLogin(String googleAccessToken, Callback callback) {
        CallbackRegistry.addCallback(SocialLoginCb.callbackName, callback);
        // The null oauthId is left out of the body by body().
        socialLogin(SsoConstants.GP_SOCIAL_URL, googleAccessToken, null);
    }

    /** The Facebook login runs in DummyActivity, which calls socialLogin with its token. */
    @Override
    public void nSSOfbLoginWithRequiredPermission(String[] facebookPermissions, Callback callback) {
        CallbackRegistry.addCallback(SocialLoginCb.callbackName, callback);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from an application
        // context.
        appContext.startActivity(new Intent(appContext, DummyActivity.class)
                .putExtra(DummyActivity.PERMISSIONS, facebookPermissions).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Reports to the SocialLoginCb registered by the social login that started it. */
    public void socialLogin(String url, String accessToken, String oauthId) {
        // The callback is taken and cleared before the request, so the next social login registers
        // afresh. It is null when none was registered.
        SocialLoginCb cb = (SocialLoginCb) CallbackRegistry.getCallback(SocialLoginCb.callbackName);
        CallbackRegistry.clearCallback(SocialLoginCb.callbackName);
        call(url, body("accessToken", accessToken, "oauthId", oauthId), data -> {
            saveSession(data);
            if (cb != null) cb.onLoginSuccess();
        }, e -> {
            if (cb != null) cb.onLoginFailure(e);
        });
    }

    private boolean hasSession() {
        // Presence is judged by SSEC_ID alone.
        return !TextUtils.isEmpty(prefs.getValue(SsoConstants.SSEC_ID, appContext));
    }

    private JSONObject globalSession() {
        try {
            // The catch turns a read or parse failure into null.
            JSONObject global = new JSONObject(ProviderWriter.read(appContext));
            return global.has(SsoConstants.SSEC_ID) ? global : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void keepSsoid(JSONObject data) {
        // Only a non-empty ssoid overwrites the stored one.
        if (!TextUtils.isEmpty(data.optString("ssoid"))) {
            prefs.setValue(appContext, SsoConstants.SSO_ID, data.optString("ssoid"));
        }
    }

    /** Keeps the session of a login reply: data {ssec, ticketId (or ticket), tksec?, ssoid?, identifier?}. */
    private void saveSession(JSONObject data) throws Exception {
        JSONObject session = new JSONObject();
        // One object is built for both the global file and the app prefs.
        session.put(SsoConstants.TG_ID, prefs.getTgId(appContext));
        session.put(SsoConstants.SSEC_ID, data.getString("ssec"));
        // Falls back to the ticket key. If neither exists, getString throws and the call reports
        // REQUEST_FAILED.
        session.put(SsoConstants.TICKET_ID, data.has("ticketId") ? data.getString("ticketId") : data.getString(SsoConstants.TICKET));
        // Identifier "abc" gives "sso&abc"; a missing identifier gives "sso&".
        session.put(SsoConstants.SOCIAL_TYPE, "sso&" + data.optString("identifier"));
        // A JSON null tksec is skipped rather than stored.
        if (data.has("tksec") && !data.isNull("tksec")) {
            session.put(SsoConstants.TK_SEC, data.optString("tksec"));
        }
        keepSsoid(data);
        prefs.setValue(appContext, SsoConstants.LAST_SESSION_SRC, "sso");
        prefs.setValue(appContext, SsoConstants.LAST_SESSION_IDENTIFIER, data.optString("identifier"));
        // Zeroing CACHED_TIME makes the next getUserDetails fetch the new user's details.
        prefs.setLongValue(appContext, SsoConstants.CACHED_TIME, 0L);
        // The same session goes to the global file first, then to the app prefs.
        ProviderWriter.checkAndWriteToProvider(appContext, session);
        prefs.putAllData(appContext, session);
    }

    /** Pairs of key and value; a null value leaves its key out. */
    private static JSONObject body(Object... pairs) {
        JSONObject body = new JSONObject();
        // Keys sit at even indexes and values follow them. body("email", "a", "mobile", null)
        // yields {"email":"a"}.
        for (int i = 0; i < pairs.length; i += 2) {
            put(body, (String) pairs[i], pairs[i + 1]);
        }
        return body;
    }

    private static JSONObject put(JSONObject body, String key, Object value) {
        try {
            // putOpt skips a null key or value. Its exceptions are swallowed, so a bad pair is
            // just left out.
            body.putOpt(key, value);
        } catch (Exception ignored) {
        }
        return body;
    }

    private void call(String url, JSONObject body, Success success, Failure failure) {
        send(url, body, null, success, failure);
    }

    /** Sends under the app session, or under the given one; maps the reply envelope. */
    private void send(String url, JSONObject body, JSONObject session, Success success, Failure failure) {
        // Fails through the callback at once, without sending a request.
        if (!initialized) {
            failure.onFailure(LoginUtility.getExceptionDto(SsoConstants.SDK_NOT_INITIALIZED_ERROR_CODE, SsoConstants.SDK_NOT_INITIALIZED));
            return;
        }
        BaseResponseListener listener = new BaseResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                super.onResponse(response);
                ExceptionDTO error;
                try {
                    // The status is compared ignoring case. A missing data object becomes an empty
                    // one, so Success never gets null.
                    if (SsoConstants.SUCCESS_RESPONSE.equalsIgnoreCase(response.getString("status"))) {
                        JSONObject data = response.optJSONObject("data");
                        success.onSuccess(data == null ? new JSONObject() : data);
                        return;
                    }
                    // A reply that is not a success and lacks code or message throws here and
                    // becomes REQUEST_FAILED. A throw from success.onSuccess lands in the same
                    // catch.
                    error = LoginUtility.getExceptionDto(response.getInt("code"), response.getString("message"));
                } catch (Exception e) {
                    error = LoginUtility.getExceptionDto(SsoConstants.REQUEST_FAILED_CODE, SsoConstants.REQUEST_FAILED);
                }
                failure.onFailure(error);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                // Every Volley error, such as a timeout or non-2xx status, maps to NETWORK_ERROR.
                failure.onFailure(LoginUtility.getExceptionDto(SsoConstants.NETWORK_ERROR_CODE, SsoConstants.NETWORK_ERROR));
            }
        };
        post(url, body, session, listener);
    }

    /** Headers: channel, and ssec / ticketId of the session; SignedJsonRequest adds the device ones. */
    private void post(String url, JSONObject body, JSONObject session, BaseResponseListener listener) {
        // This check also covers callers that post directly and bypass send.
        if (!initialized) {
            listener.onErrorResponse(new VolleyError(SsoConstants.SDK_NOT_INITIALIZED));
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put(SsoConstants.CHANNEL, prefs.getValue(SsoConstants.CHANNEL, appContext));
        // A given session supplies ssec and ticketId. Otherwise the app prefs do, with "" when
        // they are absent.
        headers.put("ssec", session != null ? session.optString(SsoConstants.SSEC_ID) : prefs.getValue(SsoConstants.SSEC_ID, appContext));
        headers.put("ticketId", session != null ? session.optString(SsoConstants.TICKET_ID) : prefs.getValue(SsoConstants.TICKET_ID, appContext));
        RequestProcessor.getInstance().sendRequest(new SignedJsonRequest(Request.Method.POST, body, listener, listener, headers, url));
    }
}
