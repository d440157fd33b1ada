/*
 * Builds a RecyclerView home feed from `types`, a list of string keys with one key per row. Each
 * entry is a fixed widget key, a composite key for a viewport banner, or an empty string that
 * holds a slot open. The init block reads slot settings and a stored widget order from
 * PreferencesManager, then calls setTypes. setTypes builds `types`, splices viewport keys in by
 * their configured position and records the index reserved for each widget whose data arrives
 * later. getItemViewType maps each key to an int through getType; onCreateViewHolder rechecks the
 * widget's data and inflates its binding or a blank view; onBindViewHolder binds the row and
 * reports an impression. Late data goes through setters that write the key into its reserved slot,
 * or append it, and then notify the adapter.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import app.callbacks.FeedCallback
import app.callbacks.FeedEventListener
import app.callbacks.HomeFeedListener
import app.callbacks.OffersListener
import app.callbacks.WidgetEventListener
import com.google.android.gms.common.util.CollectionUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.constants.XclusiveStatus
import com.bralatro.timesprimeandroid.data.model.HomePageAdditionalWidgets
import com.bralatro.timesprimeandroid.data.model.QuestionnaireModel
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.data.model.SavingLedgerMetaData
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.databinding.DiscoverBenefitsUserfeedBinding
import com.bralatro.timesprimeandroid.databinding.EarlyRenewWidgetLayoutBinding
import com.bralatro.timesprimeandroid.databinding.EventSectionWidgetLayoutBinding
import com.bralatro.timesprimeandroid.databinding.ExclusiveRewardsWidgetBinding
import com.bralatro.timesprimeandroid.databinding.FeedbackQuestionnaireLayoutBinding
import com.bralatro.timesprimeandroid.databinding.FragmentHomePromoResponseBinding
import com.bralatro.timesprimeandroid.databinding.FutureSubscriptionWidgetBinding
import com.bralatro.timesprimeandroid.databinding.GemsWidgetLayoutBinding
import com.bralatro.timesprimeandroid.databinding.LayoutDynamicViewportSectionBinding
import com.bralatro.timesprimeandroid.databinding.LayoutReferralWidgetBinding
import com.bralatro.timesprimeandroid.databinding.MissingOfferWidgetBinding
import com.bralatro.timesprimeandroid.databinding.NewRecommendedBenefitsLayoutBinding
import com.bralatro.timesprimeandroid.databinding.NewReferralWidgetBinding
import com.bralatro.timesprimeandroid.databinding.PaymentOffersUserfeedBinding
import com.bralatro.timesprimeandroid.databinding.RecentlyViewedUserfeedBinding
import com.bralatro.timesprimeandroid.databinding.ReferralCampaignWidgetBinding
import com.bralatro.timesprimeandroid.databinding.SavingsLedgerComponentBinding
import com.bralatro.timesprimeandroid.databinding.SubscriptionManagementWidgetLayoutBinding
import com.bralatro.timesprimeandroid.databinding.TpExclusiveComponentBinding
import com.bralatro.timesprimeandroid.databinding.TpxArchiveWidgetBinding
import com.bralatro.timesprimeandroid.databinding.UserFeedOfferComponentBinding
import com.bralatro.timesprimeandroid.databinding.WeeklyOfferWidgetLayoutBinding
import com.bralatro.timesprimeandroid.databinding.YourOffersWidgetLayoutBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.PaymentOffer
import com.bralatro.timesprimeandroid.models.RecentViewedOffer
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.BannerViewPortResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedHomeResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.referral.ReferralWidgetListener
import com.bralatro.timesprimeandroid.tpWallet.GemsWidgetListener
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.userfeed.home.TimerLifeCycleComponent
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.DiscoverBenefitsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.DynamicViewportViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.MelvoNiaViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.EventSectionWidgetViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.ExclusiveRewardsVH
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.FeedbackQuestionnaireViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.FutureSubscriptionViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.GemsWidgetViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromotionBannerViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.RecommendedBenefitsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PaymentOffersViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PlainViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromoBannerViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.RecentlyViewedViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.ReferralWidgetViewHolder as ReferralRewardWidgetViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.SavingsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.TPXArchivesVH
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeCTPromotionsViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.UserFeedHomeOffersViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.WeeklyPromotionViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.YourOffersViewHolder
import com.bralatro.timesprimeandroid.utils.ChildViewWindowListener
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.KtxUtils
import logging.Logger
import org.apache.commons.lang3.StringUtils
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * Most constructor arguments are listeners handed unchanged to the holders that onCreateViewHolder
 * builds. The `var` arguments (paymentOffers, userDetailsResponse, tpxArchiveArrayList,
 * homePageAdditionalWidgets, userFeedHomeResponse, campaignResponse) are data that setters or
 * callers replace later. bannerViewPortResponseConstructor only seeds the bannerViewPortResponse
 * field. Rows built during the first layout see the constructor values, because setTypes runs in
 * init before any setter can be called.
 */
class UserFeedHomeAdapter(
    private val context: Context,
    private val onOfferClick: UserFeedHomeOffersViewHolder.OfferClickListener,
    private val onBannerClick: PromoBannerViewHolder.BannerClickListener,
    private val dynamicBannerCallback: HeroBannerListener,
    private val onSavingsClick: SavingsViewHolder.SavingsClickListener,
    private val melvoNiaListener: MelvoNiaViewHolder.MelvoNiaCallback,
    private val onQuestionClicked: FeedbackQuestionnaireViewHolder.FeedbackQuestionnaireListener,
    private val onReferralClick: RefereeViewHolder.ReferralActionListener,
    private val onNewReferralClick: ReferralWidgetViewHolder.ReferralClickListener,
    private var paymentOffers: ArrayList<PaymentOffer>?,
    private val fragment: Fragment,
    private var userDetailsResponse: GetUserDetailsResponse?,
    private var tpxArchiveArrayList: ArrayList<TPXArchive>?,
    private val futureWidgetClick: FutureStartListener,
    private val missingOfferListener: FeedEventListener,
    private val yourOfferListener: HomeFeedListener,
    private val subscriptionManagementListener: SubscriptionManagementViewHolder.SubscriptionActionListener,
    private var homePageAdditionalWidgets: HomePageAdditionalWidgets? = null,
    private var userFeedHomeResponse: UserFeedHomeResponse? = null,
    var campaignResponse: ReferralCampaignResponse? = null,
    bannerViewPortResponseConstructor: BannerViewPortResponse?,
    private val timerLifeCycleComponent: TimerLifeCycleComponent?,
    private val referralRewardCallback: ReferralWidgetListener? = null,
    private val gemsRewardCallback: GemsWidgetListener? = null
) : TpBaseRecyclerAdapter<RecyclerView.ViewHolder>("", dynamicBannerCallback, false),
    XclusivePresenter.OfferStatusCallback,
    ChildViewWindowListener {

    // Holds the most recent rewards holder built by onCreateViewHolder. It is reassigned each time
    // such a row is created and never cleared here.
    var exclusiveRewardsVH: ExclusiveRewardsVH? = null
    // Written only by checkPaymentSubHeader, which runs just before a payment holder is built. The
    // value is therefore current at the moment that holder is created.
    var isPaymentSHVisible = false
    // Filled only by setTPXData. The init block does not call it, so this stays null until
    // setUserFeedHomeResponse runs, and until then the TPXclusive row inflates as a blank view.
    private var tpxOffers: ArrayList<OffersDTO>? = null
    // This listener and the other nullable listeners below are read only inside
    // onCreateViewHolder. Setting one after a row exists does not reach that row; only holders
    // created afterwards receive the new value.
    private var viewAll: WidgetEventListener? = null
    private var archivesClickListener: ArchiveClickListener? = null
    private var onExclusiveRewardsClick: ExclusiveRewardsVH.ExclusiveRewardsCallback? = null
    private var onPaymentOffersItemClick: PaymentOffersAdapter.PaymentOfferClickListener? = null
    private var onRecentViewedOfferClick: RecentlyViewedAdapter.RecentOfferClickListener? = null
    private var onDiscoverBenefitsClick: OffersListener? = null
    // Most recent payment holder built by onCreateViewHolder; it is null until a payment row with
    // offers is created.
    var userFeedPaymentOffersVH: PaymentOffersViewHolder? = null
    // Set when an archives row with data is created and exposed through getTPXArchivesVH; it keeps
    // the last holder built.
    var tpxArchivesVH: TPXArchivesVH? = null
    private var tpXclusiveClick: FeedCallback? = null
    // Set by setQuestionnaire. At construction it is always null, so setTypes reserves an empty
    // placeholder for the feedback key rather than the key itself.
    private var questionnaireModel: QuestionnaireModel? = null
    // True when the final `types` list contains the offer-benefits key. Computed once at the end
    // of setTypes and read through showOfferWidget.
    private var showRecommendedOfferWidget = false
    private var onCTBannerClick: UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener? = null
    // Read only by addWidgetHeroBannerInRequiredPosition, which runs from setTypes.
    // setBannerViewPortResponse replaces it without rebuilding `types`.
    private var bannerViewPortResponse: BannerViewPortResponse? = bannerViewPortResponseConstructor
    // Maps each composite banner key placed in `types` to its viewport; onBindViewHolder looks
    // rows up here by key. Fixed widget keys never get entries, so a lookup for them returns null,
    // and the impression then carries no viewport id.
    private var mapViewTypeToViewportItems: HashMap<String, Viewports> = HashMap()
    // The row model: the list index is the adapter position and the entry is the key. Empty
    // strings keep later indices fixed when a widget has no data yet, which is what lets the saved
    // slot indices below stay valid.
    private var types: ArrayList<String>? = ArrayList()
    // Slot indices saved by setTypes for widgets that can arrive later; -1 means the key never
    // reached the list. Each insert or set method writes its key at its slot and, when the slot is
    // past the end, appends and moves the slot.
    private var paymentOffersPosition = -1
    private var exclusiveRewardsPosition = -1
    private var missingOffersPosition = -1
    private var ctPromoPosition = -1
    private var tpxArchivesPosition = -1
    private var feedbackPosition = -1
    private var savingWidgetPosition = -1
    private var melvoNiaPosition = -1
    private var subscriptionManagementPosition = -1
    private var navBarPosition = -1
    private var gemsWidgetPosition = -1
    private var referralRewardWidgetReferrerPosition = -1

    // View type ints. Each must differ from the others and from the Viewports.ViewportType
    // viewTypeId values for every type to reach its own branch, because onCreateViewHolder tests
    // them in an if chain and takes the first match.
    private var viewTypeSavings = 0
    private val viewTypeRecentlyViewed = 1
    private val viewTypeReferee = 2
    private val viewTypeOfferBenefits = 3
    private val viewTypeFeedbackQuestionnaire = 12
    private val viewTypeTPXclusive = 4
    private val viewTypePromo = 5
    private val viewTypeCTPromo = 6
    private val viewTypeReferrer = 7
    private val viewTypePaymentOffers = 8
    private val viewTypeDiscoverBenefits = 9
    private val viewTypeExclusiveRewards = 10
    private val viewTypeTPXArchives = 11
    private val viewTypeMelvoNiaWidget = 13
    private val viewTypeFutureSubscription = 14
    private val viewTypeMissingOffers = 15
    private val viewTypeReferrerNew = 16
    private val viewTypeYourOffers = 17
    private val viewTypeSubscriptionManagment = 18
    private val viewTypeGemsWidget = 19

    // Keys as they appear in the stored widget order. getType compares them exactly, while
    // setTypes compares most of them ignoring case, so a differently cased stored key can get a
    // slot yet map to no view type.
    private val widgetSavings = "saving"
    private val widgetRecentlyViewed = "recent"
    private val widgetReferee = "referee"
    private val widgetOfferBenefits = "ba"
    private val widgetFeedbackQuestionnaire = "feedback"
    private val widgetTPXclusive = "tpXclusive"
    private val widgetPromo = "promo"
    private val widgetCTPromo = "ct_promo"
    private val widgetReferrer = "referrer"
    private val widgetPaymentOffers = "payment"
    private val widgetDiscoverBenefits = "db"
    private val widgetExclusiveRewards = "welcome"
    private val widgetTPXArchives = "archives"
    private val widgetFutureActivation = "futureActivationWidget"
    private val widgetMelvoNia = "melvoNiaWidget"
    private val widgetGems = "gemsWidget"
    private val widgetMissingOffers = "missingOutWidget"
    private val widgetSubscriptionManagement = "subscriptionManagementWidget"
    private val widgetYourOffers = "yourOfferWidget"
    private val navigationBarWidget = "topNavigationBar"

    // Preferences singleton used for the slot objects, the stored order and the referral slot read
    // by showReferralCampaign.
    private val instance = PreferencesManager.getInstance()
    // Fixed for the adapter's life. It is computed once in init from the saving-ledger slot and is
    // false when that slot is absent or its flag is null.
    private val showSavings: Boolean

    // Defaults to an empty object and is replaced in init when the feed slot is stored. Holders
    // receive this instance, and xclusiveEligibleInDB reads its Xclusive switches.
    private var userfeedData: UserFeedSlotData? = UserFeedSlotData()
    // Stored widget order read in init. setTypes uses it, or a default order when it is null or
    // empty.
    private var userWidgetOrdering: ArrayList<String>? = null

    val TAG: String = "UserFeedHomeAdapter"

    // Inserts one composite key for each HOME-page viewport that has banners and is not a story
    // banner, and records that viewport in the map. `position` starts at the list size and grows
    // by one per insert, so it always names the current end. Example: with 5 keys, a BOTTOM
    // viewport goes to index 5, then position is 6. A DYNAMIC viewport with positionNo 3 then goes
    // to index 2 and shifts the later keys down by one.
    private fun addWidgetHeroBannerInRequiredPosition(widgetTypeList: ArrayList<String>) {
        if (bannerViewPortResponse == null) return
        val list = bannerViewPortResponse!!.viewports
        if (list == null) return
        // Cleared only when a viewport list exists, so entries from an earlier response do not
        // stay behind for keys that are no longer present.
        mapViewTypeToViewportItems.clear()
        var position = widgetTypeList.size
        // Offer map built from the feed response and used to prune each HOME viewport's banners
        // against available offers. When the response or its offers are missing, the map is null
        // and no pruning happens.
        val offersDTOHashMap = userFeedHomeResponse?.offers?.createOfferMap()
        for (viewport in list) {
            // Pruning runs before the banner-count check below and also applies to story-banner
            // viewports, which are then skipped by the next test.
            if (Viewports.PageType.HOME.toString().equals(
                    viewport.pageInfo?.name ?: "", true
                ) && offersDTOHashMap != null && offersDTOHashMap.size > 0
            ) {
                viewport.filterBannerListForAvailableOffers(offersDTOHashMap)
            }

            // Only HOME viewports that are not story banners can get a row. The page name is
            // compared ignoring case, and a missing name counts as an empty string.
            if (Viewports.ViewportType.STORY_BANNER != viewport.getViewportType() &&
                Viewports.PageType.HOME.toString().equals(
                    viewport.pageInfo?.name ?: "", true
                )
            ) {
                val banners = viewport.banners
                if (banners != null && banners.size > 0) {
                    // The key is type_id_positionType_positionNo, with empty text or -1 for
                    // missing parts. Example: type T, id 7, no position number gives
                    // "T_7_<positionType>_-1". getType later finds the view type by searching this
                    // key for each viewport type name. If two viewports produce the same key, both
                    // keys enter the list but the map keeps only the later viewport.
                    val widgetTypeBannerKey: String =
                        (viewport.type ?: "") + "_" + (viewport.id ?: "") + "_" + "${
                            viewport.pageInfo?.positionType ?: ""
                        }_" + "${viewport.pageInfo?.positionNo ?: -1}"
                    // Each TOP insert goes to index 0 and pushes everything before it down,
                    // including earlier banners. Of several TOP viewports, the one processed last
                    // ends up first.
                    if ((viewport.pageInfo?.positionType
                            ?: "") == Viewports.PositionType.TOP.toString()
                    ) {
                        updateListAndViewportMap(
                            0,
                            widgetTypeBannerKey,
                            widgetTypeList,
                            viewport
                        )
                    } else if ((viewport.pageInfo?.positionType
                            ?: "") == Viewports.PositionType.BOTTOM.toString()
                    ) {
                        updateListAndViewportMap(
                            position,
                            widgetTypeBannerKey,
                            widgetTypeList,
                            viewport
                        )
                    } else if ((viewport.pageInfo?.positionType
                            ?: "") == Viewports.PositionType.DYNAMIC.toString()
                    ) {
                        // A DYNAMIC viewport without positionNo is skipped through `continue`. No
                        // key is added and `position` is not advanced.
                        var positionNo = viewport.pageInfo?.positionNo ?: continue
                        // positionNo is read as 1-based, so both 0 and 1 map to index 0, and 3
                        // maps to index 2.
                        positionNo = if (positionNo == 0) positionNo else positionNo - 1
                        // Indices inside the current list are used as they are; anything else goes
                        // to the end. Example: with 6 keys, positionNo 9 becomes 8, which is
                        // outside 0 until 6, so the key is appended at 6.
                        if (positionNo in 0 until position) {
                            updateListAndViewportMap(
                                positionNo,
                                widgetTypeBannerKey,
                                widgetTypeList,
                                viewport
                            )
                        } else {
                            updateListAndViewportMap(
                                position,
                                widgetTypeBannerKey,
                                widgetTypeList,
                                viewport
                            )
                        }
                    } else {
                        // An unknown position type adds nothing, and this `continue` skips the
                        // position++ below so the running end stays correct.
                        continue
                    }
                    // Reached only after exactly one insert. It keeps `position` equal to the list
                    // size whatever index the key went to.
                    position++
                }
            }
        }
    }

    // ArrayList.add(index, element) needs 0 ≤ position ≤ size or it throws
    // IndexOutOfBoundsException. Each caller passes 0, the running end, or an index already
    // checked to be inside the list.
    private fun updateListAndViewportMap(
        position: Int,
        widgetTypeBannerKey: String,
        widgetTypeList: ArrayList<String>,
        viewport: Viewports
    ) {
        Logger.debug(
            TAG,
            " updateListAndViewportMap  ... position  $position   widgetTypeBannerKey   $widgetTypeBannerKey  viewport $viewport"
        )
        widgetTypeList.add(position, widgetTypeBannerKey)
        mapViewTypeToViewportItems[widgetTypeBannerKey] = viewport
    }

    // Reset first so a true value from an earlier row creation does not survive. The size of the
    // paymentOffers field, not the slot config, picks which text to test: more than one offer
    // tests subHeader, zero or one tests singleSubHeader. When the slot has no payment config the
    // flag stays false.
    private fun checkPaymentSubHeader() {
        isPaymentSHVisible = false
        if (userfeedData != null && userfeedData?.paymentOffers != null) {
            val paymentOffersData = userfeedData?.paymentOffers
            if (!CollectionUtils.isEmpty(paymentOffers)
                && paymentOffers != null && paymentOffers!!.size > 1
            ) {
                if (StringUtils.isNotBlank(paymentOffersData?.subHeader)) {
                    isPaymentSHVisible = true
                }
            } else {
                if (StringUtils.isNotBlank(paymentOffersData?.singleSubHeader)) {
                    isPaymentSHVisible = true
                }
            }
        }
    }

    // Returns an empty list when any link in the response chain is null. The list is handed to the
    // recommended-offers holder at creation.
    private fun getCurrentPriorityOfferList(): ArrayList<OffersDTO> {
        val currentPriorityOffersList = userFeedHomeResponse?.userRecommendations?.offerWrapper?.offers
        return currentPriorityOffersList ?: ArrayList()
    }

    // Builds the recently viewed list from the map stored under RECENTLY_VIEWED_OFFERS. An entry
    // is kept only when its offerName matches a named feed offer that is not Xclusive or is not
    // MISSED. The map's keys are walked from last to first, and at most 7 entries are returned. An
    // empty feed, an empty store or no valid names give an empty list.
    private fun getRecentlyViewedOffersList(): ArrayList<RecentViewedOffer> {
        val offersList: ArrayList<OffersDTO>? =
            userFeedHomeResponse?.offers?.allOffers
        val finalRecentlyViewedOffers = ArrayList<RecentViewedOffer>()
        if (!CollectionUtils.isEmpty(offersList)) {
            val recentlyViewedOffers = ArrayList<RecentViewedOffer>()
            val recentOffersHashmap =
                PreferencesManager.getInstance().getRecentOffersLinkedHashmap(
                    "RECENTLY_VIEWED_OFFERS"
                )
            if (null != recentOffersHashmap && recentOffersHashmap.size > 0) {
                val uniqueOffers: ArrayList<OffersDTO> =
                    userFeedHomeResponse?.offers?.allOffers ?: ArrayList()
                val validRecentlyViewedOffers = ArrayList<String>()
                // Collects the names of feed offers that may appear in the recently viewed row.
                // Null offers, offers without extraInfoMap and offers with blank names are
                // skipped.
                for (offersDTO in uniqueOffers) {
                    if (offersDTO != null) {
                        if (offersDTO.extraInfoMap != null && StringUtils.isNotBlank(offersDTO.name)) {
                            val extraInfo: HashMap<String, String> = offersDTO.extraInfoMap
                            if (isXclusiveEligibleInRV(extraInfo)) {
                                validRecentlyViewedOffers.add(offersDTO.name)
                            }
                        }
                    }
                }

                if (!CollectionUtils.isEmpty(validRecentlyViewedOffers)) {
                    val recentViewedOfferKeys = ArrayList(recentOffersHashmap.keys)
                    if (!CollectionUtils.isEmpty(recentViewedOfferKeys)) {
                        // Reverse walk over the key snapshot. Example: keys [a, b, c] are visited
                        // c, b, a, so the last stored entry comes first.
                        for (i in recentViewedOfferKeys.indices.reversed()) {
                            val offer: RecentViewedOffer? = recentOffersHashmap[recentViewedOfferKeys[i]]
                            if (offer != null && StringUtils.isNotBlank(offer.offerName)
                                && validRecentlyViewedOffers.contains(offer.offerName)
                            ) {
                                // Looks the same entry up again by the same key, so the added
                                // value is `offer`.
                                recentlyViewedOffers.add(recentOffersHashmap[recentViewedOfferKeys[i]]!!)
                            }
                        }
                    }
                }
            }

            // Cap at seven. Example: 10 matches keep the first 7 in reversed order, which are the
            // 7 entries whose keys came last.
            if (recentlyViewedOffers.size <= 7) {
                finalRecentlyViewedOffers.addAll(recentlyViewedOffers)
            } else {
                for (i in 0 until 7) {
                    finalRecentlyViewedOffers.add(recentlyViewedOffers[i])
                }
            }
        }
        return finalRecentlyViewedOffers
    }

    // Collects every feed offer whose extraInfoMap marks it as an event or offer of the Xclusive
    // kind. Null offers and offers without the map are skipped, and an empty or missing feed gives
    // an empty list.
    private fun getTPXOffersList(): ArrayList<OffersDTO> {
        val tpxOffers = ArrayList<OffersDTO>()
        val offersList: ArrayList<OffersDTO>? =
            userFeedHomeResponse?.offers?.allOffers
        if (!CollectionUtils.isEmpty(offersList)) {
            val allOffers: ArrayList<OffersDTO> =
                userFeedHomeResponse?.offers?.allOffers ?: ArrayList()
            for (offersDTO in allOffers) {
                if (offersDTO != null) {
                    if (offersDTO.extraInfoMap != null) {
                        val extraInfo: HashMap<String, String> = offersDTO.extraInfoMap
                        if (isXclusive(extraInfo)) {
                            tpxOffers.add(offersDTO)
                        }
                    }
                }
            }
        }
        return tpxOffers
    }

    // Exact key matches are tried first. The referrer key maps to the campaign type while a
    // campaign is live, otherwise to the new referrer type. Any other key is searched for each
    // viewport type name in a fixed order, and the first hit wins, so a composite key holding two
    // type names gets the earlier one. A key that matches nothing gives -1, which
    // onCreateViewHolder turns into a blank view.
    private fun getType(widget: String?): Int {
        if (widget == widgetMelvoNia) {
            return viewTypeMelvoNiaWidget

        } else if (widget == widgetGems) {
            return viewTypeGemsWidget

        } else if (widget == widgetSavings) {
            return viewTypeSavings

        } else if (widget == widgetRecentlyViewed) {
            return viewTypeRecentlyViewed

        } else if (widget == widgetReferee) {
            return viewTypeReferee

        } else if (widget == widgetOfferBenefits) {
            return viewTypeOfferBenefits

        } else if (widget == widgetFeedbackQuestionnaire) {
            return viewTypeFeedbackQuestionnaire

        } else if (widget == widgetPromo) {
            return viewTypePromo

        } else if (widget == widgetCTPromo) {
            return viewTypeCTPromo

        } else if (widget == widgetReferrer) {
            // Evaluated on every call and reads preferences twice. The same row can change view
            // type between layouts when the stored referral slot or the campaign end time changes.
            return if (showReferralCampaign()) viewTypeReferrer else viewTypeReferrerNew

        } else if (widget == widgetPaymentOffers) {
            return viewTypePaymentOffers

        } else if (widget == widgetDiscoverBenefits) {
            return viewTypeDiscoverBenefits

        } else if (widget == widgetExclusiveRewards) {
            return viewTypeExclusiveRewards

        } else if (widget == widgetTPXclusive) {
            return viewTypeTPXclusive

        } else if (widget == widgetTPXArchives) {
            return viewTypeTPXArchives

        } else if (widget == widgetFutureActivation) {
            return viewTypeFutureSubscription

        } else if (widget == widgetMissingOffers) {
            return viewTypeMissingOffers

        } else if (widget == widgetYourOffers) {
            return viewTypeYourOffers

        } else if (widget == widgetSubscriptionManagement) {
            return viewTypeSubscriptionManagment

        } else if (widget == navigationBarWidget) {
            // The navigation bar reuses the viewport type id, so onCreateViewHolder builds a
            // DynamicViewportViewHolder for it. onBindViewHolder binds that holder from
            // homePageAdditionalWidgets instead of the viewport map.
            return Viewports.ViewportType.NAVIGATION_BAR.viewTypeId

        }

        // These substring checks only run when no fixed key matched, so a composite banner key
        // never equal to a fixed key always lands here.
        if (widget != null && widget.contains(Viewports.ViewportType.HERO_BANNER.type)) {
            return Viewports.ViewportType.HERO_BANNER.viewTypeId
        }
        if (widget != null && widget.contains(Viewports.ViewportType.WEEKLY_PROMOTION.type)) {
            return Viewports.ViewportType.WEEKLY_PROMOTION.viewTypeId
        }
        if (widget != null && widget.contains(Viewports.ViewportType.TOPICAL_SECTION.type)) {
            return Viewports.ViewportType.TOPICAL_SECTION.viewTypeId
        }
        if (widget != null && widget.contains(Viewports.ViewportType.RECOMMENDED_SECTION.type)) {
            return Viewports.ViewportType.RECOMMENDED_SECTION.viewTypeId
        }
        if (widget != null && widget.contains(Viewports.ViewportType.BUNDLE_SECTION.type)) {
            return Viewports.ViewportType.BUNDLE_SECTION.viewTypeId
        }
        if (widget != null && widget.contains(Viewports.ViewportType.EVENT_SECTION.type)) {
            return Viewports.ViewportType.EVENT_SECTION.viewTypeId
        }
        return -1
    }

    // Keeps the first offer, in list order, for each non-blank company name, plus every offer
    // whose company name is blank. Xclusive offers are kept only when xclusiveEligibleInDB accepts
    // them. A name is marked as seen even when its first offer is rejected. Example: A (Xclusive,
    // MISSED) then A (plain) yields no offer for A.
    private fun getUniqueCompanyOffersList(): ArrayList<OffersDTO> {
        val uniqueCompanyOffers = ArrayList<OffersDTO>()
        val offersList: ArrayList<OffersDTO>? =
            userFeedHomeResponse?.offers?.allOffers
        if (!CollectionUtils.isEmpty(offersList)) {
            val companyNames = HashSet<String>()
            val allOffersList: ArrayList<OffersDTO> =
                userFeedHomeResponse?.offers?.allOffers ?: ArrayList()
            for (offersDTO in allOffersList) {
                if (offersDTO != null) {
                    if (StringUtils.isNotBlank(offersDTO.companyName)) {
                        if (!companyNames.contains(offersDTO.companyName)) {
                            if (!isXclusive(offersDTO.extraInfoMap)) {
                                uniqueCompanyOffers.add(offersDTO)
                            } else if (isXclusive(offersDTO.extraInfoMap) && xclusiveEligibleInDB(offersDTO.extraInfoMap)) {
                                uniqueCompanyOffers.add(offersDTO)
                            }
                            companyNames.add(offersDTO.companyName)
                        }
                    } else {
                        if (!isXclusive(offersDTO.extraInfoMap)) {
                            uniqueCompanyOffers.add(offersDTO)
                        } else if (isXclusive(offersDTO.extraInfoMap) && xclusiveEligibleInDB(offersDTO.extraInfoMap)) {
                            uniqueCompanyOffers.add(offersDTO)
                        }
                    }
                }
            }
        }
        return uniqueCompanyOffers
    }


    // Forwards to grxWidgetImpressionEvent with the viewport's id. For fixed widgets the map has
    // no entry, so the id passed is null and only the position and event identify the row.
    private fun handleWidgetImpressionCallbackForViewPort(viewPort: Viewports?, position: Int, event: Event) {
        grxWidgetImpressionEvent(position, viewPort?.id, event)
    }

    // Fallback holder for every row whose data check fails or whose view type matches no branch.
    // It logs at error level on each use.
    private fun inflateBlankView(parent: ViewGroup): RecyclerView.ViewHolder {
        Logger.error("userfeed inflating blank view")
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.blank_default_view, parent, false)
        return PlainViewHolder(view)
    }

    // Requires non-empty ctaText, title and subTitle on the widget. A null widget or any null or
    // empty text gives false.
    private fun isMelvoNiaWidgetDataPresent(): Boolean {
        if (homePageAdditionalWidgets?.melvoNiaWidget?.ctaText?.isNotEmpty() == true) {
            val offerLogos = homePageAdditionalWidgets?.melvoNiaWidget?.offerLogos
            if (offerLogos != null && offerLogos.size < 0) {
                return false
            }
            if (homePageAdditionalWidgets?.melvoNiaWidget?.title?.isNotEmpty() == true &&
                homePageAdditionalWidgets?.melvoNiaWidget?.subTitle?.isNotEmpty() == true
            ) {
                return true
            }
        }
        return false
    }

    // Requires both the IS_TOP_NAVIGATION_WIDGET_ENABLED flag and at least one banner in the top
    // navigation widget. setTypes uses it to choose the key or a placeholder at index 0.
    private fun isNavigationBarAllowed(): Boolean {
        val isTopNavigationWidgetEnabled =
            PreferencesManager.getInstance().getBoolean("IS_TOP_NAVIGATION_WIDGET_ENABLED")
        if (isTopNavigationWidgetEnabled && homePageAdditionalWidgets != null &&
            homePageAdditionalWidgets?.getTopNavigationWidget() != null &&
            homePageAdditionalWidgets?.getTopNavigationWidget()?.banners != null &&
            (homePageAdditionalWidgets?.getTopNavigationWidget()?.banners?.size ?: 0) > 0
        ) {
            return true
        }
        return false
    }

    // Requires both the IS_GEMS_WIDGET_ENABLED flag and a loaded gems response. At init the
    // additional widgets are usually not loaded yet, so the gems slot starts as a placeholder.
    private fun isShowGemsWidget(): Boolean {
        val isGemsWidgetEnabled =
            PreferencesManager.getInstance().getBoolean("IS_GEMS_WIDGET_ENABLED")
        if (isGemsWidgetEnabled && homePageAdditionalWidgets?.gemsWidgetResponse != null)
            return true
        return false
    }

    // The referee row needs the CAN_BE_REFERRED status and DataUtils not reporting a referral
    // payment banner for the same user details.
    private fun isShowRefereeUIEnabled(): Boolean {
        return showRefereeUI() && !DataUtils.getInstance().isReferralPaymentBanner(userDetailsResponse)
    }

    // Requires both the IS_REFERRAL_REWARD_WIDGET_ENABLED flag and a loaded referral widget
    // response.
    private fun isShowReferralRewardWidget(): Boolean {
        val isReferralRewardWidgetEnabled =
            PreferencesManager.getInstance().getBoolean("IS_REFERRAL_REWARD_WIDGET_ENABLED")
        if (isReferralRewardWidgetEnabled && homePageAdditionalWidgets?.referralWidgetResponse != null)
            return true
        return false
    }

    // The new referrer widget shows only when the user can refer, the reward widget is enabled and
    // loaded, and no campaign is live. A live campaign sends the referrer key to the campaign
    // holder instead.
    private fun isShowReferrerNewUIEnabled(): Boolean {
        return showReferrerUI() && isShowReferralRewardWidget() && !showReferralCampaign()
    }

    // True when either isXclusiveEvent or isXclusiveOffer equals "true" ignoring case; a null map
    // gives false. Example: {isXclusiveOffer: "TRUE"} gives true, while {isXclusiveEvent: "yes"}
    // gives false.
    private fun isXclusive(extraInfo: HashMap<String, String>?): Boolean {
        return extraInfo != null && (extraInfo.containsKey("isXclusiveEvent") &&
                extraInfo["isXclusiveEvent"] != null &&
                extraInfo["isXclusiveEvent"].equals(
                    "true",
                    ignoreCase = true
                ) ||
                extraInfo.containsKey("isXclusiveOffer") &&
                extraInfo["isXclusiveOffer"] != null &&
                extraInfo["isXclusiveOffer"].equals(
                    "true",
                    ignoreCase = true
                ))
    }

    // Non-Xclusive offers always pass. Xclusive ones pass unless the presenter reports MISSED for
    // them.
    private fun isXclusiveEligibleInRV(extraInfo: HashMap<String, String>): Boolean {
        return (!isXclusive(extraInfo) || isXclusive(extraInfo) &&
                XclusivePresenter.instance.getOfferStatus(extraInfo) != XclusiveStatus.MISSED)

    }

    // Needs both a non-empty tab list and the widget header object. setTypes and
    // onCreateViewHolder use it for the your-offers row.
    private fun isYourOfferWidgetContainsData(): Boolean {
        if (!CollectionUtils.isEmpty(userFeedHomeResponse?.yourOfferTabModelList) &&
            userFeedHomeResponse?.yourOfferWidget != null
        ) {
            return true
        }
        return false
    }

    // Fills the gems slot that setTypes reserved. When the key is absent and the slot is inside
    // the list, the placeholder is overwritten, which changes that row's view type so RecyclerView
    // creates a new holder for it. When the slot is past the end, a non-fatal is recorded and the
    // key is appended. A slot of -1 does nothing.
    private fun setGemsWidget() {
        if (!isShowGemsWidget()) return
        types?.let { list ->
            if (gemsWidgetPosition >= 0) {
                try {
                    if (!list.contains(widgetGems)) {
                        if (gemsWidgetPosition < list.size) {
                            list[gemsWidgetPosition] = widgetGems
                        } else {
                            // Recorded as a non-fatal with the slot and the whole list in the
                            // message, then the key is appended and the slot moves to the new last
                            // index.
                            val exception: Exception =
                                Exception("Non fatal Exception in gemsWidget  ..  gemsWidgetPosition $gemsWidgetPosition  types  $list")
                            FirebaseCrashlytics.getInstance().recordException(exception)
                            gemsWidgetPosition = list.size
                            if (gemsWidgetPosition >= 0) {
                                list.add(widgetGems)
                                notifyItemInserted(gemsWidgetPosition)
                            }
                        }
                    }
                    // Also reached when the key was already in the list, so the row shows the new data.
                    notifyItemChanged(gemsWidgetPosition)
                } catch (ex: IndexOutOfBoundsException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        }
    }

    // Needs more than one tile; a widget with one tile leaves the slot as it is. This tile count
    // is tested only here, because setTypes and onCreateViewHolder check only that the widgets
    // exist.
    private fun setMissingOffer(homePageAdditionalWidgets: HomePageAdditionalWidgets) {
        if (homePageAdditionalWidgets.missingOutWidget != null && homePageAdditionalWidgets.missingOutWidget?.missingOfferTiles != null &&
            (homePageAdditionalWidgets.missingOutWidget?.missingOfferTiles?.size ?: 0) > 1
        ) {
            if (missingOffersPosition >= 0) {
                types?.let {
                    try {
                        if (!it.contains(widgetMissingOffers)) {
                            // Same fill pattern as setGemsWidget: overwrite the slot when inside
                            // the list, otherwise record a non-fatal and append. An
                            // IndexOutOfBoundsException from the notify calls is recorded instead
                            // of thrown.
                            if (missingOffersPosition < (types?.size ?: 0)) {
                                types?.set(missingOffersPosition, widgetMissingOffers)
                            } else {
                                val exception: Exception =
                                    Exception("Non fatal Exception in  missingOffer  ..  missingOfferPosition $missingOffersPosition  types  ${types}")
                                FirebaseCrashlytics.getInstance().recordException(exception)
                                missingOffersPosition = types?.size ?: 0
                                if (missingOffersPosition >= 0) {
                                    types?.add(widgetMissingOffers)
                                    notifyItemInserted(missingOffersPosition)
                                }
                            }
                        }
                        notifyItemChanged(missingOffersPosition)
                    } catch (ex: IndexOutOfBoundsException) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        Logger.debug(TAG, "setMissingOffer() IndexOutOfBoundsException : ${ex.message}")
                    }
                }
            }
        }
    }

    // Same fill pattern, except that an out-of-range slot overwrites the last entry rather than
    // appending, and the whole list is redrawn with notifyDataSetChanged. Example: 10 rows and
    // slot 12 replace entry 9. After setTypes the slot is always 0, since the navigation key is
    // put first.
    private fun setNavigationBarWidget() {
        if (!isNavigationBarAllowed()) return
        if (navBarPosition >= 0) {
            types?.let { list ->
                if (!list.contains(navigationBarWidget)) {
                    if (navBarPosition < (types?.size ?: 0)) {
                        types?.set(navBarPosition, navigationBarWidget)
                    } else {
                        val exception: Exception =
                            Exception("Non fatal Exception in  navigationBarWidget  ..  position $navBarPosition  types  ${types}")
                        FirebaseCrashlytics.getInstance().recordException(exception)
                        val pos = (types?.size?.minus(1)) ?: -1
                        navBarPosition = pos
                        if (navBarPosition >= 0) {
                            types?.set(navBarPosition, navigationBarWidget)
                        }
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    // Does not check whether the key is already listed. An in-range slot is overwritten and
    // redrawn. A slot of -1 or past the end appends the key and moves the slot there. Example:
    // with no referrer key in the order and 20 rows, the key is appended at 20, and later calls
    // overwrite index 20.
    private fun setReferralRewardWidget() {
        try {
            if (isShowReferrerNewUIEnabled()) {
                if (referralRewardWidgetReferrerPosition >= 0 &&
                    referralRewardWidgetReferrerPosition < (types?.size ?: 0)
                ) {
                    types?.set(referralRewardWidgetReferrerPosition, widgetReferrer)
                    notifyItemChanged(referralRewardWidgetReferrerPosition)
                } else {
                    referralRewardWidgetReferrerPosition = types?.size ?: 0
                    types?.add(widgetReferrer)
                    notifyItemInserted(referralRewardWidgetReferrerPosition)
                }
            }
        } catch (ex: IndexOutOfBoundsException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            Logger.debug(TAG, "setReferralRewardWidget() IndexOutOfBoundsException : ${ex.message}")
        }
    }

    // Recomputes the Xclusive offers from the current response. Only when some exist does it
    // register this adapter as the presenter's callback, hand over the offers and ask for the
    // closest ending time. With none found, the presenter is left as it was. No rows are redrawn
    // here.
    private fun setTPXData() {
        tpxOffers = getTPXOffersList()
        if (!CollectionUtils.isEmpty(tpxOffers)) {
            XclusivePresenter.instance.setTPXclusiveCallback(this)
            XclusivePresenter.instance.setTPXOffers(tpxOffers ?: ArrayList())
            XclusivePresenter.instance.checkClosestEndingTime()
        }
    }

    // Rebuilds `types` from the stored order, or from the default order when none is stored. For
    // each key it adds one entry: the key when its data is ready, otherwise an empty placeholder
    // whose index is saved for a later insert. Two keys differ: yourOfferWidget adds nothing and
    // saves no slot when empty, and subscriptionManagementWidget adds nothing and saves no slot
    // while its flag is off. Keys without a branch are added as they are.
    private fun setTypes() {
        if (types == null) {
            types = ArrayList()
        } else {
            types?.clear()
        }
        // The default order is used when the stored order is null or empty. Keys it does not
        // contain, such as the future-activation key, get no row.
        val tempList = userWidgetOrdering ?: ArrayList()
        if (CollectionUtils.isEmpty(tempList)) {
            tempList.add(widgetMissingOffers)
            tempList.add(widgetCTPromo)
            tempList.add(widgetMelvoNia)
            tempList.add(widgetGems)
            tempList.add(widgetOfferBenefits)
            tempList.add(widgetTPXclusive)
            tempList.add(widgetReferrer)
            tempList.add(widgetFeedbackQuestionnaire)
            tempList.add(widgetTPXArchives)
            tempList.add(widgetSavings)
            tempList.add(widgetRecentlyViewed)
            tempList.add(widgetReferee)
            tempList.add(widgetPromo)
            tempList.add(widgetDiscoverBenefits)
            tempList.add(widgetExclusiveRewards)
            tempList.add(widgetPaymentOffers)
            tempList.add(widgetYourOffers)
            tempList.add(widgetSubscriptionManagement)
        }
        Logger.error("tempList $tempList")

        // Only these three slots are reset here; the others keep their previous value when their
        // key is absent from this order.
        paymentOffersPosition = -1
        exclusiveRewardsPosition = -1
        ctPromoPosition = -1
        // Banners are spliced in before the slots are computed, so every saved index already
        // counts the banner rows.
        addWidgetHeroBannerInRequiredPosition(tempList)
        // adding to zeroth position to show on the top
        tempList.add(0, navigationBarWidget)
        Logger.debug(TAG, "Widget Order tempList : $tempList")
        for (key in tempList) {
            Logger.error("tempList key $key index - ${tempList.indexOf(key)}")
            // The index the entry added in this pass will get, which is the current size (0 for an
            // empty list). Example: after 4 entries, the next key's slot is 4.
            val positionTemp = if (types != null && (types?.size ?: 0) > 0) types?.size ?: 1 else 0
            if (StringUtils.isNotBlank(key) && key.equals(widgetPaymentOffers, ignoreCase = true)) {
                // With no offers yet, a placeholder still keeps the index, so
                // insertPaymentOffersWidget can overwrite it later without shifting rows.
                if (CollectionUtils.isEmpty(paymentOffers)) {
                    types?.add("")
                    Logger.error("paymentOffers NULL, not adding payment key in list")
                } else {
                    Logger.error("adding paymentOffers in list")
                    types?.add(key)
                }
                paymentOffersPosition = positionTemp
                Logger.error("tempList key paymentOffersPosition $paymentOffersPosition")
            } else if (StringUtils.isNotBlank(key) && key.equals(
                    widgetExclusiveRewards, ignoreCase = true
                )
            ) {
                // Reads the rewards list from the DataUtils singleton, not from this adapter's
                // fields.
                if (CollectionUtils.isEmpty(
                        DataUtils.getInstance().exclusiveRewards
                    )
                ) {
                    types?.add("")
                    Logger.error("exclusiveRewards NULL, not adding exclusiveRewards key in list")
                } else {
                    types?.add(key)
                }
                exclusiveRewardsPosition = positionTemp
                Logger.error("tempList key exclusiveRewardsPosition $exclusiveRewardsPosition")
            } else if (StringUtils.isNotBlank(key) && key.equals(widgetCTPromo, ignoreCase = true)) {
                // The CT promo row depends on KtxUtils' display-unit list being non-empty when the
                // feed is built; insertCTPromoWidget fills the slot later.
                if (KtxUtils.cleverTapDisplayUnit != null &&
                    !CollectionUtils.isEmpty(KtxUtils.cleverTapDisplayUnit)
                ) {
                    types?.add(key)
                } else {
                    types?.add("")
                    Logger.error("ctPromo NULL, not adding ctPromo key in list")
                }
                ctPromoPosition = positionTemp
                Logger.error("tempList key ctPromoPosition $ctPromoPosition")
            } else if (StringUtils.isNotBlank(key) && key.equals(
                    widgetFeedbackQuestionnaire, ignoreCase = true
                )
            ) {
                // At construction the model is always null, so this adds a placeholder and saves
                // feedbackPosition for setQuestionnaire.
                if (questionnaireModel != null && questionnaireModel?.questionnaire != null) {
                    types?.add(key)
                } else {
                    Logger.error("ctPromo NULL, not adding ctPromo key in list")
                    types?.add("")
                }
                feedbackPosition = positionTemp
            } else if (StringUtils.isNotBlank(key) && key.equals(
                    widgetMissingOffers, ignoreCase = true
                )
            ) {
                // Only the presence of missingOutWidget is tested here; setMissingOffer also
                // requires more than one tile.
                if (homePageAdditionalWidgets != null &&
                    homePageAdditionalWidgets?.missingOutWidget != null
                ) {
                    types?.add(key)
                } else {
                    types?.add("")
                    Logger.debug("MissingOffer NULL, not adding MissingOffer key in list")
                }
                missingOffersPosition = positionTemp
            } else if (StringUtils.isNotBlank(key) && key.equals(
                    widgetMelvoNia, ignoreCase = true
                )
            ) {
                if (homePageAdditionalWidgets != null &&
                    homePageAdditionalWidgets?.melvoNiaWidget != null
                ) {
                    types?.add(key)
                } else {
                    types?.add("")
                    Logger.debug("Early Renewal NULL, not adding Early Renewal key in list")
                }
                melvoNiaPosition = positionTemp
            } else if (StringUtils.isNotBlank(key) && key.equals(widgetGems, ignoreCase = true)) {
                // When gems are not allowed, a placeholder still reserves the slot for
                // setGemsWidget.
                if (!isShowGemsWidget()) {
                    types?.add("")
                    Logger.debug(TAG, "widgetGems data is NULL or not allowed, adding empty string for widgetGems position  $positionTemp")
                } else {
                    types?.add(key)
                }
                gemsWidgetPosition = positionTemp
            } else if (StringUtils.isNotBlank(key) && key.equals(
                    widgetSubscriptionManagement, ignoreCase = true
                )
            ) {
                // With the flag off, neither a key nor a placeholder is added, so every later
                // index is one lower than it would be with the flag on.
                if (PreferencesManager.getInstance()
                        .getBoolean("IS_SUBSCRIPTION_MANAGR_WIDGET_ENABLED")
                ) {
                    // A widget whose lists are all empty gets a placeholder. A missing widget, or
                    // missing additional widgets, adds the key itself, and onCreateViewHolder then
                    // returns a blank view for it.
                    if (homePageAdditionalWidgets != null
                        && homePageAdditionalWidgets?.subscriptionManagementWidget != null
                        && homePageAdditionalWidgets?.subscriptionManagementWidget?.isSMAllListEmpty() == true
                    ) {
                        types?.add("")
                        Logger.debug("Early Renewal NULL, not adding Early Renewal key in list")
                    } else {
                        types?.add(key)
                    }
                    subscriptionManagementPosition = positionTemp
                }
            } else if (StringUtils.isNotBlank(key) && key.equals(navigationBarWidget, ignoreCase = true)) {
                Logger.debug(
                    TAG,
                    "navigationBarWidget positionTemp : ${positionTemp} isNavigationBarEnabled : ${isNavigationBarAllowed()}"
                )
                // The key is always first in tempList, so this always records index 0.
                if (isNavigationBarAllowed()) {
                    types?.add(key)
                } else {
                    types?.add("")
                }
                navBarPosition = positionTemp
            } else if (StringUtils.isNotBlank(key) && key.equals(
                    widgetReferrer, ignoreCase = true
                )
            ) {
                Logger.debug(TAG, "isShowReferrerNewUIEnabled() : ${isShowReferrerNewUIEnabled()}")
                // Added for either the new referrer UI or a live campaign; getType picks between
                // the two holders when the row is laid out.
                if (isShowReferrerNewUIEnabled() || showReferralCampaign()) {
                    types?.add(key)
                } else {
                    types?.add("")
                    Logger.debug("Early Renewal NULL, not adding Early Renewal key in list")
                }
                referralRewardWidgetReferrerPosition = positionTemp
            } else if (StringUtils.isNotBlank(key) && key.equals(
                    widgetTPXArchives, ignoreCase = true
                )
            ) {
                Logger.error("tpxArchivesPosition getTpxArchiveArrayList() $tpxArchiveArrayList")
                // An empty or null archive list gives a placeholder whose slot
                // insertTPXArchivesWidget fills later.
                if (CollectionUtils.isEmpty(tpxArchiveArrayList)) {
                    types?.add("")
                    Logger.error("tpxArchivesPosition NULL, not adding tpxArchivesPosition key in list")
                } else {
                    types?.add(key)
                }
                tpxArchivesPosition = positionTemp
                Logger.error("tempList key tpxArchivesPosition $exclusiveRewardsPosition")
            } else if (StringUtils.isNotBlank(key) && key.equals(
                    widgetYourOffers, ignoreCase = true
                )
            ) {
                // No placeholder and no saved slot here. When the data is missing the row is
                // simply absent and getIndexYourOffersWidget returns -1.
                if (isYourOfferWidgetContainsData()) {
                    types?.add(key)
                }
            } else {
                types?.add(key)
            }
        }
        // Exact, case-sensitive contains check on the final list.
        showRecommendedOfferWidget = types?.contains(
            widgetOfferBenefits
        ) == true
        Logger.error("NPS widget in user feed types = $types")
    }

    // Compares the referee status in upper case using Locale.ROOT, so "can_be_referred" also
    // matches. A null or blank status gives false.
    private fun showRefereeUI(): Boolean {
        return !StringUtils.isBlank(userDetailsResponse?.referralCodeResponse?.refereeStatus) &&
                "CAN_BE_REFERRED" == userDetailsResponse?.referralCodeResponse?.refereeStatus?.uppercase(
            Locale.ROOT
        )
    }

    // Live only when the stored referral slot has referralCampaign set and the campaign end time
    // is later than System.currentTimeMillis, so the end time is read as epoch milliseconds. A
    // missing campaign response counts as end time 0, which is never live. A missing slot object
    // falls back to a fresh ReferralMetaData.
    private fun showReferralCampaign(): Boolean {
        var referralMetaData = ReferralMetaData()
        if (instance.getObject(
                "REFERRAL_SLOT_RESPONSE",
                ReferralMetaData::class.java
            ) != null
        ) {
            referralMetaData = instance.getObject(
                "REFERRAL_SLOT_RESPONSE",
                ReferralMetaData::class.java
            ) as ReferralMetaData
        }
        val isCampaignActive: Boolean = (campaignResponse?.campaignEndDate ?: 0L) >
                System.currentTimeMillis()
        return referralMetaData.referralCampaign && isCampaignActive
    }

    // True only when the referral code response exists and its canReffer is true; null at any step
    // gives false.
    private fun showReferrerUI(): Boolean {
        return userDetailsResponse != null &&
                userDetailsResponse?.referralCodeResponse != null &&
                userDetailsResponse?.referralCodeResponse?.canReffer ?: false
    }

    // The offer must not be MISSED, and for each flag it carries, the matching show…InDB switch in
    // the slot data must be on. An offer with both flags passes when either switch is on. A null
    // map gives false.
    private fun xclusiveEligibleInDB(extraInfo: HashMap<String, String>?): Boolean {
        if (extraInfo != null &&
            XclusivePresenter.instance.getOfferStatus(
                extraInfo
            ) != XclusiveStatus.MISSED
        ) {
            if (extraInfo.containsKey("isXclusiveEvent") &&
                extraInfo["isXclusiveEvent"] != null &&
                extraInfo["isXclusiveEvent"].equals(
                    "true",
                    ignoreCase = true
                )
            ) {
                if (userfeedData?.xclusiveOffers != null &&
                    userfeedData?.xclusiveOffers?.showXclusiveEventInDB == true
                ) {
                    return true
                }
            }
            if (extraInfo.containsKey("isXclusiveOffer") &&
                extraInfo["isXclusiveOffer"] != null &&
                extraInfo["isXclusiveOffer"].equals(
                    "true",
                    ignoreCase = true
                )
            ) {
                if (userfeedData?.xclusiveOffers != null &&
                    userfeedData?.xclusiveOffers?.showXclusiveOfferInDB == true
                ) {
                    return true
                }
            }
        }
        return false
    }

    // Returns the last index holding the rewards key. When the key is absent it falls back to the
    // saved slot, which may be -1 or a placeholder's index.
    fun exclusiveRewardsPosition(): Int {
        var exclusiveRewardsPos = exclusiveRewardsPosition

        for (i in 0 until (types?.size ?: 0)) {
            if (types?.get(i) == widgetExclusiveRewards) {
                exclusiveRewardsPos = i
            }
        }

        return exclusiveRewardsPos
    }

    // Index of the first your-offers key, or -1 when setTypes left it out.
    fun getIndexYourOffersWidget(): Int {
        return types?.indexOf(widgetYourOffers) ?: -1
    }

    // One row per entry, placeholders included.
    override fun getItemCount(): Int {
        return types?.size ?: 0
    }

    // Only a null entry is filtered here. An empty placeholder still goes to getType, and -1
    // results from keys that match nothing.
    override fun getItemViewType(position: Int): Int {
        if (!CollectionUtils.isEmpty(types) && types?.get(position) != null) {
            return getType(types?.get(position))
        }
        return -1
    }

    // Like exclusiveRewardsPosition: the last index holding the payment key, otherwise the saved
    // slot.
    fun getPaymentOffersPosition(): Int {
        var paymentOffersPos = paymentOffersPosition
        for (i in 0 until (types?.size ?: 0)) {
            if (types?.get(i) == widgetPaymentOffers) {
                paymentOffersPos = i
            }
        }
        return paymentOffersPos
    }

    fun getTPXArchivesVH(): TPXArchivesVH? {
        return tpxArchivesVH
    }

    // Fills the CT promo slot. A position at or beyond the list end appends the key, and the
    // slot is not written when the key is already listed.
    fun insertCTPromoWidget() {
        Logger.error("insertCTPromoWidget start ctPromoPosition $ctPromoPosition")
        if (KtxUtils.cleverTapDisplayUnit != null &&
            !CollectionUtils.isEmpty(KtxUtils.cleverTapDisplayUnit) && ctPromoPosition >= 0
        ) {
            if (types != null) {
                // Only a slot strictly past the end is moved to the size. A slot equal to the size
                // then takes the append branch. Example: 10 rows and slot 12 append the key at 10.
                if (ctPromoPosition > types?.size ?: 0) {
                    ctPromoPosition = types?.size ?: -1
                }
                if (types?.contains(widgetCTPromo) == false) {
                    if (ctPromoPosition < (types?.size ?: 0)) {
                        types?.set(ctPromoPosition, widgetCTPromo)
                    } else {
                        types?.add(widgetCTPromo)
                    }
                }
                // Redraws every row even when the key was already listed and nothing changed.
                notifyDataSetChanged()
            }
        }
    }

    // Writes the rewards key into its slot without checking whether it is already listed. A
    // position at or beyond the list end appends the key.
    fun insertExclusiveRewardsWidget() {
        Logger.error("insertExclusiveRewardsWidget start")
        if (!CollectionUtils.isEmpty(
                DataUtils.getInstance().exclusiveRewards
            ) && exclusiveRewardsPosition >= 0
        ) {
            if (types != null) {
                // Example: 12 rows and slot 15 append the key at 12 and move the slot to 12, so
                // later calls overwrite index 12.
                if (exclusiveRewardsPosition >= types!!.size) {
                    exclusiveRewardsPosition = types!!.size
                    types?.add(widgetExclusiveRewards)
                    notifyItemInserted(exclusiveRewardsPosition)
                } else {
                    types?.set(exclusiveRewardsPosition, widgetExclusiveRewards)
                    notifyItemChanged(exclusiveRewardsPosition)
                }
            }
        }
    }

    // Stores the new list before any checks, even an empty one. A later onCreateViewHolder for a
    // payment key sees it, as does checkPaymentSubHeader. The slot is then filled like
    // insertExclusiveRewardsWidget, without checking for an existing key.
    fun insertPaymentOffersWidget(paymentOffersList: ArrayList<PaymentOffer>) {
        Logger.error("insertPaymentOffersWidget start ")
        paymentOffers = paymentOffersList
        if (!CollectionUtils.isEmpty(paymentOffersList) && paymentOffersPosition >= 0) {
            if (types != null) {
                if (paymentOffersPosition >= types!!.size) {
                    paymentOffersPosition = types!!.size
                    types?.add(widgetPaymentOffers)
                    notifyItemInserted(paymentOffersPosition)
                } else {
                    types?.set(paymentOffersPosition, widgetPaymentOffers)
                    notifyItemChanged(paymentOffersPosition)
                }
            }
        }
    }

    // Stores the list before any checks, so a later archive row creation sees it. A slot past the
    // end is clamped to the size. When the key is already listed, only notifyItemChanged on the
    // slot runs. When appending, both an insert and a change are reported for the same index.
    fun insertTPXArchivesWidget(tpxArchiveArrayList: ArrayList<TPXArchive>?) {
        this.tpxArchiveArrayList = tpxArchiveArrayList
        Logger.error("insertTPXArchivesWidget start tpxArchivesPosition $tpxArchivesPosition")
        Logger.error("insertTPXArchivesWidget start tpxArchiveArrayList $tpxArchiveArrayList")
        if (!CollectionUtils.isEmpty(tpxArchiveArrayList) && tpxArchivesPosition >= 0) {
            if (types != null) {
                if (tpxArchivesPosition > types!!.size) {
                    tpxArchivesPosition = types!!.size
                }
                if (types?.contains(widgetTPXArchives) == false) {
                    if (tpxArchivesPosition < types!!.size) {
                        types?.set(tpxArchivesPosition, widgetTPXArchives)
                    } else {
                        types?.add(widgetTPXArchives)
                        notifyItemInserted(tpxArchivesPosition)
                    }
                }
                notifyItemChanged(tpxArchivesPosition)
            }
        }
    }

    // Tags each item view with its holder so the window callbacks and onViewDestroyed can reach it
    // from the child view. Dispatches by holder class in an if chain, so a blank PlainViewHolder
    // matches no branch. Most branches report an impression keyed by the row's map entry, which is
    // null for fixed widgets.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        Logger.error("NPS onBindViewHolder $viewHolder $position")
        viewHolder.itemView.tag = viewHolder
        if (viewHolder is SavingsViewHolder) {
            Logger.debug(
                "USER_DETAIL_UPDATED Saving value in bind " + (userDetailsResponse?.primeUserDetailsResponse?.totalSavings
                    ?: 0)
            )
            viewHolder.bind(userDetailsResponse)
            // Saved so updateSavingWidget can redraw this row alone instead of the whole list.
            savingWidgetPosition = viewHolder.absoluteAdapterPosition
            val key: String = types?.get(position) ?: ""
            handleWidgetImpressionCallbackForViewPort(mapViewTypeToViewportItems[key], position, Event.EVENT_SAVINGS)
        } else if (viewHolder is UserFeedHomeOffersViewHolder) {
            viewHolder.bind()
            val key: String = types?.get(position) ?: ""
            handleWidgetImpressionCallbackForViewPort(mapViewTypeToViewportItems[key], position, Event.EVENT_RECOMMENDED_BENEFIT)
        } else if (viewHolder is PromoBannerViewHolder) {
            viewHolder.bind()
        } else if (viewHolder is UserFeedHomeCTPromotionsViewHolder) {
            viewHolder.bind()
        } else if (viewHolder is FeedbackQuestionnaireViewHolder) {
            viewHolder.bind(questionnaireModel)

            val key: String = types?.get(position) ?: ""
            handleWidgetImpressionCallbackForViewPort(mapViewTypeToViewportItems[key], position, Event.EVENT_FEEDBACK)
        } else if (viewHolder is MelvoNiaViewHolder) {
            viewHolder.bind()
            val key: String = types?.get(position) ?: ""
            handleWidgetImpressionCallbackForViewPort(mapViewTypeToViewportItems[key], position, Event.EVENT_EARLY_RENEWAL)
        } else if (viewHolder is RefereeViewHolder) {

            viewHolder.bind(userDetailsResponse)
            val key: String = types?.get(position) ?: ""
            handleWidgetImpressionCallbackForViewPort(mapViewTypeToViewportItems[key], position, Event.EVENT_REFERRAL_WIDGET)
        } else if (viewHolder is ReferralWidgetViewHolder) {
            viewHolder.bind(userDetailsResponse)
            val key: String = types?.get(position) ?: ""
            handleWidgetImpressionCallbackForViewPort(mapViewTypeToViewportItems[key], position, Event.EVENT_REFERRAL_WIDGET)
        } else if (viewHolder is ReferralCampaignViewHolder) {
            viewHolder.bind(campaignResponse)
        } else if (viewHolder is ExclusiveRewardsVH) {
            viewHolder.bind()
        } else if (viewHolder is UFTpXclusiveVH) {
            viewHolder.bind()
            val key: String = types?.get(position) ?: ""
            handleWidgetImpressionCallbackForViewPort(mapViewTypeToViewportItems[key], position, Event.EVENT_TP_EXCLUSIVES)
        } else if (viewHolder is TPXArchivesVH) {
            viewHolder.bind(userfeedData, tpxArchiveArrayList)
            val key: String = types?.get(position) ?: ""
            handleWidgetImpressionCallbackForViewPort(mapViewTypeToViewportItems[key], position, Event.EVENT_TP_ARCHIVES)
        } else if (viewHolder is FutureSubscriptionViewHolder) {
            viewHolder.bind(userFeedHomeResponse?.futureActivationResponse?.futureActivationWidget)
        } else if (viewHolder is UFMissingOfferVH) {
            viewHolder.bind(homePageAdditionalWidgets?.missingOutWidget)
        } else if (viewHolder is PromotionBannerViewHolder) {
            val key: String = types?.get(position) ?: ""
            // A hero banner binds and reports only when its key has a map entry; otherwise the
            // holder is left unbound.
            if (mapViewTypeToViewportItems.containsKey(key)) {
                val item: Viewports? = mapViewTypeToViewportItems[key]
                viewHolder.bind(item)
                handleWidgetImpressionCallbackForViewPort(item, position, Event.EVENT_HERO_BANNER)
            }
        } else if (viewHolder is WeeklyPromotionViewHolder) {
            val mapKey: String = types?.get(position) ?: ""
            if (mapViewTypeToViewportItems.containsKey(mapKey)) {
                viewHolder.bind(mapViewTypeToViewportItems[mapKey])
            }
        } else if (viewHolder is RecommendedBenefitsViewHolder) {
            val mapKey: String = types?.get(position) ?: ""
            Logger.debug(
                TAG,
                " NewRecommendedBenefitViewHolder   mapKey  ....  $mapKey   mapViewTypeToViewportItems.containsKey(mapKey)   ${
                    mapViewTypeToViewportItems.containsKey(
                        mapKey
                    )
                }"
            )
            if (mapViewTypeToViewportItems.containsKey(mapKey)) {
                // This `?: return` leaves onBindViewHolder entirely and skips the impression, but
                // it can only trigger if the map holds a null value.
                val item: Viewports = mapViewTypeToViewportItems[mapKey] ?: return
                viewHolder.bind(item)
                handleWidgetImpressionCallbackForViewPort(item, position, Event.EVENT_RECOMMENDED_BENEFIT)
            }
        } else if (viewHolder is DynamicViewportViewHolder) {
            val mapKey: String = types?.get(position) ?: ""

            // The navigation row takes its data from the top navigation widget of the additional
            // widgets, since its key has no map entry.
            if (mapKey == navigationBarWidget) {
                homePageAdditionalWidgets?.getTopNavigationWidget()?.let { viewHolder.bind(it) }
            } else if (mapViewTypeToViewportItems.containsKey(mapKey)) {
                val item: Viewports? = mapViewTypeToViewportItems[mapKey]
                viewHolder.bind(item)
            }
            // The lookup is repeated for the impression. Only a TOPICAL_SECTION viewport reports,
            // so the navigation row and other dynamic sections send none.
            val item = mapViewTypeToViewportItems.get(types?.get(position) ?: "")
            Logger.debug(TAG, "DynamicViewportViewHolder: ${item?.getViewportType()}")
            when (item?.getViewportType()) {
                Viewports.ViewportType.TOPICAL_SECTION -> {
                    handleWidgetImpressionCallbackForViewPort(item, position, Event.EVENT_TOPICAL_SECTION)
                }
                else -> {}
            }
        } else if (viewHolder is EventSectionWidgetViewHolder) {
            val mapKey: String = types?.get(position) ?: ""
            if (mapViewTypeToViewportItems.containsKey(mapKey)) {
                val item: Viewports = mapViewTypeToViewportItems[mapKey] ?: return
                viewHolder.bind(item)
            }
        } else if (viewHolder is YourOffersViewHolder) {
            viewHolder.bind()
            val key: String = types?.get(position) ?: ""
            handleWidgetImpressionCallbackForViewPort(mapViewTypeToViewportItems[key], position, Event.EVENT_YOUR_OFFER_SUPER_PICKS)
        } else if (viewHolder is SubscriptionManagementViewHolder) {
            viewHolder.bind()
            val key: String = types?.get(position) ?: ""
            handleWidgetImpressionCallbackForViewPort(mapViewTypeToViewportItems[key], position, Event.EVENT_SUBSCRIPTION_MANAGEMENT_WIDGET)
        } else if (viewHolder is ReferralRewardWidgetViewHolder) {
            // When the response is absent, the holder stays unbound but the impression is still
            // sent.
            val referralWidgetResponse = homePageAdditionalWidgets?.referralWidgetResponse
            if (referralWidgetResponse != null) {
                viewHolder.bind(referralWidgetResponse, userDetailsResponse)
            }
            val key: String = types?.get(position) ?: ""
            handleWidgetImpressionCallbackForViewPort(mapViewTypeToViewportItems[key], position, Event.EVENT_REFERRAL_WIDGET)
        } else if (viewHolder is GemsWidgetViewHolder) {
            // Binds only when the gems response is present, and sends no impression.
            val gemsWidgetResponse = homePageAdditionalWidgets?.gemsWidgetResponse
            if (gemsWidgetResponse != null) {
                viewHolder.bind(gemsWidgetResponse)
            }
        }
    }

    // Only promotion banner holders react, and they are found through the tag set in
    // onBindViewHolder.
    override fun onChildViewActiveInWindow(child: View) {
        val tag = child.tag
        if (tag is PromotionBannerViewHolder) {
            tag.onViewHolderActive()
        }
    }

    override fun onChildViewNotActiveInWindow(child: View) {
        val tag = child.tag
        if (tag is PromotionBannerViewHolder) {
            tag.onChildViewNotActiveInWindow()
        }
    }

    // Most widget branches recheck their data when the row is created and return a blank view when
    // it is missing, so a key in `types` alone does not guarantee a visible widget. Viewport types
    // (hero, weekly, recommended, event, dynamic sections) are built without any check. Holders
    // get data lists and listeners as they are right now.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.error("NPS onCreateViewHolder $viewType")
        if (viewType == viewTypeMelvoNiaWidget) {
            // A missing cta, title or subtitle gives a blank row even though the key is listed.
            return if (isMelvoNiaWidgetDataPresent()) {
                val alertBinding: EarlyRenewWidgetLayoutBinding =
                    EarlyRenewWidgetLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return MelvoNiaViewHolder(
                    alertBinding, context, homePageAdditionalWidgets?.melvoNiaWidget,
                    melvoNiaListener
                )
            } else {
                inflateBlankView(parent)
            }

        } else if (viewType == viewTypeSavings) {
            // Needs the slot's showSavings flag and non-zero total savings. A missing total counts
            // as 0.0 and gives a blank row.
            return if (showSavings && (userDetailsResponse?.primeUserDetailsResponse?.totalSavings ?: 0.0) != 0.0) {
                val layout: SavingsLedgerComponentBinding =
                    SavingsLedgerComponentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                Logger.debug(
                    TAG, "user feed inflating savings : Saving value : " + userDetailsResponse?.primeUserDetailsResponse?.totalSavings
                )
                SavingsViewHolder(layout, context, onSavingsClick, viewAll)
            } else {
                inflateBlankView(parent)
            }

        } else if (viewType == viewTypeOfferBenefits) {
            // Needs at least one recommended offer; the current list is handed to the holder once,
            // at creation.
            return if (userFeedHomeResponse?.userRecommendations?.offerWrapper?.offers != null &&
                (userFeedHomeResponse?.userRecommendations?.offerWrapper?.offers?.size ?: 0) > 0
            ) {
                val olderOfferLayout =
                    UserFeedOfferComponentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                Logger.error("user feed inflating offer wrapper")
                UserFeedHomeOffersViewHolder(
                    olderOfferLayout,
                    context,
                    viewAll,
                    getCurrentPriorityOfferList(),
                    onOfferClick,
                    fragment,
                    false,
                    false
                )
            } else {
                inflateBlankView(parent)
            }

        } else if (viewType == viewTypeFeedbackQuestionnaire) {
            Logger.error("NPS viewTypeFeedbackQuestionnaire ${questionnaireModel?.questionnaire}")
            // The questionnaire object must exist; otherwise the feedback key shows as a blank
            // row.
            return if (questionnaireModel?.questionnaire != null) {
                Logger.error("NPS FeedbackQuestionnaireViewHolder")
                val alertBinding: FeedbackQuestionnaireLayoutBinding =
                    FeedbackQuestionnaireLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                FeedbackQuestionnaireViewHolder(
                    alertBinding, context, viewAll, onQuestionClicked
                )
            } else {
                Logger.error("NPS inflateBlankView")
                inflateBlankView(parent)
            }

        } else if (viewType == viewTypeTPXclusive) {
            Logger.error("tpxOffers $tpxOffers")
            // Empty until setUserFeedHomeResponse has run setTPXData with at least one Xclusive
            // offer.
            return if (!CollectionUtils.isEmpty(tpxOffers)) {
                val tpXclusiveBinding: TpExclusiveComponentBinding =
                    TpExclusiveComponentBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                return UFTpXclusiveVH(
                    tpXclusiveBinding, context, tpxOffers ?: ArrayList(),
                    userfeedData, tpXclusiveClick, fragment, viewAll
                )
            } else {
                inflateBlankView(parent)
            }

        } else if (viewType == viewTypePromo) {
            return if (userFeedHomeResponse?.promotions?.promotions != null &&
                (userFeedHomeResponse?.promotions?.promotions?.size ?: 0) > 0
            ) {
                val promoBanner =
                    FragmentHomePromoResponseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                Logger.error("user feed inflating promotions")
                PromoBannerViewHolder(
                    promoBanner,
                    context,
                    userFeedHomeResponse?.promotions?.promotions,
                    onBannerClick
                )
            } else {
                inflateBlankView(parent)
            }

        } else if (viewType == viewTypeCTPromo) {
            // Same display-unit check as setTypes and insertCTPromoWidget; the holder gets only
            // the CT banner listener.
            return if (KtxUtils.cleverTapDisplayUnit != null &&
                !CollectionUtils.isEmpty(KtxUtils.cleverTapDisplayUnit)
            ) {
                val promoBanner =
                    FragmentHomePromoResponseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                Logger.error("user feed inflating ct promotions")
                UserFeedHomeCTPromotionsViewHolder(
                    promoBanner,
                    context,
                    onCTBannerClick
                )
            } else {
                inflateBlankView(parent)
            }

        } else if (viewType == viewTypeReferrerNew) {
            // Rechecks the full new-referrer condition, because getType only excluded a live
            // campaign.
            if (isShowReferrerNewUIEnabled()) {
                val alertBinding: LayoutReferralWidgetBinding =
                    LayoutReferralWidgetBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                return ReferralRewardWidgetViewHolder(
                    alertBinding,
                    context,
                    referralRewardCallback,
                    viewAll
                )
            } else {
                return inflateBlankView(parent)
            }

        } else if (viewType == Viewports.ViewportType.HERO_BANNER.viewTypeId) {
            val promoBanner = FragmentHomePromoResponseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            Logger.error("user feed inflating promotions")
            // fragment.childFragmentManager throws IllegalStateException when the fragment is not
            // attached, so hero rows must be created while it is attached.
            return PromotionBannerViewHolder(
                promoBanner,
                context,
                dynamicBannerCallback, fragment.childFragmentManager
            )
        } else if (viewType == Viewports.ViewportType.WEEKLY_PROMOTION.viewTypeId) {
            val binding = WeeklyOfferWidgetLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return WeeklyPromotionViewHolder(binding, context, dynamicBannerCallback, timerLifeCycleComponent)
        } else if (viewType == Viewports.ViewportType.RECOMMENDED_SECTION.viewTypeId) {
            Logger.debug(TAG, "      viewholder   ....  RECOMMENDED_SECTION")
            val binding = NewRecommendedBenefitsLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RecommendedBenefitsViewHolder(binding, context, dynamicBannerCallback)
        } else if (viewType == Viewports.ViewportType.EVENT_SECTION.viewTypeId) {
            val binding = EventSectionWidgetLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return EventSectionWidgetViewHolder(binding, context, dynamicBannerCallback)
        } else if (viewType == Viewports.ViewportType.TOPICAL_SECTION.viewTypeId ||
            viewType == Viewports.ViewportType.NAVIGATION_BAR.viewTypeId ||
            viewType == Viewports.ViewportType.BUNDLE_SECTION.viewTypeId
        ) {
            val binding = LayoutDynamicViewportSectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return DynamicViewportViewHolder(binding, context, dynamicBannerCallback)
        } else if (viewType == viewTypeReferrer) {
            // Checks only showReferrerUI; getType already sent this row here because a campaign
            // was live.
            return if (showReferrerUI()) {
                val refferalBinding =
                    ReferralCampaignWidgetBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                Logger.error("userfeed inflating referrer")
                ReferralCampaignViewHolder(refferalBinding, context, onReferralClick)
            } else {
                inflateBlankView(parent)
            }

        } else if (viewType == viewTypeReferee) {
            // Rechecked when each row is created, so the row turns blank once the referee status
            // or the payment-banner check changes.
            return if (isShowRefereeUIEnabled()) {
                val refferalBinding: NewReferralWidgetBinding =
                    NewReferralWidgetBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                return ReferralWidgetViewHolder(refferalBinding, context, false, onNewReferralClick)

            } else {
                inflateBlankView(parent)
            }


        } else if (viewType == viewTypeRecentlyViewed) {
            val recentViewedOffers: ArrayList<RecentViewedOffer> = getRecentlyViewedOffersList()
            Logger.error("recentViewedOffers $recentViewedOffers")

            // Needs more than 3 entries. With the cap in getRecentlyViewedOffersList, a shown row
            // has between 4 and 7 offers.
            return if (!CollectionUtils.isEmpty(recentViewedOffers) && recentViewedOffers.size > 3) {
                val recentlyViewed: RecentlyViewedUserfeedBinding =
                    RecentlyViewedUserfeedBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                return RecentlyViewedViewHolder(
                    recentlyViewed,
                    context,
                    recentViewedOffers,
                    onRecentViewedOfferClick, userfeedData
                )

            } else {
                inflateBlankView(parent)
            }

        } else if (viewType == viewTypePaymentOffers) {
            // The slot must be set as well as the offers. checkPaymentSubHeader runs first so
            // isPaymentSHVisible matches the list passed to the new holder.
            if (!CollectionUtils.isEmpty(paymentOffers) && paymentOffersPosition >= 0) {
                Logger.error("inflate payment offers in user feed")
                Logger.error("inflate payment offers in userfeed")
                checkPaymentSubHeader()
                val paymentOffersBinding: PaymentOffersUserfeedBinding =
                    PaymentOffersUserfeedBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                userFeedPaymentOffersVH =
                    PaymentOffersViewHolder(
                        paymentOffersBinding,
                        context,
                        paymentOffers ?: ArrayList(),
                        onPaymentOffersItemClick,
                        userfeedData,
                        userDetailsResponse
                    )
                return userFeedPaymentOffersVH!!
            } else {
                return inflateBlankView(parent)
            }

        } else if (viewType == viewTypeDiscoverBenefits) {
            val discoverBenefitsOffers: ArrayList<OffersDTO> =
                getUniqueCompanyOffersList()
            Logger.error("db getUniqueCompanyOffersList size " + discoverBenefitsOffers.size)

            // Needs at least 12 offers after company deduplication and a non-empty prime category
            // list. Example: 11 unique offers give a blank row.
            return if (!CollectionUtils.isEmpty(discoverBenefitsOffers) && discoverBenefitsOffers.size >= 12 &&
                !CollectionUtils.isEmpty(userFeedHomeResponse?.categories?.primeCategories)
            ) {
                Logger.error("inflate discover benefits in user feed")
                val discoverBenefitsBinding: DiscoverBenefitsUserfeedBinding =
                    DiscoverBenefitsUserfeedBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )

                DiscoverBenefitsViewHolder(
                    discoverBenefitsBinding,
                    context,
                    userFeedHomeResponse,
                    onDiscoverBenefitsClick,
                    discoverBenefitsOffers,
                    userfeedData
                )
            } else {
                inflateBlankView(parent)
            }

        } else if (viewType == viewTypeExclusiveRewards) {
            // The slot must be set in addition to non-empty rewards. The holder is saved in
            // exclusiveRewardsVH.
            return if (!CollectionUtils.isEmpty(
                    DataUtils.getInstance().exclusiveRewards
                ) && exclusiveRewardsPosition >= 0
            ) {
                Logger.error("inflate exclusive rewards in user feed")
                val exclusiveRewardsWidgetBinding: ExclusiveRewardsWidgetBinding =
                    ExclusiveRewardsWidgetBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )

                exclusiveRewardsVH =
                    ExclusiveRewardsVH(
                        exclusiveRewardsWidgetBinding,
                        context,
                        onExclusiveRewardsClick
                    )
                return exclusiveRewardsVH!!
            } else {
                inflateBlankView(parent)
            }

        } else if (viewType == viewTypeTPXArchives) {
            // Needs archive data and a saved slot; the holder is saved in tpxArchivesVH and gets
            // its data later in bind.
            return if (!CollectionUtils.isEmpty(tpxArchiveArrayList) && tpxArchivesPosition >= 0) {
                Logger.error("inflate tpx archive in user feed")
                val tpxArchiveWidgetBinding: TpxArchiveWidgetBinding =
                    TpxArchiveWidgetBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )

                tpxArchivesVH = TPXArchivesVH(tpxArchiveWidgetBinding, context, archivesClickListener)
                return tpxArchivesVH!!
            } else {
                inflateBlankView(parent)
            }

        } else if (viewType == viewTypeFutureSubscription) {
            // A null future-activation widget makes `let` return null, and the elvis operator
            // turns that into a blank row.
            return userFeedHomeResponse?.futureActivationResponse?.futureActivationWidget?.let {
                Logger.error("inflate future subscription widget in user feed")
                val futureSubscriptionBinding: FutureSubscriptionWidgetBinding =
                    FutureSubscriptionWidgetBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                FutureSubscriptionViewHolder(
                    futureSubscriptionBinding,
                    context,
                    futureWidgetClick,
                    viewAll
                )
            } ?: inflateBlankView(parent)

        } else if (viewType == viewTypeMissingOffers) {
            // Only requires the additional widgets to exist. The missing-out widget and its tiles
            // are not checked here but passed later in bind.
            return if (homePageAdditionalWidgets != null) {
                val missingOfferWidgetBinding: MissingOfferWidgetBinding =
                    MissingOfferWidgetBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                UFMissingOfferVH(missingOfferWidgetBinding, context, missingOfferListener, fragment)
            } else inflateBlankView(parent)

        } else if (viewType == viewTypeYourOffers) {
            // Same data check as setTypes; the label and tab list are captured at creation.
            return if (isYourOfferWidgetContainsData()) {
                val binding: YourOffersWidgetLayoutBinding =
                    YourOffersWidgetLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                return YourOffersViewHolder(
                    binding,
                    context,
                    yourOfferListener,
                    userFeedHomeResponse?.yourOfferWidget?.label,
                    userFeedHomeResponse?.yourOfferTabModelList
                )

            } else inflateBlankView(parent)

        } else if (viewType == viewTypeSubscriptionManagment) {
            // Shown when the widget exists and its lists are not all empty; the widget and user
            // details are captured at creation.
            return if (homePageAdditionalWidgets?.subscriptionManagementWidget != null
                && homePageAdditionalWidgets?.subscriptionManagementWidget?.isSMAllListEmpty() != true
            ) {
                val missingOfferWidgetBinding: SubscriptionManagementWidgetLayoutBinding =
                    SubscriptionManagementWidgetLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                return SubscriptionManagementViewHolder(
                    missingOfferWidgetBinding, context,
                    subscriptionManagementListener, viewAll, dynamicBannerCallback, homePageAdditionalWidgets?.subscriptionManagementWidget,
                    userDetailsResponse
                )
            } else inflateBlankView(parent)

        } else if (viewType == viewTypeGemsWidget) {
            // Rechecks the flag and response; the data itself is passed later in onBindViewHolder.
            if (isShowGemsWidget()) {
                val alertBinding: GemsWidgetLayoutBinding =
                    GemsWidgetLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return GemsWidgetViewHolder(
                    alertBinding, context,
                    gemsRewardCallback
                )
            } else {
                return inflateBlankView(parent)
            }

        }
        // Any view type that matched no branch, including -1, gets a blank view.
        return inflateBlankView(parent)
    }

    // Stops the presenter's current updates, has it compute the next closest ending time, then
    // redraws every row so the Xclusive widgets bind again.
    override fun onTPXOfferStatusChanged() { // Callback to get active tpxclusive offers
        Logger.error("user feed home fragment onTPXOfferStatusChanged")
        XclusivePresenter.instance.stopUpdate()
        XclusivePresenter.instance.checkClosestEndingTime()
        notifyDataSetChanged()
    }

    // Passes view destruction on only to promotion banner holders, found through the tag set in
    // bind.
    override fun onViewDestroyed(child: View?) {
        val tag = child?.tag
        if (tag is PromotionBannerViewHolder) {
            tag.onViewDestroyed()
        }
    }

    // Replaces the first feedback entry with an empty placeholder, so later rows and their
    // recorded positions stay where they are.
    fun removeQuestionnaireFromFeed() {
        Logger.error("NPS removeQuestionnaireFromFeed remove")
        val feedbackIndex = types?.indexOf(widgetFeedbackQuestionnaire) ?: -1
        if (feedbackIndex >= 0) {
            types?.set(feedbackIndex, "")
        }
        // Redraws every row even when no feedback entry existed. feedbackPosition is kept, so a
        // later setQuestionnaire or setUpdatedQuestionnaire puts the key back in the same slot.
        notifyDataSetChanged()
    }

    fun setArchivesClickListener(archivesClickListener: ArchiveClickListener?) {
        this.archivesClickListener = archivesClickListener
    }

    // Only stores the value; the banner rows and the viewport map are not rebuilt here.
    fun setBannerViewPortResponse(bannerViewPortResponse: BannerViewPortResponse?) {
        this.bannerViewPortResponse = bannerViewPortResponse
    }

    // Same fill pattern as setGemsWidget but without a data check. onCreateViewHolder decides
    // through isMelvoNiaWidgetDataPresent whether the row shows or stays blank.
    fun setMelvoNiaWidget() {
        types?.let { list ->
            if (melvoNiaPosition >= 0) {
                try {
                    if (!list.contains(widgetMelvoNia)) {
                        if (melvoNiaPosition < list.size) {
                            list[melvoNiaPosition] = widgetMelvoNia
                        } else {
                            val exception: Exception =
                                Exception("Non fatal Exception in melvoNia  ..  melvoNiaPosition $melvoNiaPosition  types  $list")
                            FirebaseCrashlytics.getInstance().recordException(exception)
                            melvoNiaPosition = list.size
                            if (melvoNiaPosition >= 0) {
                                list.add(widgetMelvoNia)
                                notifyItemInserted(melvoNiaPosition)
                            }
                        }
                    }
                    notifyItemChanged(melvoNiaPosition)
                } catch (ex: IndexOutOfBoundsException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    Logger.debug(TAG, "setMelvoNiaWidget() IndexOutOfBoundsException : ${ex.message}")
                }
            }
        }
    }

    // Stores the widgets, then runs each slot setter in a fixed order. Setters that append change
    // the list size that the later range checks see. The navigation setter runs last and ends with
    // a full redraw.
    fun setHomePageAdditionalWidgets(homePageAdditionalWidgets: HomePageAdditionalWidgets) {
        this.homePageAdditionalWidgets = homePageAdditionalWidgets
        setReferralRewardWidget()
        setGemsWidget()
        setMissingOffer(homePageAdditionalWidgets)
        setMelvoNiaWidget()
        setSubscriptionManagementWidget(homePageAdditionalWidgets)
        setNavigationBarWidget()
    }

    // Stored for the next CT promo holder created; holders already built keep the old listener.
    fun setOnCTBannerClick(onCTBannerClick: UserFeedHomeCTPromotionsViewHolder.CTBannerClickListener?) {
        this.onCTBannerClick = onCTBannerClick
    }

    fun setOnDiscoverBenefitsClick(onDiscoverBenefitsClick: OffersListener?) {
        this.onDiscoverBenefitsClick = onDiscoverBenefitsClick
    }

    fun setOnPaymentOffersItemClick(onPaymentOffersItemClick: PaymentOffersAdapter.PaymentOfferClickListener?) {
        this.onPaymentOffersItemClick = onPaymentOffersItemClick
    }

    fun setOnRecentViewedOfferClick(onRecentViewedOfferClick: RecentlyViewedAdapter.RecentOfferClickListener?) {
        this.onRecentViewedOfferClick = onRecentViewedOfferClick
    }

    fun setOnRewardsClick(onExclusiveRewardsClick: ExclusiveRewardsVH.ExclusiveRewardsCallback?) {
        this.onExclusiveRewardsClick = onExclusiveRewardsClick
    }

    // setters for viewAll
    fun setOnViewAllClickedListener(listener: WidgetEventListener?) {
        viewAll = listener
    }

    // Stores the model, then fills the feedback slot. A slot past the end overwrites the last
    // entry rather than appending, unlike setUpdatedQuestionnaire. Example: 8 rows and slot 9
    // replace entry 7. A slot of -1 stores the model but changes no row.
    fun setQuestionnaire(questionnaireModel: QuestionnaireModel) {
        Logger.debug(
            TAG,
            "NPS setQuestionnaire feedbackPosition  $feedbackPosition   widgetFeedbackQuestionnaire $widgetFeedbackQuestionnaire   questionnaireModel  $questionnaireModel    "
        )
        this.questionnaireModel = questionnaireModel
        if (feedbackPosition >= 0) {
            types?.let { list ->
                try {
                    if (!list.contains(widgetFeedbackQuestionnaire)) {
                        if (feedbackPosition < (types?.size ?: 0)) {
                            types?.set(feedbackPosition, widgetFeedbackQuestionnaire)
                        } else {
                            val exception: Exception =
                                Exception("Non fatal Exception in  setQuestionnaire  ..  feedbackPosition $feedbackPosition  types  $types")
                            FirebaseCrashlytics.getInstance().recordException(exception)
                            feedbackPosition = (types?.size ?: 0) - 1
                            if (feedbackPosition >= 0) {
                                types?.set(
                                    feedbackPosition, widgetFeedbackQuestionnaire
                                )
                            }
                        }
                    }
                    notifyItemChanged(feedbackPosition)
                } catch (ex: IndexOutOfBoundsException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    Logger.debug(TAG, "setQuestionnaire() IndexOutOfBoundsException : ${ex.message}")
                }
            }
        }
    }

    // Does nothing while the flag is off, which is also when setTypes saved no slot. When the
    // widget has data, the slot is filled with the same overwrite-or-append pattern, and the
    // notify calls are not wrapped in a try.
    fun setSubscriptionManagementWidget(homePageAdditionalWidgets: HomePageAdditionalWidgets) {
        if (!PreferencesManager.getInstance()
                .getBoolean("IS_SUBSCRIPTION_MANAGR_WIDGET_ENABLED")
        ) return
        if (homePageAdditionalWidgets.subscriptionManagementWidget != null
            && homePageAdditionalWidgets.subscriptionManagementWidget?.isSMAllListEmpty() != true
        ) {
            if (subscriptionManagementPosition >= 0) {
                types?.let {
                    if (!it.contains(widgetSubscriptionManagement)) {
                        if (subscriptionManagementPosition < (types?.size ?: 0)) {
                            types?.set(
                                subscriptionManagementPosition, widgetSubscriptionManagement
                            )
                        } else {
                            val exception: Exception =
                                Exception("Non fatal Exception in  subscriptionManagement  ..  widgetSubscription position $subscriptionManagementPosition  types  $types")
                            FirebaseCrashlytics.getInstance().recordException(exception)
                            subscriptionManagementPosition = types?.size ?: -1
                            if (subscriptionManagementPosition >= 0) {
                                types?.add(widgetSubscriptionManagement)
                                notifyItemInserted(subscriptionManagementPosition)
                            }
                        }
                    }
                    notifyItemChanged(subscriptionManagementPosition)
                }
            }
        }
    }

    fun setTpXclusiveClick(tpXclusiveClick: FeedCallback?) {
        this.tpXclusiveClick = tpXclusiveClick
    }

    // Acts only when the new questionnaire's id equals the stored one; two null ids also count as
    // equal. The new model is not stored, so binds keep using the earlier one. Unlike
    // setQuestionnaire, a slot past the end appends the key.
    fun setUpdatedQuestionnaire(questionnaireModel: QuestionnaireModel) {
        Logger.error("NPS setUpdatedQuestionnaire ${this.questionnaireModel?.questionnaire?.id}")
        Logger.error("NPS setUpdatedQuestionnaire ${questionnaireModel.questionnaire?.id}")
        if (this.questionnaireModel?.questionnaire?.id == questionnaireModel.questionnaire?.id) {
            Logger.error("NPS setUpdatedQuestionnaire types 1 $types")
            if (feedbackPosition >= 0) {
                types?.let {
                    try {
                        if (!it.contains(widgetFeedbackQuestionnaire)) {
                            if (feedbackPosition < (types?.size ?: 0)) {
                                types?.set(feedbackPosition, widgetFeedbackQuestionnaire)
                            } else {
                                val exception: Exception =
                                    Exception("Non fatal Exception in  setUpdatedQuestionnaire  ..  feedbackPosition $feedbackPosition  types  $types")
                                FirebaseCrashlytics.getInstance().recordException(exception)
                                feedbackPosition = types?.size ?: 0
                                if (feedbackPosition >= 0) {
                                    types?.add(widgetFeedbackQuestionnaire)
                                    notifyItemInserted(feedbackPosition)
                                }
                            }
                        }
                        notifyItemChanged(feedbackPosition)

                    } catch (ex: IndexOutOfBoundsException) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        Logger.debug(TAG, "setUpdatedQuestionnaire() IndexOutOfBoundsException : ${ex.message}")
                    }

                }
            }
        }
    }

    // Only stores the details; rows that bind them are redrawn only through updateSavingWidget or
    // another notify call.
    fun setUserDetailsResponse(userDetailsResponse: GetUserDetailsResponse?) {
        this.userDetailsResponse = userDetailsResponse
    }

    // Also refreshes the Xclusive offers through setTPXData. It does not rebuild `types` or the
    // banner pruning done in init.
    fun setUserFeedHomeResponse(userFeedHomeResponse: UserFeedHomeResponse?) {
        this.userFeedHomeResponse = userFeedHomeResponse
        setTPXData()
    }

    fun showOfferWidget(): Boolean {
        return showRecommendedOfferWidget
    }

    // Does nothing unless the savings key is listed. It redraws every row while no savings row has
    // been bound yet (slot -1), otherwise only that row.
    fun updateSavingWidget() {
        types?.let {
            if (it.contains(widgetSavings)) {
                if (savingWidgetPosition == -1) notifyDataSetChanged()
                else notifyItemChanged(savingWidgetPosition)
            }
        }
    }

    // Runs after every property initializer because it is last in the class body. It loads the
    // savings and feed slots and the stored order, then builds `types`, at a point when most late
    // data is still null.
    init {
        var savingLedgerMetaData = SavingLedgerMetaData()
        if (instance.getObject(
                "SAVING_LEDGER_SLOT_RESPONSE",
                SavingLedgerMetaData::class.java
            ) != null
        ) {
            savingLedgerMetaData = instance.getObject(
                "SAVING_LEDGER_SLOT_RESPONSE",
                SavingLedgerMetaData::class.java
            ) as SavingLedgerMetaData
        }
        // The comparison with true turns a null flag into false.
        showSavings = (savingLedgerMetaData.showSavings == true)
        if (instance.getObject(
                "USER_FEED_SLOT_RESPONSE",
                UserFeedSlotData::class.java
            ) != null
        ) {
            // Replaces the default empty object only when the feed slot is stored.
            userfeedData = instance.getObject(
                "USER_FEED_SLOT_RESPONSE",
                UserFeedSlotData::class.java
            ) as UserFeedSlotData
        }
        // The stored order is read twice; a null result leaves userWidgetOrdering null and
        // setTypes uses the default order.
        if (instance.getUserWidgetOrdering("USER_WIDGET_ORDERING") != null) {
            userWidgetOrdering = instance.getUserWidgetOrdering("USER_WIDGET_ORDERING")
        }
        setTypes()
    }
}
