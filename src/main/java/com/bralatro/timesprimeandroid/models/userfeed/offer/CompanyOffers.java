/*
 * Groups one company's list of OffersDTO items with display data for that company: a color, a logo
 * URL, an optional video id with a resume position, a viewport and a priority. The constructor
 * sets only the name, the offer list and the priority. Every other field stays null, or 0 for the
 * resume position, until a setter or Gson fills it. Getters hand back the stored list and map
 * themselves, so a caller that edits them changes this object.
 */
package com.bralatro.timesprimeandroid.models.userfeed.offer;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyOffers {
    private String companyColor;
    private String companyName;
    private String videoId;
    private HashMap<String,String> extraInfoMap;
    private String logoUrl;
    private ArrayList<OffersDTO> offers;
    /**
     * Boxed and preset to 0, so it reads 0 before any setter runs. After setResumePosition(null),
     * getResumePosition returns null, and unboxing that result would throw.
     */
    private Long resumePosition = 0L;
    private Viewports viewPort;
    private int priority;

    public CompanyOffers(String companyName, ArrayList<OffersDTO> offers, int priority) {
        this.companyName = companyName;
        this.offers = offers;
        this.priority = priority;
    }

    public String getCompanyColor() {
        return companyColor;
    }

    public String getCompanyName() {
        return companyName;
    }

    public HashMap<String, String> getExtraInfoMap() {
        return extraInfoMap;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public ArrayList<OffersDTO> getOffers() {
        return offers;
    }

    public int getPriority() {
        return priority;
    }

    public Long getResumePosition() {
        return resumePosition;
    }

    public String getVideoId() {
        return videoId;
    }

    public Viewports getViewPort() {
        return viewPort;
    }

    public void setCompanyColor(String companyColor) {
        this.companyColor = companyColor;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setExtraInfoMap(HashMap<String, String> extraInfoMap) {
        this.extraInfoMap = extraInfoMap;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOffers(ArrayList<OffersDTO> offers) {
        this.offers = offers;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setResumePosition(Long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setViewPort(Viewports viewPort) {
        this.viewPort = viewPort;
    }

    @NonNull
    @Override
    public String toString() {
        // Gson reads fields, not getters, so each nested offer's cover and logo URLs appear as
        // stored, without the thumb swap that the OffersDTO getters apply.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
