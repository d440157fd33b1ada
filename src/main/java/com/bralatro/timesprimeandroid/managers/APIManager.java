package com.bralatro.timesprimeandroid.managers;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import app.callbacks.BenefitsListener;
import callbacks.EventUrlCallback;
import app.callbacks.InitSubscriptionCallback;
import app.callbacks.JsonResponseListener;
import app.callbacks.LoginListener;
import app.callbacks.ResultListener;
import app.callbacks.SavingDetailsCallback;
import app.callbacks.SavingsLedgerCallback;
import app.callbacks.BralaTroApi;
import app.callbacks.UserDetailsListener;
import app.callbacks.UserExistsListener;
import app.callbacks.ValidateCodeListener;
import app.callbacks.XclusiveCategoriesCallback;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted;
import com.bralatro.timesprimeandroid.constants.LoginOrigins;
import com.bralatro.timesprimeandroid.constants.LoginSourceType;
import com.bralatro.timesprimeandroid.constants.UrlConstants;
import com.bralatro.timesprimeandroid.data.model.ErrorResponse;
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionRequest;
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionResponse;
import com.bralatro.timesprimeandroid.models.CodeDetailResponse;
import com.bralatro.timesprimeandroid.models.ColumbiaRequest;
import com.bralatro.timesprimeandroid.models.EventDumpRequest;
import com.bralatro.timesprimeandroid.models.GAIDRequest;
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.models.SavingDetailRequestV2;
import com.bralatro.timesprimeandroid.models.SavingsDetailResponseV2;
import com.bralatro.timesprimeandroid.models.SavingsLedgerResponseV2;
import com.bralatro.timesprimeandroid.models.SlikeEventResponse;
import com.bralatro.timesprimeandroid.models.UpdateUserResponse;
import com.bralatro.timesprimeandroid.models.newLogin.AddEmailMobileToken;
import com.bralatro.timesprimeandroid.models.newLogin.CheckUserExistsRequest;
import com.bralatro.timesprimeandroid.models.newLogin.CheckUserExistsResponse;
import com.bralatro.timesprimeandroid.models.newLogin.LoginRequest;
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse;
import com.bralatro.timesprimeandroid.models.userfeed.offer.BenefitsListingResponse;
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersRequest;
import com.bralatro.timesprimeandroid.models.userfeed.offer.TPExclusiveResponse;
import com.bralatro.timesprimeandroid.utils.DataUtils;
import com.bralatro.timesprimeandroid.utils.KtxUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Manager class to handle all the network calls.
 */
public class APIManager {

    /**
     * Shared DataUtils singleton: it builds the request bodies, URLs and query maps used below,
     * and it receives the GAID request, the applied code and the code details that some callbacks
     * store.
     */
    private final DataUtils dataUtils;

    private final BralaTroApi apiInterface;

    /**
     * This is a second BralaTroApi instance from EventLoggerApiClient. It is used for GAID,
     * redirection and event dump calls, while apiInterface serves all other calls.
     */
    private final BralaTroApi eventLogger;

    /**
     * Private, so the only instance comes through getInstance. Both services are created once here
     * and then reused by every call, because the fields are final and are set nowhere else.
     */
    private APIManager() {
        dataUtils = DataUtils.getInstance();
        apiInterface = APIClient.createService(BralaTroApi.class);
        eventLogger = EventLoggerApiClient.createService(BralaTroApi.class);
    }

    /**
     * Stays null until the first getInstance call creates the shared instance.
     */
    private static APIManager apiManager;

    /**
     * getInstance of APIManager
     *
     * @return APIManager instance
     */
    public static APIManager getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check, made
        // while holding the lock, stops two threads that both saw null from each building an
        // instance.
        if (apiManager == null) {
            synchronized (APIManager.class) {
                if (apiManager == null) {
                    apiManager = new APIManager();
                }
            }
        }
        return apiManager;
    }

    /**
     * Parses the error body of a response.
     *
     * @param fromJson Error response json string that we get in response error body
     * @return null if json does not match the model class or it will provide the object of
     * error response model class
     */
    private ErrorResponse convertErrorBody(String fromJson) {
        // Malformed JSON or a body whose shape doesn't fit ErrorResponse throws here. The
        // exception is swallowed and null is returned, so the caller falls back to its generic
        // message instead of crashing inside a network callback.
        try {
            return new Gson().fromJson(fromJson, ErrorResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Method to get GAID ( Google Advertising Id) and and pass it to a callback
     *
     * @param callBack method to be triggered
     * @param context  context
     */
    public void fetchGAID(Context context, ResultListener callBack) {
        // The advertising id lookup blocks and is not allowed on the main thread, so it runs in
        // doInBackground. The result is then handed over in onPostExecute, which AsyncTask runs
        // back on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Starts as null so that a failed lookup leaves a null id to return rather than
                // throwing out of the background task.
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String advertId = null;
                // A separate try block, so that a failure while reading the id from an info object
                // that was obtained still ends with a null id.
                try {
                    if (adInfo != null)
                        advertId = adInfo.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return advertId;

            }

            @Override
            protected void onPostExecute(String advertId) {
                // Runs on the main thread, so callBack.onReceived is invoked there as well.
                Logger.e("advertId " + advertId);
                // A null or blank id is dropped without any callback: callBack hears nothing at
                // all when the lookup fails. Callers therefore can't rely on onReceived being
                // called.
                if (StringUtils.isNotBlank(advertId)) {
                    callBack.onReceived(advertId);
                }

            }
        }.execute();
    }

    /**
     * Send Google ADVERTISING Id and update it to server.
     */
    public void sendGAID(GAIDRequest gaidRequest) {
        // The URL comes from getRatingApiUrl, and the request is the GAID request wrapped by
        // getColumbiaRequest. Query parameters are chosen by the "pushRating" key.
        String apiUrl = dataUtils.getRatingApiUrl();
        ColumbiaRequest request = dataUtils.getColumbiaRequest(gaidRequest);
        // Goes through eventLogger rather than apiInterface. No listener is involved, so the
        // caller learns nothing about the result.
        Call<ResponseBody> call = eventLogger.sendGAID(apiUrl, request, dataUtils.getQueryMapIfEligible("pushRating"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {
                Logger.e("sendGAID onResponse " + response);
                Logger.e("sendGAID onResponse body " + response.body());
                Logger.e("sendGAID onResponse success? " + response.isSuccessful());
                // The request is stored in DataUtils only after an HTTP success with a non-null
                // body. A failed or empty response leaves whatever was stored before, so the
                // stored value only ever holds a request the server answered.
                if (response.isSuccessful() && response.body() != null) {
                    DataUtils.getInstance().setGaidRequest(gaidRequest);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Logger.e("sendGAID onFailure " + t.getMessage());
            }
        });

    }

    /**
     * Records a redirection event with the event logger.
     */
    public void recordRedirection(String version, String originScreen, String target) {
        // Fire-and-forget: the body is built from the three strings, sent through eventLogger with
        // the "recordRedirection" query map, and the outcome is only logged.
        EventDumpRequest eventDumpRequestBody = dataUtils.setDumpRequest(version, originScreen, target);
        Logger.e("recordRedirection request " + eventDumpRequestBody);
        String dumpApiUrl = dataUtils.recordRedirectionApiUrl();
        Call<ResponseBody> call = eventLogger.recordRedirection(dumpApiUrl, eventDumpRequestBody,
                dataUtils
                        .getQueryMapIfEligible("recordRedirection"));
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {
                Logger.e("recordRedirection onResponse " + response);
                Logger.e("recordRedirection onResponse body " + response.body());
                Logger.e("recordRedirection onResponse success? " + response.isSuccessful());
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Logger.e("recordRedirection onFailure " + t.getMessage());
            }
        });

    }

    /**
     * Fetches the category-wise benefits list for the user.
     *
     * @param tpUserId  TP user id
     * @param authToken auth token
     * @param listener  listener to catch and return the success/failure data
     */
    public void getBenefitsList(GetUserDetailsResponse userDetailResponse, String tpUserId, String authToken, BenefitsListener listener) {
        // The request body is built from the user id, the auth token and the user details. The URL
        // comes from getBenefitsUrl and the query map from the "searchCategoryWiseOffer" key.
        OffersRequest benefitsRequest = dataUtils.setOffersRequest(tpUserId, authToken, userDetailResponse);
        String apiUrl = dataUtils.getBenefitsUrl();
        Logger.e("getBenefitsForUser request " + benefitsRequest);
        Call<BenefitsListingResponse> call = apiInterface.getBenefitsForUser(apiUrl, benefitsRequest,
                dataUtils.getQueryMapIfEligible("searchCategoryWiseOffer"));
        call.enqueue(new Callback<BenefitsListingResponse>() {

            @Override
            public void onResponse(@NonNull Call<BenefitsListingResponse> call, @NonNull Response<BenefitsListingResponse> response) {
                Logger.e("getBenefitsForUser response " + response);
                Logger.e("getBenefitsForUser response body " + response.body());
                Logger.e("getBenefitsForUser response success? " + response.isSuccessful());
                // A null listener does not stop the call: the request still runs and its response
                // is only logged.
                if (listener != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        // An HTTP success alone is not enough; the body's own isSuccess flag
                        // decides. For example, a 200 response whose body has success false and
                        // message "Limit reached" ends in onFailure("Limit reached"), while a
                        // false flag with a blank message gives the generic text.
                        if (response.body().isSuccess()) {
                            listener.onSuccess(response.body());
                        } else {
                            if (response.body().getResponseMessage() != null && StringUtils.isNotBlank(response.body().getResponseMessage())) {
                                listener.onFailure(response.body().getResponseMessage());
                            } else {
                                listener.onFailure("Oops! Something went wrong");
                            }
                        }
                    } else {
                        // A non-2xx status or an empty body gives the generic message. The error
                        // body is never read on this path, so server detail is not passed on.
                        listener.onFailure("Oops! Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BenefitsListingResponse> call, @NonNull Throwable t) {
                // Retrofit reaches onFailure for transport errors and for failures while building
                // the request or converting the response, so none of these carry a server message.
                Logger.e("getBenefitsForUser onLoginFailure " + t.getMessage());
                if (listener != null) {
                    listener.onFailure("Oops! Something went wrong");
                }
            }
        });
    }

    /**
     * Requests a token for one sub-offer, with a request map built from offerId and the user
     * details. Unlike most methods here, it reports failures as a Throwable instead of a message
     * string.
     */
    public void getEventUrl(GetUserDetailsResponse userDetailResponse, String offerId, EventUrlCallback listener) {
        HashMap<String, Object> request = DataUtils.getInstance().getRequestForGetEventUrl(offerId, userDetailResponse);
        // getApiUrl is given the "generateSubOfferToken" key together with a full URL on
        // GW_NC_BASE_URL. Several other methods resolve their URLs the same way.
        String apiUrl = DataUtils.getApiUrl("generateSubOfferToken", UrlConstants.GW_NC_BASE_URL + "prime/prime/v1/generateSubOfferToken");
        Call<SlikeEventResponse> call = apiInterface.getEventUrl(apiUrl,request,
                DataUtils.getInstance().getQueryMapIfEligible("generateSubOfferToken"));
        call.enqueue(new Callback<SlikeEventResponse>() {

            @Override
            public void onResponse(@NonNull Call<SlikeEventResponse> call, @NonNull Response<SlikeEventResponse> response) {
                Logger.e("response request is " + request);
                Logger.e("response body " + response.body());
                Logger.e("response success? " + response.isSuccessful());
                if (listener != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        // A non-2xx status or an empty body yields a new Throwable with no message
                        // or cause, so the listener cannot tell it apart from other failures. Only
                        // the transport-failure path passes on the real exception.
                        listener.onFailure(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SlikeEventResponse> call, @NonNull Throwable t) {
                if (listener != null) {
                    listener.onFailure(t);
                }
            }
        });
    }

    /**
     * Validate the code entered by the user
     *
     * @param code     code entered by the user
     * @param listener listener to catch and return the success/failure data
     */
    public void validateCode(@NotNull  String code, ValidateCodeListener listener) {
        // The code is appended as the last path segment: code "ABC" turns the validate-code URL u
        // into u + "/ABC". The code is sent in the path, not in the body.
        String str = dataUtils.getValidateCodeApiUrl() + "/" + code;
        Map<String, String> map = dataUtils.getQueryMapIfEligible("codeDetails");
        // The cast requires getQueryMapIfEligible to return a HashMap or null. The string built by
        // getEligibleCodeQueryParams is used only for this log line.
        Logger.d("validateCode str ...  " + dataUtils.getEligibleCodeQueryParams(code, (HashMap<String, String>) map));
        // The query map sent is the same "codeDetails" map that was logged above.
        Call<ResponseBody> call = apiInterface.validateCode(str, map);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                Logger.e("validateCode response " + response);
                Logger.e("validateCode response body " + response.body());
                Logger.e("validateCode response success? " + response.isSuccessful());
                Logger.e("validateCode response error body " + response.errorBody());
                if (listener != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // A ResponseBody can be read only once, so its text is parsed a single
                            // time into a JSONObject, and every later step works from that object.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // The code is stored before the models are parsed. If a later step
                            // throws, the code stays recorded even though the listener receives a
                            // failure.
                            dataUtils.setAppliedCode(code);
                            Logger.e("applied code dataUtils " + dataUtils.getAppliedCode());

                            // The JSON text is parsed again into a Gson tree: the raw JsonObject
                            // is stored in DataUtils and then mapped onto CodeDetailResponse. The
                            // cast holds because JSONObject has already accepted the body as a
                            // JSON object.
                            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
                            JsonObject parsedJson = (JsonObject) parser.parse(jsonObject.toString());
                            dataUtils.setCodeDetailResponseJSON(parsedJson);
                            Logger.e("code detail response dataUtils " + dataUtils.getCodeDetailResponseJSON());

                            com.google.gson.JsonElement jsonElement = parser.parse(jsonObject.toString());
                            CodeDetailResponse responseModel = new Gson().fromJson(jsonElement, CodeDetailResponse.class);
                            Logger.e("codeDetailResponse " + responseModel);
                            dataUtils.setCodeDetailResponse(responseModel);

                            // onSuccess carries no data. Callers read the applied code and the
                            // code details from DataUtils, which are set just above.
                            listener.onSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.validateCodeFailure("Oops! Something went wrong");
                        }
                    } else {
                        if (response.errorBody() != null) {
                            CodeDetailResponse errorResponse;
                            try {
                                // The error body is also expected to have the CodeDetailResponse
                                // shape. If reading or parsing it throws, the user gets "Please
                                // enter a valid code", and the early return stops the checks below
                                // from running.
                                errorResponse = new Gson().fromJson(response.errorBody().string(), CodeDetailResponse.class);
                            } catch (Exception throwable) {
                                Logger.e("IOException " + throwable);
                                throwable.printStackTrace();
                                listener.validateCodeFailure("Please enter a valid code");
                                errorResponse = null;
                                return;
                            }
                            // For example, an error body carrying message "Code expired" produces
                            // validateCodeFailure("Code expired"). A missing or blank message
                            // gives "Please enter a valid code", and a missing error body gives
                            // the generic text.
                            if (errorResponse != null && errorResponse.getResponseMessage() != null && StringUtils.isNotBlank(errorResponse.getResponseMessage())) {
                                listener.validateCodeFailure(errorResponse.getResponseMessage());
                            } else {
                                listener.validateCodeFailure("Please enter a valid code");
                            }
                        } else {
                            listener.validateCodeFailure("Oops! Something went wrong");
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Logger.e("validateCode onFailure " + t.getMessage());
                if (listener != null) {
                    listener.validateCodeFailure("Oops! Something went wrong");
                }
            }
        });
    }

    /**
     * GETs the customer details
     *
     * @param userDetailsResponse customer details object
     * @param userDetailsListener listener to catch and return the success/failure data
     */
    public void getUserDetails(JsonObject userDetailsResponse, UserDetailsListener userDetailsListener) {
        // Uses the same setPlansRequestForUpdate builder as updateUserDetails, so both calls send
        // a GetAllPlansRequest derived from a JsonObject of user details.
        GetAllPlansRequest getAllPlansRequest = dataUtils.setPlansRequestForUpdate(userDetailsResponse);
        String apiUrl = DataUtils.getApiUrl("getUserDetails", UrlConstants.GW_NC_BASE_URL + "subscription/concurrent/v2/getUserDetails");
        Logger.e("getUserDetailsFromServer request " + getAllPlansRequest);
        Call<GetUserDetailsResponse> call = apiInterface.getUserDetails(apiUrl, getAllPlansRequest, dataUtils.getQueryMapIfEligible("getUserDetails"));
        call.enqueue(new Callback<GetUserDetailsResponse>() {

            @Override
            public void onResponse(@NonNull Call<GetUserDetailsResponse> call,
                                   @NonNull Response<GetUserDetailsResponse> response) {
                Logger.e("getUserDetailsFromServer response " + response);
                Logger.e("getUserDetailsFromServer response body " + response.body());
                Logger.e("getUserDetailsFromServer response success? " + response.isSuccessful());
                if (userDetailsListener != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // A successful body with no user details, or with a null or empty
                            // widget ordering, is recorded as a non-fatal Crashlytics exception
                            // and KtxUtils is not called. Success is still delivered below. An
                            // ordering with at least one entry is saved through KtxUtils.
                            if (response.body().getUserDetailsResponse() == null || response.body().getUserWidgetOrdering() == null || response.body().getUserWidgetOrdering().size() == 0)
                                FirebaseCrashlytics.getInstance().recordException(new Exception("Non fatal Exception in  UserDetailResponse  ..  userWidgetOrdering is empty"));
                            else
                                KtxUtils.INSTANCE.saveUserWidgetOrdering(response.body().getUserWidgetOrdering());

                            // The listener receives the object returned by
                            // setParsedUserInUserDetailsResponse, not the raw response body.
                            userDetailsListener.onSuccess(dataUtils.setParsedUserInUserDetailsResponse(response.body()));
                        } else {
                            // A false success flag surfaces the server's message when it is
                            // non-blank, and otherwise the generic text.
                            if (response.body().getResponseMessage() != null && !StringUtils.isBlank(response.body().getResponseMessage())) {
                                userDetailsListener.getUserDetailsFailure(response.body().getResponseMessage());
                            } else {
                                userDetailsListener.getUserDetailsFailure("Oops! Something went wrong");
                            }
                        }
                    } else {
                        userDetailsListener.getUserDetailsFailure("Oops! Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetUserDetailsResponse> call, @NonNull Throwable t) {
                Logger.e("getUserDetailsFromServer onFailure " + t.getMessage());
                if (userDetailsListener != null) {
                    userDetailsListener.getUserDetailsFailure("Oops! Something went wrong");
                }
            }
        });
    }

    /**
     * A GET with no request body and no query map. The body is passed on as soon as the HTTP
     * status succeeds and a body exists; no success flag is checked, unlike the savings calls.
     */
    public void getXclusiveCategories(XclusiveCategoriesCallback tpXclusiveCallBack) {
        String apiUrl = DataUtils.getApiUrl("tpXclusive", UrlConstants.GW_C_BASE_URL + "mdm/payments/slot-data/tp_xclusive_categories");
        Call<TPExclusiveResponse> call = apiInterface.getXclusiveCategories(apiUrl);
        call.enqueue(new Callback<TPExclusiveResponse>() {

            @Override
            public void onResponse(@NonNull Call<TPExclusiveResponse> call,
                                   @NonNull Response<TPExclusiveResponse> response) {
                Logger.e("response " + response);
                Logger.e("response body " + response.body());
                Logger.e("response success? " + response.isSuccessful());
                if (tpXclusiveCallBack != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        tpXclusiveCallBack.onSuccess(response.body());
                    } else {
                        tpXclusiveCallBack.onError();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<TPExclusiveResponse> call, @NonNull Throwable t) {
                if (tpXclusiveCallBack != null) {
                    tpXclusiveCallBack.onError();
                }
            }
        });
    }

    public void getSavingDetails(String body, SavingDetailRequestV2 savingDetailRequest, SavingDetailsCallback savingDetailsCallback) {
        // The body string and the request are passed straight to getSavingLedgerUsage, with the
        // "savingLedgerUsage" query map. Nothing is built or resolved through DataUtils apart from
        // that map.
        Call<SavingsDetailResponseV2> call = apiInterface.getSavingLedgerUsage(body, savingDetailRequest, DataUtils.getInstance().getQueryMapIfEligible("savingLedgerUsage"));
        call.enqueue(new Callback<SavingsDetailResponseV2>() {
            @Override
            public void onResponse(@NonNull Call<SavingsDetailResponseV2> call, @NonNull Response<SavingsDetailResponseV2> response) {
                Logger.e("getSavingDetails response " + response);
                Logger.e("getSavingDetails response body " + response.body());
                Logger.e("getSavingDetails response success? " + response.isSuccessful());
                if (savingDetailsCallback != null) {
                    // A failed HTTP status, a missing body and a false isSuccess flag all lead to
                    // the same onError, which takes no message, so the caller cannot tell these
                    // cases apart.
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        savingDetailsCallback.savingDetailSuccess(response.body());
                    } else {
                        savingDetailsCallback.onError();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SavingsDetailResponseV2> call, @NonNull Throwable t) {
                Logger.e("getSavingsLedger onFailure " + t.getMessage());
                if (savingDetailsCallback != null) {
                    savingDetailsCallback.onError();
                }
            }
        });
    }

    public void getSavingsLedger(String subscriberId, GetAllPlansRequest getAllPlansRequest, SavingsLedgerCallback listener) {
        // subscriberId and the plans request are passed straight through to getSavingLedgerV2,
        // with the "savingLedger" query map.
        Call<SavingsLedgerResponseV2> call = apiInterface.getSavingLedgerV2(subscriberId, getAllPlansRequest, DataUtils.getInstance().getQueryMapIfEligible("savingLedger"));
        call.enqueue(new Callback<SavingsLedgerResponseV2>() {

            @Override
            public void onResponse(@NonNull Call<SavingsLedgerResponseV2> call,
                                   @NonNull Response<SavingsLedgerResponseV2> response) {
                Logger.e("getSavingsLedger response " + response);
                Logger.e("getSavingsLedger response body " + response.body());
                Logger.e("getSavingsLedger response success? " + response.isSuccessful());
                if (listener != null) {
                    // As in getSavingDetails, every non-success case, including a false isSuccess
                    // flag, ends in a bare onError.
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        listener.savingsLedgerSuccess(response.body());
                    } else {
                        listener.onError();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SavingsLedgerResponseV2> call, @NonNull Throwable t) {
                Logger.e("getSavingsLedger onFailure " + t.getMessage());
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }

    /**
     * Login POST api call.
     *
     * @param loginOrigin  login origin
     * @param actionType   completed action type
     * @param emailReq     email details
     * @param loginUseCase The type of login flow the user is moving in.
     * @param listener     listener to catch and return the success/failure data
     */
    public void loginRequest(LoginOrigins loginOrigin, LoginActionCompleted actionType, AddEmailMobileToken emailReq, LoginSourceType loginUseCase, LoginListener listener) {
        // The request is built from the origin, the completed action, the email or mobile details
        // and the login use case, all passed through to setLoginRequest.
        LoginRequest loginRequest = dataUtils.setLoginRequest(loginOrigin, actionType, emailReq, loginUseCase);
        Logger.e("loginRequest request " + loginRequest);
        String apiUrl = dataUtils.getLoginApiUrl();
        Map<String, String> queryMap = dataUtils.getQueryMapIfEligible("userLogin");
        //Adding appsFlyerID param for userLogin
        DataUtils.getInstance().addAppsFlyerIdQueryParam(queryMap);
        Call<LoginResponse> call = apiInterface.loginRequest(apiUrl, loginRequest, queryMap);
        call.enqueue(new Callback<LoginResponse>() {

            @Override
            public void onResponse(@NonNull Call<LoginResponse> call,
                                   @NonNull Response<LoginResponse> response) {
                Logger.e("loginRequest response " + response);
                Logger.e("loginRequest response body " + response.body());
                Logger.e("loginRequest response success? " + response.isSuccessful());
                if (listener != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        // The raw body first goes through setLoginResponse, and the listener gets
                        // what that returns.
                        listener.onSuccess(dataUtils.setLoginResponse(response.body()));
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                // The error body is read once as text and parsed by
                                // convertErrorBody. A non-empty userMessage is shown to the user.
                                // A parse failure (null result) or an empty message gives the
                                // generic text, and so does an IOException while reading the body.
                                ErrorResponse errorResponse = convertErrorBody(response.errorBody().string());
                                if (errorResponse != null && errorResponse.getUserMessage() != null && !errorResponse.getUserMessage().isEmpty()) {
                                    listener.onLoginFailure(errorResponse.getUserMessage());
                                } else {
                                    listener.onLoginFailure("Oops! Something went wrong");
                                }
                            }
                        } catch (IOException e) {
                            listener.onLoginFailure("Oops! Something went wrong");
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                Logger.e("loginRequest onLoginFailure " + t.getMessage());
                if (listener != null) {
                    listener.onLoginFailure("Oops! Something went wrong");
                }
            }
        });
    }

    /**
     * Sends an event dump built from the given details to the event logger.
     */
    public void eventDump(String redirectionInfo, String eventCallingFor, String eventKey, int clickedPosition, String feedUniqueId) {
        // Builds the body from the redirection info, the event purpose, the event key, the clicked
        // position and the feed id. It then follows the same send path as the overload below:
        // eventLogger, eventDumpApiUrl and the "eventDump" query map, with the outcome only
        // logged.
        EventDumpRequest eventDumpRequestBody = dataUtils.setDumpRequest(redirectionInfo, eventCallingFor, eventKey, clickedPosition, feedUniqueId);
        Logger.e("eventDump request " + eventDumpRequestBody);
        String dumpApiUrl = dataUtils.eventDumpApiUrl();
        Call<ResponseBody> call = eventLogger.sendEventDump(dumpApiUrl, eventDumpRequestBody, dataUtils.getQueryMapIfEligible("eventDump"));
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {
                Logger.e("eventDump onResponse " + response);
                Logger.e("eventDump onResponse body " + response.body());
                Logger.e("eventDump onResponse success? " + response.isSuccessful());

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Logger.e("eventDump onFailure " + t.getMessage());
            }
        });
    }

    /**
     * Sends the given event dump to the event logger.
     *
     * @param eventDumpRequestBody event body
     */
    public void eventDump(EventDumpRequest eventDumpRequestBody) {
        // Takes a body built elsewhere and sends it exactly like the overload above. No caller is
        // notified of success or failure.
        Logger.e("eventDump request " + eventDumpRequestBody);
        String dumpApiUrl = dataUtils.eventDumpApiUrl();
        Call<ResponseBody> call = eventLogger.sendEventDump(dumpApiUrl, eventDumpRequestBody, dataUtils.getQueryMapIfEligible("eventDump"));
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {
                Logger.e("eventDump onResponse " + response);
                Logger.e("eventDump onResponse body " + response.body());
                Logger.e("eventDump onResponse success? " + response.isSuccessful());

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Logger.e("eventDump onFailure " + t.getMessage());
            }
        });
    }

    /**
     * Initializes a trial subscription from the login/signup screen.
     *
     * @param listener       listener to catch and return the success/failure data
     */
    public void initSubscription(InitSubscriptionCallback listener) {
        // The request type is fixed to "TRIAL" with the source "login_signup_screen". The null and
        // true arguments are passed unchanged to setInitRequest.
        InitSubscriptionRequest initSubscriptionRequest = dataUtils.setInitRequest("TRIAL", null, true, "login_signup_screen");
        String apiUrl = DataUtils.getApiUrl("subscribe", UrlConstants.GW_NC_BASE_URL + "subscription/til/subscription/subscribe");
        // If the request could not be built or the URL is blank, the method returns before any
        // call is made and the listener is never invoked.
        if (initSubscriptionRequest == null || StringUtils.isBlank(apiUrl)) {
            return;
        }
        Logger.e("initializeSubscription request " + initSubscriptionRequest);
        Call<InitSubscriptionResponse> call = apiInterface.initSubscriptionService(apiUrl, initSubscriptionRequest, dataUtils.getQueryMapIfEligible("subscribe"));
        call.enqueue(new Callback<InitSubscriptionResponse>() {

            @Override
            public void onResponse(@NonNull Call<InitSubscriptionResponse> call,
                                   @NonNull Response<InitSubscriptionResponse> response) {
                Logger.e("initializeSubscription response " + response);
                Logger.e("initializeSubscription response body " + response.body());
                Logger.e("initializeSubscription response success? " + response.isSuccessful());
                if (listener != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            listener.onResponse(response.body());
                        } else {
                            // A false success flag with validationErrorCategory equal to 3 is
                            // routed to onCompleted with the server message, not to onFailure. For
                            // example, category 3 with message "Already subscribed" calls
                            // onCompleted("Already subscribed"), while category 1 with the same
                            // message calls onFailure.
                            if (response.body().getValidationErrorCategory() == 3) {
                                listener.onCompleted(response.body().getResponseMessage());
                            } else if (StringUtils.isNotBlank(response.body().getResponseMessage())) {
                                listener.onFailure(response.body().getResponseMessage());
                            } else {
                                listener.onFailure("Oops! Something went wrong");
                            }
                        }
                    } else {
                        listener.onFailure("Oops! Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<InitSubscriptionResponse> call, @NonNull Throwable t) {
                Logger.e("initializeSubscription onLoginFailure " + t.getMessage());
                if (listener != null) {
                    listener.onFailure("Oops! Something went wrong");
                }
            }
        });
    }

    /**
     * Checks if the user exists.
     *
     * @param eligiblePlanRequestBody eligible plan request
     * @param loginOrigin             login origin
     * @param listener                listener to catch and return the success/failure data
     */
    public void checkUserExists(JsonObject eligiblePlanRequestBody, String loginOrigin, UserExistsListener listener) {
        // The request is built directly from the given JsonObject and the origin, rather than
        // through a DataUtils builder. The URL comes from getCheckUserExistV2ApiUrl.
        CheckUserExistsRequest checkUserExistsRequest = new CheckUserExistsRequest(eligiblePlanRequestBody, loginOrigin);
        Logger.e("checkUserExists request " + checkUserExistsRequest);
        String apiUrl = dataUtils.getCheckUserExistV2ApiUrl();
        Call<CheckUserExistsResponse> call = apiInterface.checkUserExists(apiUrl, checkUserExistsRequest, dataUtils.getQueryMapIfEligible("checkUserExistV2"));
        call.enqueue(new Callback<CheckUserExistsResponse>() {

            @Override
            public void onResponse(@NonNull Call<CheckUserExistsResponse> call,
                                   @NonNull Response<CheckUserExistsResponse> response) {
                Logger.e("checkUserExists response " + response);
                Logger.e("checkUserExists response body " + response.body());
                Logger.e("checkUserExists response success? " + response.isSuccessful());
                if (response.isSuccessful() && response.body() != null) {
                    // A false isSuccess flag surfaces the server message when it is non-blank, and
                    // otherwise the generic text. A non-2xx status or an empty body gives the
                    // generic text.
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    } else {
                        if (response.body().getResponseMessage() != null && !StringUtils.isBlank(response.body().getResponseMessage())) {
                            listener.checkUserExistsFailure(response.body().getResponseMessage());
                        } else {
                            listener.checkUserExistsFailure("Oops! Something went wrong");
                        }
                    }
                } else {
                    listener.checkUserExistsFailure("Oops! Something went wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CheckUserExistsResponse> call, @NonNull Throwable t) {
                Logger.e("checkUserExists onFailure " + t.getMessage());
                if (listener != null) {
                    listener.checkUserExistsFailure("Oops! Something went wrong");
                }
            }
        });
    }

    /**
     * Api call for updating customer details.
     *
     * @param putPlansRequestBody userDetails obj
     * @param jsonResponseListener listener to catch and return the success/failure data
     */
    public void updateUserDetails(JsonObject putPlansRequestBody, JsonResponseListener jsonResponseListener) {
        // Shares its request builder with getUserDetails. The update URL and the
        // "updateUserDetails" query map are the only differences in how the request is built.
        GetAllPlansRequest getAllPlansRequest = dataUtils.setPlansRequestForUpdate(putPlansRequestBody);
        String apiUrl = dataUtils.updateUserDetailsApiUrl();
        Logger.e("updateUserDetails request " + getAllPlansRequest);
        Call<UpdateUserResponse> call = apiInterface.updateUserDetails(apiUrl, getAllPlansRequest, dataUtils.getQueryMapIfEligible("updateUserDetails"));
        call.enqueue(new Callback<UpdateUserResponse>() {

            @Override
            public void onResponse(@NonNull Call<UpdateUserResponse> call,
                                   @NonNull Response<UpdateUserResponse> response) {
                Logger.e("updateUserDetails onResponse " + response);
                Logger.e("updateUserDetails onResponse body " + response.body());
                Logger.e("updateUserDetails onResponse success? " + response.isSuccessful());
                // Success needs all four conditions: a 2xx status, a body, a true isSuccess flag
                // and a non-null user. The listener then receives only the user object; any other
                // case gives the generic failure text.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getUser() != null) {
                    jsonResponseListener.onSuccess(response.body().getUser());
                } else {
                    jsonResponseListener.onFailure("Oops! Something went wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<UpdateUserResponse> call, @NonNull Throwable t) {
                Logger.e("updateUserDetails onFailure " + t.getMessage());
                // A transport or conversion failure reports the same generic text as an
                // unsuccessful response, so callers cannot tell the two apart.
                jsonResponseListener.onFailure("Oops! Something went wrong");
            }
        });
    }
}
