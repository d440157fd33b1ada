/*
 * Carries an offer's name, header, logo and terms lines; only the name can be set from code, the
 * rest have getters only.
 */
package com.bralatro.timesprimeandroid.models;

import java.util.ArrayList;

/**
 * One payment offer of the home feed, with its terms.
 */
public class PaymentOffer {
    private String name;
    private String header;
    private String logo;
    private ArrayList<String> tnc;

    public void setName(String name) { this.name = name; }

    public String getName() {
        return name;
    }

    public String getHeader() {
        return header;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this offer; null when
     * never set.
     */
    public ArrayList<String> getTnc() {
        return tnc;
    }
}
