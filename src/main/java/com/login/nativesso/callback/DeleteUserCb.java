/*
 * Reports a user deletion as a bare success or an ExceptionDTO failure; it has no SDK-failure
 * method.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

public interface DeleteUserCb {
    String callbackName = "DaleteUserCb";
    void onSuccess();
    void onFailure(ExceptionDTO exception);
}
