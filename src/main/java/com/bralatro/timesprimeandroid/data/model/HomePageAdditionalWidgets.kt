/*
 * Holds the optional widgets of a home page response, filled from JSON by Gson, and lets the whole
 * set travel through an Android Parcel. writeToParcel and CREATOR.createFromParcel share one fixed
 * layout. For each of the six widgets, in constructor order, there is an int that is 0 for null,
 * or 1 followed by the widget's own parcel data. The top navigation viewport is kept private and
 * reached only through getTopNavigationWidget, which tags its type before returning it.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.referralReward.ReferralWidgetResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class HomePageAdditionalWidgets(
        var missingOutWidget: MissingOutWidget? = null,
        var melvoNiaWidget: MelvoNiaWidget? = null,
        @SerializedName("subscriptionWidgetResponse")
        var subscriptionManagementWidget: SubscriptionManagementWidget? = null,
        @SerializedName("referralWidget")
        var referralWidgetResponse: ReferralWidgetResponse? = null,
        @SerializedName("gemsWidget")
        var gemsWidgetResponse: GemsWidgetResponse? = null,
        @SerializedName("topNavigationWidget")
        private val _topNavigationWidget: Viewports? = null
) : Parcelable {

    // Marks the viewport as a navigation bar each time it is handed out
    fun getTopNavigationWidget(): Viewports? {
        // Writes the type onto the held Viewports instance itself, so every reference to that
        // object sees the change; when the field is null nothing is tagged.
        _topNavigationWidget?.type = Viewports.ViewportType.NAVIGATION_BAR.type
        return _topNavigationWidget
    }

/**
 * Reads the flags in the same order writeToParcel wrote them, and a 0 flag yields null without
 * consuming any payload. Adding, removing or reordering a widget needs the same change in both
 * methods, or every later field reads the wrong bytes.
 */
companion object CREATOR : Parcelable.Creator<HomePageAdditionalWidgets> {
        override fun createFromParcel(parcel: Parcel): HomePageAdditionalWidgets {
            return HomePageAdditionalWidgets(
                    if (parcel.readInt() == 0) null else MissingOutWidget.CREATOR.createFromParcel(
                            parcel
                    ),
                    if (parcel.readInt() == 0) null else MelvoNiaWidget.CREATOR.createFromParcel(
                            parcel
                    ),
                    if (parcel.readInt() == 0) null else parcelableCreator<SubscriptionManagementWidget>().createFromParcel(
                            parcel
                    ),
                    if (parcel.readInt() == 0) null else ReferralWidgetResponse.CREATOR.createFromParcel(
                            parcel
                    ),
                    if (parcel.readInt() == 0) null else parcelableCreator<GemsWidgetResponse>().createFromParcel(
                            parcel
                    ),
                    if (parcel.readInt() == 0) null else Viewports.CREATOR.createFromParcel(
                            parcel
                    )
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract requires.
         */
        override fun newArray(size: Int): Array<HomePageAdditionalWidgets?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A value of 0 tells Android the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * For example, when only referralWidgetResponse is set, the output is the ints 0,0,0,1, then
     * the referral widget's payload, then 0,0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (missingOutWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            missingOutWidget!!.writeToParcel(parcel, flags)
        }
        if (melvoNiaWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            melvoNiaWidget!!.writeToParcel(parcel, flags)
        }
        if (subscriptionManagementWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscriptionManagementWidget!!.writeToParcel(parcel, flags)
        }
        if (referralWidgetResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            referralWidgetResponse!!.writeToParcel(parcel, flags)
        }
        if (gemsWidgetResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gemsWidgetResponse!!.writeToParcel(parcel, flags)
        }
        if (_topNavigationWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This reads the backing field directly, so the parcel carries whatever type the
            // viewport holds at that moment, whether or not the getter has run.
            _topNavigationWidget.writeToParcel(parcel, flags)
        }
    }
}
