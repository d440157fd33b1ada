package com.bralatro.timesprimeandroid.models.bannerviewport

import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Class represent the dataset that is required to show a banner in app
 * It can have a image , video or gif url and rest of the details including what type of media it has , priority and other details
 * **/

@Parcelize
data class Banners(

    @JsonFieldName("id")
    var id: Int? = null,

    @JsonFieldName("type")
    var type: String? = null,

    @JsonFieldName("imageUrl")
    var imageUrl: String? = null,

    @JsonFieldName("videoUrl")
    var videoUrl: String? = null,

    @JsonFieldName("mediaType")
    var mediaType: String? = null,

    @JsonFieldName("priority")
    var priority: Int? = null,

    @JsonFieldName("displayDetail")
    var displayDetail: BannerDisplayDetail? = null,

    @JsonFieldName("startTime")
    var startTime: Long? = null,

    @JsonFieldName("endTime")
    var endTime: Long? = null,

    @JsonFieldName("showCta")
    var showCta: Boolean? = null,

    @JsonFieldName("resumePosition")
    var resumePosition: Long? = 0L,

    @JsonFieldName("ctaDetail")
    var ctaDetail: CtaDetails? = null


) : Parcelable {

    /**
     * Banners holds this as a property, so this class must be Parcelable as well.
     */
    @Parcelize
    data class BannerDisplayDetail(
            @JsonFieldName("type")
            var type: String? =null,

            @JsonFieldName("title")
            var title: String? =null,

            @JsonFieldName("logo")
            var logo: String? = null,

            @JsonFieldName("titleIcon")
            var titleIcon: String? = null,

            @JsonFieldName("tag")
            var tag: String? = null,

            @JsonFieldName("subTitle")
            var subTitle: String? = null,

            @JsonFieldName("description")
            var description: String? = null,

            @JsonFieldName("backgroundColor")
            var backgroundColor:String? = null,

            @JsonFieldName("caption")
            val caption: BannerCaption? = null,

            @JsonFieldName("progressBarDuration")
            var progressBarDuration: Long?=null


    ): Parcelable



    enum class PromoType {
        IMAGE,
        VIDEO,
        GIF,
        LOTTIE
    }

    /**
     * Each shape pairs its type string with a view type id; 341 to 347 are all distinct, and NA
     * alone uses -1.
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


        /**
         * Matching is exact and case-sensitive on each constant's type string. Any other value,
         * such as a lowercase or empty name, falls to NA. A new shape needs its own branch here,
         * or it resolves to NA.
         */
        companion object{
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

    enum class BannerCaptionType{
        TIME_REMAINING,
        REDEMPTION,
        CUSTOM,
    }

    @Parcelize
    data class BannerCaption(

            @JsonFieldName("type")
            val type: String? = null,

            @JsonFieldName("data")
            val data: BannerData? = null) : Parcelable

    /**
     * This must stay Parcelable for the same reason, since BannerCaption carries it as data.
     */
    @Parcelize
    data class BannerData(

            @JsonFieldName("tickerStartTimeInEpoch")
            val tickerStartTimeInEpoch: Long? = null,

            @JsonFieldName("count")
            val count: String? = null,

            @JsonFieldName("message")
            var message: String? = null,

            @JsonFieldName("tickerExhaustMessage")
            var tickerExhaustMessage: String? = null) : Parcelable


}
