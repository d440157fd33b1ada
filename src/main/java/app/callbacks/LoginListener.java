/*
 * Callback delivering a LoginResponse on success or an error message.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse;

public interface LoginListener {

    void onSuccess(LoginResponse response);

    void onLoginFailure(String errorMessage);
}
