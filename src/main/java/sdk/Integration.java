/*
 * Each method here has a default body; callback-taking ones go through unsupported(), which builds
 * a TILSDKExceptionDto from the method name, while those without a callback do nothing or return
 * null or false. A Factory takes a settings map and the TilSDK instance to build one integration,
 * and its key() names the slot. No state is held here, so subclasses change behaviour only by
 * overriding.
 */
package sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import in.til.core.TilSDK;
import in.til.core.integrations.TILSDKExceptionDto;

import java.util.HashMap;

/**
 * One SDK behind the facade {@link TilSDK}, registered through its {@link Factory} under a key
 * ("nsso", "tp", "tildmp", "tpr", "ibeat"). Each facade call lands on the method of the same name;
 * an integration overrides those it serves; the others report onSdkFailure to a
 * callback they are given and otherwise do nothing.
 */
public abstract class Integration<T> {

    /**
     * Kept apart from the integration so the key can be read without building one from settings.
     */
    public interface Factory {
        /** The integration for these settings, or null when it cannot be made. */
        Integration<?> create(HashMap<String, String> settings, TilSDK sdk);

        /**
         * Takes no arguments, so the key is fixed per factory, not per settings map.
         */
        String key();
    }

    /**
     * With a non-null callback the default reports exactly one failure, then returns; the call has
     * no other effect.
     */
    public void blockUserChannel(Callback callback) { unsupported("blockUserChannel", callback); }
    /**
     * No callback: every dmp* default does nothing or returns a fixed value, so the caller never
     * learns the call went unserved.
     */
    public void dmpAddMultipleEvents(String dmpAddMultipleEventsfailKey, String dmpAddMultipleEventsfailValue) {}
    /**
     * Returns null rather than an empty string or array, so callers must null-check the audience.
     */
    public String dmpAudience() { return null; }
    public String[] dmpAudienceArray() { return null; }
    /**
     * Enable and disable come as separate no-ops for DMP, persona and TP pixel; overriding one
     * half leaves its partner ignored.
     */
    public void dmpDisableDMP(Context context) {}
    public void dmpDisablePersona(Context context) {}
    public void dmpDisableTPPixel(Context context) {}
    public void dmpEnableDMP(Context context) {}
    public void dmpEnablePersona(Context context) {}
    public void dmpEnableTPPixel(Context context) {}
    public void dmpEvent(String dmpEventEventKey, String dmpEventEventValue) {}
    public void dmpInitialize(Context context) {}
    public void dmpUpdateAudience() {}
    public void dmpaddMetaTags(String metadata) {}
    public void dmpaddReferer(String referer) {}
    public void dmpcompleteSession() {}
    /**
     * false here means both not opted out and not supported; a caller cannot tell them apart.
     */
    public boolean dmpisOptedOut(Context context) { return false; }
    /**
     * The flag is dropped, so dmpisOptedOut keeps returning false after any call here.
     */
    public void dmpoptOut(Context context, boolean isOptOut) {}
    public void dmpsetDsmi(Context context, boolean dsmi) {}
    public void dmpsetFPCId(String fpcID) {}
    public void dmpsyncSSO(String ssoID) {}
    /**
     * Reports failure without using the interval or return code; nothing is scheduled here.
     */
    public void iBeatInitialize(Context context, long iBeatTimeInterval, int returnCode, Callback callback) { unsupported("iBeatInitialize", callback); }
    /**
     * The default takes no callback and no context, so lifecycle callers get no signal that
     * nothing ran.
     */
    public void iBeatSendDataOnStopOrPause() {}
    /**
     * Product has no fields, so the base learns nothing from params.
     */
    public void iBeatValidateSavePageTrendLogDTO(Product params, Callback callback) { unsupported("iBeatValidateSavePageTrendLogDTO", callback); }
    public void nSSOaddEmail(String email, Callback callback) { unsupported("nSSOaddEmail", callback); }
    public void nSSOappleLogin(String token, Callback callback) { unsupported("nSSOappleLogin", callback); }
    public void nSSOchangeUserPassword(String oldPassword, String newPassword, String passwordagain, Callback callback) { unsupported("nSSOchangeUserPassword", callback); }
    /**
     * Answers false instead of reporting failure, so an integration that does not serve sign-in
     * always looks uninitialized.
     */
    public boolean nSSOcheckIfSdkInitialized() { return false; }
    public void nSSOcheckUserExist(String emailOrMobile, Callback callback) { unsupported("nSSOcheckUserExist", callback); }
    public void nSSOcopyGlobalSessionToApp(Callback callback) { unsupported("nSSOcopyGlobalSessionToApp", callback); }
    public void nSSOcopyLocalSessionToGlobal(Callback callback) { unsupported("nSSOcopyLocalSessionToGlobal", callback); }
    public void nSSOcreateUnverifiedSession(String user, Callback callback) { unsupported("nSSOcreateUnverifiedSession", callback); }
    public void nSSOdeleteAlternateEmail(String email, Callback callback) { unsupported("nSSOdeleteAlternateEmail", callback); }
    public void nSSOdelinkSocial(String networkId, Callback callback) { unsupported("nSSOdelinkSocial", callback); }
    public void nSSOfbLogin(Callback callback) { unsupported("nSSOfbLogin", callback); }
    public void nSSOfbLoginWithRequiredPermission(String[] facebookPermissions, Callback callback) { unsupported("nSSOfbLoginWithRequiredPermission", callback); }
    /**
     * null, not a fallback context; callers must check before using it.
     */
    public Context nSSOgetAppContext() { return null; }
    public void nSSOgetAppSession(Callback callback) { unsupported("nSSOgetAppSession", callback); }
    /**
     * getFreshSession is ignored by the default; fresh and cached requests fail the same way.
     */
    public void nSSOgetGlobalSession(boolean getFreshSession, Callback callback) { unsupported("nSSOgetGlobalSession", callback); }
    public void nSSOgetLoginOtp(String user, String vtype, Callback callback) { unsupported("nSSOgetLoginOtp", callback); }
    public void nSSOgetPicByFacebook(Callback callback) { unsupported("nSSOgetPicByFacebook", callback); }
    public void nSSOgetPicByGooglePlus(String googleAccessToken, Callback callback) { unsupported("nSSOgetPicByGooglePlus", callback); }
    /**
     * The three nSSOgetUserDetails overloads report the same name, so the failure does not say
     * which was called; overriding one leaves the others on the default.
     */
    public void nSSOgetUserDetails(Callback callback) { unsupported("nSSOgetUserDetails", callback); }
    public void nSSOgetUserDetails(boolean fetchFresh, Callback callback) { unsupported("nSSOgetUserDetails", callback); }
    public void nSSOgetUserDetails(long timeMillis, Callback callback) { unsupported("nSSOgetUserDetails", callback); }
    public void nSSOgetUserDetailsLocal(Callback callback) { unsupported("nSSOgetUserDetailsLocal", callback); }
    public void nSSOgooglePlusLogin(String googleAccessToken, Callback callback) { unsupported("nSSOgooglePlusLogin", callback); }
    public void nSSOgooglePlusOneTapDirectLogin(String googleAccessToken, Callback callback) { unsupported("nSSOgooglePlusOneTapDirectLogin", callback); }
    public void nSSOgooglePlusOneTapLogin(String googleSignInAccountExtension, Callback callback) { unsupported("nSSOgooglePlusOneTapLogin", callback); }
    /**
     * directLogin is a boxed Boolean and may be null; the default never reads it.
     */
    public void nSSOgooglePlusOneTapLogin(String googleSignInAccountExtension, Boolean directLogin, Callback callback) { unsupported("nSSOgooglePlusOneTapLogin", callback); }
    /**
     * The default reports failure and stores nothing, so nSSOcheckIfSdkInitialized still returns
     * false afterwards unless overridden.
     */
    public void nSSOinitializeSDK(Context context, String clientId, String clientSecret, String tkn, String tkp, String tknlt, Callback callback) { unsupported("nSSOinitializeSDK", callback); }
    public void nSSOlinkFacebook(Callback callback) { unsupported("nSSOlinkFacebook", callback); }
    public void nSSOlinkGooglePlus(String googleAccessToken, Callback callback) { unsupported("nSSOlinkGooglePlus", callback); }
    public void nSSOloginViaCredWithToken(String token, Callback callback) { unsupported("nSSOloginViaCredWithToken", callback); }
    public void nSSOloginViaGsmaMobile(String code, String state, Callback callback) { unsupported("nSSOloginViaGsmaMobile", callback); }
    public void nSSOloginViaTrueCaller(String miscData, Callback callback) { unsupported("nSSOloginViaTrueCaller", callback); }
    /**
     * Short and long overloads report one name, e.g. both give
     * TILSDKExceptionDto("nSSOloginWithEmail"); the same holds for nSSOloginWithMobile,
     * nSSOgooglePlusOneTapLogin and nSSOupdateProfilePic.
     */
    public void nSSOloginWithEmail(String user, String password, Callback callback) { unsupported("nSSOloginWithEmail", callback); }
    public void nSSOloginWithEmail(String user, String password, String captchaCode, String challengeId, String otpCode, Callback callback) { unsupported("nSSOloginWithEmail", callback); }
    public void nSSOloginWithMobile(String user, String password, Callback callback) { unsupported("nSSOloginWithMobile", callback); }
    public void nSSOloginWithMobile(String user, String password, String captchaCode, String challengeId, String otpCode, Callback callback) { unsupported("nSSOloginWithMobile", callback); }
    public void nSSOloginWithSocial(String loginMode, String user, String accessToken, boolean createApiKey, Callback callback) { unsupported("nSSOloginWithSocial", callback); }
    public void nSSOmigrateCurrentSession(String userSession, Callback callback) { unsupported("nSSOmigrateCurrentSession", callback); }
    public void nSSOpassiveLogin(String userName, Callback callback) { unsupported("nSSOpassiveLogin", callback); }
    public void nSSOrenewTicket(Callback callback) { unsupported("nSSOrenewTicket", callback); }
    public void nSSOresendFPOtp(String user, String vtype, Callback callback) { unsupported("nSSOresendFPOtp", callback); }
    public void nSSOresendSignUpOtp(String user, String vtype, Callback callback) { unsupported("nSSOresendSignUpOtp", callback); }
    public void nSSOsendFPOtpEmail(String email, Callback callback) { unsupported("nSSOsendFPOtpEmail", callback); }
    public void nSSOsendFPOtpMobile(String mobile, Callback callback) { unsupported("nSSOsendFPOtpMobile", callback); }
    /**
     * Setting URLs also fails through the callback by default; nothing is stored for later nSSO
     * calls.
     */
    public void nSSOsetBaseURL(String primaryBaseUrl, String archiveUrl, Callback callback) { unsupported("nSSOsetBaseURL", callback); }
    public void nSSOsetUserPassword(String plainCurrentPassword, String plainNewPassword, Callback callback) { unsupported("nSSOsetUserPassword", callback); }
    /**
     * signOutLevel is ignored too; both sign-out levels report the same failure.
     */
    public void nSSOsignOutUser(Context context, boolean signOutLevel, Callback callback) { unsupported("nSSOsignOutUser", callback); }
    public void nSSOsignUpUser(String emailAddress, String password, String mobileNumber, String firstName, String lastName, boolean optInSms, String dob, String gender, String location, Callback callback) { unsupported("nSSOsignUpUser", callback); }
    public void nSSOsignUpUsingMobile(String mobileNumber, String password, String firstName, String lastName, String emailAddress, String location, Callback callback) { unsupported("nSSOsignUpUsingMobile", callback); }
    public void nSSOsocialLoginGeneric(String loginMode, String user, String accessToken, Callback callback) { unsupported("nSSOsocialLoginGeneric", callback); }
    public void nSSOtpUserLogin(String mobileNumber, Callback callback) { unsupported("nSSOtpUserLogin", callback); }
    public void nSSOupdateLoginValidationType(String loginValue, String loginValidationType, String Otp, Callback callback) { unsupported("nSSOupdateLoginValidationType", callback); }
    public void nSSOupdateMobile(String mobileNumber, Callback callback) { unsupported("nSSOupdateMobile", callback); }
    public void nSSOupdateProfilePic(Callback callback) { unsupported("nSSOupdateProfilePic", callback); }
    public void nSSOupdateProfilePic(String picUrl, Callback callback) { unsupported("nSSOupdateProfilePic", callback); }
    public void nSSOupdateSocialAccessToken(String loginMode, String user, String accessToken, Callback callback) { unsupported("nSSOupdateSocialAccessToken", callback); }
    public void nSSOupdateUserDetails(String firstName, String lastName, String email, String gender, String dob, Callback callback) { unsupported("nSSOupdateUserDetails", callback); }
    /**
     * The v1 variants are separate methods from nSSOaddEmail and nSSOupdateMobile; overriding the
     * older ones does not cover these.
     */
    public void nSSOv1AddEmail(String emailAddress, Callback callback) { unsupported("nSSOv1AddEmail", callback); }
    public void nSSOv1UpdateMobile(String mobileNumber, Callback callback) { unsupported("nSSOv1UpdateMobile", callback); }
    public void nSSOvalidatePassword(String emailOrMobile, String password, String rePassword, Callback callback) { unsupported("nSSOvalidatePassword", callback); }
    public void nSSOverifyEmail(String emailAddress, String otpCode, Callback callback) { unsupported("nSSOverifyEmail", callback); }
    public void nSSOverifyFPOtpEmail(String emailAddress, String otpCode, String newPassword, String passwordagain, Callback callback) { unsupported("nSSOverifyFPOtpEmail", callback); }
    public void nSSOverifyFPOtpMobile(String mobileNumber, String otpCode, String newPassword, String passwordagain, Callback callback) { unsupported("nSSOverifyFPOtpMobile", callback); }
    public void nSSOverifyMobile(String mobileNumber, String otpCode, Callback callback) { unsupported("nSSOverifyMobile", callback); }
    public void nSSOverifySignUpUser(String mobileNumber, String otpCode, String vtype, Callback callback) { unsupported("nSSOverifySignUpUser", callback); }
    /**
     * Overrides must match these names and parameter types exactly, including the lower-case nsso
     * prefix; a near miss becomes a new method and the base default still runs.
     */
    public void nssoSendUpdateOtp(Callback callback) { unsupported("nssoSendUpdateOtp", callback); }
    public void nssoV1AddUpdateEmail(String email, Callback callback) { unsupported("nssoV1AddUpdateEmail", callback); }
    public void nssoV1AddUpdateMobile(String mobileNumber, Callback callback) { unsupported("nssoV1AddUpdateMobile", callback); }
    public void nssoV1VerifyUpdateMobile(String email, String mobileNumber, String value, Callback callback) { unsupported("nssoV1VerifyUpdateMobile", callback); }
    public void nssoV1verifyAddUpdateEmail(String email, String otpCode, String value, Callback callback) { unsupported("nssoV1verifyAddUpdateEmail", callback); }
    public void nssoVerifyUpdateOtp(String otpType, String otpCode, Callback callback) { unsupported("nssoVerifyUpdateOtp", callback); }
    public void nssosaveUsernamePasswordWithGoogle(String userId, String accessToken, Callback callback) { unsupported("nssosaveUsernamePasswordWithGoogle", callback); }
    /**
     * Each tp* default takes a callback, so an unserved tp call is always reported when the
     * callback is non-null.
     */
    public void tpApplicationPaused(Callback callback) { unsupported("tpApplicationPaused", callback); }
    public void tpForeground(Context context, Callback callback) { unsupported("tpForeground", callback); }
    /**
     * The default stores nothing, so later tp calls on the same integration still report failure
     * after tpInit.
     */
    public void tpInit(Context context, String host, String channelID, String lang, String n, String y, Callback callback) { unsupported("tpInit", callback); }
    public void tpLogActivityWithCode(String code, String identifier, String score, Callback callback) { unsupported("tpLogActivityWithCode", callback); }
    public void tpLogout(Callback callback) { unsupported("tpLogout", callback); }
    public void tpShowProfile(Context context, String cssValue, Callback callback) { unsupported("tpShowProfile", callback); }
    /**
     * tprSetParams, tprGiveTrial and tprSetCustomTheme report failure; tprBuySubscription,
     * tprProceedToPay and tprSubscribeLoggedInUser have no callback and silently do nothing.
     */
    public void tprSetParams(Application context, String applicationURL, String token, Callback callback) { unsupported("tprSetParams", callback); }
    /**
     * A purchase call on an integration without tpr support returns at once and tells nobody.
     */
    public void tprBuySubscription(Activity activity, Product args, Product eventPrice, HashMap<String, String> features) {}
    public void tprGiveTrial(Activity activity, Product args, Product expressSaveWithTrial, HashMap<String, String> features, Callback callback) { unsupported("tprGiveTrial", callback); }
    public void tprProceedToPay(Activity activity, Product args, Product eventPrice, HashMap<String, String> features) {}
    /**
     * Theme setting reports failure, unlike the purchase calls around it that take no callback.
     */
    public void tprSetCustomTheme(Activity context, String customTheme, Callback callback) { unsupported("tprSetCustomTheme", callback); }
    public void tprSubscribeLoggedInUser(Activity activity, Product eventPrice, Product siteAccountId) {}
    /**
     * With blockUserChannel, the only callback-taking default outside the nSSO, iBeat, tp and tpr
     * groups.
     */
    public void updateUserPermissions(String appId, String appSecret, String iOS, Callback callback) { unsupported("updateUserPermissions", callback); }

    /**
     * Protected, so overrides can use it too. Example: nSSOfbLogin(cb) calls cb.onSdkFailure(new
     * TILSDKExceptionDto("nSSOfbLogin")); nSSOfbLogin(null) does nothing.
     */
    protected void unsupported(String method, Callback callback) {
        // This null check lets any caller pass null to skip failure reports; a fresh exception is
        // built per call, not shared.
        if (callback != null) callback.onSdkFailure(new TILSDKExceptionDto(method));
    }
}
