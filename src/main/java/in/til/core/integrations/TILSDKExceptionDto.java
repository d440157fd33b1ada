package in.til.core.integrations;

/**
 * Reported through onSdkFailure when the integration under {@code key} cannot serve a call.
 */
public class TILSDKExceptionDto {
    public int code = 4000;
    public String message;

    public TILSDKExceptionDto(String key) {
        message = key + " not available";
    }
}
