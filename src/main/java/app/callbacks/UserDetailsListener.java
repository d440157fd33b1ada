/*
 * Callback delivering a parsed user-details response on success or a failure message.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;

public interface UserDetailsListener {

    void onSuccess(GetUserDetailsResponse response);

    void getUserDetailsFailure(String message);
}
