/*
 * Delivers a SavingsDetailResponseV2 on success, or a bare error signal.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.models.SavingsDetailResponseV2;

public interface SavingDetailsCallback {

    void savingDetailSuccess(SavingsDetailResponseV2 response);

    void onError();
}
