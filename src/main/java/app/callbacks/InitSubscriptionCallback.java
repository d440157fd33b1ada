/*
 * Hands the implementer an InitSubscriptionResponse, a failure message, or a completion message.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.data.model.InitSubscriptionResponse;

public interface InitSubscriptionCallback {

    void onResponse(InitSubscriptionResponse subscriptionInitResponse);

    void onFailure(String errorMessage);

    void onCompleted(String message);
}
