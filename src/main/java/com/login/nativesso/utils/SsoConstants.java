/*
 * Holds the shared constants of the native sign-on code: server endpoint URLs, preference and
 * request-field keys, login-type strings, and numeric error codes paired with their string names.
 * Every URL is a path appended to one of two base URLs read from SetBaseUrl, so all endpoints move
 * together when a base changes. Each value is fixed once the interface is initialized, so later
 * code reads these fields and never rebuilds them. Most error codes sit in a 4000–4025 block, and
 * each code usually has a string name declared beside it.
 */
package com.login.nativesso.utils;

/**
 * Interface fields are implicitly public static final, so each entry is a constant that any class
 * can read by importing or implementing the interface.
 */
public interface SsoConstants {
     String PROVIDER_AUTH_PATTERN = "androidcontentprovidersso.tg";
     /**
      * The leading slash lets this be appended straight to a directory path with no added
      * separator.
      */
     String PROVIDER_FILE_EXTENTSION = "/tgid_file.txt";
     String DMP_LOGS = "DMP_LOGS";

     String PASSWORD = "Password";
     String USERNAME = "UserName";
     String SIGN_BY = "SignInBy";

     int TRUECALLER_NOT_INSTALLED_ERROR_CODE = 4012;
     String TRUECALLER_NOT_INSTALLED = "TRUECALLER_NOT_INSTALLED";

     String MOBILE_REQUIRED = "mobile_required";

     String GOOGLE_ONE_TAP = "googleonetap";
     /**
      * These two entries use SetBaseUrl.BASE_URL directly because the BASE_URL alias is declared
      * further down. In Java, an initializer may not use a field's simple name before that field
      * is declared.
      */
     String GOOGLE_ONE_TAP_URL = SetBaseUrl.BASE_URL + "/sso/crossapp/identity/native/gpOnetapLogin";
     String CRED_URL = SetBaseUrl.BASE_URL + "/sso/crossapp/identity/native/credLogin";
     String CRED_CLIENT_ID = "CRED_CLIENT_ID";
     String CRED_REQUEST_ID = "CRED_REQUEST_ID";
     String CHANNEL = "channel";

     String FAILURE_RESPONSE = "FAILURE";
     String SUCCESS_RESPONSE = "SUCCESS";

     /**
      * This alias lets the endpoint lines below write BASE_URL instead of SetBaseUrl.BASE_URL. Any
      * entry above this line has to keep the qualified form.
      */
     String BASE_URL = SetBaseUrl.BASE_URL;
     /**
      * This endpoint sits under /sso/app rather than the /sso/crossapp/identity/native prefix used
      * by most endpoints here.
      */
     String TGID_URL = BASE_URL + "/sso/app/getDataForDevice";
     String ALLOWED_PACKAGE_LIST = "PACKAGE_LIST";
     String SOCIAL_BASE_URL = SetBaseUrl.SOCIAL_BASE_URL;

     /**
      * The social-response endpoints are built on SOCIAL_BASE_URL, a separate host setting, not on
      * BASE_URL.
      */
     String FB_SOCIAL_URL = SOCIAL_BASE_URL + "/msocialsite/app/facebookresponse";


     String GP_SOCIAL_URL = SOCIAL_BASE_URL + "/msocialsite/app/v1googleplusresponse";
     String LN_SOCIAL_URL = SOCIAL_BASE_URL + "/msocialsite/app/linkedinresponse";
     String SOCIAL_LOGIN_GENERAL = BASE_URL + "/sso/crossapp/identity/native/socialLogin";
     String RENEW_TICKET = BASE_URL + "/sso/crossapp/identity/native/renewTicket";
     String ACTIVE_EVENT_TRACKING = BASE_URL + "/sso/crossapp/identity/native/trackSdkActiveEvent";
     String TRUECALLER_LOGIN_URL = BASE_URL + "/sso/crossapp/identity/native/truecaller";

     String REGISTER_ONLY_MOBILE = BASE_URL + "/sso/crossapp/identity/native/registerOnlyMobile";
     String CHECK_USER_EXISTS = BASE_URL + "/sso/crossapp/identity/native/checkUserExists";
     String SOCIAL_DELINK_URL = BASE_URL + "/sso/crossapp/identity/native/delinkSocial";
     String SOCIAL_LINK_URL = BASE_URL + "/sso/crossapp/identity/native/linkSocial";
     String SOCIAL_PIC_URL = BASE_URL + "/sso/crossapp/identity/native/socialImageUpload";

     String UPLOAD_PIC = BASE_URL + "/sso/crossapp/identity/native/uploadProfilePic";
     /**
      * VERIFY_PACKAGE_URL and VERIFY_PACKAGE_URL_KEY reach the same endpoint name under different
      * path prefixes (/sso/app/identity/login versus /sso/crossapp/identity/native), so the two
      * are not interchangeable.
      */
     String VERIFY_PACKAGE_URL = BASE_URL + "/sso/app/identity/login/isValidPackage";
     String VALID_PACKAGES_URL = BASE_URL + "/sso/crossapp/identity/native/appList";
     /**
      * This is a key name, not a URL; it is paired with the VALID_PACKAGES_URL endpoint above.
      */
     String VALID_PACKAGES_LIST = "VALID_PACKAGES_LIST";
     String PACKAGE = "package";

     String VERIFY_PACKAGE_URL_KEY = BASE_URL + "/sso/crossapp/identity/native/isValidPackage";

     String GET_LOGIN_OTP_URL = BASE_URL + "/sso/crossapp/identity/native/getLoginOtp";

     String MX_TP_USER_DETAIL = BASE_URL + "/sso/crossapp/identity/native/tpLogin";

     String APPLE_USER_DETAIL = SOCIAL_BASE_URL + "/msocialsite/app/appleresponse";

     String VERIFY_LOGIN_URL = BASE_URL + "/sso/crossapp/identity/native/verifyLoginOtpPassword";

     /**
      * This is the same operation as VERIFY_LOGIN_URL, with its own endpoint name ending in Gdpr.
      */
     String VERIFY_LOGIN_URL_GDPR = BASE_URL + "/sso/crossapp/identity/native/verifyLoginOtpPasswordGdpr";

     String RESEND_FP_OTP_URL = BASE_URL + "/sso/crossapp/identity/native/resendForgotPasswordOTP";

     String GET_USER_DETAILS_URL = BASE_URL + "/sso/crossapp/identity/native/getUserDetails";

     String SIGN_OUT_USER_URL = BASE_URL + "/sso/crossapp/identity/native/signOutUser";

     String SET_PASS_URL = BASE_URL + "/sso/crossapp/identity/native/setPassword";
     String CHANGE_PASS_URL = BASE_URL + "/sso/crossapp/identity/native/changePassword";

     String GET_NEW_TICKET_URL = BASE_URL + "/sso/crossapp/identity/native/getNewTicket";

     String FORGOT_PASS_OTP_URL = BASE_URL + "/sso/crossapp/identity/native/getForgotPasswordOtp";

     String VERIFY_FORGOT_PASS_OTP_URL = BASE_URL + "/sso/crossapp/identity/native/verifyForgotPassword";

     String SIGNUP_USER_URL = BASE_URL + "/sso/crossapp/identity/native/registerUser";

     String RESEND_SIGNUP_OTP_URL = BASE_URL + "/sso/crossapp/identity/native/resendSignUpOtp";

     String VERIFY_SIGNUP_OTP_URL = BASE_URL + "/sso/crossapp/identity/native/verifySignUpOTP";

     String GET_SSEC_FROM_TICKET = BASE_URL + "/sso/crossapp/identity/native/getSsecFromTicket";
     String GET_UPDATE_MOBILE = BASE_URL + "/sso/crossapp/identity/native/updateMobile";
     /**
      * Original and v1 endpoints exist side by side for mobile and email updates, and each is a
      * separate path. A caller picks one by which constant it uses.
      */
     String GET_UPDATE_MOBILE_V1 = BASE_URL + "/sso/crossapp/identity/native/v1UpdateMobile";
     String GET_ADD_UPDATE_MOBILE_V1 = BASE_URL + "/sso/crossapp/identity/native/v1AddUpdateMobile";
     String GET_ADD_EMAIL = BASE_URL + "/sso/crossapp/identity/native/addAlternateEmail";
     String GET_ADD_EMAIL_V1 = BASE_URL + "/sso/crossapp/identity/native/v1AddAlternateEmail";
     String GET_ADD_UPDATE_EMAIL_V1 = BASE_URL + "/sso/crossapp/identity/native/v1AddUpdateEmail";
     String GET_VERIFY_MOBILE = BASE_URL + "/sso/crossapp/identity/native/verifyMobile";
     String GET_VERIFY_ALTERNATE_MOBILE_V1 = BASE_URL + "/sso/crossapp/identity/native/v1verifyAlternateMobile";
     String GET_VERIFY_EMAIL = BASE_URL + "/sso/crossapp/identity/native/verifyAlternateEmail";
     String GET_VERIFY_EMAIL_V1 = BASE_URL + "/sso/crossapp/identity/native/v1verifyAlternateEmail";
     String UPDATE_USER_DETAILS = BASE_URL + "/sso/crossapp/identity/native/updateUserDetails";
     String DELETE_ALTERNATE_EMAIL = BASE_URL + "/sso/crossapp/identity/native/deleteAlternateEmail";

     String UPDATE_VALIDATION_TYPE = BASE_URL + "/sso/crossapp/identity/native/updateValidationType";

     String UPDATE_USER_PERMISSION = BASE_URL + "/sso/crossapp/identity/native/updateUserPermissions";

     String LOGIN_LINK_PIC = "login_link_pic";
     String BY_CUSTOM_DIALOG = "BY_CUSTOM_DIALOG";
     String GALLERY_CAMERA = "GALLERY_CAMERA";
     String APP_VERSION = "APP_VERSION";
     /**
      * These two version constants come from LibConstants rather than being literals, so the SDK
      * version is defined in one place.
      */
     String SDK_VERSION_NAME = LibConstants.SSO_SDK_VERSION;
     String SDK_VERSION_CODE = LibConstants.SSO_SDK_VERSION_CODE;
     String LAST_SESSION_IDENTIFIER = "LAST_SESSION_IDENTIFIER";
     String FACEBOOK = "facebook";
     String LINKEDIN = "linkedin";
     String APPLE = "apple";
     String GOOGLE_PLUS = "googleplus";
     String SSO_ID = "ssoid";

     String SSEC_ID = "SSECID";
     String TK_SEC = "TK_SEC";

     String CHECKSUM = "checksum";
     String KEYID = "keyId";

     String MOBILE = "mobile";

     /**
      * The two request codes have different values (202 and 1), so a result carrying either one
      * can be told apart from the other.
      */
     int REQUEST_IMAGE_CAPTURE = 202;
     int SELECT_PHOTO = 1;
     String CACHED_TIME = "CACHED_TIME";
     /**
      * 3,600,000 ms per hour × 10 = 36,000,000 ms. The product is computed in int arithmetic and
      * fits well under the int maximum of about 2.1 billion before it is widened to long.
      */
     long DEFAULT_CACHED_TIME_VALUE = 3600000 * 10;//10 hours

     String USER_INFO = "USER_INFO";
     String TG_ID = "TGID";
     String FACEBOOK_LINK = "FACEBOOK_LINK";
     String FACEBOOK_LOGIN = "FACEBOOK_LOGIN";
     String GOOGLE_LOGIN = "GOOGLE_LOGIN";
     String LANGUAGE = "Language";
     String CLIENT_ID = "clientId";
     String TICKET_ID = "TICKETID";
     String TICKET = "ticket";
     String CRED = "cred";
     String SITEID = "siteId";
     String GOOGLE_LINK = "GOOGLE_LINK";

     /**
      * Each numeric code is paired with the string constant on the next line, which acts as its
      * readable name.
      */
     int UNAUTHORIZED_ACCESS_CODE = 404;
     String UNAUTHORIZED_ACCESS = "UNAUTHORIZED_ACCESS";

     String LAST_SESSION_SRC = "LAST_SESSION_SRC";

     String ACTIVE_EVENT_DATE = "ACTIVE_EVENT_DATE";
     String ACTIVE_EVENT_ALREADY_SENT = "ACTIVE_EVENT_ALREADY_SENT";
     int ACTIVE_EVENT_ALREADY_SENT_ERROR_CODE = 4010;
     String USER_OPTED_OUT_GDPR_ERROR = "USER_OPTED_OUT_GDPR_ERROR";
     int USER_OPTED_OUT_GDPR_ERROR_CODE = 456;

     int SDK_NOT_INITIALIZED_ERROR_CODE = 4000;
     String SDK_NOT_INITIALIZED = "SDK_NOT_INITIALIZED";

     int NO_INTERNET_CONNECTION_ERROR_CODE = 4001;
     String NO_INTERNET_CONNECTION = "NO_INTERNET_CONNECTION";

     int REQUEST_FAILED_CODE = 4002;
     String REQUEST_FAILED = "REQUEST_FAILED";

     int NETWORK_ERROR_CODE = 4003;
     String NETWORK_ERROR = "NETWORK_ERROR";

     int GLOBAL_SESSION_NOT_EXIST_CODE = 4004;
     String GLOBAL_SESSION_NOT_EXIST = "GLOBAL_SESSION_NOT_EXIST";

     int SOCIAL_TYPE_MISSING_ERROR_CODE = 4005;
     String SOCIAL_TYPE_MISSING = "SOCIAL_TYPE_MISSING";

     int SOCIAL_TYPE_INVALID_CODE = 4006;
     String SOCIAL_TYPE_INVALID = "SOCIAL_TYPE_INVALID";

     int INVALID_REQUEST_ERROR_CODE = 413;
     String INVALID_REQUEST = "INVALID_REQUEST";

     int SERVER_ERROR_CODE = 4007;
     String SERVER_ERROR = "SERVER_ERROR";

     int SECURITY_ISSUE_ERROR_CODE = 4008;
     String SECURITY_ISSUE = "SECURITY_ISSUE";
     /**
      * Unlike its neighbours, this code has no paired string name here. FAILURE_RESPONSE near the
      * top is a separate response value.
      */
     int FAILURE_ERROR_CODE = 4009;


     int MIGRATE_ERROR_CODE = 4011;
     String MIGRATE_ERROR = "MIGRATE_UNVERIFIED_USER_ERROR";

     /**
      * These lowercase values name an operation (login, link, or profile picture), as distinct
      * from the uppercase preference keys.
      */
     String LOGIN_CASE = "login";
     String LINK_CASE = "link";
     String PIC_CASE = "pic";

     String SOCIAL_TYPE = "SOCIALTYPE";

     //Truecaller Constants
     int ERROR_TYPE_INTERNAL = 4013;
     /**
      * The error-type codes run consecutively from 4013 through 4024, directly after the
      * not-installed code 4012 and before MEDIA_PERMISSION_DENIED_CODE at 4025.
      */
     int ERROR_TYPE_NETWORK = 4014;
     int ERROR_TYPE_USER_DENIED = 4015;
     int ERROR_TYPE_UNAUTHORIZED_PARTNER = 4016;
     int ERROR_TYPE_UNAUTHORIZED_USER = 4017;
     int ERROR_TYPE_TRUECALLER_CLOSED_UNEXPECTEDLY = 4018;
     int ERROR_TYPE_TRUESDK_TOO_OLD = 4019;
     int ERROR_TYPE_POSSIBLE_REQ_CODE_COLLISION = 4020;
     int ERROR_TYPE_RESPONSE_SIGNATURE_MISSMATCH = 4021;
     int ERROR_TYPE_REQUEST_NONCE_MISSMATCH = 4022;
     int ERROR_TYPE_INVALID_ACCOUNT_STATE = 4023;
     int ERROR_TYPE_TC_NOT_INSTALLED = 4024;

     String BLOCK_USER_CHANNEL = BASE_URL + "/sso/crossapp/identity/native/blockUserChannel";

     String SEND_UPDATE_OTP = BASE_URL + "/sso/crossapp/identity/native/sendUpdateOtp";
     String VERIFY_UPDATE_OTP = BASE_URL + "/sso/crossapp/identity/native/verifyUpdateOtp";


     String LOGIN_BY_GSMA_MOBILE = BASE_URL + "/sso/crossapp/identity/native/verifyGsmaMobile";
     String DELETE_USER_PROFILE = BASE_URL + "/sso/crossapp/identity/native/deleteUser";

     String VALIDATE_PASSWORD = BASE_URL + "/sso/crossapp/identity/native/validatepassword";

    int MEDIA_PERMISSION_DENIED_CODE = 4025;
    String MEDIA_PERMISSION_DENIED = "MEDIA_PERMISSION_DENIED";
    String TAG = "NATIVESSO";
    /**
     * Carriage return followed by line feed, two characters in total.
     */
    String LINE_FEED = "\r\n";
     /**
      * This is the path segment shared by most endpoint URLs above. Its trailing slash lets an
      * endpoint name be appended directly.
      */
     String RELATIVE_NATIVE_URL = "/sso/crossapp/identity/native/";

     /**
      * The value ends in an open query parameter, so an id string is meant to be appended to it.
      */
     String SYNC_PIXEL = "https://sync.example/uid/syncPartner.htm?pid=";

     String SSO_AUTHORITY = "SSO_AUTHORITY";
     String APP_AUTHORITY = "APP_AUTHORITY";

}
