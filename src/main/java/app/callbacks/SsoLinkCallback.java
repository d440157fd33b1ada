package app.callbacks;

import dto.AppSessionDTO;

/**
 * A callback to be invoked after success/failure of API.
 */
public interface SsoLinkCallback {


    /**
     * ssoInitFailure carries an extra detail string that onFailure lacks.
     */
    void ssoInitFailure(int code,String message, String additionalMessage);

    void onSuccess(AppSessionDTO appSessionDTO);

    void onFailure(int code,String message);


}
