package callbacks;

import com.bralatro.timesprimeandroid.models.SlikeEventResponse;

/**
 * Receives the answer of APIManager.getEventUrl: the event URL response, or the failure.
 */
public interface EventUrlCallback {
    void onSuccess(SlikeEventResponse response);

    void onFailure(Throwable throwable);
}
