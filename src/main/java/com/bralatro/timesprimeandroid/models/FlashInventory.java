package com.bralatro.timesprimeandroid.models;

import java.util.ArrayList;

import r3.c_2;

/**
 * Only the name is settable. The inventory list has no setter and is null when absent.
 */
public class FlashInventory {
    @c_2(value = "flashOfferDTOS")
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
