/*
 * Loads user details and the savings ledger over the network and sends each result or failure to
 * the attached SavingsLedgerView. Both requests go through APIManager callbacks. Every callback
 * first checks that a view is still attached, so a reply that arrives after the view detaches is
 * dropped. userDetailsResponse is shared state: getSavingsLedger builds its request from it, and
 * isEligibleForPayment tests it.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

import app.callbacks.SavingsLedgerCallback;
import app.callbacks.BralaTroApi;
import app.callbacks.UserDetailsListener;

import com.bralatro.timesprimeandroid.BasePresenter;
import com.bralatro.timesprimeandroid.constants.UrlConstants;
import com.bralatro.timesprimeandroid.managers.APIClient;
import com.bralatro.timesprimeandroid.managers.APIManager;
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.models.SavingsLedgerResponseV2;
import com.bralatro.timesprimeandroid.utils.DataUtils;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

public class NewSavingsPresenter extends BasePresenter<SavingsLedgerView> {
	GetUserDetailsResponse userDetailsResponse;
	private final BralaTroApi service = APIClient.createService(BralaTroApi.class);

	NewSavingsPresenter() {

	}


	/**
	 * postPayment is not used here; it is passed on unchanged as the second argument to
	 * updateUserDetailsFromServer.
	 */
	void getDetailsFromServer(final boolean postPayment) {
		APIManager.getInstance().getUserDetails(DataUtils.getInstance().getUserAsItIs(), new UserDetailsListener() {
			@Override
			public void onSuccess(GetUserDetailsResponse userDetailsResponse) {
				if (NewSavingsPresenter.this.view != null) {
					// A successful call with a null body is reported to the view in the same way
					// as a failure.
					if (userDetailsResponse != null) {
						if (NewSavingsPresenter.this.view != null) {
							NewSavingsPresenter.this.view.updateUserDetailsFromServer(userDetailsResponse, postPayment);
						}
					} else {
						view.showErrorFetchingUserDetails();
					}
				}
			}

			@Override
			public void getUserDetailsFailure(String message) {
				if (NewSavingsPresenter.this.view != null) {
					view.showErrorFetchingUserDetails();
				}
			}
		});
	}

	void getSavingsLedger() {
		GetAllPlansRequest allPlansRequest = DataUtils.getInstance().setPlansRequest(true, userDetailsResponse);
		// The URL is built as the gateway base plus "prime/prime/savingLedger/V2". It is then
		// passed to DataUtils.getApiUrl under the key "savingLedger", and whatever that returns is
		// the URL used.
		String savingsUrl = UrlConstants.GW_NC_BASE_URL + "prime/prime/" + "savingLedger" + "/V2";
		savingsUrl = DataUtils.getApiUrl("savingLedger", savingsUrl);
		Logger.error("getSavingsLedger request " + allPlansRequest);
		APIManager.getInstance().getSavingsLedger(savingsUrl, allPlansRequest, new SavingsLedgerCallback() {
			@Override
			public void savingsLedgerSuccess(@NotNull SavingsLedgerResponseV2 savingsLedgerResponse) {
				if (NewSavingsPresenter.this.view != null) {
					view.updateSavingsLedger(savingsLedgerResponse);
				}
			}

			@Override
			public void onError() {
				if (NewSavingsPresenter.this.view != null) {
					view.errorFetchingSavingsLedger();
				}
			}
		});
	}

	public boolean isEligibleForPayment() {

		// The checks short-circuit in order, so each one guards the next. The result is false when
		// any part is null, and true only when the plan CTA reports that payment is required.
		return userDetailsResponse != null && userDetailsResponse.getUserDetailsResponse() != null && userDetailsResponse.getPlanCTA() != null && userDetailsResponse.getPlanCTA().getPaymentRequired();
	}
}
