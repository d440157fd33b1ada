package app.callbacks;

import dto.DmpInfoDTO;

/**
 * A callback to be invoked after success/failure of API.
 */
public interface SsoTokenCallback {


    /**
     * Only init failures receive the additional message; onFailure gets a code and a message.
     */
    void ssoInitFailure(int code,String message, String additionalMessage);

    void onSuccess(DmpInfoDTO dmpInfoDTO);

    void onFailure(int code,String message);


}
