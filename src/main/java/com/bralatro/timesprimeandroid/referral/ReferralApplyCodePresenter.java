/*
 * Validates an entered code, then for a REFERRAL code links the current user as referee and
 * refreshes their details, reporting each step to the attached ReferralViewListener. validateCode
 * starts the chain. A REFERRAL type calls linkReferee, whose success triggers
 * getDetailsFromServer, while a GC type stops after notifying the view. A link failure stores a
 * message in linkError before view.referralLinkingFailed runs, so the view can read it through
 * getLinkError. resetPromoCode clears the promo state shared through DataUtils and
 * BralaTroConstants.dlParams after a link failure or a successful user-details fetch.
 */
package com.bralatro.timesprimeandroid.referral;

import androidx.annotation.NonNull;

import app.callbacks.BralaTroApi;
import app.callbacks.UserDetailsListener;
import app.callbacks.ValidateCodeListener;

import com.google.gson.Gson;
import com.bralatro.timesprimeandroid.BasePresenter;
import com.bralatro.timesprimeandroid.constants.BralaTroConstants;
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData;
import com.bralatro.timesprimeandroid.managers.APIClient;
import com.bralatro.timesprimeandroid.managers.APIManager;
import com.bralatro.timesprimeandroid.managers.PreferencesManager;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.models.LinkRefereeRequest;
import com.bralatro.timesprimeandroid.models.LinkReferralResponse;
import com.bralatro.timesprimeandroid.models.MiddleWareGenericResponse;
import com.bralatro.timesprimeandroid.utils.DataUtils;

import logging.Logger;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralApplyCodePresenter extends BasePresenter<ReferralViewListener> {

    /**
     * Service obtained once per presenter from APIClient and used only for the link request.
     */
    private final BralaTroApi apiInterface = APIClient.createService(BralaTroApi.class);
    /**
     * Null until the first link attempt, empty after a successful link, and the failure message
     * after a failed one.
     */
    private String linkError;
    private ReferralMetaData referralMD;
    private String fallbackGenericSlotMsg;
    public ReferralApplyCodePresenter() {
        PreferencesManager prefManager = PreferencesManager.getInstance();

        // This default instance keeps referralMD non-null when preferences are unavailable or hold
        // no saved slot response.
        referralMD = new ReferralMetaData();

        if (prefManager != null && prefManager.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData.class) != null) {
            referralMD = (ReferralMetaData) prefManager.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData.class);
        }
        // Must run after referralMD is loaded, since the fallback message is read from it; the
        // message then stays fixed for the presenter's lifetime.
        setDefaultFallbackSlotMsg();
    }

    private void getDetailsFromServer(final String referralCode) {
        // Get all the user details from server
        APIManager.getInstance().getUserDetails(DataUtils.getInstance().getUserAsItIs(),new UserDetailsListener() {
            @Override
            public void getUserDetailsFailure(String errorMessage) {
                // Callbacks arrive asynchronously, so every view call is guarded in case no view
                // is attached.
                if (view != null){
                    view.getUserDetailsFailed(errorMessage);
                }
            }

            @Override
            public void onSuccess(GetUserDetailsResponse getUserDetailsResponse) {

                // A null response is reported as a failure with a null message and leaves the
                // promo state untouched.
                if (getUserDetailsResponse != null) {
                    Logger.error("ReferralApplyCodePresenter getDetailsFromServer success ");

                    if (view != null){
                        view.getUserDetailsSuccess(referralCode, getUserDetailsResponse);
                    }
                    resetPromoCode();
                } else {
                    if (view != null){
                        view.getUserDetailsFailed(null);
                    }
                }
            }
        });
    }

    private void linkReferee(final String referralCode) {
        Logger.error("ReferralApplyCodePresenter linkReferee referralApplied = " + (!StringUtils.isBlank(referralCode)));

        // If apiInterface is null, nothing is sent and the view receives no callback.
        if (apiInterface != null) {
            LinkRefereeRequest linkRefereeRequest = DataUtils.getInstance().setLinkRefereeRequest(referralCode);
            String url = DataUtils.getInstance().getLinkReferralApiUrl();
            Logger.error("linkRefereeToReferrer request " + linkRefereeRequest);

            Call<LinkReferralResponse> call = apiInterface.linkRefereeToReferrer(url, linkRefereeRequest, DataUtils.getInstance().getQueryMapIfEligible("linkReferreToReferrar"));
            call.enqueue(new Callback<LinkReferralResponse>() {
                @Override
                public void onResponse(@NonNull Call<LinkReferralResponse> call, @NonNull Response<LinkReferralResponse> response) {
                    Logger.error("linkRefereeToReferrer response " + response);
                    Logger.error("linkRefereeToReferrer response body " + response.body());
                    Logger.error("linkRefereeToReferrer response success? " + response.isSuccessful());
                    Logger.error("linkRefereeToReferrer response error body " + response.errorBody());

                    // All three must hold (HTTP 2xx, a parsed body and the body's own success
                    // flag); anything else is treated as a link failure.
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        Logger.error("ReferralApplyCodePresenter linkReferee success ");
                        // Empty rather than null marks a completed link with no error.
                        setLinkError("");
                        if (view != null)
                            view.referralLinkingSuccess(referralCode);

                        // User details are fetched only after a successful link, so the view sees
                        // referralLinkingSuccess before getUserDetailsSuccess or
                        // getUserDetailsFailed.
                        getDetailsFromServer(referralCode);
                    } else {
                        MiddleWareGenericResponse referralResponse = null;
                        if (response.errorBody() != null) {
                            try {
                                Gson gson = new Gson();
                                // The error body is parsed as a LinkReferralResponse; malformed
                                // JSON or an I/O error is logged and leaves referralResponse null,
                                // which selects the fallback message.
                                referralResponse = gson.fromJson(response.errorBody().string(), LinkReferralResponse.class);
                            } catch (Exception e) {
                                Logger.error("ReferralApplyCodePresenter Exception " + e);
                                e.printStackTrace();
                            }

                            // A blank server message, for example only spaces, is treated like
                            // none and replaced by fallbackGenericSlotMsg.
                            if (referralResponse != null && !StringUtils.isBlank(referralResponse.getResponseMessage())) {
                                setLinkError(referralResponse.getResponseMessage());
                            } else {
                                setLinkError(fallbackGenericSlotMsg);
                            }
                        }else{
                            /*if there is no error body (e.g. a 200 OK with a missing or failed body)
                             * then we show the fallback generic message*/
                            setLinkError(fallbackGenericSlotMsg);
                        }

                        if (view != null)
                            view.referralLinkingFailed();

                        resetPromoCode();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LinkReferralResponse> call, @NonNull Throwable t) {
                    Logger.error("linkRefereeToReferrer onFailure " + t.getMessage());
                    // Transport-level failures carry no server message, so only the fallback is
                    // stored.
                    setLinkError(fallbackGenericSlotMsg);
                    resetPromoCode();
                    if (view != null)
                        view.referralLinkingFailed();
                }
            });
        }
    }

    private void setDefaultFallbackSlotMsg() {
        // Example: metadata with fallbackReferErrorMsg "Try later" yields that text; a null, empty
        // or whitespace-only value yields the built-in message.
        if (referralMD != null && !StringUtils.isBlank(referralMD.getFallbackReferErrorMsg())) {
            fallbackGenericSlotMsg = referralMD.getFallbackReferErrorMsg();
        } else {
            fallbackGenericSlotMsg = "Oops! we were unable to apply code, please try again";
        }
        Logger.error("ReferralApplyCodePresenter setFallbackMsg = " + fallbackGenericSlotMsg);
    }

    private void setLinkError(String error) {
        this.linkError = error;
    }

    public String getLinkError() {
        return linkError;
    }

    /**
     * Clears the deep-link promo, sets the applied code to an empty string and nulls both the
     * stored code detail and its JSON form.
     */
    public void resetPromoCode() {
        BralaTroConstants.dlParams.setAfDLPromo(null);
        DataUtils.getInstance().setAppliedCode("");
        DataUtils.getInstance().setCodeDetailResponse(null);
        DataUtils.getInstance().setCodeDetailResponseJSON(null);
    }

    /*this method will validate the code, after that a REFERRAL type code
     * will be linked to the referrer*/
    public void validateCode(String code) {
        Logger.error("validateReferral referralCode " + code);

        // The listener captures code, so later view callbacks and the link request use the same
        // value the user entered.
        APIManager.getInstance().validateCode(code,new ValidateCodeListener() {
            @Override
            public void onSuccess() {
                Logger.error("validateReferral onSuccess");
                // Reads the code detail held by DataUtils; a null type is reported as invalid with
                // a fixed message.
                if (DataUtils.getInstance().getCodeDetailResponse().getType() != null) {

                    // Only GC and REFERRAL are handled; any other type ends the flow without a
                    // view callback.
                    if (DataUtils.getInstance().getCodeDetailResponse().getType().equals("GC")) {
                        if (view != null)
                            view.gcValidationSuccess(code,DataUtils.getInstance().getCodeDetailResponse());
                    } else if (DataUtils.getInstance().getCodeDetailResponse().getType().equals("REFERRAL")) {
                        if (view != null)
                            view.referralValidationSuccess(code,DataUtils.getInstance().getCodeDetailResponse());

                        // Linking starts after the view is told validation succeeded; a GC code is
                        // never linked.
                        linkReferee(code);
                    }
                }else{
                    if (view != null)
                        view.referralValidationFailed("Please enter a valid code",code);
                }
            }

            @Override
            public void validateCodeFailure(String errorMessage) {
                Logger.error("validateReferral onSuccess");
                //show referral invalid code error and ask to re enter valid
                if (view != null)
                    view.referralValidationFailed(errorMessage,code);
            }
        });
    }
}
