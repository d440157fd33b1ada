package app.callbacks;

/**
 * A callback to be invoked after success/failure of API.
 */
public interface SsoCallback {


    /**
     * Init failures carry an extra detail string that onFailure does not get.
     */
    void ssoInitFailure(int code,String message, String additionalMessage);

    void onSuccess(boolean status);

    void onFailure(int code,String message);


}
