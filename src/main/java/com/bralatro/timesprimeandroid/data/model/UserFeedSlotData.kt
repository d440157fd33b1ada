/*
 * Bundles the optional headers, light and dark background image URLs, labels and slot models for a
 * user feed; every field defaults to null, so callers must handle any part being missing.
 */
package com.bralatro.timesprimeandroid.data.model

import java.util.ArrayList
import java.util.HashMap

data class UserFeedSlotData(
    var recentlyViewedHeader: String? = null,
    var discoverBenefitHeader: String? = null,
    var recentlyViewedBGImageURL :String? = null,
    var recentlyViewedBGImageURLDark :String? = null,
    var benefitActionHeader : String? = null,
    var eventsHeader : String? = null,
    var paymentOffers : PaymentOffersData? = null,
    var eventData : HashMap<String,String>? = null,
    var xclusiveOffers : XclsuiveOffersSlot? = null,
    var hideCategoriesFromDB: ArrayList<String>? = null,
    var archives : TPXArchiveSlot? = null,
    var applyCodeWidget: ApplyCodeWidget? = null,
    var newRecommendedTitle :String? = null,
    var payNowCTaLabel :String? = null
)
