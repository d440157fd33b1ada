/*
 * Fetches savings-ledger data for a SavingsDetailView and shapes it for the list.
 * getDetailsFromServer and getSavingDetails each send an APIManager request and report back
 * through view callbacks. Each callback checks view for null, since it may be null when the reply
 * arrives. setUsageTransactions flattens the per-month groups of a SavingsDetailResponseV2 into
 * one list. It sets the first-in-group, last-group and last-item flags that the list rows read.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

import app.callbacks.BralaTroApi;
import app.callbacks.SavingDetailsCallback;
import app.callbacks.UserDetailsListener;

import com.google.android.gms.common.util.CollectionUtils;

import com.bralatro.timesprimeandroid.BasePresenter;
import com.bralatro.timesprimeandroid.constants.UrlConstants;
import com.bralatro.timesprimeandroid.managers.APIClient;
import com.bralatro.timesprimeandroid.managers.APIManager;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.models.SavingDetailRequestV2;
import com.bralatro.timesprimeandroid.models.SavingsDetailResponseV2;
import com.bralatro.timesprimeandroid.models.UsageTransaction;
import com.bralatro.timesprimeandroid.models.UsagesDTO;
import com.bralatro.timesprimeandroid.utils.DataUtils;

import logging.Logger;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class NewSavingDetailsPresenter extends BasePresenter<SavingsDetailView> {
    private final BralaTroApi service;
    GetUserDetailsResponse userDetailsResponse;
    public NewSavingDetailsPresenter() {
        this.service = APIClient.createService(BralaTroApi.class);
    }

    /**
     * A null response and a failure both end in showErrorFetchingUserDetails; fromPayment is
     * passed unchanged to the success callback.
     */
    void getDetailsFromServer(boolean fromPayment) {
        APIManager.getInstance().getUserDetails(DataUtils.getInstance().getUserAsItIs(), new UserDetailsListener() {
            @Override
            public void onSuccess(GetUserDetailsResponse response) {
                if (view != null) {
                    if (response != null) {
                        view.updateUserDetailsFromServer(fromPayment, response);
                    } else
                        view.showErrorFetchingUserDetails();
                }
            }

            @Override
            public void getUserDetailsFailure(String reason) {
                if (view != null) {
                    view.showErrorFetchingUserDetails();
                }
            }

        });

    }
    public void getSavingDetails(String startDate, String endDate, String partnerId) {
        // The request body comes from DataUtils.setSavingDetails, with the three arguments as
        // given.
        SavingDetailRequestV2 requestV2 = DataUtils.getInstance().setSavingDetails(startDate, endDate, partnerId);
        String url = UrlConstants.GW_NC_BASE_URL + "prime/prime/savingLedger/usage";
        // The default URL goes through DataUtils.getApiUrl under the key savingLedgerUsage, and
        // its return value is the URL that is sent.
        url = DataUtils.getApiUrl("savingLedgerUsage", url);
        Logger.error("getSavingDetails request " +requestV2);
        APIManager.getInstance().getSavingDetails(url, requestV2, new SavingDetailsCallback() {
            @Override
            public void savingDetailSuccess(@NotNull SavingsDetailResponseV2 response) {
                if (view != null) {
                    view.updateSavingDetails(response);
                }
            }

            @Override
            public void onError() {
                if (view != null)
                    view.errorFetchingSavingDetails();
            }
        });
    }

    /**
     * resp must not be null; a null or empty getUsagePerPeriod() yields an empty list. The
     * transactions are the response's own objects, changed in place, and this method only ever
     * sets their flags to true.
     */
    public ArrayList<UsageTransaction> setUsageTransactions(SavingsDetailResponseV2 resp) {
        ArrayList<UsageTransaction> usageTransactions = new ArrayList<>();
        int lastGroupStart = 0;
        if (!CollectionUtils.isEmpty(resp.getUsagePerPeriod())) {
            for (int i = 0; i< resp.getUsagePerPeriod().size(); i++) {
                UsagesDTO usagesDTO = resp.getUsagePerPeriod().get(i);
                if (usagesDTO != null && !CollectionUtils.isEmpty(usagesDTO.getUsageTransactions())) {
                    // groupStart is the output index where this period's rows begin. Comparing
                    // against it, rather than against j, makes the first non-null transaction the
                    // group's first item even after null entries.
                    int groupStart = usageTransactions.size();
                    for (int j = 0; j< usagesDTO.getUsageTransactions().size(); j++) {
                        if(usagesDTO.getUsageTransactions().get(j) != null){
                            UsageTransaction usageTransaction = usagesDTO.getUsageTransactions().get(j);
                            // Fires only when the last period has transactions; an empty or null
                            // last period is handled after the loop.
                            if(i==resp.getUsagePerPeriod().size()-1){
                                usageTransaction.setLastGroup(true);
                            }
                            usageTransaction.setMonthlyGroup(usagesDTO.getMonthYearGroup());
                            if(usageTransactions.size() == groupStart){
                                usageTransaction.setFirstItemInGroup(true);
                            }
                            if(i==resp.getUsagePerPeriod().size()-1 && j == usagesDTO.getUsageTransactions().size()-1) {
                                usageTransaction.setLastItemInLastGroup(true);
                            }
                            usageTransactions.add(usageTransaction);
                        }

                    }
                    // Remembers where the latest period that added at least one row begins.
                    if (usageTransactions.size() > groupStart) {
                        lastGroupStart = groupStart;
                    }
                }

            }
        }
        // Marks every row of the last non-empty period as last group. Example: periods Jan [t1,
        // null, t2], Feb [t3], Mar [] give [t1, t2, t3]. t1 and t3 are first in group,
        // lastGroupStart is 2, so only t3 is marked last group.
        for (int k = lastGroupStart; k < usageTransactions.size(); k++) {
            usageTransactions.get(k).setLastGroup(true);
        }
        // Also covers a last period whose final entry was null, which the in-loop check misses.
        if (!usageTransactions.isEmpty()) {
            usageTransactions.get(usageTransactions.size() - 1).setLastItemInLastGroup(true);
        }
        return usageTransactions;
    }
}
