/*
 * Holds one banner viewport whose fields map to JSON keys through Gson's SerializedName, and can
 * be passed through a Parcel using hand-written read and write code. The parcel constructor and
 * writeToParcel must keep the same field order and the same 0/1 presence flags, or every field
 * after a mismatch is read wrongly. The two filter methods rebuild the banners list in place and
 * drop null entries. One filter keeps only offer banners whose offer is in a given map, and the
 * other keeps only allowed media types whose time window includes the current time. The type
 * string is resolved to a ViewportType enum or to a widget name resource.
 */
package com.bralatro.timesprimeandroid.models.bannerviewport

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import logging.Logger
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class Viewports
    (
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("pageInfo") var pageInfo: PageInfo? = null,
    @SerializedName("displayDetail") var displayDetail: DisplayDetail? = null,
    @SerializedName("platforms") var platforms: ArrayList<String>? = arrayListOf(),
    @SerializedName("autoScroll") var autoScroll: Boolean = false,
    @SerializedName("autoScrollDurationInMs") var autoScrollDuration: Long? = null,
    @SerializedName("banners") var banners: ArrayList<Banners?>? = arrayListOf()
) : Parcelable {

    // This is declared in the class body, not in the constructor, so it is left out of the data
    // class equals, hashCode, copy and toString, and it is never parcelled.
    private val TAG = "Viewports"


    // Reads the values in the exact order writeToParcel wrote them. Each nullable object or Long
    // is preceded by an int flag where 0 means null, so for a null autoScrollDuration the reader
    // reads 0 and skips readLong.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PageInfo.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DisplayDetail.createFromParcel(parcel),
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),

        if (parcel.readInt() == 0) null else {
            // After the list presence flag comes the size, then one 0/1 flag per entry, so null
            // entries inside the list survive the round trip.
            val size = parcel.readInt()
            val list = ArrayList<Banners?>(size)
            for (i in 0 until size) {
                // The Banners creator is obtained through kotlinx.parcelize rather than a
                // hand-written CREATOR reference.
                list.add(if (parcel.readInt() == 0) null else parcelableCreator<Banners>().createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    enum class PageType() { HOME, CATEGORIES }
    enum class PositionType() { TOP, DYNAMIC, BOTTOM }
    // Each value pairs the wire string with an integer id, from 251 to 258 for the known types.
    // NONE carries -1 as the fallback.
    enum class ViewportType(val type: String,val viewTypeId:Int) {
        TOPICAL_SECTION("TOPICAL_SECTION", 251),
        HERO_BANNER("HERO_BANNER", 252),
        RECOMMENDED_SECTION("RECOMMENDED_SECTION", 253),
        WEEKLY_PROMOTION("WEEKLY_PROMOTION", 254),
        /**
         * The wire string is "STORY", not the constant's name, so lookups must compare against
         * type and cannot use valueOf.
         */
        STORY_BANNER("STORY", 255),
        BUNDLE_SECTION("BUNDLE_SECTION",256),
        EVENT_SECTION("EVENT_SECTION", 257),
        NAVIGATION_BAR("NAVIGATION_BAR",258),
        NONE("NONE", -1);

        companion object {

            /**
             * Matching is exact and case sensitive, and null or unknown strings give NONE. For
             * example, "STORY" gives STORY_BANNER, while "story" or "STORY_BANNER" give NONE.
             */
            fun getViewPortTypeEnum(type: String?): ViewportType {
                return when (type) {
                    TOPICAL_SECTION.type -> {
                        TOPICAL_SECTION
                    }
                    HERO_BANNER.type -> {
                        HERO_BANNER
                    }
                   RECOMMENDED_SECTION.type -> {
                        RECOMMENDED_SECTION
                    }
                    WEEKLY_PROMOTION.type -> {
                        WEEKLY_PROMOTION
                    }
                    STORY_BANNER.type -> {
                        STORY_BANNER
                    }
                    BUNDLE_SECTION.type -> {
                        BUNDLE_SECTION
                    }
                    EVENT_SECTION.type -> {
                        EVENT_SECTION
                    }

                    NAVIGATION_BAR.type -> {
                        NAVIGATION_BAR
                    }
                    else -> NONE
                }
            }
        }
    }

    fun getViewportType(): ViewportType {
        return ViewportType.getViewPortTypeEnum(type)
    }


    // Known types map to string resources, and TOPICAL_SECTION uses the festive banner name. An
    // unknown non-null type such as "PROMO_GRID" is returned unchanged. A null type becomes "" for
    // the match, falls to else, and yields the dynamic_banner string.
    fun getWidgetNameForViewportType(context: Context): String {
        var viewType = type ?: ""

        viewType = when (viewType) {
            ViewportType.HERO_BANNER.type -> {
                context.resources.getString(R.string.hero_banner_widget_name)
            }
            ViewportType.TOPICAL_SECTION.type -> {
                context.resources.getString(R.string.festive_banner_widget_name)

            }
            ViewportType.EVENT_SECTION.type -> {
                context.resources.getString(R.string.event_section_widget_name)

            }
            ViewportType.RECOMMENDED_SECTION.type -> {
                context.resources.getString(R.string.recommended_banner_widget_name)

            }
            ViewportType.WEEKLY_PROMOTION.type -> {
                context.resources.getString(R.string.weekly_offer_widget_name)

            }
            ViewportType.STORY_BANNER.type -> {
                context.resources.getString(R.string.story_banner_widget_name)
            }
            ViewportType.BUNDLE_SECTION.type -> {
                context.resources.getString(R.string.bundle_section_widget_name)
            }

            ViewportType.NAVIGATION_BAR.type -> {
                context.resources.getString(R.string.top_nav_widget_name)
            }
            else -> {
                type ?: context.resources.getString(R.string.dynamic_banner)
            }
        }

        return viewType
    }

    // Replaces banners with a new list, which is empty when banners was null. Only banners with an
    // OFFER action are checked against mapOffers, and the check is by key only.
    fun filterBannerListForAvailableOffers(mapOffers: HashMap<Int, OffersDTO>) {
        val listValidBanners = ArrayList<Banners?>()

        for (banner in banners ?: ArrayList()) {
            if (banner == null) continue
            val offerId = banner.ctaDetail?.data?.id

            // An OFFER banner with id 7 is kept only if mapOffers has key 7, otherwise it is
            // logged and dropped.
            if (OfferActionType.OFFER.type == banner.ctaDetail?.actionType && offerId != null) {

                if (mapOffers.containsKey(offerId)) {
                    listValidBanners.add(banner)
                } else {
                    Logger.debug(TAG, "filterBannerListForAvailableOffers() , Removed banner : $banner")
                }

            } else if (OfferActionType.OFFER.type == banner.ctaDetail?.actionType && offerId == null) {
                // offer banners without an offer id are dropped silently
            } else {
                // Banners with any other or missing action type are kept without checking
                // mapOffers.
                listValidBanners.add(banner)
            }
        }

        Logger.debug(TAG, "filterBannerListForAvailableOffers() , listValidBanners : $listValidBanners")
        // Like the time filter, this overwrites banners, so calling both applies both rules, and
        // each call sees only what the previous one kept.
        this.banners = listValidBanners
    }

    private fun isAllowedMediaTypeForBanner(banner: Banners): Boolean {
        // Compares the enum's toString with the raw mediaType string, so a null or differently
        // cased mediaType is rejected.
        return (Banners.PromoType.IMAGE.toString() == banner.mediaType || Banners.PromoType.GIF.toString() == banner.mediaType || Banners.PromoType.LOTTIE.toString() == banner.mediaType)
    }

    // Banners whose media type is not allowed are dropped without a log line, unlike banners that
    // fall outside their time window.
    fun filterListForStartEndTimeAndMediaType() {
        val listValidBanners = ArrayList<Banners?>()

        for (banner in banners ?: ArrayList()) {
            if (banner == null) continue
            if (isAllowedMediaTypeForBanner(banner)) {
                // The current time is read again for each banner, so a long list is checked
                // against slightly different instants.
                val currentDate = Date()
                val startTimeInMillis = banner.startTime
                val endTimeInMillis = banner.endTime
                val startTime = if (startTimeInMillis != null) Date(startTimeInMillis) else null
                val endTime = if (endTimeInMillis != null) Date(endTimeInMillis) else null
                var isItWithinVisibilityPeriod = true
                if (startTime != null) {
                    // The start bound is inclusive: with startTime 1000 ms and now 1000 ms,
                    // before() is false and the banner stays visible.
                    isItWithinVisibilityPeriod = !currentDate.before(startTime)
                }
                // The end bound is also inclusive, and a missing start or end leaves that side of
                // the window open.
                isItWithinVisibilityPeriod = isItWithinVisibilityPeriod && !(endTime != null && currentDate.after(endTime))
                if (!isItWithinVisibilityPeriod) {
                    Logger.debug(TAG, "filterListForStartEndTimeAndMediaType() , Removed banner : $banner")
                } else {
                    listValidBanners.add(banner)
                }

            }
        }

        Logger.debug(TAG, "filterListForStartEndTimeAndMediaType() , listValidBanners : $listValidBanners")
        this.banners = listValidBanners
    }

    // Returns a fresh list on each call, so changes to it do not reach banners. A null or empty
    // banners gives an empty list.
    fun getNonNullableBannerList(): ArrayList<Banners> {
        val nonNullableBanners = ArrayList<Banners>()

        if (banners?.isNotEmpty() == true) {
            for (banner in banners!!) {
                if (banner != null) {
                    nonNullableBanners.add(banner)
                }
            }
        }

        return nonNullableBanners
    }

    override fun describeContents(): Int {
        return 0
    }

    // Mirrors the parcel constructor field by field, and the flags are passed on to the nested
    // writers.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type)
        if (pageInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pageInfo!!.writeToParcel(dest, flags)
        }
        if (displayDetail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            displayDetail!!.writeToParcel(dest, flags)
        }
        dest.writeStringList(platforms)
        dest.writeInt(if (autoScroll) 1 else 0)
        if (autoScrollDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(autoScrollDuration!!)
        }

        if (banners == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)

            // The size is written before the entries so the reader can size its list and loop
            // exactly that many times.
            dest.writeInt(banners!!.size)
            for (nullableBanner in banners!!) {
                if (nullableBanner == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    nullableBanner.writeToParcel(dest, flags)
                }
            }
        }
    }

    // Named CREATOR so Android's Parcelable lookup finds it, and it builds instances through the
    // parcel constructor above.
    companion object CREATOR : Parcelable.Creator<Viewports> {
        override fun createFromParcel(parcel: Parcel): Viewports {
            return Viewports(parcel)
        }

        override fun newArray(size: Int): Array<Viewports?> {
            return arrayOfNulls(size)
        }
    }
}
