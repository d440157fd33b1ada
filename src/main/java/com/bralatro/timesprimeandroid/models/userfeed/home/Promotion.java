/*
 * Describes one promotion as a title, name, redirection URL and image URL, each bound to the JSON
 * key of the same name. It can be built directly from a title, an image and a link, or filled by
 * Gson from JSON.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Promotion {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("redirectionURL")
    private String redirectionURL;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * The imageURL parameter is stored in imageUrl. The name is not taken here and stays null
     * until setName is called.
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
