/*
 * Callback delivering a Gson JsonObject on success or an error message.
 */
package app.callbacks;

public interface JsonResponseListener {

    void onSuccess(com.google.gson.JsonObject response);

    void onFailure(String errorMessage);
}
