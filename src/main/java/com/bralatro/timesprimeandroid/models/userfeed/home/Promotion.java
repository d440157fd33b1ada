package com.bralatro.timesprimeandroid.models.userfeed.home;

import annotations.SerializedField;
import annotations.JsonFieldName;

/**
 * Title, name, image URL and redirection URL of one promotion, each tagged with its own JSON key.
 */
public class Promotion {
    @SerializedField
    @JsonFieldName("title")
    private String title;
    @SerializedField
    @JsonFieldName("name")
    private String name;
    @SerializedField
    @JsonFieldName("redirectionURL")
    private String redirectionURL;
    @SerializedField
    @JsonFieldName("imageUrl")
    private String imageUrl;

    /**
     * name is not set here and stays null until setName is called.
     */
    public Promotion(String title, String imageURL, String redirectionURL) {
        this.title = title;
        this.imageUrl = imageURL;
        this.redirectionURL = redirectionURL;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getRedirectionURL() {
        return redirectionURL;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedirectionURL(String redirectionURL) {
        this.redirectionURL = redirectionURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
