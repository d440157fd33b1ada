/*
 * Success yields an untyped Object; both failure calls carry a code and message.
 */
package app.callbacks;

public interface SsoObjectCallback {

    void ssoInitFailure(int code, String message, String additionalMessage);

    void onSuccess(Object object);

    void onFailure(int code, String message);
}
