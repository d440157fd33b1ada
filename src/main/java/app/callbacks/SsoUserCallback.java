package app.callbacks;

import dto.DmpInfoDTO;

/**
 * A callback to be invoked after success/failure of API.
 */
public interface SsoUserCallback {


    /**
     * Init failures add a detail string; plain failures give only a code and a message.
     */
    void ssoInitFailure(int code,String message, String additionalMessage);

    void onSuccess(DmpInfoDTO dmpInfoDTO);

    void onFailure(int code,String message);


}
