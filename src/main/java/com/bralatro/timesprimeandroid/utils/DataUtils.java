/*
 * Keeps app-wide session and request state in one lazily made instance and builds what network
 * calls need. URLs come from getApiUrl, which looks up an endpoint key in the server config saved
 * in preferences and falls back to a built-in default. rid and sid query entries are added only
 * for hosts the config lists. Login and user-details responses pass through setLoginResponse and
 * setParsedUserInUserDetailsResponse, which save tokens and the raw user JSON. The request
 * builders read that JSON through getUserAsItIs, so those setters must run first for a request to
 * carry a user. Payment screens fill revenueMap, and the event dumps share one common body.
 */
package com.bralatro.timesprimeandroid.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.appsflyer.AppsFlyerLib;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.constants.BralaTroConstants;
import com.bralatro.timesprimeandroid.constants.Environment;
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted;
import com.bralatro.timesprimeandroid.constants.LoginOrigins;
import com.bralatro.timesprimeandroid.constants.LoginSourceType;
import com.bralatro.timesprimeandroid.constants.Theme;
import com.bralatro.timesprimeandroid.constants.UrlConstants;
import com.bralatro.timesprimeandroid.constants.UserUpdateAction;
import com.bralatro.timesprimeandroid.data.model.ApiDetail;
import com.bralatro.timesprimeandroid.data.model.ClaimCashbackRequestModel;
import com.bralatro.timesprimeandroid.data.model.ClaimRequest;
import com.bralatro.timesprimeandroid.data.model.ExternalSubscriptionRequestModel;
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer;
import com.bralatro.timesprimeandroid.data.model.GemsModel;
import com.bralatro.timesprimeandroid.data.model.GetValidGCsRequest;
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionRequest;
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionResponse;
import com.bralatro.timesprimeandroid.data.model.LiteOrderDetails;
import com.bralatro.timesprimeandroid.data.model.MicroCreateOrderRequest;
import com.bralatro.timesprimeandroid.data.model.PaymentOfferCreateOrderRequest;
import com.bralatro.timesprimeandroid.data.model.PreOrderDetailResponse;
import com.bralatro.timesprimeandroid.data.model.PromoCode;
import com.bralatro.timesprimeandroid.data.model.QuestionnaireRequestModel;
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData;
import com.bralatro.timesprimeandroid.data.model.ServerConfigSlotData;
import com.bralatro.timesprimeandroid.data.model.TicketingSlot;
import com.bralatro.timesprimeandroid.data.model.UpdateSubscriptionRequestModel;
import com.bralatro.timesprimeandroid.data.model.UserSubscription;
import com.bralatro.timesprimeandroid.managers.PreferencesManager;
import com.bralatro.timesprimeandroid.models.ActivationRequest;
import com.bralatro.timesprimeandroid.models.BralaTroUser;
import com.bralatro.timesprimeandroid.models.CategoryNameModel;
import com.bralatro.timesprimeandroid.models.CodeDetailResponse;
import com.bralatro.timesprimeandroid.models.ColumbiaRequest;
import com.bralatro.timesprimeandroid.models.CouponState;
import com.bralatro.timesprimeandroid.models.CouponStateUpdateRequest;
import com.bralatro.timesprimeandroid.models.GAIDRequest;
import com.bralatro.timesprimeandroid.models.GeneratedCouponsRequest;
import com.bralatro.timesprimeandroid.models.EventDumpData;
import com.bralatro.timesprimeandroid.models.EventDumpRequest;
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.models.GetPlanCTAResponse;
import com.bralatro.timesprimeandroid.models.LinkRefereeRequest;
import com.bralatro.timesprimeandroid.models.MembershipActivationRequest;
import com.bralatro.timesprimeandroid.models.OfferDetailsRequest;
import com.bralatro.timesprimeandroid.models.ReferralResponse;
import com.bralatro.timesprimeandroid.models.SavingDetailRequestV2;
import com.bralatro.timesprimeandroid.models.StatusDTO;
import com.bralatro.timesprimeandroid.models.UserfeedHomeRequest;
import com.bralatro.timesprimeandroid.models.newLogin.AddEmailMobileToken;
import com.bralatro.timesprimeandroid.models.newLogin.LoginRequest;
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse;
import com.bralatro.timesprimeandroid.models.onboarding.CityAndPrefDataModel;
import com.bralatro.timesprimeandroid.models.subs.GetPreOrderDetailsV2Response;
import com.bralatro.timesprimeandroid.models.subs.SubsCreateOrderRequestBody;
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersRequest;
import com.bralatro.timesprimeandroid.models.userfeed.offer.TPExclusiveModel;
import com.bralatro.timesprimeandroid.models.userfeed.offer.TPExclusiveResponse;
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint;
import com.bralatro.timesprimeandroid.userfeed.home.adapter.BundleSubsMultiItem;
import com.bralatro.timesprimeandroid.userfeed.home.adapter.TPXclusiveMultiItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The app's settings and session store: base URLs, endpoint overrides from the slot's server
 * config, tokens, the cached user and the request bodies built from them. Values that outlive the
 * process go to PreferencesManager; the rest lives in this singleton.
 */
public class DataUtils {

    /**
     * Preference keys; renaming one leaves any value stored under the old key unread.
     */
    private static final String KEY_ENVIRONMENT = "ENVIRONMENT";
    private static final String KEY_ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String KEY_REFRESH_TOKEN = "REFRESH_TOKEN";
    private static final String KEY_ORIGINAL_LOGIN_USER = "ORIGINAL_LOGIN_USER";
    private static final String KEY_SERVER_CONFIG = "SERVER_CONFIG_SLOT_RESPONSE";
    private static final String KEY_SDK_COLOR = "SDK_COLOR";
    private static final String KEY_LAST_SESSION_TIME = "LAST_SESSION_TIME";
    private static final String KEY_SESSION_ID = "SESSION_ID";
    private static final String KEY_LEARN_MORE = "LEARN_MORE";
    /**
     * Thirty minutes, 1,800,000 ms, used by both session checks.
     */
    private static final long SESSION_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(30);

    /**
     * Only reached through the synchronized getInstance.
     */
    private static DataUtils instance;

    /**
     * These cached fields live only in memory and reset with the process, unlike the values kept
     * under the preference keys.
     */
    private String cachedMobile;
    private String cacheSSOID;
    private String userTicketId;
    private String cacheLoginType;
    private String cachePrimeID;
    private String cachedPrimeProfile;
    private String cachedSubsVariant;
    private String appliedCode;
    /**
     * The applied code's details, both as a model and as raw JSON; the JSON form is what
     * setLoginRequest sends.
     */
    private CodeDetailResponse codeDetailResponse;
    private JsonObject codeDetailResponseJSON;
    private JsonObject userAsItIs;
    /**
     * The last response passed to setParsedUserInUserDetailsResponse, returned by its getter
     * exactly as stored.
     */
    private GetUserDetailsResponse parsedUserInUserDetailsResponse;
    private GAIDRequest gaidRequest;
    private List exclusiveRewards;
    private boolean themeSwitched;
    /**
     * When the current session began; 0 until checkAndVerifySessionID starts a session or
     * halfAndHourPastInThisSession first runs.
     */
    private long sessionStartTime;
    /**
     * Lives as long as the instance; only setRevenueData clears it, and getRevenueMap hands out
     * this same map.
     */
    private final HashMap<String, String> revenueMap = new HashMap<>();

    /**
     * Synchronized, so concurrent first calls still share one instance and one set of in-memory
     * fields.
     */
    public static synchronized DataUtils getInstance() {
        if (instance == null) {
            instance = new DataUtils();
        }
        return instance;
    }

    /**
     * Looked up on every call rather than held in a field.
     */
    private static PreferencesManager prefs() {
        return PreferencesManager.getInstance();
    }

    // ---------------------------------------------------------------- base URLs and environment

    /** Every base URL is the one {@code base_url} setting (the system property app.server overrides it); the environment only names it. */
    private static String baseUrl() {
        // The system property is read on every call, so changing it later affects every URL built
        // afterwards.
        return System.getProperty("app.server", BralaTroApplication.getAppContext().getString(R.string.base_url));
    }

    public String getEnvironment() {
        // PRODUCTION when nothing is stored.
        return prefs().getString(KEY_ENVIRONMENT, Environment.PRODUCTION.toString());
    }

    public void setEnvironment(Environment environment) {
        // PreferencesManager's setters take the value first and the key second.
        prefs().setString(environment.toString(), KEY_ENVIRONMENT);
    }

    public boolean getSSOEnvironment(String environment) {
        // Any name other than PRODUCTION's, null included, gives true.
        return !Environment.PRODUCTION.toString().equals(environment);
    }

    public String getRatingSecret(String environment) {
        return BralaTroApplication.getAppContext().getString(R.string.rating_secret);
    }

    public String getSlotURL(String environment) {
        // The path is appended directly, so the base must end in a slash for the result to be well
        // formed.
        return baseUrl() + "slot/v1";
    }

    public String getSlotURLV2(String environment) {
        return baseUrl() + "slot/v2";
    }

    /**
     * Each of these returns the same base URL as baseUrl().
     */
    public String getMiddleWareBaseURL(String environment) { return baseUrl(); }
    public String getGwNcBaseURL(String environment) { return baseUrl(); }
    public String getGwcBaseURL(String environment) { return baseUrl(); }
    public String getPaymentBaseURL(String environment) { return baseUrl(); }
    public String getGwNcOMSBaseURL(String environment) { return baseUrl(); }
    public String getOMSBaseURL(String environment) { return baseUrl(); }
    public String getELBaseURL(String environment) { return baseUrl(); }
    public String getHCBaseURL(String environment) { return baseUrl(); }
    public String getPollingBaseURL(String environment) { return baseUrl(); }
    public String getSlikeBaseURL(String environment) { return baseUrl(); }
    public String getTpBaseURL(String environment) { return baseUrl(); }

    // ---------------------------------------------------------------- endpoint overrides

    private ServerConfigSlotData getServerConfig() {
        // Read from preferences on every call, so a newly saved slot response takes effect at
        // once.
        return (ServerConfigSlotData) prefs().getObject(KEY_SERVER_CONFIG, ServerConfigSlotData.class);
    }

    /**
     * The URL of the endpoint named {@code key}: the server config from the slot response maps the
     * key to a host name and a path, and the host name to a base URL. Without a full mapping the
     * caller's default stands.
     */
    public static String getApiUrl(String key, String defaultUrl) {
        // Static, so it reaches the config through getInstance().
        ServerConfigSlotData config = getInstance().getServerConfig();
        // Without endpoints or hosts in the config, every key gets its default.
        if (config == null || config.getEndPoints() == null || config.getHost() == null) {
            return defaultUrl;
        }
        // Example: key benefits maps to hostName H and endPoint v1/benefits, and H maps to base B,
        // which gives B + "v1/benefits". If H is absent from the host map, the default is returned
        // instead.
        ApiDetail detail = config.getEndPoints().get(key);
        if (detail == null || detail.getEndPoint() == null) {
            return defaultUrl;
        }
        String host = config.getHost().get(detail.getHostName());
        // Plain concatenation, so the host value must supply the separator before the path.
        return host == null ? defaultUrl : host + detail.getEndPoint();
    }

    /** True when the endpoint's host is one that takes the rid/sid query parameters. */
    public boolean isAPiEndPointValidForRidSid(String key) {
        ServerConfigSlotData config = getServerConfig();
        // With no config, or no rid/sid host list, no endpoint qualifies.
        if (config == null || config.getEndPoints() == null || config.getHostForRidSid() == null) {
            return false;
        }
        ApiDetail detail = config.getEndPoints().get(key);
        // A key the config does not know gives false.
        return detail != null && config.getHostForRidSid().contains(detail.getHostName());
    }

    public HashMap<String, String> getQueryMapIfEligible(String key) {
        // A fresh mutable map on every call, so callers may add to it.
        HashMap<String, String> map = new HashMap<>();
        if (isAPiEndPointValidForRidSid(key)) {
            // rid is new on every call, while sid stays the same for the session and is "" if none
            // was started.
            map.put("rid", generateNewUUID());
            map.put("sid", getSessionID());
        }
        return map;
    }

    public HashMap<String, String> getQueryMapIfEligible(String key, boolean withContentType) {
        HashMap<String, String> map = getQueryMapIfEligible(key);
        if (withContentType) {
            // Added to the same map that may already hold rid and sid.
            map.put("Content-Type", "application/json");
        }
        return map;
    }

    public Map<String, String> getQueryMap() {
        // An empty mutable map on each call.
        return new HashMap<>();
    }

    public HashMap<String, String> getQueryMapBannerViewportWithCommonParams(String key) {
        HashMap<String, String> map = getQueryMapIfEligible(key);
        map.put("platform", "ANDROID");
        return map;
    }

    public HashMap<String, String> getEligibleCodeQueryParams(String code, HashMap<String, String> map) {
        // Works on a copy, so the caller's map is left unchanged. A null map gives a map holding
        // only the code.
        HashMap<String, String> result = map == null ? new HashMap<>() : new HashMap<>(map);
        result.put("code", code);
        return result;
    }

    public void addAppsFlyerIdQueryParam(Map<String, String> map) {
        // A null or empty UID adds no entry.
        String id = AppsFlyerLib.getInstance().getAppsFlyerUID(BralaTroApplication.getAppContext());
        if (!TextUtils.isEmpty(id)) {
            map.put("appsflyerId", id);
        }
    }

    public String getQueryParamIfNotEmpty(String key, String value) {
        // The literal text "null" counts as empty too. Example: ("orderId", "42") gives
        // "orderId=42", while ("orderId", null) gives "".
        return TextUtils.isEmpty(value) || "null".equals(value) ? "" : key + "=" + value;
    }

    public String getQueryParamStrForOrderAndSubscriptionID(String orderId, String subscriptionId) {
        String query = getQueryParamIfNotEmpty("orderId", orderId);
        String sub = getQueryParamIfNotEmpty("subscriptionId", subscriptionId);
        // Example: orderId 7 and subscriptionId 9 give "orderId=7&subscriptionId=9". With only 9
        // the result is "subscriptionId=9", and with neither it is "".
        return query.isEmpty() ? sub : sub.isEmpty() ? query : query + "&" + sub;
    }

    public String generateNewUUID() {
        // A random version-4 UUID of 36 characters, hyphens included.
        return UUID.randomUUID().toString();
    }

    // ---------------------------------------------------------------- named endpoints

    public String getLoginApiUrl() { return getApiUrl("userLogin", UrlConstants.GW_NC_BASE_URL + UrlConstants.LOGIN_EP); }
    /**
     * Each accessor pairs a config key with the built-in URL used when the config has no mapping
     * for it; the key must match the server's endpoint map exactly.
     */
    public String getRenewTokenApiUrl() { return getApiUrl("renewToken", UrlConstants.GW_NC_BASE_URL + UrlConstants.RENEW_TOKEN_EP); }
    public String getCheckUserExistV2ApiUrl() { return getApiUrl("checkUserExistV2", UrlConstants.GW_NC_BASE_URL + UrlConstants.CHECK_USER_EXIST_V2_EP); }
    public String updateUserDetailsApiUrl() { return getApiUrl("updateUserDetails", UrlConstants.GW_NC_BASE_URL + UrlConstants.UPDATE_USER_DETAILS_EP); }
    /**
     * Falls back to the same default path as updateUserDetailsApiUrl, under its own key.
     */
    public String getUpdateUserV1Url() { return getApiUrl("updateUserV1", UrlConstants.GW_NC_BASE_URL + UrlConstants.UPDATE_USER_DETAILS_EP); }
    public String getValidateCodeApiUrl() { return getApiUrl("codeDetails", UrlConstants.GW_NC_BASE_URL + UrlConstants.VALIDATE_CODE_EP); }
    public String getLinkReferralApiUrl() { return getApiUrl("linkReferreToReferrar", UrlConstants.GW_NC_BASE_URL + UrlConstants.LINK_REFERRAL_EP); }
    public String getBenefitsUrl() { return getApiUrl("searchCategoryWiseOffer", UrlConstants.GW_NC_BASE_URL + UrlConstants.GET_CATEGORY_WISE_OFFERS_EP); }
    public String getBenefitsNewDataUrl() { return getApiUrl("benefits", UrlConstants.GW_NC_BASE_URL + UrlConstants.GET_BENEFITS_EP); }
    public String getBenefitsNewSearchUrl() { return getApiUrl("searchBenefits", UrlConstants.GW_NC_BASE_URL + UrlConstants.SEARCH_BENEFITS_EP); }
    /**
     * Static, unlike its neighbours, so callers need no instance.
     */
    public static String getOfferDetailApiUrl() { return getApiUrl("offerDetail", UrlConstants.GW_NC_BASE_URL + UrlConstants.OFFER_DETAIL_EP); }
    public String getMissingOutUrl() { return getApiUrl("missingOutOffers", UrlConstants.GW_NC_BASE_URL + UrlConstants.MISSING_OUT_OFFERS_EP); }
    public String getCitiesDataUrl() { return getApiUrl("getCitiesList", UrlConstants.GW_C_BASE_URL + UrlConstants.GET_CITIES_LIST_EP); }
    public String getCitiesUrl() { return getApiUrl("getUserCities", UrlConstants.GW_C_BASE_URL + UrlConstants.GET_USER_CITIES_EP); }
    public String getPinCodeDetailUrl() { return getApiUrl("pinCodeDetail", UrlConstants.GW_C_BASE_URL + UrlConstants.GET_PIN_CODE_DETAIL_EP); }
    public String getAddressConfigUrl() { return getApiUrl("addressConfig", UrlConstants.GW_C_BASE_URL + UrlConstants.GET_ADDRESS_CONFIG_EP); }
    public String getPreferenceDataUrl() { return getApiUrl("getPreferences", UrlConstants.GW_C_BASE_URL + UrlConstants.GET_PREFERENCES_EP); }
    public String getUserPreferenceUrl() { return getApiUrl("userPreference", UrlConstants.GW_NC_BASE_URL + "um/user/preference"); }
    public String getSMDetails() { return getApiUrl("smDetails", UrlConstants.GW_NC_BASE_URL + UrlConstants.GET_SM_DETAILS_EP); }
    public String getSMBundlePack() { return getApiUrl("smBundlePack", UrlConstants.GW_NC_BASE_URL + UrlConstants.GET_SM_BUNDLE_PACK_EP); }
    public String getGemsHistoryUrl() { return getApiUrl("gemsHistory", UrlConstants.GW_NC_BASE_URL + UrlConstants.GEMS_HISTORY_EP); }
    public String getRedeemedRewardsUrl() { return getApiUrl("redeemedRewards", UrlConstants.GW_NC_BASE_URL + UrlConstants.REDEEMED_REWARDS_EP); }
    public String getRewardCatalogUrl() { return getApiUrl("rewardCatalog", UrlConstants.GW_NC_BASE_URL + "prime/prime/user/reward/catalog"); }
    public String getProfileReferralUrl() { return getApiUrl("profileReferral", UrlConstants.GW_NC_BASE_URL + UrlConstants.GET_PROFILE_REFERRAL_EP); }
    public String getReferralCampaignUrl() { return getApiUrl("referralCampaigns", UrlConstants.GW_NC_BASE_URL + UrlConstants.GET_REFERRAL_CAMPAIGN_EP); }
    /**
     * The event-logger endpoints default to their own base rather than the gateway's.
     */
    public String getRatingApiUrl() { return getApiUrl("pushRating", UrlConstants.EVENT_LOGGER_BASE_URL + UrlConstants.PUSH_RATING_EP); }
    public String eventDumpApiUrl() { return getApiUrl("eventDump", UrlConstants.EVENT_LOGGER_BASE_URL + UrlConstants.EVENT_DUMP_EP); }
    public String recordRedirectionApiUrl() { return getApiUrl("recordRedirection", UrlConstants.EVENT_LOGGER_BASE_URL + UrlConstants.RECORD_RE_DIRECTION_EP); }
    /**
     * The health check defaults to the server-health base.
     */
    public String getHealthCheckURL() { return getApiUrl("health", UrlConstants.SERVER_HEALTH_BASE_URL + UrlConstants.SERVER_STATUS_EP); }

    // ---------------------------------------------------------------- tokens and session

    public String getAccessToken() {
        // "" when no token is stored; isUserLoggedIn relies on this.
        return prefs().getString(KEY_ACCESS_TOKEN, "");
    }

    /** The Authorization header value: "Bearer " and the access token, or "" without a token. */
    public String getBearerAccessToken() {
        String token = getAccessToken();
        // Example: token abc gives "Bearer abc", while no token gives "" rather than "Bearer ".
        return TextUtils.isEmpty(token) ? "" : "Bearer " + token;
    }

    public String getRefreshToken() {
        return prefs().getString(KEY_REFRESH_TOKEN, "");
    }

    private void saveTokens(String accessToken, String refreshToken) {
        // An empty value leaves the stored token as it was, so a response with only an access
        // token keeps the old refresh token.
        if (!TextUtils.isEmpty(accessToken)) prefs().setString(accessToken, KEY_ACCESS_TOKEN);
        if (!TextUtils.isEmpty(refreshToken)) prefs().setString(refreshToken, KEY_REFRESH_TOKEN);
    }

    /** Stores the tokens of a renew-token response body; a body without them changes nothing. */
    public void saveRenewResponse(String body) {
        try {
            // Malformed JSON, a body that is not an object, or a non-string token field throws a
            // RuntimeException, which is logged and dropped with nothing saved.
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            saveTokens(json.has("accessToken") ? json.get("accessToken").getAsString() : null,
                    json.has("refreshToken") ? json.get("refreshToken").getAsString() : null);
        } catch (RuntimeException e) {
            logging.Logger.e("saveRenewResponse " + e.getMessage());
        }
    }

    public void clearAccessAndRefreshToken() {
        // Logged-in state ends at once; the in-memory user fields are not touched here.
        prefs().removeObject(KEY_ACCESS_TOKEN);
        prefs().removeObject(KEY_REFRESH_TOKEN);
    }

    public boolean isUserLoggedIn() {
        // Logged in means only that an access token is stored.
        return !TextUtils.isEmpty(getAccessToken());
    }

    public String getSessionID() {
        return prefs().getString(KEY_SESSION_ID, "");
    }

    /** Starts a new session id when the last one has been idle past the timeout. */
    public void checkAndVerifySessionID() {
        long last = prefs().getLong(KEY_LAST_SESSION_TIME);
        // Example: last activity at 10:00 and a check at 10:31 gives 31 minutes, so a new id is
        // made; at 10:20 the id stays. An empty id always gets a new one. This only compares;
        // setNewLastSessionTime must be called to move the last-activity time.
        if (TextUtils.isEmpty(getSessionID()) || System.currentTimeMillis() - last > SESSION_TIMEOUT_MS) {
            prefs().setString(generateNewUUID(), KEY_SESSION_ID);
            // Kept only in memory, so after a process restart it is 0 again even when the stored
            // id lives on.
            sessionStartTime = System.currentTimeMillis();
        }
    }

    public void setNewLastSessionTime() {
        // Should be called on activity; otherwise every check more than 30 minutes after the
        // stored time starts a new session.
        prefs().setLong(System.currentTimeMillis(), KEY_LAST_SESSION_TIME);
    }

    /** True once half an hour has passed since this session began. */
    public boolean halfAndHourPastInThisSession() {
        // An unset start is set here, so the first call after a restart returns false.
        if (sessionStartTime == 0) sessionStartTime = System.currentTimeMillis();
        return System.currentTimeMillis() - sessionStartTime > SESSION_TIMEOUT_MS;
    }

    // ---------------------------------------------------------------- cached user

    public void cacheMobile(String mobile) { cachedMobile = mobile; }
    /**
     * Some getters turn null into "", the ...N variants turn it into the text "NULL", and the rest
     * return null as stored.
     */
    public String getCachedMobile() { return cachedMobile == null ? "" : cachedMobile; }
    public void cacheSSOID(String ssoId) { cacheSSOID = ssoId; }
    public String getCachedSSOID() { return cacheSSOID == null ? "" : cacheSSOID; }
    public void cacheTicketID(String ticketId) { userTicketId = ticketId; }
    public String getUserTicketId() { return userTicketId; }
    public void cacheLoginType(String loginType) { cacheLoginType = loginType; }
    public String getCachePrimeID() { return cachePrimeID; }
    public String getCachePrimeIDN() { return cachePrimeID == null ? "NULL" : cachePrimeID; }
    public String getCachedPrimeProfile() { return cachedPrimeProfile; }
    public String getCachedSubsVariant() { return cachedSubsVariant; }
    public String getCachedSubsVariantN() { return cachedSubsVariant == null ? "NULL" : cachedSubsVariant; }

    public void saveOriginalUserInSharedPref(JsonObject user) {
        // A null user deletes the stored entry rather than storing the text "null".
        if (user == null) {
            prefs().removeObject(KEY_ORIGINAL_LOGIN_USER);
        } else {
            prefs().setString(user.toString(), KEY_ORIGINAL_LOGIN_USER);
        }
    }

    public JsonObject getOriginalLoginUser() {
        String json = prefs().getString(KEY_ORIGINAL_LOGIN_USER, null);
        // Stored as a JSON string and parsed on each read, so every call returns a new object.
        return TextUtils.isEmpty(json) ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    /** The raw user JSON of the latest user details since the last login, else of the login. */
    public JsonObject getUserAsItIs() {
        // userAsItIs is cleared by setLoginResponse and set by the user-details methods. This
        // therefore prefers the newest details and falls back to the stored login user, which
        // survives restarts.
        return userAsItIs != null ? userAsItIs : getOriginalLoginUser();
    }

    private static JsonObject toJson(Object user) {
        // Serializes any object through Gson and reads it back as a JSON tree.
        return user == null ? null : JsonParser.parseString(new Gson().toJson(user)).getAsJsonObject();
    }

    private static BralaTroUser parseUser(Object user) {
        // Parses the object's toString output as JSON, so that output must be the user's JSON, as
        // a JsonObject's toString is.
        return user == null ? null : new Gson().fromJson(user.toString(), BralaTroUser.class);
    }

    /** Keeps the tokens and the user of a login response and returns it with its user parsed. */
    public LoginResponse setLoginResponse(LoginResponse response) {
        // A null response gives null, with nothing stored.
        if (response == null) return null;
        // Tokens are saved before the user is parsed, so they are kept even if parsing throws.
        saveTokens(response.getAccessToken(), response.getRefreshToken());
        if (response.getUser() != null) {
            // Cleared so getUserAsItIs moves to this login's user instead of details left from an
            // earlier session.
            userAsItIs = null;
            saveOriginalUserInSharedPref(JsonParser.parseString(response.getUser().toString()).getAsJsonObject());
            response.setParsedUser(parseUser(response.getUser()));
        }
        // Also runs when the response arrives with parsedUser already set and no raw user.
        if (response.getParsedUser() != null) cachePrimeID = response.getParsedUser().getPrimeId();
        if (response.getPrimeProfile() != null) cachedPrimeProfile = String.valueOf(response.getPrimeProfile());
        return response;
    }

    /** Parses the raw user of a user-details response into parsedUser and caches the user. */
    public GetUserDetailsResponse setParsedUserInUserDetailsResponse(GetUserDetailsResponse response) {
        // Stored even when null, so a null response clears the cached details.
        parsedUserInUserDetailsResponse = response;
        if (response == null || response.getUserDetailsResponse() == null) return response;
        Object user = response.getUserDetailsResponse().getUser();
        if (user != null) {
            // The same raw user that getUserAsItIs then hands to every request builder.
            userAsItIs = JsonParser.parseString(user.toString()).getAsJsonObject();
            response.getUserDetailsResponse().setParsedUser(parseUser(user));
        }
        // Each cached value below changes only when the response carries it; missing fields leave
        // the old value.
        BralaTroUser parsed = response.getUserDetailsResponse().getParsedUser();
        if (parsed != null) cachePrimeID = parsed.getPrimeId();
        if (response.getUserDetailsResponse().getPrimeProfile() != null) {
            cachedPrimeProfile = String.valueOf(response.getUserDetailsResponse().getPrimeProfile());
        }
        if (response.getUserDetailsResponse().getStatusDTO() != null) {
            cachedSubsVariant = response.getUserDetailsResponse().getStatusDTO().getVariantName();
        }
        return response;
    }

    public GetUserDetailsResponse getParsedUserInUserDetailsResponse() {
        return parsedUserInUserDetailsResponse;
    }

    /** Puts an updated user into the details response, raw and parsed. */
    public GetUserDetailsResponse updateUserInUserDetailsResponse(GetUserDetailsResponse response, Object user) {
        // Nothing changes unless the response, its details and the user are all present; the
        // response is returned either way.
        if (response != null && response.getUserDetailsResponse() != null && user != null) {
            userAsItIs = JsonParser.parseString(user.toString()).getAsJsonObject();
            response.getUserDetailsResponse().setParsedUser(parseUser(user));
        }
        return response;
    }

    public String getKeyByValue(Map<String, String> map, String value) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Returns the first match in the map's iteration order, which a HashMap does not
                // fix when several keys share the value. No match gives "".
                if (value.equals(entry.getValue())) return entry.getKey();
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- promo / referral code

    public String getAppliedCode() { return appliedCode; }
    public void setAppliedCode(String code) { appliedCode = code; }
    public CodeDetailResponse getCodeDetailResponse() { return codeDetailResponse; }
    public void setCodeDetailResponse(CodeDetailResponse response) { codeDetailResponse = response; }
    public JsonObject getCodeDetailResponseJSON() { return codeDetailResponseJSON; }
    public void setCodeDetailResponseJSON(JsonObject json) { codeDetailResponseJSON = json; }

    /**
     * Clears all three together, after which setLoginRequest no longer sends promo detail.
     */
    public void clearSavedPromoDetail() {
        appliedCode = null;
        codeDetailResponse = null;
        codeDetailResponseJSON = null;
    }

    /**
     * Kept in preferences, so the flag survives restarts.
     */
    public boolean getLearnMore() { return prefs().getBoolean(KEY_LEARN_MORE); }
    public void setLearnMore(boolean seen) { prefs().setBoolean(seen, KEY_LEARN_MORE); }

    // ---------------------------------------------------------------- theme and colours

    public String getSDKColor() {
        // Falls back to the default theme's name when none was set.
        return prefs().getString(KEY_SDK_COLOR, Theme.TIMES_PRIME.toString());
    }

    public void setSDKColor(Theme theme) {
        prefs().setString(theme.toString(), KEY_SDK_COLOR);
    }

    /**
     * In memory only, so it resets to false on restart.
     */
    public boolean isThemeSwitched() { return themeSwitched; }
    public void setThemeSwitched(boolean switched) { themeSwitched = switched; }

    public int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only brightness changes, scaled to 80%: pure white (value 1.0) becomes 0.8, a grey of
        // 204 per channel.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }

    public int lightenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Saturation is cut to 30% and brightness forced to full: pure red (0, 1, 1) becomes (0,
        // 0.3, 1), a pale pink.
        hsv[1] *= 0.3f;
        hsv[2] = 1f;
        return Color.HSVToColor(hsv);
    }

    /** Paints the card in the company's colour string; a colour that does not parse is only logged. */
    public void setCompanyColor(CardView cardView, String companyColor) {
        try {
            // An unknown or null string makes parseColor throw, and the card keeps its previous
            // colour.
            cardView.setCardBackgroundColor(Color.parseColor(companyColor));
        } catch (RuntimeException e) {
            logging.Logger.e("setCompanyColor " + e.getMessage());
        }
    }

    public void setCompanyColorInt(CardView cardView, int color) {
        cardView.setCardBackgroundColor(color);
    }

    public void setBoxImageFromURL(ImageView imageView, String url, Context context) {
        ExtensionsKt.setBoxImageFromURL(imageView, url);
    }

    /** The pay button shows the text of the plan CTA, else of its widget; without either it keeps its own. */
    public void setCTAText(TextView payButton, GetUserDetailsResponse userDetailsResponse) {
        // Example: with empty CTA text and a widget button text of "Join", the button shows
        // "Join"; with both empty the button keeps its text.
        GetPlanCTAResponse planCTA = userDetailsResponse == null ? null : userDetailsResponse.getPlanCTA();
        if (planCTA == null) return;
        String text = planCTA.getCta() == null ? null : planCTA.getCta().getText();
        if (TextUtils.isEmpty(text) && planCTA.getWidgetDetails() != null) text = planCTA.getWidgetDetails().getButtonText();
        if (!TextUtils.isEmpty(text)) payButton.setText(text);
    }

    public void setCTAText(TextView payButton, TextView gemsCount, ImageView gemsIcon, TextView gemsText,
                           View gemsLayout, GetUserDetailsResponse userDetailsResponse) {
        // Text first, then the gems from the same plan CTA; a missing CTA hides the gems layout.
        setCTAText(payButton, userDetailsResponse);
        GetPlanCTAResponse planCTA = userDetailsResponse == null ? null : userDetailsResponse.getPlanCTA();
        setGemsDetailOnPayCta(planCTA == null ? null : planCTA.getTpGemsDetail(), gemsCount, gemsIcon, gemsText, gemsLayout);
    }

    /** Shows the gems that paying earns beside the pay button, or hides their layout when there are none. */
    public void setGemsDetailOnPayCta(GemsModel gems, TextView gemsCount, ImageView gemsIcon, TextView gemsText, View gemsLayout) {
        if (gems == null) {
            // Only the container is hidden; the child views keep whatever they showed last.
            gemsLayout.setVisibility(View.GONE);
            return;
        }
        ExtensionsKt.loadUrl(gemsIcon, gems.getIcon());
        gemsCount.setText(String.valueOf(gems.getGems()));
        gemsText.setText(gems.getText());
        gemsLayout.setVisibility(View.VISIBLE);
    }

    // ---------------------------------------------------------------- misc

    public int random() {
        // Returns 0 to Integer.MAX_VALUE - 1, using a new Random on every call.
        return new Random().nextInt(Integer.MAX_VALUE);
    }

    public String getRandomPassword() {
        // Removing the hyphens leaves 32 lowercase hex characters, of which the first 12 are kept.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    public String getDate(long millis) {
        // A new formatter per call, since a shared SimpleDateFormat is not thread-safe; it formats
        // in the device's default time zone.
        return new SimpleDateFormat(BralaTroConstants.DD_MMM_YY, Locale.ENGLISH).format(millis);
    }

    public String getDateYYYY(long millis) {
        return new SimpleDateFormat(BralaTroConstants.DATE_FORMAT, Locale.ENGLISH).format(millis);
    }

    public long getNoOfDaysRemaining(long endDate) {
        // Whole days, truncated: 36 hours ahead gives 1. A past date gives 0 instead of a negative
        // count.
        return Math.max(0, TimeUnit.MILLISECONDS.toDays(endDate - System.currentTimeMillis()));
    }

    public int getMonthsPastFromADate(long startDate) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startDate);
        Calendar now = Calendar.getInstance();
        // Counts month boundaries only and ignores days: the last day of one month to the first of
        // the next gives 1, and two days in the same month give 0.
        return (now.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    }

    public static String capitalize(String s) {
        // Null or empty gives "". Only the first character changes, so "mIXed" becomes "MIXed".
        if (TextUtils.isEmpty(s)) return "";
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public static String toTitleCase(String s) {
        // Null stays null here, unlike in capitalize.
        if (TextUtils.isEmpty(s)) return s;
        StringBuilder out = new StringBuilder();
        // Splits on single spaces, so inner runs of spaces survive: "GOLD  PLAN" becomes "Gold
        // Plan". Leading and trailing spaces are dropped.
        for (String word : s.split(" ")) {
            if (out.length() > 0) out.append(' ');
            out.append(capitalize(word.toLowerCase(Locale.ENGLISH)));
        }
        return out.toString();
    }

    public static boolean validateEmail(String email) {
        // Uses Android's built-in email pattern; null or empty gives false.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A debug build appends the mobile to crash ids; this build appends nothing. */
    public static String getUserMobileForDebugOnly(String mobile) {
        return "";
    }

    public String getJSSOChannel() {
        // Read from a string resource on every call.
        return BralaTroApplication.getAppContext().getString(R.string.sso_channel);
    }

    /** The filter key of a category: its slug, else its name, else its display name. */
    public static String getCategoryName(CategoryNameModel category) {
        if (category == null) return "";
        // Example: an empty slug and the name "Food" give "Food"; all three null give "".
        if (!TextUtils.isEmpty(category.getSlug())) return category.getSlug();
        if (!TextUtils.isEmpty(category.getName())) return category.getName();
        return category.getDisplayName() == null ? "" : category.getDisplayName();
    }

    /** Placeholder first names that stand for no name at all. */
    public boolean isBlackListedName(String name) {
        // Trimmed and lower-cased first, so " Guest " counts, while null does not.
        return name != null && Arrays.asList("user", "guest", "null").contains(name.trim().toLowerCase(Locale.ENGLISH));
    }

    /** The bucket of a savings amount in rupees, as analytics report it. */
    public String getSavingsRange(double savings) {
        // Each bucket includes its top value: 500 gives "1-500", 500.5 gives "501-1000", and 5000
        // still gives "2001-5000". Negative amounts give "0".
        if (savings <= 0) return "0";
        if (savings <= 500) return "1-500";
        if (savings <= 1000) return "501-1000";
        if (savings <= 2000) return "1001-2000";
        if (savings <= 5000) return "2001-5000";
        return "5000+";
    }

    /** A user who can still be referred and has yet to pay sees the referral reward among the payment offers. */
    public boolean isReferralPaymentBanner(GetUserDetailsResponse userDetailsResponse) {
        if (userDetailsResponse == null || userDetailsResponse.getPlanCTA() == null
                || userDetailsResponse.getReferralCodeResponse() == null) return false;
        // The status comparison ignores case.
        return userDetailsResponse.getPlanCTA().getPaymentRequired()
                && "CAN_BE_REFERRED".equalsIgnoreCase(userDetailsResponse.getReferralCodeResponse().getRefereeStatus());
    }

    /** The referral share text of the slot config (the savings one once the user has saved) and the user's link or code. */
    public String getShareMessage(GetUserDetailsResponse userDetailsResponse) {
        // Without a saved referral slot config there is no share text, only the link or code.
        ReferralMetaData meta = (ReferralMetaData) prefs().getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData.class);
        ReferralResponse referral = userDetailsResponse == null ? null : userDetailsResponse.getReferralCodeResponse();
        boolean saved = userDetailsResponse != null && userDetailsResponse.getPrimeUserDetailsResponse() != null
                && userDetailsResponse.getPrimeUserDetailsResponse().getTotalSavings() > 0;
        // The savings text is used only when the user has savings and that text is non-empty;
        // otherwise the default text is used.
        String text = meta == null ? null : saved && !TextUtils.isEmpty(meta.getShareTextWithSavings())
                ? meta.getShareTextWithSavings() : meta.getShareTextDefault();
        // The link is preferred over the code.
        String link = referral == null ? null : !TextUtils.isEmpty(referral.getReferralLink())
                ? referral.getReferralLink() : referral.getReferralCode();
        if (TextUtils.isEmpty(text)) return link == null ? "" : link;
        // Example: text "Join me" and code X1 give "Join me X1". No text gives just "X1", and
        // neither gives "".
        return TextUtils.isEmpty(link) ? text : text + " " + link;
    }

    /** The bundled subscriptions as rows: the first on top, the last at the bottom, the rest between. */
    public static ArrayList<BundleSubsMultiItem> getBundleSubscriptionItems(ArrayList<UserSubscription> subscriptions) {
        ArrayList<BundleSubsMultiItem> items = new ArrayList<>();
        if (subscriptions == null) return items;
        for (int i = 0; i < subscriptions.size(); i++) {
            // Example: three items give TOP, MIDDLE, BOTTOM and two give TOP, BOTTOM. A single
            // item is TOP only, because index 0 is tested first.
            int type = i == 0 ? BundleSubsMultiItem.TOP_VIEW
                    : i == subscriptions.size() - 1 ? BundleSubsMultiItem.BOTTOM_VIEW : BundleSubsMultiItem.MIDDLE_VIEW;
            items.add(new BundleSubsMultiItem(subscriptions.get(i), type));
        }
        return items;
    }

    /** The Xclusive categories as rows whose image sits left and right in turn. */
    public static ArrayList<TPXclusiveMultiItem> getXclusiveItems(TPExclusiveResponse response) {
        ArrayList<TPXclusiveMultiItem> items = new ArrayList<>();
        if (response == null || response.getCategory() == null) return items;
        for (TPExclusiveModel model : response.getCategory()) {
            // items.size() is the index of the row being added, so rows 0, 1, 2 go left, right,
            // left.
            items.add(new TPXclusiveMultiItem(model, items.size() % 2 == 0
                    ? TPXclusiveMultiItem.LEFT_VIEW : TPXclusiveMultiItem.RIGHT_VIEW));
        }
        return items;
    }

    // ---------------------------------------------------------------- request builders

    public LoginRequest setLoginRequest(LoginOrigins origin, LoginActionCompleted action,
                                        AddEmailMobileToken mobileToken, LoginSourceType loginSource) {
        LoginRequest request = new LoginRequest();
        request.setOrigin(origin == null ? null : origin.toString());
        request.setAction(action == null ? null : action.toString());
        request.setMobileToken(mobileToken);
        request.setLoginSource(loginSource == null ? null : loginSource.toString());
        // Login type, channel and session come from earlier state; cacheLoginType must be called
        // beforehand for a type to be sent.
        request.setLoginType(cacheLoginType);
        request.setPlatform("ANDROID");
        request.setChannel(getJSSOChannel());
        request.setSessionId(getSessionID());
        // Promo detail is sent only while a code's JSON is saved.
        if (codeDetailResponseJSON != null) request.setPromoDetail(codeDetailResponseJSON);
        return request;
    }

    public GetAllPlansRequest setPlansRequestForUpdate(JsonObject user) {
        GetAllPlansRequest request = new GetAllPlansRequest();
        request.setUser(user);
        return request;
    }

    public GetAllPlansRequest setPlansRequest(boolean planCTA, GetUserDetailsResponse userDetailsResponse) {
        // The body carries the newest raw user JSON from getUserAsItIs.
        GetAllPlansRequest request = setPlansRequestForUpdate(getUserAsItIs());
        request.setPlanCTA(planCTA);
        return request;
    }

    public LinkRefereeRequest setLinkRefereeRequest(String referralCode) {
        LinkRefereeRequest request = new LinkRefereeRequest();
        request.setUser(getUserAsItIs());
        request.setReferrarCode(referralCode);
        return request;
    }

    public ClaimRequest getQueryParamForClaimMystery(String offerName) {
        return new ClaimRequest(offerName);
    }

    public UpdateSubscriptionRequestModel updateSubscriptionRequest(long startDate) {
        return new UpdateSubscriptionRequestModel(startDate);
    }

    public HashMap<String, Object> setCreateOrderRequest(long userSubscriptionId, String appliedGC) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("userSubscriptionId", userSubscriptionId);
        // An empty code is left out rather than sent as "".
        if (!TextUtils.isEmpty(appliedGC)) request.put("gc", appliedGC);
        return request;
    }

    public HashMap<String, Object> getRequestForGetEventUrl(String offerName, GetUserDetailsResponse userDetailsResponse) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("offeringName", offerName);
        request.put("user", getUserAsItIs());
        return request;
    }

    private static StatusDTO statusOf(GetUserDetailsResponse response) {
        // Null at any level gives null, so callers need no checks of their own.
        return response == null || response.getUserDetailsResponse() == null ? null : response.getUserDetailsResponse().getStatusDTO();
    }

    /** The user's plan variant, else the one cached from the last user details. */
    private String variantOf(GetUserDetailsResponse response) {
        StatusDTO status = statusOf(response);
        // Falls back to the cached variant when the response has none; both may be null.
        return status != null && status.getVariantName() != null ? status.getVariantName() : cachedSubsVariant;
    }

    private static String cityOf(GetUserDetailsResponse response) {
        return response == null || response.getUserDetailsResponse() == null || response.getUserDetailsResponse().getParsedUser() == null
                ? null : response.getUserDetailsResponse().getParsedUser().getCity();
    }

    private static String entryPointOf(OfferEntryPoint entryPoint) {
        return entryPoint == null ? null : entryPoint.getEntryPointValue();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The subscribe request: the plan type, the promo, the deep link's UTM and the page it began on. */
    public InitSubscriptionRequest setInitRequest(String planType, PromoCode promoCode, boolean isLoginFlow, String screenName) {
        InitSubscriptionRequest request = new InitSubscriptionRequest();
        request.setPlanType(orEmpty(planType));
        // A login flow sends planCTA as false.
        request.setPlanCTA(!isLoginFlow);
        request.setPlatform("ANDROID");
        request.setChannel(orEmpty(getJSSOChannel()));
        // UTM values come from the shared link parameters; orEmpty sends "" when they are unset.
        request.setUtmSource(orEmpty(BralaTroConstants.dlParams.getDlUtmSource()));
        request.setUtmMedium(orEmpty(BralaTroConstants.dlParams.getDlUtmMedium()));
        request.setUtmCampaign(orEmpty(BralaTroConstants.dlParams.getDlUtmCampaign()));
        request.setContent(orEmpty(screenName));
        // Promo fields are set only when the promo reports itself applied; otherwise they keep the
        // model's defaults.
        if (promoCode != null && promoCode.getPromoApplied()) {
            request.setPromoCode(orEmpty(promoCode.getPromoCode()));
            request.setPromoType(orEmpty(promoCode.getPromoType()));
            request.setVariantName(orEmpty(promoCode.getVariantName()));
        }
        request.setUser(getUserAsItIs());
        return request;
    }

    /** The order details of a subscription order: plan type, UTM, the applied promo as gift code and the page. */
    public SubsCreateOrderRequestBody.SubsCreateOrderDetails subscriptionCreateOrderRequest(String planType, PromoCode promoCode,
                                                                                        boolean isLoginFlow, String screenName) {
        SubsCreateOrderRequestBody.SubsCreateOrderDetails details = new SubsCreateOrderRequestBody.SubsCreateOrderDetails();
        details.setPlanType(orEmpty(planType));
        details.setUtmSource(orEmpty(BralaTroConstants.dlParams.getDlUtmSource()));
        details.setUtmMedium(orEmpty(BralaTroConstants.dlParams.getDlUtmMedium()));
        details.setUtmCampaign(orEmpty(BralaTroConstants.dlParams.getDlUtmCampaign()));
        // Unlike setInitRequest, a null screen name stays null here.
        details.setContent(screenName);
        // The applied promo code goes into the gift-code field.
        if (promoCode != null && promoCode.getPromoApplied()) details.setGcCode(promoCode.getPromoCode());
        return details;
    }

    public HashMap<String, Object> setPreOrderDetailRequest(Long planId, String business, Long variantId, String appliedGC) {
        HashMap<String, Object> request = new HashMap<>();
        // Null arguments and an empty code are left out of the map entirely.
        if (planId != null) request.put("planId", planId);
        if (business != null) request.put("business", business);
        if (variantId != null) request.put("variantId", variantId);
        if (!TextUtils.isEmpty(appliedGC)) request.put("gc", appliedGC);
        return request;
    }

    private void putRevenue(String key, Object value) {
        // Null values are skipped, and the rest are stored as strings, so a Double 499.0 becomes
        // "499.0".
        if (value != null) revenueMap.put(key, String.valueOf(value));
    }

    /** Keeps the amounts of the order about to be paid; af_revenue is what the gateway charges. */
    public void setRevenueData(PreOrderDetailResponse response, String appliedGC, String screenName, String sourcePage) {
        // Cleared first, so no key from an earlier order survives.
        revenueMap.clear();
        if (response != null) {
            putRevenue("af_revenue", response.getPgAmount());
            putRevenue("subscriptionAmount", response.getSubscriptionAmount());
            putRevenue("gcAmount", response.getGcAmount());
            putRevenue("referralBalance", response.getReferralBalance());
        }
        putRevenue("gc", appliedGC);
        putRevenue("screenName", screenName);
        putRevenue("sourcePage", sourcePage);
    }

    /** As setRevenueData, from the price breakup of the selected variant; missing amounts (-1) are left out. */
    public void setRevenueDataV2(GetPreOrderDetailsV2Response response, String appliedGC, String screenName,
                                 String sourcePage, String variantId) {
        // Clears the map and records the shared keys first; the amounts then come from the
        // variant's breakup.
        setRevenueData(null, appliedGC, screenName, sourcePage);
        GetPreOrderDetailsV2Response.VariantBreakupModel breakup = response == null ? null : response.getVariantBreakupModelFromMap(variantId);
        if (breakup != null) {
            // -1 marks a missing amount, so an amount of 0 is still recorded.
            if (breakup.getPgAmount() >= 0) putRevenue("af_revenue", breakup.getPgAmount());
            if (breakup.getSubscriptionAmount() >= 0) putRevenue("subscriptionAmount", breakup.getSubscriptionAmount());
            if (breakup.getGcAmount() >= 0) putRevenue("gcAmount", breakup.getGcAmount());
            if (breakup.getReferralBalance() >= 0) putRevenue("referralBalance", breakup.getReferralBalance());
        }
        putRevenue("variantId", variantId);
    }

    public PaymentOfferCreateOrderRequest setPaymentOfferCreateOrderRequest(Map<String, String> productDetails, int orderAmount, int couponId) {
        HashMap<String, String> orderDetails = new HashMap<>();
        // Both numbers are sent as strings.
        orderDetails.put("orderAmount", String.valueOf(orderAmount));
        orderDetails.put("couponId", String.valueOf(couponId));
        return new PaymentOfferCreateOrderRequest(productDetails, orderDetails);
    }

    public PaymentOfferCreateOrderRequest setPaymentOfferCreateOrderRequest(Map<String, String> productDetails, Map<String, String> orderDetails) {
        return new PaymentOfferCreateOrderRequest(productDetails, orderDetails);
    }

    /** A ticket order: the chosen slot with its amount, and who the ticket is for. */
    public PaymentOfferCreateOrderRequest setPaymentOfferCreateOrderRequest(Map<String, String> productDetails, TicketingSlot slot,
                                                                            String name, String email, String mobile, int couponId) {
        HashMap<String, String> orderDetails = new HashMap<>();
        if (slot != null) {
            // Slot id and amount are added only when present, while name, email and mobile are
            // always put, even as null.
            if (slot.getId() != null) orderDetails.put("slotId", String.valueOf(slot.getId()));
            if (slot.getOrderAmount() != null) orderDetails.put("orderAmount", String.valueOf(slot.getOrderAmount()));
        }
        orderDetails.put("name", name);
        orderDetails.put("email", email);
        orderDetails.put("mobile", mobile);
        orderDetails.put("couponId", String.valueOf(couponId));
        return new PaymentOfferCreateOrderRequest(productDetails, orderDetails);
    }

    public MicroCreateOrderRequest setMicroCreateOrderRequest(Map<String, String> productDetails, String appliedGC, String orderAmount) {
        return new MicroCreateOrderRequest(productDetails, appliedGC, new LiteOrderDetails(orderAmount));
    }

    public ExternalSubscriptionRequestModel setExternalSubscriptionRequest(int externalSubscriptionId, int planDetailId, long startDate) {
        return new ExternalSubscriptionRequestModel(externalSubscriptionId, planDetailId, startDate);
    }

    public GetValidGCsRequest getValidGCRequest(InitSubscriptionResponse response) {
        String planId = response == null || response.getPlanId() == null ? "" : String.valueOf(response.getPlanId());
        String variantId = response == null || response.getVariantId() == null ? "" : String.valueOf(response.getVariantId());
        // variantId is sent both alone and as a one-element list. Without a response, both ids are
        // "".
        return new GetValidGCsRequest(planId, variantId, BralaTroConstants.DEVICE_ID, new ArrayList<>(Arrays.asList(variantId)));
    }

    public GetAllPlansRequest setPlansRequestFoUserV1Update(JsonObject user, UserUpdateAction action, CityAndPrefDataModel data) {
        GetAllPlansRequest request = setPlansRequestForUpdate(user);
        // The action is sent by its value rather than its enum name.
        request.setAction(action == null ? null : action.getValue());
        request.setData(data);
        return request;
    }

    public UserfeedHomeRequest setUserFeedHomeRequest(GetUserDetailsResponse userDetailsResponse) {
        UserfeedHomeRequest request = new UserfeedHomeRequest();
        request.setUser(getUserAsItIs());
        // Each flag is false whenever any link in its chain is missing.
        request.setPaymentRequired(userDetailsResponse != null && userDetailsResponse.getPlanCTA() != null
                && userDetailsResponse.getPlanCTA().getPaymentRequired());
        StatusDTO status = statusOf(userDetailsResponse);
        // Boolean.TRUE.equals treats a null flag as false.
        request.setFetchFutureParkedWidget(status != null && Boolean.TRUE.equals(status.getHasFutureParked()));
        request.setCity(cityOf(userDetailsResponse));
        request.setVariantName(variantOf(userDetailsResponse));
        return request;
    }

    public OffersRequest setOffersRequest(String tpUserId, String authToken, GetUserDetailsResponse userDetailsResponse) {
        OffersRequest request = new OffersRequest();
        request.setUser(getUserAsItIs());
        request.setCity(cityOf(userDetailsResponse));
        request.setVariantName(variantOf(userDetailsResponse));
        return request;
    }

    /** Exclusive rewards are the welcome offers and the locked ones. */
    public OffersRequest setOffersRequestForExclusiveReward(GetUserDetailsResponse userDetailsResponse) {
        // The same body as setOffersRequest with the welcome-and-locked flag added.
        OffersRequest request = setOffersRequest("", "", userDetailsResponse);
        request.setWelcomeAndLocked(true);
        return request;
    }

    public OfferDetailsRequest setOfferDetailRequest(GetUserDetailsResponse userDetailsResponse, OffersDTO offer, OfferEntryPoint offerEntryPoint) {
        OfferDetailsRequest request = new OfferDetailsRequest();
        request.setUser(getUserAsItIs());
        if (offer != null) {
            request.setOfferName(offer.getName());
            request.setCategory(offer.getCategory());
        }
        request.setVariantName(variantOf(userDetailsResponse));
        request.setOfferEntryPoint(entryPointOf(offerEntryPoint));
        return request;
    }

    public MembershipActivationRequest getMembershipActivationRequest(String subOfferName, GetUserDetailsResponse userDetailsResponse) {
        MembershipActivationRequest request = new MembershipActivationRequest();
        request.setUser(getUserAsItIs());
        request.setOfferingName(subOfferName);
        request.setVariantName(variantOf(userDetailsResponse));
        return request;
    }

    public ActivationRequest getActivationRequest(OffersDTO offer, GetUserDetailsResponse userDetailsResponse) {
        ActivationRequest request = new ActivationRequest();
        request.setUser(getUserAsItIs());
        if (offer != null) {
            request.setName(offer.getName());
            request.setType(offer.getType());
        }
        StatusDTO status = statusOf(userDetailsResponse);
        // The order id is set only when a status exists.
        if (status != null) request.setOrderId(status.getOrderId());
        request.setVariantName(variantOf(userDetailsResponse));
        return request;
    }

    public GeneratedCouponsRequest getGeneratedCouponsRequest(OffersDTO offer, String subOfferName,
                                                              GetUserDetailsResponse userDetailsResponse, OfferEntryPoint offerEntryPoint) {
        GeneratedCouponsRequest request = new GeneratedCouponsRequest();
        request.setUser(getUserAsItIs());
        request.setOfferingName(subOfferName);
        if (offer != null) request.setType(offer.getType());
        request.setVariantName(variantOf(userDetailsResponse));
        request.setOfferEntryPoint(entryPointOf(offerEntryPoint));
        return request;
    }

    public ClaimCashbackRequestModel claimCashbackRequest(int offerId, OfferEntryPoint offerEntryPoint) {
        return new ClaimCashbackRequestModel(offerId, entryPointOf(offerEntryPoint));
    }

    public CouponStateUpdateRequest getCouponUpdateRequest(CouponState state) {
        CouponStateUpdateRequest request = new CouponStateUpdateRequest();
        request.setUser(getUserAsItIs());
        // state must not be null.
        request.setCouponCode(state.getCouponCode());
        request.setFromState(state.getFromState());
        request.setToState(state.getToState());
        return request;
    }

    /** A copy of the pending answers, so the list may change while the request is on its way. */
    public QuestionnaireRequestModel getRequestForAnswerQuestion(List<FeedbackAnswer> answers) {
        return new QuestionnaireRequestModel(new ArrayList<>(answers));
    }

    public SavingDetailRequestV2 setSavingDetails(String offeringType, String offeringTypeName, String orderId) {
        return new SavingDetailRequestV2(offeringType, offeringTypeName, orderId);
    }

    public ColumbiaRequest getColumbiaRequest(GAIDRequest gaidRequest) {
        return new ColumbiaRequest(0, UrlConstants.RATING_PUSH_SECRET, gaidRequest);
    }

    private EventDumpRequest dumpRequest(String screen, String eventName, Map<String, String> eventData) {
        Context context = BralaTroApplication.getAppContext();
        EventDumpData data = new EventDumpData();
        data.setAppversion("2.9.5");
        data.setDeviceID(BralaTroConstants.DEVICE_ID);
        data.setOsversion(String.valueOf(android.os.Build.VERSION.SDK_INT));
        // Defaults to the cached mobile, "" when none; some callers overwrite it afterwards.
        data.setMobile(getCachedMobile());
        data.setScreenname(screen);
        data.setEventName(eventName);
        data.setEvent_data(eventData);
        EventDumpRequest request = new EventDumpRequest();
        request.setData(data);
        request.setSecretKey(UrlConstants.RATING_PUSH_SECRET);
        return request;
    }

    public EventDumpRequest setDumpRequest(String version, String originScreen, String target) {
        HashMap<String, String> map = new HashMap<>();
        map.put("version", version);
        map.put("target", target);
        // The event name is fixed to REDIRECTION, and originScreen becomes the screen name.
        return dumpRequest(originScreen, "REDIRECTION", map);
    }

    public EventDumpRequest setDumpRequest(String mobile, String screen, String eventName, String errorCode, String errorDescription) {
        HashMap<String, String> map = new HashMap<>();
        map.put("errorCode", errorCode);
        map.put("errorDescription", errorDescription);
        EventDumpRequest request = dumpRequest(screen, eventName, map);
        // An empty mobile keeps the cached one.
        if (!TextUtils.isEmpty(mobile)) request.getData().setMobile(mobile);
        return request;
    }

    public EventDumpRequest setDumpRequest(String redirectionInfo, String eventCallingFor, String eventKey, int clickedPosition, String feedUniqueId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("redirectionInfo", redirectionInfo);
        map.put("clickedPosition", String.valueOf(clickedPosition));
        map.put("feedUniqueId", feedUniqueId);
        // eventCallingFor becomes the screen name and eventKey the event name.
        return dumpRequest(eventCallingFor, eventKey, map);
    }

    private EventDumpRequest paymentDump(String eventName, String mobile, String errorCode, String errorMessage, String orderId) {
        // Every payment dump starts with screen PAYMENT; the Juspay timeout dump replaces it
        // afterwards.
        EventDumpRequest request = setDumpRequest(mobile, "PAYMENT", eventName, errorCode, errorMessage);
        request.getData().setOrderId(orderId);
        return request;
    }

    public EventDumpRequest setDumpRequestForCreateOrder(String mobile, String errorCode, String errorMessage, Object userSubscriptionId) {
        // String.valueOf turns a null id into the text "null".
        return paymentDump("CREATE_ORDER_FAILURE", mobile, errorCode, errorMessage, String.valueOf(userSubscriptionId));
    }

    public EventDumpRequest setDumpRequestForOrderDetail(String mobile, String errorCode, String errorMessage, String orderId) {
        return paymentDump("ORDER_DETAIL_FAILURE", mobile, errorCode, errorMessage, orderId);
    }

    public EventDumpRequest setDumpRequestForRedirect(String mobile, String errorCode, String errorMessage, String orderId, String txnId) {
        EventDumpRequest request = paymentDump("REDIRECT_FAILURE", mobile, errorCode, errorMessage, orderId);
        // txnId joins the error fields in the same event data.
        request.getData().getEvent_data().put("txnId", txnId);
        return request;
    }

    public EventDumpRequest setDumpRequestForJuspayTimeout(String mobile, String orderId, String txnId, String screen) {
        EventDumpRequest request = paymentDump("JUSPAY_TIMEOUT", mobile, null, null, orderId);
        request.getData().getEvent_data().put("txnId", txnId);
        // Set after paymentDump, so it replaces PAYMENT.
        request.getData().setScreenname(screen);
        return request;
    }

    // ---------------------------------------------------------------- payment state

    public HashMap<String, String> getRevenueMap() {
        // The live map rather than a copy; callers' changes show in later reads, and
        // setRevenueData clears it.
        return revenueMap;
    }

    /** The revenue map with its keys sorted, for analytics properties. */
    public Map<String, String> getPaymentMapWithSortedName() {
        // A TreeMap copy with keys in natural string order, so af_revenue comes before gc and
        // uppercase keys sort before lowercase. Later changes to revenueMap do not reach it.
        return new java.util.TreeMap<>(revenueMap);
    }

    public GAIDRequest getGaidRequest() { return gaidRequest; }
    public void setGaidRequest(GAIDRequest request) { gaidRequest = request; }

    public List getExclusiveRewards() { return exclusiveRewards; }
    public void setExclusiveRewards(List rewards) { exclusiveRewards = rewards; }

    /** Deep links from the server may use the app's own scheme or the web host; both open here. */
    public static String supportMyDeeplink(String link) {
        // Returns the link unchanged; only null becomes "".
        return link == null ? "" : link;
    }
}
