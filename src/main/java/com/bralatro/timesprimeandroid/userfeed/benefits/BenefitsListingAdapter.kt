/*
 * Feeds a RecyclerView of benefit cards from companyOffers, turning each entry into one of six row
 * kinds: a single-offer card, a multi-offer card with a nested list, an exclusive-event card, a
 * promotion banner, a video row, or a blank placeholder. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder stores each holder as its
 * row view's tag before binding. The window-visibility callbacks use that tag to find banner and
 * video holders again. Card clicks and cover-image loads go through viewHolderListener, which
 * records the clicked position and starts the fragment's postponed enter transition once that
 * position's cover has finished loading. All card holders read and overwrite the adapter-wide
 * exclusiveBenefitData while binding.
 */
package com.bralatro.timesprimeandroid.userfeed.benefits

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.util.CollectionUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.XclusiveStatus
import com.bralatro.timesprimeandroid.data.model.ExclusiveBenefitsSlotData
import com.bralatro.timesprimeandroid.databinding.FragmentHomePromoResponseBinding
import com.bralatro.timesprimeandroid.databinding.MultiBenefitsCardItemBinding
import com.bralatro.timesprimeandroid.databinding.SingleBenefitCardItemBinding
import com.bralatro.timesprimeandroid.databinding.ViewVideoHolderBinding
import com.bralatro.timesprimeandroid.databinding.XclsuiveCardItemBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.models.userfeed.offer.CompanyOffers
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.VideoViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromotionBannerViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PlainViewHolder
import com.bralatro.timesprimeandroid.utils.ChildViewWindowListener
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.KtxUtils
import logging.Logger

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import com.bralatro.timesprimeandroid.utils.setImageFromURL

/**
 * benefitClick receives the final offer click. fragment serves as Glide's lifecycle owner,
 * supplies the child fragment manager and runs the postponed transition. dynamicBannerCallback is
 * handed to banner and video holders. Implementing ChildViewWindowListener lets a host tell the
 * adapter when a row enters or leaves the window.
 */
class BenefitsListingAdapter(
        private val benefitClick: BenefitClickListener,
        private val fragment: Fragment,
        private val dynamicBannerCallback: HeroBannerListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        ChildViewWindowListener {

    /**
     * Row type ids returned by getItemViewType and matched in onCreateViewHolder. The hero banner
     * uses Viewports.ViewportType.HERO_BANNER.viewTypeId instead, which has to differ from these
     * values. onCreateViewHolder tests normal, multi and exclusive before the banner id, so on a
     * clash it would pick the earlier holder.
     */
    private var viewTypeNone = 0
    private val viewTypeNormal = 1
    private val viewTypeMulti = 2
    private val viewTypeXclusive = 3
    private val viewTypeVideo = 5

    /**
     * Backing list with one entry per row, and its size is the item count. Writes copy the whole
     * backing array, and iterators see a snapshot. The property is var, so a caller may swap in a
     * whole new list.
     */
    var companyOffers=CopyOnWriteArrayList<CompanyOffers>()
    /**
     * Handed to each nested MultiBenefitsListingAdapter when a multi card binds; nothing else in
     * the adapter reads it.
     */
    var primeProfile: Int? = 0

    /**
     * Default title and welcome-tag image for the gift badge. Every card bind replaces it with the
     * object stored under EXCLUSIVE_BENEFIT_SLOT_RESPONSE when one exists. Once loaded, the stored
     * value stays in use even if that preference later returns null.
     */
    var exclusiveBenefitData =
            ExclusiveBenefitsSlotData(
                "Exclusive Privileges",
                Images.EXCLUSIVE_BENEFIT.toString(),
            )

    /**
     * Created once per adapter and shared by every card holder, so its one-shot transition flag
     * covers the adapter's whole lifetime.
     */
    internal val viewHolderListener: ViewHolderListener = DefaultViewHolderListener(benefitClick, fragment)

    /**
     * True when the entry's viewport type equals the hero banner type; a null entry or viewport
     * gives false.
     */
    private fun isHeroBannerType(companyOffers: CompanyOffers?): Boolean {
        return Viewports.ViewportType.HERO_BANNER.type == companyOffers?.viewPort?.type
    }

    /**
     * A non-empty videoId marks a video row; a null entry or null videoId is treated as empty.
     */
    private fun isVideoHolder(companyOffers: CompanyOffers?): Boolean {
        return !TextUtils.isEmpty(companyOffers?.videoId ?: "")
    }

    /**
     * An offer is exclusive when the extraInfoMap key isXclusiveEvent or isXclusiveOffer holds
     * true in any letter case, so TRUE and True both match. A missing map, missing key, null value
     * or any other text gives false. The event key is checked first, but a match on either key
     * returns true.
     */
    private fun isXclusive(offersDTO: OffersDTO?): Boolean {
        if (offersDTO?.extraInfoMap != null && offersDTO.extraInfoMap!!.containsKey("isXclusiveEvent")) {
            if (offersDTO.extraInfoMap?.get("isXclusiveEvent") != null) {
                if (offersDTO.extraInfoMap?.get("isXclusiveEvent").equals("true", ignoreCase = true)) {
                    return true
                }
            }
        }
        if (offersDTO?.extraInfoMap != null && offersDTO.extraInfoMap!!.containsKey("isXclusiveOffer")) {
            if (offersDTO.extraInfoMap?.get("isXclusiveOffer") != null) {
                if (offersDTO.extraInfoMap?.get("isXclusiveOffer").equals("true", ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * One row per entry, including entries that end up as blank rows.
     */
    override fun getItemCount(): Int {
        return companyOffers.size
    }

    /**
     * The id is just the position, so the same offer gets a different id after it moves in the
     * list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Picks the row kind in a fixed order. An entry with no video, no offers and no banners
     * becomes the blank row. After that the order is: exclusive first offer, then more than one
     * offer, then hero banner viewport, then video, and anything left is a normal single card. For
     * example, two offers with the first marked isXclusiveOffer=true give the exclusive type, not
     * multi. One offer on a hero banner viewport gives the banner type.
     */
    override fun getItemViewType(position: Int): Int {
        if (CollectionUtils.isEmpty(companyOffers)) {
            return viewTypeNone
        }
        val offers = companyOffers[position]
        // Banners only keep an entry out of the blank type here. An entry with banners, a non-hero
        // viewport and no offers falls through to the normal type, whose bind returns early and
        // leaves the card unfilled.
        if (TextUtils.isEmpty(offers.videoId) && CollectionUtils.isEmpty(offers.offers)) {
            if (offers.viewPort?.banners == null || offers.viewPort?.banners!!.size <= 0) {
                return viewTypeNone
            }
        }
        return when {
            // Only the first offer is checked. One exclusive offer at index 0 therefore turns a
            // whole group into an exclusive card, and that holder shows only offers[0].
            !CollectionUtils.isEmpty(offers.offers) && isXclusive(offers.offers[0]) -> {
                viewTypeXclusive
            }
            !CollectionUtils.isEmpty(offers.offers) && offers.offers.size > 1 -> {
                viewTypeMulti
            }
            isHeroBannerType(offers) -> {
                Viewports.ViewportType.HERO_BANNER.viewTypeId
            }
            isVideoHolder(offers) -> {
                viewTypeVideo
            }
            else -> {
                viewTypeNormal
            }
        }
    }

    /**
     * The holder is stored as the row view's tag before binding, and the window-visibility
     * callbacks below read that tag back. Card holders look up companyOffers themselves from the
     * position, while banner and video holders are passed their entry. PlainViewHolder rows get no
     * binding at all.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder.itemView.tag = viewHolder
        if (viewHolder is BenefitsListingViewHolder) {
            viewHolder.bind(position)
        } else if (viewHolder is BenefitsMultiListingViewHolder) {
            viewHolder.bind(position)
        } else if (viewHolder is XclsuiveListingViewHolder) {
            viewHolder.bind(position)
        } else if (viewHolder is PromotionBannerViewHolder) {
            // This branch is reached only when the viewport type matched the hero banner, so the
            // viewport passed on is not null.
            val offers = companyOffers[position]
            viewHolder.bind(offers.viewPort)
        } else if (viewHolder is VideoViewHolder) {
            val offers = companyOffers[position]
            viewHolder.bind(offers)
        }
    }

    /**
     * Forwards row visibility only to banner and video holders, found through the tag set in
     * onBindViewHolder; rows of other kinds are ignored.
     */
    override fun onChildViewActiveInWindow(child: View) {
        if (child.tag is PromotionBannerViewHolder) {
            (child.tag as PromotionBannerViewHolder).onViewHolderActive()
        }
        if (child.tag is VideoViewHolder) {
            (child.tag as VideoViewHolder).onViewHolderActive()
        }
    }

    /**
     * Same tag lookup as above, for a row leaving the window.
     */
    override fun onChildViewNotActiveInWindow(child: View) {
        if (child.tag is PromotionBannerViewHolder) {
            (child.tag as PromotionBannerViewHolder).onChildViewNotActiveInWindow()
        }
        if (child.tag is VideoViewHolder) {
            (child.tag as VideoViewHolder).onChildViewNotActiveInWindow()
        }
    }

    /**
     * A null view is ignored; otherwise banner and video holders are told their view was
     * destroyed, and other rows are left alone.
     */
    override fun onViewDestroyed(child: View?) {
        if (child != null && child.tag is PromotionBannerViewHolder) {
            (child.tag as PromotionBannerViewHolder).onViewDestroyed()
        }
        if (child != null && child.tag is VideoViewHolder) {
            (child.tag as VideoViewHolder).onViewDestroyed()
        }
    }

    /**
     * Inflates the binding for the type chosen by getItemViewType without attaching it to the
     * parent, as RecyclerView requires. Any unmatched id, including viewTypeNone, falls through to
     * a blank layout. Banner and video holders read fragment.childFragmentManager, which throws
     * while the fragment is not attached. Rows of those kinds can therefore only be created while
     * it is attached.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypeNormal) {
            val binding = SingleBenefitCardItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            BenefitsListingViewHolder(binding, viewGroup.context)
        } else if (viewType == viewTypeMulti) {
            val binding = MultiBenefitsCardItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            BenefitsMultiListingViewHolder(binding, viewGroup.context)
        } else if (viewType == viewTypeXclusive) {
            Logger.e("viewTypeXclusive")
            val binding = XclsuiveCardItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            XclsuiveListingViewHolder(binding, viewGroup.context)
        } else if (viewType == Viewports.ViewportType.HERO_BANNER.viewTypeId) {
            val binding = FragmentHomePromoResponseBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            Logger.e("user feed inflating promotions")
            PromotionBannerViewHolder(binding, viewGroup.context, dynamicBannerCallback, fragment.childFragmentManager)
        }
        else if (viewType == viewTypeVideo) {
            val binding = ViewVideoHolderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            VideoViewHolder(binding, viewGroup.context, dynamicBannerCallback, fragment.childFragmentManager)
        } else {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.blank_default_view, viewGroup, false)
            PlainViewHolder(view)
        }
    }

    /**
     * Card for an entry holding one offer; only offers[0] is shown. bind sets every view's
     * visibility, image and text color again on each call, because holders are recycled and would
     * otherwise keep the previous offer's state.
     */
    inner class BenefitsListingViewHolder(val binding: SingleBenefitCardItemBinding, context: Context) :
            BaseViewHolder(binding.root, context), View.OnClickListener {

        fun bind(position: Int) {
            val offers = companyOffers[position]
            if (CollectionUtils.isEmpty(offers.offers)) {
                return
            }

            val offersDTO = offers.offers[0]
            // An unparseable companyColor makes parseColor throw IllegalArgumentException, and the
            // catch branch substitutes a fixed color string so the card always gets a color.
            var color: Int
            try {
                color = Color.parseColor(offersDTO.companyColor)
            } catch (e: java.lang.IllegalArgumentException) {
                color = Color.parseColor("#2DBAD4")
            }

            binding.let {
                val darkBgCv = it.darkBgCv
                val lightBgCv = it.lightBgCv
                setCompanyColorInt(lightBgCv, color)

                // The dark background card gets a lighter shade of the company color in dark theme
                // and a darker shade otherwise, through lightenColor and darkenColor.
                if (BralaTroConstants.IS_DARK_THEME) {
                    setCompanyColorInt(darkBgCv, lightenColor(color))
                } else {
                    setCompanyColorInt(darkBgCv, darkenColor(color))
                }
                val gradientV = it.gradientV
                var startColor = offersDTO.companyColor
                // Inserting 00 after the hash turns a six-digit color into an eight-digit one with
                // zero alpha. For example, #FF8800 becomes #00FF8800, the same RGB fully
                // transparent, so the gradients below fade from clear into the opaque company
                // color. An eight-digit input becomes ten digits, fails to parse and takes the
                // opaque fallback.
                startColor = startColor.replace("#", "#00")
                var color1: Int
                try {
                    color1 = Color.parseColor(startColor)
                } catch (e: java.lang.IllegalArgumentException) {
                    color1 = Color.parseColor("#2DBAD4")
                }
                // Both gradients use the same two stops and both end in the opaque color; one runs
                // top to bottom and the other right to left. A zero corner radius keeps them
                // square.
                val gd = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(color1, color)
                )
                gd.cornerRadius = 0f
                gradientV.background = gd

                val gradientVerticalV = it.gradientVerticalV
                val gd1 = GradientDrawable(
                        GradientDrawable.Orientation.RIGHT_LEFT,
                        intArrayOf(color1, color)
                )
                gd1.cornerRadius = 0f
                gradientVerticalV.background = gd1

                val benefitsLogoIv = it.benefitsLogoIv
                if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.logoUrl)) {
                    setBoxImageFromURL(benefitsLogoIv, offersDTO.logoUrl)
                    benefitsLogoIv.visibility = VISIBLE
                } else {
                    benefitsLogoIv.visibility = INVISIBLE
                }
                val benefitsNameTv = it.benefitsNameTv
                // Name precedence is a non-empty displayName from extraInfoMap, then a non-blank
                // companyName, otherwise the label is hidden. displayName is tested with
                // isNotEmpty, so a value of only spaces still wins over companyName.
                if (offersDTO.extraInfoMap != null && org.apache.commons.lang3.StringUtils.isNotEmpty(offersDTO.extraInfoMap!!["displayName"])) {
                    benefitsNameTv.text = offersDTO.extraInfoMap!!["displayName"]
                    benefitsNameTv.visibility = VISIBLE
                } else if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.companyName)) {
                    benefitsNameTv.text = offersDTO.companyName
                    benefitsNameTv.visibility = VISIBLE
                } else {
                    benefitsNameTv.visibility = GONE
                }

                val benefitsHeaderTv = it.benefitsHeaderTv
                if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.header)) {
                    benefitsHeaderTv.text = offersDTO.header
                    benefitsHeaderTv.visibility = VISIBLE
                } else {
                    benefitsHeaderTv.visibility = GONE
                }

                val benefitsSubHeaderTv = it.benefitsSubHeaderTv
                if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.subHeader)) {
                    benefitsSubHeaderTv.text = offersDTO.subHeader
                    benefitsSubHeaderTv.visibility = VISIBLE
                } else {
                    benefitsSubHeaderTv.visibility = GONE
                }

                val membershipIv = it.membershipIv
                if (offersDTO.isMembership) {
                    membershipIv.visibility = VISIBLE
                } else {
                    membershipIv.visibility = GONE
                }

                val tagCl = it.tagCl
                val tagTv = it.tagTv
                val tagIv = it.tagIv
                val exclusiveGiftIv = it.exclusiveGiftIv
                // The stored slot data is read twice, once to test it and once to assign it. When
                // present, it replaces the adapter-wide exclusiveBenefitData that every holder
                // sees.
                if (PreferencesManager.getInstance().getObject("EXCLUSIVE_BENEFIT_SLOT_RESPONSE", ExclusiveBenefitsSlotData::class.java) != null) {
                    exclusiveBenefitData = PreferencesManager.getInstance().getObject("EXCLUSIVE_BENEFIT_SLOT_RESPONSE", ExclusiveBenefitsSlotData::class.java) as ExclusiveBenefitsSlotData
                }
                if (!org.apache.commons.lang3.StringUtils.isBlank(exclusiveBenefitData.welcomeTagImage)) {
                    setImageFromURL(exclusiveGiftIv, exclusiveBenefitData.welcomeTagImage!!)
                } else {
                    setImageFromURL(exclusiveGiftIv, Images.EXCLUSIVE_BENEFIT)
                }
                // Badge precedence: locked shows the paid-members label with a lock icon chosen by
                // lightTheme. Welcome shows only the gift image. Next comes a non-blank tagLabel
                // with its optional tagIcon, then isNew equal to true with the new label.
                // Otherwise both badges are hidden. Only the first matching branch applies, so a
                // locked welcome offer shows the lock.
                if (offersDTO.isLocked) {
                    tagTv.text = context.getString(R.string.paid_members_only)
                    if (offersDTO.extraInfoMap?.get("lightTheme") == "true") {
                        tagIv.setImageResource(R.drawable.lock_black)
                    } else {
                        tagIv.setImageResource(R.drawable.locked_ft)
                    }
                    tagIv.visibility = VISIBLE
                    exclusiveGiftIv.visibility = GONE
                    tagCl.visibility = VISIBLE
                } else if (offersDTO.isWelcome) {
                    exclusiveGiftIv.visibility = VISIBLE
                    tagCl.visibility = GONE
                } else if (offersDTO.extraInfoMap != null && org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap!!["tagLabel"])) {
                    exclusiveGiftIv.visibility = GONE
                    tagTv.text = offersDTO.extraInfoMap!!["tagLabel"]
                    if (offersDTO.extraInfoMap?.containsKey("tagIcon") == true && org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap!!["tagIcon"])) {
                        setImageFromURL(tagIv, offersDTO.extraInfoMap!!["tagIcon"])
                        tagIv.visibility = VISIBLE
                    } else {
                        // Clearing the image with resource id 0 keeps a recycled holder from
                        // showing an earlier offer's icon.
                        tagIv.setImageResource(0)
                        tagIv.visibility = GONE
                    }
                    tagCl.visibility = VISIBLE
                } else if (offersDTO.extraInfoMap != null && org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap!!["isNew"]) && offersDTO.extraInfoMap!!["isNew"] == "true") {
                    exclusiveGiftIv.visibility = GONE
                    tagTv.text = context.getString(R.string.new_label)
                    tagIv.visibility = GONE
                    tagCl.visibility = VISIBLE
                } else {
                    exclusiveGiftIv.visibility = GONE
                    tagCl.visibility = GONE
                }

                var benefitsCoverIv = it.benefitsCoverIv
                // The cover is loaded from IMAGE_URL plus the relative coverImageUrl, with the
                // fragment as Glide's lifecycle owner. transitionName is cleared first so a
                // recycled view does not keep the previous name, and it is set again only once the
                // image is ready.
                if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.coverImageUrl)) {
                    benefitsCoverIv.transitionName = null
                    benefitsCoverIv.visibility = VISIBLE
                    Glide.with(fragment)
                            .load(IMAGE_URL + offersDTO.coverImageUrl)
                            .listener(object : RequestListener<Drawable> {
                                // A failed load is still reported as completed, so a postponed
                                // enter transition waiting on this position is not left waiting.
                                // Returning false leaves Glide to apply its normal error handling
                                // to the target.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    val handler = android.os.Handler()
                                    // The listener call is posted to a Handler rather than run
                                    // inline, so it runs after Glide's callback has returned.
                                    // position is the value captured at bind time, not the current
                                    // adapter position.
                                    handler.post { viewHolderListener.onLoadCompleted(benefitsCoverIv, position) }
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    // Appending DataUtils' random value gives each loaded cover
                                    // its own transition name, so two cards showing the same image
                                    // URL do not share one. Returning false lets Glide put the
                                    // drawable into the view as usual.
                                    benefitsCoverIv.transitionName = offersDTO.coverImageUrl + DataUtils.getInstance().random()
                                    val handler = android.os.Handler()
                                    handler.post { viewHolderListener.onLoadCompleted(benefitsCoverIv, position) }
                                    return false
                                }
                            })
                            .into(benefitsCoverIv)
                } else {
                    benefitsCoverIv.visibility = INVISIBLE
                }
                // lightTheme equal to true switches the card text to #333333 and the badge to the
                // multi_paid_bg background. Any other value, or no map, uses white text and
                // paid_bg.
                if (offersDTO.extraInfoMap?.get("lightTheme") == "true") {
                    benefitsNameTv.setTextColor(Color.parseColor("#333333"))
                    benefitsHeaderTv.setTextColor(Color.parseColor("#333333"))
                    benefitsSubHeaderTv.setTextColor(Color.parseColor("#333333"))
                    tagCl.setBackgroundResource(R.drawable.multi_paid_bg)
                    tagTv.setTextColor(Color.parseColor("#333333"))
                } else {
                    benefitsNameTv.setTextColor(Color.parseColor("#FFFFFF"))
                    benefitsHeaderTv.setTextColor(Color.parseColor("#FFFFFF"))
                    benefitsSubHeaderTv.setTextColor(Color.parseColor("#FFFFFF"))
                    tagCl.setBackgroundResource(R.drawable.paid_bg)
                    tagTv.setTextColor(Color.parseColor("#FFFFFF"))
                }
                // Set on every bind; the holder itself handles the click.
                itemView.setOnClickListener(this)
            }


        }

        /**
         * Resolves the entry from adapterPosition at click time rather than from the bind
         * position, since rows can move after binding. An empty list or an entry without offers is
         * ignored silently. A position outside the list, such as -1 for a row already removed, is
         * reported through sendNonFatalException and ignored. The cover view is passed on as the
         * shared transition view.
         */
        override fun onClick(v: View) {
            if (CollectionUtils.isEmpty(companyOffers)) {
                return
            }

            if (adapterPosition < 0 || adapterPosition >= companyOffers.size) {
                sendNonFatalException("BenefitsListing size " + companyOffers.size + " click position = " + adapterPosition)
                return
            }

            val offers = companyOffers[adapterPosition]
            if (CollectionUtils.isEmpty(offers.offers)) {
                return
            }

            Logger.e("itemView.benefits_cover_iv " + binding.benefitsCoverIv.transitionName)

            val offersDTO = offers.offers[0]

            viewHolderListener.onItemClicked(binding.benefitsCoverIv, adapterPosition, offersDTO)
        }
    }

    /**
     * Card for an entry with two or more offers. The header comes from offers[0], and a nested
     * RecyclerView lists every offer. Badges appear once on the card only when the whole group
     * agrees, and the remaining cases go to the nested adapter through its handle flags.
     */
    inner class BenefitsMultiListingViewHolder(val binding: MultiBenefitsCardItemBinding, context: Context) : BaseViewHolder(binding.root, context), View.OnClickListener, MultiBenefitsListingAdapter.OnMultiOfferClickListener {
        fun bind(position: Int) {
            val offers = companyOffers[position]
            if (CollectionUtils.isEmpty(offers.offers)) {
                return
            }

            val offersDTO = offers.offers[0]

            // Unlike the single card, this card leaves color fallback to
            // KtxUtils.parseColorWithDefaultColorHandling, which also parses the zero-alpha start
            // color below.
            val color = KtxUtils.parseColorWithDefaultColorHandling(context, offersDTO.companyColor)

            binding.let {
                val multiDarkBgCv = it.multiDarkBgCv
                val multiLightBgCv = it.multiLightBgCv
                if (BralaTroConstants.IS_DARK_THEME) {
                    setCompanyColorInt(multiDarkBgCv, lightenColor(color))
                } else {
                    setCompanyColorInt(multiDarkBgCv, darkenColor(color))
                }

                setCompanyColorInt(multiLightBgCv, color)
                val multiGradientV = it.multiGradientV
                var startColor = offersDTO.companyColor
                startColor = startColor.replace("#", "#00")
                val color1 = KtxUtils.parseColorWithDefaultColorHandling(context, startColor)

                val gd = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(color1, color))
                gd.cornerRadius = 0f
                multiGradientV.background = gd

                val multiGradientVerticalV = it.multiGradientVerticalV
                val gd1 = GradientDrawable(
                        GradientDrawable.Orientation.RIGHT_LEFT,
                        intArrayOf(color1, color))
                gd1.cornerRadius = 0f
                multiGradientVerticalV.background = gd1

                val multiBenefitsLogoIv = it.multiBenefitsLogoIv
                // Logo precedence is a non-blank companyLogo from extraInfoMap, then a non-blank
                // logoUrl. Otherwise the logo is made invisible but keeps its space. A present but
                // blank companyLogo falls back to logoUrl just as a missing key does.
                if (offersDTO.extraInfoMap != null && offersDTO.extraInfoMap!!.containsKey("companyLogo")) {
                    if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap!!["companyLogo"])) {
                        setBoxImageFromURL(multiBenefitsLogoIv, offersDTO.extraInfoMap!!["companyLogo"])
                        multiBenefitsLogoIv.visibility = VISIBLE
                    } else if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.logoUrl)) {
                        setBoxImageFromURL(multiBenefitsLogoIv, offersDTO.logoUrl)
                        multiBenefitsLogoIv.visibility = VISIBLE
                    } else {
                        multiBenefitsLogoIv.visibility = INVISIBLE
                    }
                } else if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.logoUrl)) {
                    setBoxImageFromURL(multiBenefitsLogoIv, offersDTO.logoUrl)
                    multiBenefitsLogoIv.visibility = VISIBLE
                } else {
                    multiBenefitsLogoIv.visibility = INVISIBLE
                }

                val multiBenefitsNameTv = it.multiBenefitsNameTv
                if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.companyName)) {
                    multiBenefitsNameTv.text = offersDTO.companyName
                    multiBenefitsNameTv.visibility = VISIBLE
                } else {
                    multiBenefitsNameTv.visibility = GONE
                }

                var multiBenefitsCoverIv = it.multiBenefitsCoverIv
                if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.coverImageUrl)) {
                    multiBenefitsCoverIv.transitionName = null
                    multiBenefitsCoverIv.visibility = VISIBLE
                    Glide.with(fragment)
                            .load(IMAGE_URL + offersDTO.coverImageUrl)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    android.os.Handler().post { this@BenefitsListingAdapter.viewHolderListener.onLoadCompleted(multiBenefitsCoverIv, position) }
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    multiBenefitsCoverIv.transitionName = offersDTO.coverImageUrl + DataUtils.getInstance().random()
                                    android.os.Handler().post { this@BenefitsListingAdapter.viewHolderListener.onLoadCompleted(multiBenefitsCoverIv, position) }
                                    return false
                                }
                            }).into(multiBenefitsCoverIv)
                } else {
                    multiBenefitsCoverIv.visibility = INVISIBLE
                }

                // Each flag starts from offers[0], and the loop below, which also visits
                // offers[0], can only turn it off. membership, locked, welcome and isNew end true
                // only when every offer has them. tagLabel ends true only when every offer has a
                // non-blank tagLabel equal to tag, the first offer's label.
                var membership = offersDTO.isMembership
                var locked = offersDTO.isLocked
                var welcome = offersDTO.isWelcome
                var tagLabel = offersDTO.extraInfoMap != null && org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap!!["tagLabel"])
                var tag = if (offersDTO.extraInfoMap != null && org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap!!["tagLabel"])) offersDTO.extraInfoMap!!["tagLabel"].toString() else ""
                var isNew = offersDTO.extraInfoMap != null && org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap!!["isNew"]) && offersDTO.extraInfoMap!!["isNew"] == "true"
                // lockedShow, welcomeShow and tagShow start true and are cleared as soon as any
                // one offer is locked, is welcome or carries a tagLabel. A mixed group thereby
                // blocks every lower-priority badge on the card.
                var lockedShow = true

                var welcomeShow = true
                var tagShow = true
                // A card-level label is only kept when every offer of the group agrees on it
                for (individualOfferDTO in offers.offers) {
                    if (individualOfferDTO.isMembership) {

                    } else {
                        membership = false
                    }
                    if (individualOfferDTO.isLocked) {

                    } else {

                        locked = false
                    }
                    if (individualOfferDTO.isLocked) {
                        lockedShow = false
                    }
                    if (individualOfferDTO.isWelcome) {

                    } else {
                        welcome = false
                    }

                    if (individualOfferDTO.isWelcome) {
                        welcomeShow = false
                    }
                    // tagLabel turns off when this offer has no map, a blank label, or a non-blank
                    // label that differs from tag. For example, labels A, A, B leave tagLabel
                    // false and also clear tagShow.
                    if (individualOfferDTO.extraInfoMap == null || individualOfferDTO.extraInfoMap != null && org.apache.commons.lang3.StringUtils.isBlank(individualOfferDTO.extraInfoMap!!["tagLabel"]) || individualOfferDTO.extraInfoMap != null && org.apache.commons.lang3.StringUtils.isNotBlank(individualOfferDTO.extraInfoMap!!["tagLabel"]) && individualOfferDTO.extraInfoMap!!["tagLabel"] != tag) {

                        tagLabel = false
                    }
                    if (individualOfferDTO.extraInfoMap != null && org.apache.commons.lang3.StringUtils.isNotBlank(individualOfferDTO.extraInfoMap!!["tagLabel"])) {
                        tagShow = false
                    }

                    // isNew stays true only when this offer's isNew value is exactly the text
                    // true; a missing, blank or any other value clears it.
                    if (individualOfferDTO.extraInfoMap == null || org.apache.commons.lang3.StringUtils.isBlank(individualOfferDTO.extraInfoMap!!["isNew"]) || org.apache.commons.lang3.StringUtils.isNotBlank(individualOfferDTO.extraInfoMap!!["isNew"]) && individualOfferDTO.extraInfoMap!!["isNew"] != "true") {
                        isNew = false
                    }

                }
                val multiMembershipIv = it.multiMembershipIv
                if (membership) {
                    multiMembershipIv.visibility = VISIBLE
                } else {
                    multiMembershipIv.visibility = GONE
                }

                val multiTagCl = it.multiTagCl
                val multiTagTv = it.multiTagTv
                val multiTagIv = it.multiTagIv
                val multiExclusiveGiftIv = it.multiExclusiveGiftIv
                if (PreferencesManager.getInstance().getObject("EXCLUSIVE_BENEFIT_SLOT_RESPONSE", ExclusiveBenefitsSlotData::class.java) != null) {
                    exclusiveBenefitData = PreferencesManager.getInstance().getObject("EXCLUSIVE_BENEFIT_SLOT_RESPONSE", ExclusiveBenefitsSlotData::class.java) as ExclusiveBenefitsSlotData
                }
                if (!org.apache.commons.lang3.StringUtils.isBlank(exclusiveBenefitData.welcomeTagImage)) {
                    setImageFromURL(multiExclusiveGiftIv, exclusiveBenefitData.welcomeTagImage!!)
                } else {
                    setImageFromURL(multiExclusiveGiftIv, Images.EXCLUSIVE_BENEFIT)
                }
                // Chooses the card badge from the group flags. For example, with three offers of
                // which two are locked, locked and lockedShow are both false. No branch before the
                // last then applies, and the card shows no badge. With three offers all tagged A
                // and none locked or welcome, the card shows tag A.
                if (locked) {
                    multiTagTv.text = context.getString(R.string.paid_members_only)
                    if (offersDTO.extraInfoMap?.get("lightTheme") == "true") {
                        multiTagIv.setImageResource(R.drawable.lock_black)
                    } else {
                        multiTagIv.setImageResource(R.drawable.locked_ft)
                    }
                    multiTagIv.visibility = VISIBLE
                    multiExclusiveGiftIv.visibility = GONE
                    multiTagCl.visibility = VISIBLE
                } else if (welcome && lockedShow) {
                    multiExclusiveGiftIv.visibility = VISIBLE
                    multiTagCl.visibility = GONE
                } else if (tagLabel && lockedShow && welcomeShow) {
                    // The label text and icon come from offers[0]. tagLabel requires every label
                    // to equal that one, so the text holds for the whole group.
                    multiTagTv.text = offersDTO.extraInfoMap!!["tagLabel"]
                    if (offersDTO.extraInfoMap?.containsKey("tagIcon") == true && org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap!!["tagIcon"])) {
                        setImageFromURL(multiTagIv, offersDTO.extraInfoMap!!["tagIcon"])
                        multiTagIv.visibility = VISIBLE
                    } else {
                        multiTagIv.setImageResource(0)
                        multiTagIv.visibility = GONE
                    }
                    multiExclusiveGiftIv.visibility = GONE
                    multiTagCl.visibility = VISIBLE
                } else if (isNew && lockedShow && welcomeShow && tagShow) {
                    multiExclusiveGiftIv.visibility = GONE
                    multiTagTv.text = context.getString(R.string.new_label)
                    multiTagIv.visibility = GONE
                    multiTagCl.visibility = VISIBLE
                } else {

                    multiExclusiveGiftIv.visibility = GONE
                    multiTagCl.visibility = GONE
                }

                val multiBenefitsRv: RecyclerView = it.multiBenefitsRv
                // A new nested adapter is built on every bind, with this holder as its offer click
                // listener and lightTheme taken from offers[0]. Each handle flag is true exactly
                // when the card did not show that badge for the whole group. In the two-locked
                // example above, handlePaid, handleWelcome, handleTag and handleNew all come out
                // true.
                val adapter = MultiBenefitsListingAdapter(this, offersDTO.extraInfoMap?.get("lightTheme") == "true")
                adapter.primeProfile = primeProfile
                adapter.offers = offers.offers
                adapter.handleMemberShip = !membership
                adapter.handlePaid = !locked
                adapter.handleWelcome = !welcome || !lockedShow
                adapter.handleTag = !tagLabel || !lockedShow || !welcomeShow
                adapter.handleNew = !isNew || !lockedShow || !welcomeShow || !tagShow

                multiBenefitsRv.adapter = adapter


                // Only the name and the badge take theme colors here; the nested adapter receives
                // lightTheme for its own rows.
                if (offersDTO.extraInfoMap?.get("lightTheme") == "true") {
                    multiBenefitsNameTv.setTextColor(Color.parseColor("#333333"))
                    multiTagCl.setBackgroundResource(R.drawable.multi_paid_bg)
                    multiTagTv.setTextColor(Color.parseColor("#333333"))

                } else {
                    multiBenefitsNameTv.setTextColor(Color.parseColor("#FFFFFF"))

                    multiTagCl.setBackgroundResource(R.drawable.paid_bg)
                    multiTagTv.setTextColor(Color.parseColor("#FFFFFF"))

                }
                itemView.setOnClickListener(this)
            }

        }

        /**
         * Uses the same guards as the single card's click. A tap on the card body opens offers[0],
         * with the multi cover image as the transition view.
         */
        override fun onClick(v: View) {
            if (CollectionUtils.isEmpty(companyOffers)) {
                return
            }
            if (adapterPosition < 0 || adapterPosition >= companyOffers.size) {
                sendNonFatalException("BenefitsListing size " + companyOffers.size + " click position = " + adapterPosition)
                return
            }

            val offers = companyOffers[adapterPosition]
            if (CollectionUtils.isEmpty(offers.offers)) {
                return
            }

            val offersDTO = offers.offers[0]


            viewHolderListener.onItemClicked(binding.multiBenefitsCoverIv, adapterPosition, offersDTO)
        }

        /**
         * Taps on an offer inside the nested list go straight to benefitClick with the card's
         * cover image, bypassing viewHolderListener. They therefore neither check fragment
         * visibility nor update UserFeedActivity.currentPosition.
         */
        override fun onMultiOfferClick(offersDTO: OffersDTO) {
            benefitClick.onBenefitClick(offersDTO, binding.multiBenefitsCoverIv)
        }
    }

    /**
     * Card for an entry whose first offer is exclusive. It handles color, logo, header, membership
     * and badges like the single card. It also shows a status pill and a value line built from the
     * date, price or subheader values in extraInfoMap.
     */
    inner class XclsuiveListingViewHolder(private val binding: XclsuiveCardItemBinding, context: Context) :
            BaseViewHolder(binding.root, context), View.OnClickListener {


        fun bind(position: Int) {
            val offers = companyOffers[position]
            Logger.e("XclsuiveListingViewHolder companyOffers $offers")
            if (CollectionUtils.isEmpty(offers.offers)) {
                return
            }
            val offersDTO = offers.offers[0]
            var color: Int
            try {
                color = Color.parseColor(offersDTO.companyColor)
            } catch (e: java.lang.IllegalArgumentException) {
                color = Color.parseColor("#2DBAD4")
            }

            binding.let {
                val xclusiveLightBgCv: CardView = it.xclusiveLightBgCv
                setCompanyColorInt(xclusiveLightBgCv, color)

                if (BralaTroConstants.IS_DARK_THEME) {
                    val xclusiveDarkBgCv: CardView = it.xclusiveDarkBgCv
                    setCompanyColorInt(xclusiveDarkBgCv, lightenColor(color))
                } else {
                    val xclusiveDarkBgCv: CardView = it.xclusiveDarkBgCv
                    setCompanyColorInt(xclusiveDarkBgCv, darkenColor(color))
                }


                var startColor = offersDTO.companyColor
                startColor = startColor.replace("#", "#00")
                var color1: Int
                try {
                    color1 = Color.parseColor(startColor)
                } catch (e: java.lang.IllegalArgumentException) {
                    color1 = Color.parseColor("#2DBAD4")
                }

                val gd = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(color1, color))
                gd.cornerRadius = 0f
                val xclusiveGradientV: View = it.xclusiveGradientV
                xclusiveGradientV.setBackground(gd)

                val gd1 = GradientDrawable(
                        GradientDrawable.Orientation.RIGHT_LEFT,
                        intArrayOf(color1, color))
                gd1.cornerRadius = 0f
                val xclusiveGradientVerticalV: View = it.xclusiveGradientVerticalV
                xclusiveGradientVerticalV.setBackground(gd1)

                if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.logoUrl)) {
                    val xclusiveLogoIv: ImageView = it.xclusiveLogoIv
                    setBoxImageFromURL(xclusiveLogoIv, offersDTO.logoUrl)
                    xclusiveLogoIv.visibility = VISIBLE

                } else {
                    val xclusiveLogoIv: ImageView = it.xclusiveLogoIv
                    xclusiveLogoIv.visibility = INVISIBLE
                }
                if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.header)) {
                    val xclusiveHeaderTv: TextView = it.xclusiveHeaderTv
                    xclusiveHeaderTv.text = offersDTO.header
                    xclusiveHeaderTv.visibility = VISIBLE
                } else {
                    val xclusiveHeaderTv: TextView = it.xclusiveHeaderTv
                    xclusiveHeaderTv.visibility = GONE
                }

                if (offersDTO.isMembership) {
                    val xclusiveMembershipIv: ImageView = it.xclusiveMembershipIv
                    xclusiveMembershipIv.visibility = VISIBLE
                } else {
                    val xclusiveMembershipIv: ImageView = it.xclusiveMembershipIv
                    xclusiveMembershipIv.visibility = GONE
                }

                val xclusiveTagCl = it.xclusiveTagCl
                val xclusiveTagTv = it.xclusiveTagTv
                val xclusiveTagIv = it.xclusiveTagIv
                val exclusiveGiftIv = it.xclusiveGiftIv
                // Same refresh of the shared exclusiveBenefitData as in the other cards.
                if (PreferencesManager.getInstance().getObject("EXCLUSIVE_BENEFIT_SLOT_RESPONSE", ExclusiveBenefitsSlotData::class.java) != null) {
                    exclusiveBenefitData = PreferencesManager.getInstance().getObject("EXCLUSIVE_BENEFIT_SLOT_RESPONSE", ExclusiveBenefitsSlotData::class.java) as ExclusiveBenefitsSlotData
                }
                if (!org.apache.commons.lang3.StringUtils.isBlank(exclusiveBenefitData.welcomeTagImage)) {
                    setImageFromURL(exclusiveGiftIv, exclusiveBenefitData.welcomeTagImage!!)
                } else {
                    setImageFromURL(exclusiveGiftIv, Images.EXCLUSIVE_BENEFIT)
                }
                if (offersDTO.isLocked) {
                    xclusiveTagTv.text = context.getString(R.string.paid_members_only)
                    if (offersDTO.extraInfoMap?.get("lightTheme") == "true") {
                        xclusiveTagIv.setImageResource(R.drawable.lock_black)
                    } else {
                        xclusiveTagIv.setImageResource(R.drawable.locked_ft)
                    }
                    xclusiveTagIv.visibility = VISIBLE
                    exclusiveGiftIv.visibility = GONE
                    xclusiveTagCl.visibility = VISIBLE
                } else if (offersDTO.isWelcome) {
                    exclusiveGiftIv.visibility = VISIBLE
                    xclusiveTagCl.visibility = GONE
                } else if (offersDTO.extraInfoMap != null && org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap!!["tagLabel"])) {
                    exclusiveGiftIv.visibility = GONE
                    xclusiveTagTv.text = offersDTO.extraInfoMap!!["tagLabel"]
                    if (offersDTO.extraInfoMap?.containsKey("tagIcon") == true && org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap!!["tagIcon"])) {
                        setImageFromURL(xclusiveTagIv, offersDTO.extraInfoMap!!["tagIcon"])
                        xclusiveTagIv.visibility = VISIBLE
                    } else {
                        xclusiveTagIv.setImageResource(0)
                        xclusiveTagIv.visibility = GONE
                    }
                    xclusiveTagCl.visibility = VISIBLE
                } else if (offersDTO.extraInfoMap != null && org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap!!["isNew"]) && offersDTO.extraInfoMap!!["isNew"] == "true") {
                    exclusiveGiftIv.visibility = GONE
                    xclusiveTagTv.text = context.getString(R.string.new_label)
                    xclusiveTagIv.visibility = GONE
                    xclusiveTagCl.visibility = VISIBLE
                } else {
                    exclusiveGiftIv.visibility = GONE
                    xclusiveTagCl.visibility = GONE

                }

                var xclusiveBenefitsCoverIv = it.xclusiveBenefitsCoverIv
                if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.coverImageUrl)) {
                    xclusiveBenefitsCoverIv.transitionName = null
                    xclusiveBenefitsCoverIv.visibility = VISIBLE
                    Glide.with(fragment)
                            .load(IMAGE_URL + offersDTO.coverImageUrl)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    val handler = android.os.Handler()
                                    handler.post {
                                        viewHolderListener.onLoadCompleted(xclusiveBenefitsCoverIv, position)
                                    }

                                    return false
                                }

                                override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    // Unlike the other cards, a ready image sets an empty
                                    // transition name here rather than a unique one.
                                    xclusiveBenefitsCoverIv.transitionName = ""
                                    val handler = android.os.Handler()
                                    handler.post {
                                        viewHolderListener.onLoadCompleted(xclusiveBenefitsCoverIv, position)
                                    }

                                    return false
                                }
                            })
                            .into(xclusiveBenefitsCoverIv)
                } else {
                    xclusiveBenefitsCoverIv.visibility = INVISIBLE
                }

                // The status comes from XclusivePresenter reading extraInfoMap. LIVE and RSVP show
                // the pill with their own background. The text comes from xclusiveLiveNowStateTag
                // or xclusiveRsvpStateTag when present, otherwise Live Now or Book Now. Every
                // other status hides the pill but keeps its space.
                val xclusiveUtils = XclusivePresenter.getInstance()
                val xclusiveStatus = xclusiveUtils.getOfferStatus(offersDTO.extraInfoMap)
                when (xclusiveStatus) {
                    XclusiveStatus.LIVE -> {
                        val xclusiveStatusTv = it.xclusiveStatusTv
                        xclusiveStatusTv.visibility = VISIBLE
                        xclusiveStatusTv.setBackgroundResource(R.drawable.live_bg)
                        xclusiveStatusTv.text = if (offersDTO.extraInfoMap?.get("xclusiveLiveNowStateTag") != null) offersDTO.extraInfoMap?.get("xclusiveLiveNowStateTag") else "Live Now"
                    }
                    XclusiveStatus.RSVP -> {
                        val xclusiveStatusTv = it.xclusiveStatusTv
                        xclusiveStatusTv.visibility = VISIBLE
                        xclusiveStatusTv.setBackgroundResource(R.drawable.rsvp_bg)
                        xclusiveStatusTv.text = if (offersDTO.extraInfoMap?.get("xclusiveRsvpStateTag") != null) offersDTO.extraInfoMap?.get("xclusiveRsvpStateTag") else "Book Now"

                    }
                    else -> {
                        val xclusiveStatusTv = it.xclusiveStatusTv
                        xclusiveStatusTv.visibility = INVISIBLE
                    }
                }

                // Value line precedence: a non-blank xclusiveDate shows only the third text view.
                // After that comes any price, then the subheader unless the status is MISSED.
                // Otherwise the whole line is hidden. The date and subheader branches set all
                // three views, so a recycled holder drops another mode's layout.
                if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap?.get("xclusiveDate"))) {
                    val xclusiveOfferValueCl = it.xclusiveOfferValueCl
                    xclusiveOfferValueCl.visibility = VISIBLE
                    val offerTv1: TextView = it.offerTv1
                    offerTv1.visibility = GONE
                    val offerTv2: TextView = it.offerTv2
                    offerTv2.visibility = GONE
                    val offerTv3: TextView = it.offerTv3
                    offerTv3.visibility = VISIBLE

                    // With both values the text is the date, the bullet_format string and the
                    // duration, joined by spaces; date X and duration Y give X, bullet, Y. A blank
                    // duration leaves the date on its own.
                    offerTv3.text = if (offersDTO.extraInfoMap?.get("xclusiveDate") != null && org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap?.get("xclusiveDuration"))) offersDTO.extraInfoMap?.get("xclusiveDate").toString() + " " + context.getString(R.string.bullet_format) + " " + offersDTO.extraInfoMap?.get("xclusiveDuration") else if (offersDTO.extraInfoMap?.get("xclusiveDate") != null) offersDTO.extraInfoMap?.get("xclusiveDate") else ""
                } else {
                    // In price mode the first view shows the worth label, and the second shows the
                    // selling price on a strike-through background chosen by lightTheme. The third
                    // shows the discounted price. Each price view is hidden when its key is blank,
                    // so a lone discounted price shows worth followed by that price.
                    if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap?.get("xclusiveSellingPrice"))
                            || org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap?.get("xclusiveDiscountedPrice"))) {


                        val xclusiveOfferValueCl = it.xclusiveOfferValueCl
                        xclusiveOfferValueCl.visibility = VISIBLE
                        val offerTv1: TextView = it.offerTv1
                        offerTv1.visibility = VISIBLE
                        offerTv1.text = context.getString(R.string.worth)
                        if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap?.get("xclusiveSellingPrice"))) {
                            val offerTv2: TextView = it.offerTv2
                            offerTv2.visibility = VISIBLE

                            offerTv2.text = offersDTO.extraInfoMap?.get("xclusiveSellingPrice")

                            if (offersDTO.extraInfoMap != null) {
                                if (offersDTO.extraInfoMap?.get("lightTheme") == "true") {
                                    val offerTv2: TextView = it.offerTv2
                                    offerTv2.setBackgroundResource(R.drawable.pay_btn_strike_through_black)
                                } else {
                                    val offerTv2: TextView = it.offerTv2
                                    offerTv2.setBackgroundResource(R.drawable.pay_button_strike_through)
                                }
                            } else {
                                val offerTv2: TextView = it.offerTv2
                                offerTv2.setBackgroundResource(R.drawable.pay_button_strike_through)
                            }
                        } else {
                            it.offerTv2.visibility = GONE
                        }
                        if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.extraInfoMap?.get("xclusiveDiscountedPrice"))) {
                            val offerTv3: TextView = it.offerTv3
                            offerTv3.visibility = VISIBLE
                            offerTv3.text = if (offersDTO.extraInfoMap?.get("xclusiveDiscountedPrice") != null) offersDTO.extraInfoMap?.get("xclusiveDiscountedPrice") else ""

                        } else {
                            it.offerTv3.visibility = GONE
                        }
                    } else if (org.apache.commons.lang3.StringUtils.isNotBlank(offersDTO.subHeader) && xclusiveStatus != XclusiveStatus.MISSED) {
                        val xclusiveOfferValueCl = it.xclusiveOfferValueCl
                        xclusiveOfferValueCl.visibility = VISIBLE
                        val offerTv1: TextView = it.offerTv1
                        offerTv1.text = offersDTO.subHeader
                        offerTv1.visibility = VISIBLE
                        val offerTv2: TextView = it.offerTv2
                        offerTv2.visibility = GONE
                        val offerTv3: TextView = it.offerTv3
                        offerTv3.visibility = GONE
                    } else {
                        val xclusiveOfferValueCl = it.xclusiveOfferValueCl
                        xclusiveOfferValueCl.visibility = GONE
                    }
                }


                // Text colors of the three value views, the header and the badge are reset for the
                // theme on every bind, as in the other cards.
                if (offersDTO.extraInfoMap?.get("lightTheme") == "true") {
                    it.offerTv1.setTextColor(Color.parseColor("#333333"))
                    it.offerTv2.setTextColor(Color.parseColor("#333333"))
                    it.offerTv3.setTextColor(Color.parseColor("#333333"))
                    it.xclusiveHeaderTv.setTextColor(Color.parseColor("#333333"))
                    xclusiveTagCl.setBackgroundResource(R.drawable.multi_paid_bg)
                    xclusiveTagTv.setTextColor(Color.parseColor("#333333"))

                } else {
                    it.offerTv1.setTextColor(Color.parseColor("#FFFFFF"))
                    it.offerTv2.setTextColor(Color.parseColor("#FFFFFF"))
                    it.offerTv3.setTextColor(Color.parseColor("#FFFFFF"))
                    it.xclusiveHeaderTv.setTextColor(Color.parseColor("#FFFFFF"))
                    xclusiveTagCl.setBackgroundResource(R.drawable.paid_bg)
                    xclusiveTagTv.setTextColor(Color.parseColor("#FFFFFF"))
                }
                itemView.setOnClickListener(this)

            }
        }


        /**
         * Same guards and hand-off as the other cards, with the exclusive cover image as the
         * transition view.
         */
        override fun onClick(v: View) {
            if (CollectionUtils.isEmpty(companyOffers)) {
                return
            }
            if (adapterPosition < 0 || adapterPosition >= companyOffers.size) {
                sendNonFatalException("BenefitsListing size " + companyOffers.size + " click position = " + adapterPosition)
                return
            }
            val offers = companyOffers[adapterPosition]
            if (CollectionUtils.isEmpty(offers.offers)) {
                return
            }
            Logger.e("binding.benefits_cover_iv " + binding.xclusiveBenefitsCoverIv.transitionName)

            val offersDTO = offers.offers[0]

            binding.let {

                viewHolderListener.onItemClicked(it.xclusiveBenefitsCoverIv, adapterPosition, offersDTO)
            }
        }
    }

    /**
     * Link between card holders and the screen. onItemClicked passes the clicked offer with its
     * shared-element view. onLoadCompleted reports that a row's cover load finished, whether it
     * succeeded or failed.
     */
    interface ViewHolderListener {
        fun onItemClicked(transitionV: View, adapterPosition: Int, offersDTO: OffersDTO)
        fun onLoadCompleted(view: ImageView, adapterPosition: Int)
    }

    /**
     * Default listener that ties card clicks to the postponed shared-element enter transition of
     * fragment.
     */
    class DefaultViewHolderListener(
            private val benefitClick: BenefitClickListener,
            private val fragment: Fragment) : ViewHolderListener {

        /**
         * Set when the postponed enter transition is started. getAndSet makes that happen at most
         * once per listener, and nothing here resets it.
         */
        private val enterTransitionStarted = AtomicBoolean()

        /**
         * A click while the fragment is not visible is dropped. Otherwise the position is stored
         * in the static UserFeedActivity.currentPosition before benefitClick runs, so
         * onLoadCompleted can later recognise this row's cover.
         */
        override fun onItemClicked(transitionV: View, adapterPosition: Int, offersDTO: OffersDTO) {
            if (!fragment.isVisible) {
                return
            }
            UserFeedActivity.currentPosition = adapterPosition
            benefitClick.onBenefitClick(offersDTO, transitionV)
        }

        override fun onLoadCompleted(
                view: ImageView,
                adapterPosition: Int) {
            // Only the row at the stored position can start the transition, and loads for other
            // rows return early. For example, after a click on row 3, completions for rows 2 and 4
            // are ignored, and the first completion for row 3 starts it.
            if (UserFeedActivity.currentPosition != adapterPosition) {
                return
            }
            if (enterTransitionStarted.getAndSet(true)) {
                return
            }

            // Since this listener is the adapter's single viewHolderListener, this call runs at
            // most once per adapter, even if another row is clicked later.
            fragment.startPostponedEnterTransition()

        }

    }

    /**
     * Receives the offer to open together with the view to use as the shared transition element.
     */
    interface BenefitClickListener {
        fun onBenefitClick(offersDTO: OffersDTO, transitionV: View)
    }

    /**
     * Callbacks for banner rows: bannerClicked for a tap and bannerVisited for a shown banner,
     * each given the viewport, the banner and its position.
     */
    interface BannerListener {
        fun bannerClicked(viewport: Viewports?, banner: Banners?, bannerPosition: Int)
        fun bannerVisited(viewport: Viewports?, banner: Banners?, bannerPosition: Int)
    }
}
