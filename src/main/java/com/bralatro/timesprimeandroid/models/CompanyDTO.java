package com.bralatro.timesprimeandroid.models;

/**
 * The company behind an offer, as the offer detail shows it.
 */
public class CompanyDTO {
    private String name;
    private String description;
    private String companyVideo;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCompanyVideo() {
        return companyVideo;
    }
}
