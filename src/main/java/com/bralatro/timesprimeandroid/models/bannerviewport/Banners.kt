/*
 * Describes one banner as JSON fields read through Gson names and passed between Android
 * components as a Parcelable. Banners holds media URLs, a priority, start and end times, a resume
 * position that defaults to 0 and a CTA. It nests BannerDisplayDetail, which nests BannerCaption,
 * which nests BannerData, so each nested class must stay Parcelable for the outer one to parcel.
 * The enums turn plain strings into fixed kinds, and BannerShapeType also pairs each shape with a
 * view type id.
 */
package com.bralatro.timesprimeandroid.models.bannerviewport

import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Class represent the dataset that is required to show a banner in app
 * It can have a image , video or gif url and rest of the details including what type of media it has , priority and other details
 * **/

@Parcelize
data class Banners(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    @SerializedName("videoUrl")
    var videoUrl: String? = null,

    @SerializedName("mediaType")
    var mediaType: String? = null,

    @SerializedName("priority")
    var priority: Int? = null,

    @SerializedName("displayDetail")
    var displayDetail: BannerDisplayDetail? = null,

    @SerializedName("startTime")
    var startTime: Long? = null,

    @SerializedName("endTime")
    var endTime: Long? = null,

    @SerializedName("showCta")
    var showCta: Boolean? = null,

    @SerializedName("resumePosition")
    var resumePosition: Long? = 0L,

    @SerializedName("ctaDetail")
    var ctaDetail: CtaDetails? = null


) : Parcelable {

    /**
     * Text, images and colour shown with the banner, plus an optional caption and progress bar
     * duration; every field is nullable, so a missing JSON key leaves null rather than failing.
     */
    @Parcelize
    data class BannerDisplayDetail(
            @SerializedName("type")
            var type: String? =null,

            @SerializedName("title")
            var title: String? =null,

            @SerializedName("logo")
            var logo: String? = null,

            @SerializedName("titleIcon")
            var titleIcon: String? = null,

            @SerializedName("tag")
            var tag: String? = null,

            @SerializedName("subTitle")
            var subTitle: String? = null,

            @SerializedName("description")
            var description: String? = null,

            @SerializedName("backgroundColor")
            var backgroundColor:String? = null,

            @SerializedName("caption")
            val caption: BannerCaption? = null,

            @SerializedName("progressBarDuration")
            var progressBarDuration: Long?=null


    ): Parcelable



    /**
     * Media kinds for a banner; Banners keeps its media kind in mediaType as a plain String, so
     * nothing in this file converts that value to this enum.
     */
    enum class PromoType {
        IMAGE,
        VIDEO,
        GIF,
        LOTTIE
    }

    /**
     * type is the exact string matched from data, and viewTypeId is an int fixed for each shape,
     * with NA carrying -1 for anything not recognised.
     */
    enum class BannerShapeType(val type: String, val viewTypeId:Int){
        OVAL("OVAL", 341),
        CIRCULAR("CIRCULAR",342),
        RECTANGULAR("RECTANGULAR",343),
        OVERFLOWING_RECTANGULAR("OVERFLOWING_RECTANGULAR",344),
        TOPICAL_SECTION("TOPICAL_SECTION",345),
        BUNDLE("BUNDLE",346),
        NAVIGATION_BAR("NAVIGATION_BAR",347),
        NA("NA",-1);


        companion object{
            /**
             * Matching is exact and case-sensitive: "BUNDLE" gives BUNDLE with viewTypeId 346,
             * while "bundle" or any other unlisted string falls through to NA.
             */
            fun getBannerShapeType(shapeNameStr:String) = when(shapeNameStr){
                OVAL.type -> OVAL
                CIRCULAR.type -> CIRCULAR
                RECTANGULAR.type -> RECTANGULAR
                OVERFLOWING_RECTANGULAR.type -> OVERFLOWING_RECTANGULAR
                TOPICAL_SECTION.type -> TOPICAL_SECTION
                BUNDLE.type -> BUNDLE
                NAVIGATION_BAR.type -> NAVIGATION_BAR
                else -> NA
            }

        }
    }

    /**
     * Caption kinds; BannerCaption.type is stored as a String, so this file does no conversion to
     * these values.
     */
    enum class BannerCaptionType{
        TIME_REMAINING,
        REDEMPTION,
        CUSTOM,
    }

    @Parcelize
    data class BannerCaption(

            @SerializedName("type")
            val type: String? = null,

            @SerializedName("data")
            val data: BannerData? = null) : Parcelable

    /**
     * Ticker payload for a caption; count is held as a String rather than a number, and
     * tickerStartTimeInEpoch is nullable like every field here.
     */
    @Parcelize
    data class BannerData(

            @SerializedName("tickerStartTimeInEpoch")
            val tickerStartTimeInEpoch: Long? = null,

            @SerializedName("count")
            val count: String? = null,

            @SerializedName("message")
            var message: String? = null,

            @SerializedName("tickerExhaustMessage")
            var tickerExhaustMessage: String? = null) : Parcelable


}
