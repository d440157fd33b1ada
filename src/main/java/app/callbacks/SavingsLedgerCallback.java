/*
 * Delivers a SavingsLedgerResponseV2 on success; onError carries no cause or message.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.models.SavingsLedgerResponseV2;

public interface SavingsLedgerCallback {

    void savingsLedgerSuccess(SavingsLedgerResponseV2 savingsLedgerResponse);

    void onError();
}
