/*
 * Groups a name with a list of FlashInventoryDTO entries describing offer stock.
 */
package com.bralatro.timesprimeandroid.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FlashInventory {
    /**
     * Gson reads the list from the JSON key "flashOfferDTOS", and it has no setter.
     */
    @SerializedName(value = "flashOfferDTOS")
    private ArrayList<FlashInventoryDTO> flashInventoryList;
    private String name;

    public ArrayList<FlashInventoryDTO> getFlashInventoryList() {
        return flashInventoryList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
