package com.bralatro.timesprimeandroid.models;

/**
 * The answer to linking a referee to a referrer; callers read only the generic fields.
 */
public class LinkReferralResponse extends MiddleWareGenericResponse {
}
