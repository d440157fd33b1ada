/*
 * Callback delivering a parsed user-exists response on success or a failure message.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.models.newLogin.CheckUserExistsResponse;

public interface UserExistsListener {
    void onSuccess(CheckUserExistsResponse response);

    void checkUserExistsFailure(String message);
}
