/*
 * Middleware response that reports an inventory count and the current date as a long. Both are
 * read-only and default to 0 when absent from the JSON.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class InventoryResponse extends MiddleWareGenericResponse {
    private long currentDate;
    private int inventory;

    public long getCurrentDate() {
        return currentDate;
    }

    public int getInventory() {
        return inventory;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
