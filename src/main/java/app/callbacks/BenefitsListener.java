/*
 * Callback pair that delivers either a parsed benefits listing or a failure message.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.models.userfeed.offer.BenefitsListingResponse;

public interface BenefitsListener {

    void onSuccess(BenefitsListingResponse response);

    void onFailure(String message);
}
