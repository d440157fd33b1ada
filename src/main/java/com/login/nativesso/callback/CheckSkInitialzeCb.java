/*
 * Reports a bare success or an ExceptionDTO failure; it does not extend SdkFailureCallback, so it
 * has no SDK-failure method.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

public interface CheckSkInitialzeCb {

    String callbackName = "CheckSkInitialzeCb";

    void onSuccess();

    void onFailure(ExceptionDTO exception);

}
