/*
 * Delivers a TPExclusiveResponse on success; onError carries no detail of the failure.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.models.userfeed.offer.TPExclusiveResponse;

public interface XclusiveCategoriesCallback {

    void onSuccess(TPExclusiveResponse tpExclusiveResponse);

    void onError();
}
