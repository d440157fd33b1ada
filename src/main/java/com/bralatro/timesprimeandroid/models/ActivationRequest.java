/*
 * Holds the order id, name, type and variant name for an activation call, on top of the user
 * fields inherited from RequestWithUser, and renders the whole object as JSON through Gson.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class ActivationRequest extends RequestWithUser {
    private String name;
    private String orderId;
    private String type;
    private String variantName;

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    @NonNull
    @Override
    public String toString() {
        // A fresh Gson instance is built on each call; Gson also writes inherited fields and, with
        // default settings, leaves null fields out of the output.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
