package com.bralatro.timesprimeandroid.models;

/**
 * The answer to activating an offer; callers read only the generic fields.
 */
public class ActivationResponse extends MiddleWareGenericResponse {
}
