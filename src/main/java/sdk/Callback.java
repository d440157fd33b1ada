package sdk;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Callback handed to the facade; told when the SDK itself cannot serve the call.
 */
public interface Callback {
    void onSdkFailure(TILSDKExceptionDto exception);
}
