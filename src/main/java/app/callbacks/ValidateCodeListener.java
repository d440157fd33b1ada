/*
 * Callback for code validation: success carries no data, and failure carries a message.
 */
package app.callbacks;

public interface ValidateCodeListener {

    void onSuccess();

    void validateCodeFailure(String message);
}
