/*
 * Builds the offer detail screen as a RecyclerView list of sections. The constructor decides once
 * which sections exist, from the offer response and the suggested-offer list. It stores each
 * section as a ViewType holding a key string and a priority, then sorts the list by priority.
 * getItemViewType turns a row's key into a numeric view type through getType, and
 * onCreateViewHolder checks the same data again before inflating either the section's layout or a
 * blank placeholder. onBindViewHolder then feeds each holder by its class, while carousel taps
 * reach the caller through OfferDetailClickListener.
 */
package com.bralatro.timesprimeandroid.offerDetails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.Gson
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.OdpAboutBinding
import com.bralatro.timesprimeandroid.databinding.OdpFaqBinding
import com.bralatro.timesprimeandroid.databinding.OdpHowToUseBinding
import com.bralatro.timesprimeandroid.databinding.OdpKeyPointsBinding
import com.bralatro.timesprimeandroid.databinding.OdpOfferingsBinding
import com.bralatro.timesprimeandroid.databinding.OdpShareBinding
import com.bralatro.timesprimeandroid.databinding.OdpSimilarOffersBinding
import com.bralatro.timesprimeandroid.databinding.OdpTncBinding
import com.bralatro.timesprimeandroid.databinding.OdpTpxclusiveViewBinding
import com.bralatro.timesprimeandroid.models.CompanyDTO
import com.bralatro.timesprimeandroid.models.OfferDetailResponse
import com.bralatro.timesprimeandroid.models.userfeed.home.ViewType
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PlainViewHolder
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Implements both carousel click interfaces so it can pass itself to SimilarOffersViewHolder and
 * ODTpXclusiveVH and relay their taps to clickLister.
 */
class OfferDetailAdapter(
    private val offerDetailResponse: OfferDetailResponse?,
    private val clickLister: OfferDetailClickListener,
    private val tpxOffers: ArrayList<OffersDTO>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SimilarOffersViewHolder.SimilarOfferClickListener, ODTpXclusiveVH.ClickListener {

    /**
     * Section keys stored as ViewType.type. getType maps each key to its numeric view type, and
     * interchangeKeyPointsAndHIW and reloadSuggestedEvents find list entries by these keys.
     */
    private val viewHeader = "viewHeader"
    private val viewKeyPoints = "viewKeyPoints"
    private val viewHowToUse = "viewHowToUse"
    private val viewOfferings = "viewOfferings"
    private val viewShare = "viewShare"
    private val viewTnC = "viewTnC"
    private val viewFAQs = "viewFAQs"
    private val viewAbout = "viewAbout"
    private val viewFromSameBrand = "viewFromSameBrand"
    private val viewSimilarOffer = "viewSimilarOffer"
    private val viewFooter = "viewFooter"
    private val viewSuggestedEvent = "viewSuggestedEvent"

    // Views are displayed sorted by these values
    private var viewTypeHeader = 0
    /**
     * interchangeKeyPointsAndHIW swaps these two numbers as the priorities of the two list
     * entries; the view type ids that getType and onCreateViewHolder read stay as they are.
     */
    private val viewTypeKeyPoints = 1
    private val viewTypeHowToUse = 2
    private val viewTypeOfferings = 3
    private val viewTypeShare = 4
    private val viewTypeTnC = 5
    private val viewTypeFAQs = 6
    private val viewTypeAbout = 7
    private val viewTypeFromSameBrand = 8
    private val viewTypeSimilarOffer = 9
    private val viewTypeSuggestedEvent = 10
    /**
     * Header 0 and footer 11 are the lowest and highest priorities, and only key points and how to
     * use ever get new priorities. So after any sort the header is first and the footer is last.
     */
    private val viewTypeFooter = 11

    /**
     * Ordered list of the sections on screen; row position i shows viewTypes[i]. It is filled only
     * in init, and later only interchangeKeyPointsAndHIW replaces entries in place, so the row
     * count never changes after construction.
     */
    private val viewTypes: ArrayList<ViewType> = ArrayList<ViewType>()

    init {
        viewTypes.add(ViewType(viewHeader, viewTypeHeader))
        // Key points come from a JSON array string in extraInfoMap. A blank or unparsable value
        // yields an empty list, so the section is left out.
        if (!CollectionUtils.isEmpty(keyPoints()))
            viewTypes.add(ViewType(viewKeyPoints, viewTypeKeyPoints))

        // Despite the Size names, these locals hold the lists themselves. CollectionUtils.isEmpty
        // is true for null as well as empty, so a null anywhere along the safe-call chain drops
        // the section.
        val activationsSize = offerDetailResponse?.offerDetail?.otherDetail?.activations
        if (!CollectionUtils.isEmpty(activationsSize))
            viewTypes.add(ViewType(viewHowToUse, viewTypeHowToUse))

        val offeringDetailsSize = offerDetailResponse?.offerDetail?.otherDetail?.offeringDetails
        if (!CollectionUtils.isEmpty(offeringDetailsSize))
            viewTypes.add(ViewType(viewOfferings, viewTypeOfferings))

        // Share is always added. Whether it shows content or a blank row is decided in
        // onCreateViewHolder from hideShare and totalRedemptions.
        viewTypes.add(ViewType(viewShare, viewTypeShare))

        val tncSize = offerDetailResponse?.offerDetail?.otherDetail?.termsConditions
        if (!CollectionUtils.isEmpty(tncSize))
            viewTypes.add(ViewType(viewTnC, viewTypeTnC))

        val faqsSize = offerDetailResponse?.offerDetail?.otherDetail?.faqDTOs
        if (!CollectionUtils.isEmpty(faqsSize))
            viewTypes.add(ViewType(viewFAQs, viewTypeFAQs))

        val description = offerDetailResponse?.offerDetail?.company?.description
        // isNotBlank rejects null, empty and whitespace-only descriptions, the same test
        // onCreateViewHolder applies to this row.
        if (StringUtils.isNotBlank(description))
            viewTypes.add(ViewType(viewAbout, viewTypeAbout))

        if (!CollectionUtils.isEmpty(offerDetailResponse?.similarCompanyOffers))
            viewTypes.add(ViewType(viewFromSameBrand, viewTypeFromSameBrand))

        if (!CollectionUtils.isEmpty(offerDetailResponse?.similarOffers))
            viewTypes.add(ViewType(viewSimilarOffer, viewTypeSimilarOffer))

        // Suggested events need three things: the offer is flagged as an Xclusive event or offer,
        // hideXclusiveSuggestedEvents does not hide them, and tpxOffers is non-empty. toString on
        // a missing key gives "null", so an absent key counts like "false"; any other value, such
        // as "true", leaves the row out.
        if (isXclusiveEvent(offerDetailResponse?.offerDetail) || isXclusiveOffer(offerDetailResponse?.offerDetail)) {
            if (offerDetailResponse?.offerDetail?.extraInfoMap?.get("hideXclusiveSuggestedEvents")
                    .toString()
                    .equals("false", ignoreCase = true)
                || offerDetailResponse?.offerDetail?.extraInfoMap?.get("hideXclusiveSuggestedEvents").toString()
                    .equals("null", ignoreCase = true)
            ) {
                // tpxOffers is checked only here, at construction. If it is empty now, the row
                // never exists and reloadSuggestedEvents has nothing to refresh.
                if (tpxOffers != null && tpxOffers.size > 0)
                    viewTypes.add(ViewType(viewSuggestedEvent, viewTypeSuggestedEvent))
            }
        }
        viewTypes.add(ViewType(viewFooter, viewTypeFooter))

        if (viewTypes.size > 1)
            // Sorting by ascending priority gives the on-screen order. With every optional section
            // present, the order is header 0, key points 1, how to use 2, and so on up to
            // suggested events 10 and footer 11.
            viewTypes.sortWith(ViewTypePriorityComparator())

        Logger.error("viewTypes $viewTypes")
    }

    private fun getAboutTitle(): String {
        // Returns the extraInfoMap value as text; toString on a null map or a missing key gives
        // the text "null". getHowToUseTitle and getKeyPointTitle below work the same way.
        return offerDetailResponse?.offerDetail?.extraInfoMap?.get("aboutTitle").toString()
    }

    private fun getHeadingForSameCompanyOffer(isSimilar: Boolean): String {
        // Heading for the two carousels, each split over two lines. The brand variant appends
        // offerDetail.companyName.
        return if (isSimilar) "Similar\noffers" else "More from\n" + offerDetailResponse?.offerDetail?.companyName
    }

    private fun getHowToUseTitle(): String {
        return offerDetailResponse?.offerDetail?.extraInfoMap?.get("howtoUseTitle").toString()
    }

    private fun getKeyPointTitle(): String {
        return offerDetailResponse?.offerDetail?.extraInfoMap?.get("keyPointTitle").toString()
    }

    private fun getThemeColor(): String {
        // Picks the colour string passed to every section holder. Only the exact lowercase text
        // "true" picks light here, unlike isHideShare, which ignores case.
        return if (offerDetailResponse?.offerDetail?.extraInfoMap?.get("lightTheme").toString() == "true")
            "#05000000"/*light*/
        else
            "#B3FFFFFF"/*dark*/
    }

    /**
     * Maps a section key to the numeric id RecyclerView uses to choose and pool holders. The ids
     * stay fixed per key and never follow priority changes. Unknown keys give -1, which
     * onCreateViewHolder turns into a blank row.
     */
    private fun getType(key: String): Int {
        //TODO convert to switch case
        return if (key == viewHeader)
            viewTypeHeader
        else if (key == viewKeyPoints)
            viewTypeKeyPoints
        else if (key == viewHowToUse)
            viewTypeHowToUse
        else if (key == viewOfferings)
            viewTypeOfferings
        else if (key == viewShare)
            viewTypeShare
        else if (key == viewTnC)
            viewTypeTnC
        else if (key == viewFAQs)
            viewTypeFAQs
        else if (key == viewAbout)
            viewTypeAbout
        else if (key == viewFromSameBrand)
            viewTypeFromSameBrand
        else if (key == viewSimilarOffer)
            viewTypeSimilarOffer
        else if (key == viewSuggestedEvent)
            viewTypeSuggestedEvent
        else if (key == viewFooter)
            viewTypeFooter
        else -1
    }

    private fun isBelowHeader(view: String): Boolean {
        // True when the named section sits directly after the header, for example how to use when
        // there are no key points. Index 1 always exists because header and footer are always
        // present. It reads the current order, so results change after interchangeKeyPointsAndHIW.
        return view == viewTypes[1].type
    }

    private fun isHideShare(): Boolean {
        // Case-insensitive: "true" or "TRUE" hides sharing, while any other value or a missing key
        // does not.
        val hideShare = offerDetailResponse?.offerDetail?.extraInfoMap?.get("hideShare")
        return hideShare != null && hideShare.equals("true", true)
    }

    /**
     * Parses the keyPoints value as a JSON array of strings with Gson. A blank value returns an
     * empty list without parsing. Any exception, including one from a value that is not a JSON
     * array, becomes an empty list. It parses afresh on each call from init, onCreateViewHolder
     * and onBindViewHolder.
     */
    private fun keyPoints(): ArrayList<String> {
        var gson: Gson
        return if (StringUtils.isNotBlank(offerDetailResponse?.offerDetail?.extraInfoMap?.get("keyPoints"))) {
            try {
                gson = Gson()
                gson.fromJson(
                    offerDetailResponse?.offerDetail?.extraInfoMap?.get("keyPoints"),
                    Array<String>::class.java
                ).toCollection(ArrayList())
            } catch (e: Exception) {
                ArrayList()
            }
        } else ArrayList()
    }

    override fun getItemCount(): Int {
        // Equals the number of sections chosen in init, always at least two.
        return viewTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        if (!CollectionUtils.isEmpty(viewTypes)) {
            // The position indexes viewTypes directly. The returned id comes from the entry's key,
            // not from its priority.
            val type = viewTypes[position].type
            return getType(type)
        }
        return -1
    }

    /**
     * Puts how to use ahead of key points by giving key points priority 2 and how to use priority
     * 1, then re-sorting. The values are fixed, not swapped from the current ones, so a second
     * call keeps the same order. Example: header, key points, how to use, share becomes header,
     * how to use, key points, share, while view type ids stay 1 and 2 per key.
     */
    fun interchangeKeyPointsAndHIW() {
        for (i in viewTypes.indices) when (viewTypes[i].type) {
            viewKeyPoints -> viewTypes[i] = ViewType(viewKeyPoints, viewTypeHowToUse)
            viewHowToUse -> viewTypes[i] = ViewType(viewHowToUse, viewTypeKeyPoints)
        }

        if (viewTypes.size > 1)
            viewTypes.sortWith(ViewTypeSortComparator())

        Logger.error("viewTypes $viewTypes")
        // A full refresh covers the moved rows and the isBelowHeader results of both sections.
        notifyDataSetChanged()
    }

    fun isXclusiveEvent(offersDTO: OffersDTO?): Boolean {
        // True only when extraInfoMap holds isXclusiveEvent equal to "true" in any letter case. A
        // null offer, map, key or value gives false.
        return offersDTO?.extraInfoMap != null
                && offersDTO.extraInfoMap?.containsKey("isXclusiveEvent") == true
                && offersDTO.extraInfoMap?.get("isXclusiveEvent") != null
                && offersDTO.extraInfoMap?.get("isXclusiveEvent").equals("true", true)
    }

    fun isXclusiveOffer(offersDTO: OffersDTO?): Boolean {
        // Same test as isXclusiveEvent, for the isXclusiveOffer key.
        return offersDTO?.extraInfoMap != null
                && offersDTO.extraInfoMap?.containsKey("isXclusiveOffer") == true
                && offersDTO.extraInfoMap?.get("isXclusiveOffer") != null
                && offersDTO.extraInfoMap?.get("isXclusiveOffer").equals("true", true)
    }

    fun reloadSuggestedEvents() {
        // Refresh the adapter position that holds the suggested events, if present
        val position = viewTypes.indexOfFirst { it.type == viewSuggestedEvent }
        if (position >= 0)
            this.notifyItemChanged(position)
    }

    /**
     * The whole listener goes to ShareViewHolder, and onSimilarClick receives the carousel taps
     * relayed by the two methods below.
     */
    interface OfferDetailClickListener {
        fun onShare()
        fun onSimilarClick(offersDTO: OffersDTO, isEventCase: Boolean)
    }

    override fun onItemClicked(transitionV: View, offersDTO: OffersDTO) {
        // Relays with isEventCase true; transitionV is not passed on.
        clickLister.onSimilarClick(offersDTO, true)
    }

    override fun offerClicked(offersDTO: OffersDTO) {
        // Relays with isEventCase false.
        clickLister.onSimilarClick(offersDTO, false)
    }

    /**
     * Dispatches by holder class rather than view type, so blank PlainViewHolder rows match no
     * branch and are never bound. Header and footer both take the first branch. Most sections
     * re-read offerDetailResponse with empty fallbacks, but the carousel holders received their
     * lists at creation and get only the theme colour here.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is HeaderViewHolder)
            viewHolder.bind()
        else if (viewHolder is KeyPointsViewHolder)
            viewHolder.bind(
                keyPoints(),
                getThemeColor(),
                isBelowHeader(viewKeyPoints),
                getKeyPointTitle()
            )
        else if (viewHolder is HowToUseViewHolder)
            // Only the first activation's conditions are shown. A HowToUseViewHolder exists only
            // when activations was non-empty in onCreateViewHolder.
            viewHolder.bind(
                offerDetailResponse?.offerDetail?.otherDetail?.activations?.get(0)?.conditions
                    ?: ArrayList(),
                getThemeColor(),
                isBelowHeader(viewHowToUse),
                getHowToUseTitle()
            )
        else if (viewHolder is OfferingsViewHolder)
            viewHolder.bind(
                offerDetailResponse?.offerDetail?.otherDetail?.offeringDetails ?: ArrayList(),
                getThemeColor(), isBelowHeader(viewOfferings)
            )
        else if (viewHolder is ShareViewHolder)
            viewHolder.bind(
                offerDetailResponse?.offerDetail?.totalRedemptions,
                getThemeColor(),
                isBelowHeader(viewShare)
            )
        else if (viewHolder is TncViewHolder)
            viewHolder.bind(
                offerDetailResponse?.offerDetail?.otherDetail?.termsConditions ?: ArrayList(),
                getThemeColor(), isBelowHeader(viewTnC)
            )
        else if (viewHolder is FaqViewHolder)
            viewHolder.bind(
                offerDetailResponse?.offerDetail?.otherDetail?.faqDTOs ?: ArrayList(),
                getThemeColor(), isBelowHeader(viewFAQs)
            )
        else if (viewHolder is AboutViewHolder)
            viewHolder.bind(
                offerDetailResponse?.offerDetail?.company ?: CompanyDTO(),
                getThemeColor(), isBelowHeader(viewAbout), getAboutTitle()
            )
        else if (viewHolder is ODTpXclusiveVH)
            // tpxOffers is read at bind time, which reloadSuggestedEvents relies on to show
            // updated contents.
            viewHolder.bind(tpxOffers, getThemeColor())
        else if (viewHolder is SimilarOffersViewHolder)
            viewHolder.bind(getThemeColor())
    }

    /**
     * Re-checks each section's data with the same tests as init before inflating. If the data is
     * absent, it falls back to blank_default_view in a PlainViewHolder. Header uses odp_header and
     * footer uses odp_footer, both wrapped in HeaderViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        when {
            viewType == viewTypeHeader -> {
                val binding = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.odp_header, viewGroup, false)
                viewHolder = HeaderViewHolder(binding, viewGroup.context)
            }

            viewType == viewTypeKeyPoints -> {
                if (!CollectionUtils.isEmpty(keyPoints())) {
                    val binding =
                        OdpKeyPointsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                    viewHolder = KeyPointsViewHolder(binding, viewGroup.context)
                } else {
                    val binding = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.blank_default_view, viewGroup, false)
                    viewHolder = PlainViewHolder(binding)
                }
            }
            viewType == viewTypeHowToUse -> {
                if (!CollectionUtils.isEmpty(offerDetailResponse?.offerDetail?.otherDetail?.activations)) {
                    val binding = OdpHowToUseBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                    viewHolder = HowToUseViewHolder(binding, viewGroup.context)
                } else {
                    val binding = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.blank_default_view, viewGroup, false)
                    viewHolder = PlainViewHolder(binding)
                }
            }
            viewType == viewTypeOfferings -> {
                if (!CollectionUtils.isEmpty(offerDetailResponse?.offerDetail?.otherDetail?.offeringDetails)) {
                    val binding =
                        OdpOfferingsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                    viewHolder = OfferingsViewHolder(binding, viewGroup.context)
                } else {
                    val binding = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.blank_default_view, viewGroup, false)
                    viewHolder = PlainViewHolder(binding)
                }
            }
            viewType == viewTypeShare -> {
                val hideShare = isHideShare()
                // Elvis binds tighter than >, so a null count counts as 0. With hideShare true and
                // 5 redemptions the share layout still inflates; only hideShare true with 0 or
                // null redemptions gives a blank row. hideShare is also passed to the holder.
                viewHolder = if (offerDetailResponse?.offerDetail?.totalRedemptions ?: 0 > 0 || !hideShare) {
                    val binding = OdpShareBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                    ShareViewHolder(binding, viewGroup.context, hideShare, clickLister)
                } else {
                    val binding = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.blank_default_view, viewGroup, false)
                    PlainViewHolder(binding)
                }
            }
            viewType == viewTypeTnC -> {
                if (!CollectionUtils.isEmpty(offerDetailResponse?.offerDetail?.otherDetail?.termsConditions)) {
                    val binding = OdpTncBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                    viewHolder = TncViewHolder(binding, viewGroup.context)
                } else {
                    val binding = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.blank_default_view, viewGroup, false)
                    viewHolder = PlainViewHolder(binding)
                }
            }
            viewType == viewTypeFAQs -> {
                if (!CollectionUtils.isEmpty(offerDetailResponse?.offerDetail?.otherDetail?.faqDTOs)) {
                    val binding = OdpFaqBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                    viewHolder = FaqViewHolder(binding, viewGroup.context)
                } else {
                    val binding = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.blank_default_view, viewGroup, false)
                    viewHolder = PlainViewHolder(binding)
                }
            }
            viewType == viewTypeAbout -> {
                if (StringUtils.isNotBlank(offerDetailResponse?.offerDetail?.company?.description)) {
                    val binding = OdpAboutBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                    viewHolder = AboutViewHolder(binding, viewGroup.context)
                } else {
                    val binding = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.blank_default_view, viewGroup, false)
                    viewHolder = PlainViewHolder(binding)
                }
            }
            // Both carousel sections reuse OdpSimilarOffersBinding and SimilarOffersViewHolder and
            // differ only in heading and list. The adapter passes itself as their click listener.
            viewType == viewTypeFromSameBrand -> {
                if (!CollectionUtils.isEmpty(offerDetailResponse?.similarCompanyOffers)) {
                    val binding =
                        OdpSimilarOffersBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                    viewHolder = SimilarOffersViewHolder(
                        binding, viewGroup.context, getHeadingForSameCompanyOffer(false),
                        offerDetailResponse?.similarCompanyOffers ?: ArrayList(), this
                    )
                } else {
                    val binding = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.blank_default_view, viewGroup, false)
                    viewHolder = PlainViewHolder(binding)
                }
            }
            viewType == viewTypeSimilarOffer -> {
                if (!CollectionUtils.isEmpty(offerDetailResponse?.similarOffers)) {
                    val binding =
                        OdpSimilarOffersBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                    viewHolder = SimilarOffersViewHolder(
                        binding, viewGroup.context,
                        getHeadingForSameCompanyOffer(true),
                        offerDetailResponse?.similarOffers ?: ArrayList(), this
                    )
                } else {
                    val binding = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.blank_default_view, viewGroup, false)
                    viewHolder = PlainViewHolder(binding)
                }
            }
            viewType == viewTypeSuggestedEvent -> {
                // Repeats the three init conditions for suggested events; if any one fails, the
                // row is blank.
                if (isXclusiveEvent(offerDetailResponse?.offerDetail) || isXclusiveOffer(offerDetailResponse?.offerDetail)) {
                    if (offerDetailResponse?.offerDetail?.extraInfoMap?.get("hideXclusiveSuggestedEvents")
                            .toString()
                            .equals("false", ignoreCase = true)
                        || offerDetailResponse?.offerDetail?.extraInfoMap?.get("hideXclusiveSuggestedEvents")
                            .toString()
                            .equals("null", ignoreCase = true)
                    ) {
                        if (tpxOffers != null && tpxOffers.isNotEmpty()) {
                            val binding =
                                OdpTpxclusiveViewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                            viewHolder = ODTpXclusiveVH(binding, viewGroup.context, this)
                        } else {
                            val binding = LayoutInflater.from(viewGroup.context)
                                .inflate(R.layout.blank_default_view, viewGroup, false)
                            viewHolder = PlainViewHolder(binding)
                        }
                    } else {
                        val binding = LayoutInflater.from(viewGroup.context)
                            .inflate(R.layout.blank_default_view, viewGroup, false)
                        viewHolder = PlainViewHolder(binding)
                    }
                } else {
                    val binding = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.blank_default_view, viewGroup, false)
                    viewHolder = PlainViewHolder(binding)
                }
            }
            viewType == viewTypeFooter -> {
                // The footer reuses HeaderViewHolder with its own layout, so the header branch of
                // onBindViewHolder binds it.
                val binding =
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.odp_footer, viewGroup, false)
                viewHolder = HeaderViewHolder(binding, viewGroup.context)
            }
            else -> {
                // Reached for -1 from getType and for any id not listed above.
                val binding = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.blank_default_view, viewGroup, false)
                viewHolder = PlainViewHolder(binding)
            }
        }
        return viewHolder
    }

    class ViewTypeSortComparator : Comparator<ViewType?> {
        /**
         * Orders entries by ascending priority; compareValues places a null entry or null priority
         * before any number.
         */
        override fun compare(o1: ViewType?, o2: ViewType?): Int {
            return compareValues(o1?.priority, o2?.priority)
        }
    }

    class ViewTypePriorityComparator : Comparator<ViewType?> {
        /**
         * Same ordering as ViewTypeSortComparator. init sorts with this one, and
         * interchangeKeyPointsAndHIW sorts with the other.
         */
        override fun compare(o1: ViewType?, o2: ViewType?): Int {
            return compareValues(o1?.priority, o2?.priority)
        }
    }
}
