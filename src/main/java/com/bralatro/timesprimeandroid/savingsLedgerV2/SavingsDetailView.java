/*
 * Lets the savings detail presenter push the detail result, a fetch error, a user-details error,
 * or fresh user details to its screen. In updateUserDetailsFromServer the boolean comes first,
 * which is the opposite order to SavingsLedgerView.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

import com.bralatro.timesprimeandroid.BaseView;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.models.SavingsDetailResponseV2;

public interface SavingsDetailView extends BaseView {
	void updateSavingDetails(SavingsDetailResponseV2 savingsDetailResponseV2);
	void errorFetchingSavingDetails();
	void showErrorFetchingUserDetails();
	void updateUserDetailsFromServer(boolean shouldRedirect, GetUserDetailsResponse userDetailsResponse);
}
