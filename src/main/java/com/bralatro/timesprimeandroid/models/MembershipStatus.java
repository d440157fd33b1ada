/*
 * Activation status of a membership, given as an integer code plus a CTA string; only the CTA can
 * be changed after decoding.
 */
package com.bralatro.timesprimeandroid.models;

public class MembershipStatus {

    private int userStatus;
    private String cta;

    public String getCta() {
        return cta;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }
}
