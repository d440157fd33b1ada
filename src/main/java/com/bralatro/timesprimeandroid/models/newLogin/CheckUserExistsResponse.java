package com.bralatro.timesprimeandroid.models.newLogin;

import com.bralatro.timesprimeandroid.models.MiddleWareGenericResponse;

/**
 * Whether a mobile or email already belongs to a user; when it does not, token confirms it later.
 */
public class CheckUserExistsResponse extends MiddleWareGenericResponse {
    private boolean exist;
    private String token;

    public boolean isExist() {
        return exist;
    }

    public String getToken() {
        return token;
    }
}
