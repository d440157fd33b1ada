/*
 * Lets NewSavingsPresenter push the ledger, a ledger error, a user-details error, or fresh user
 * details to its screen. In updateUserDetailsFromServer the boolean comes second, which is the
 * opposite order to SavingsDetailView.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

import com.bralatro.timesprimeandroid.BaseView;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.models.SavingsLedgerResponseV2;

public interface SavingsLedgerView extends BaseView {

	void updateSavingsLedger(SavingsLedgerResponseV2 savingsLedgerResponse);

	void showErrorFetchingUserDetails();

	void updateUserDetailsFromServer(GetUserDetailsResponse userDetailsResponse, boolean shouldRedirect);

	void errorFetchingSavingsLedger();
}
