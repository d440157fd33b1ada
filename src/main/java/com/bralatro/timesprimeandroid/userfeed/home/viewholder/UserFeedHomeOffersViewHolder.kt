/*
 * Builds the home feed's recommended-offers section: a title and a see-all link above a nested
 * list (offersVp) of offer cards. The init block does the setup: it reads the cached slot data for
 * the title, wires the see-all link and installs UnUsedOfferBenefitsAdapter, while the public bind
 * is empty. Each card is drawn from the OffersDTO at its position, setting company colour, two
 * fade gradients, logo, animated or static cover, name, header and tag. Taps go out through
 * OfferClickListener and WidgetEventListener. A card click stores its position in
 * UserFeedActivity.currentPosition, and ViewHolderListenerImpl later starts the fragment's
 * postponed enter transition once that card's cover finishes loading.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.WidgetEventListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.databinding.UserFeedOfferCardBinding
import com.bralatro.timesprimeandroid.databinding.UserFeedOfferComponentBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.loadAnimation
import org.apache.commons.lang3.StringUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads offersDto for its whole life: getItemCount, card binding and the see-all callback all use
 * it. A null list means no cards and a see-all link that stays visible.
 */
class UserFeedHomeOffersViewHolder(
    val binding: UserFeedOfferComponentBinding,
    context: Context,
    viewAllOffers: WidgetEventListener?,
    private val offersDto: ArrayList<OffersDTO>?,
    private val onOfferClick: OfferClickListener,
    private val fragment: Fragment?,
    var isZoomingCurrentPageEnabled: Boolean = false,
    var isIndicatorVisibilityEnabled: Boolean = false
) : BaseViewHolder(binding.root, context), View.OnClickListener {

    private var seenOffer: ArrayList<OffersDTO>? = null
    /**
     * Assigned in init from the constructor parameter of the same name. A null listener means
     * neither the impression event nor the see-all callback is sent.
     */
    private val viewAllOffers: WidgetEventListener?

    private fun saveSeenOffers(offerName: String) {
        var currentPriorityOfferList: ArrayList<String>? =
            PreferencesManager.getInstance().getCurrentPriorityOfferList(BralaTroConstants.CURRENT_PRIORITY_OFFERS)
        if (currentPriorityOfferList != null) {
            if(!currentPriorityOfferList.contains(offerName)) {
                currentPriorityOfferList.add(offerName)
                PreferencesManager.getInstance().setCurrentPriorityOfferList(
                    BralaTroConstants.CURRENT_PRIORITY_OFFERS,
                    currentPriorityOfferList
                )
            }
        } else {
            currentPriorityOfferList = ArrayList()
            currentPriorityOfferList.add(offerName)
            PreferencesManager.getInstance().setCurrentPriorityOfferList(
                BralaTroConstants.CURRENT_PRIORITY_OFFERS,
                currentPriorityOfferList
            )
        }
    }

    /**
     * Runs from init, so the adapter and the impression event are set up once per holder instance
     * rather than per bind. seenOffer starts empty here.
     */
    private fun setupAdapter(context: Context) {

            // Stops offersVp from dispatching nested-scroll events to its scrolling parents, so
            // gestures on it are not shared with the enclosing list.
            binding.offersVp.isNestedScrollingEnabled = false
            // Each new adapter brings its own ViewHolderListenerImpl, so the once-only transition
            // flag starts fresh with every construction of this holder.
            binding.offersVp.adapter = UnUsedOfferBenefitsAdapter(fragment)
            seenOffer = ArrayList()
        viewAllOffers?.widgetImpressionEvent("homeTab_recommendedOffers")
    }

    /**
     * Only the see-all link is routed here. It passes the ct_home_recommended_offers string and
     * the complete offer list, not just the cards on screen.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.see_all_tv) {
            if (viewAllOffers != null) {
                viewAllOffers.viewAllTopPicks(context.getString(R.string.ct_home_recommended_offers), offersDto)
            }
        }
    }

    fun bind() {
    }

    interface OfferClickListener {
        /**
         * transitionV is the view the tap came from, either backCv or the view given to
         * onItemClicked. The calls shown always pass null for tpxOffers.
         */
        fun offerClicked(offersDTO: OffersDTO?, transitionV: View?, tpxOffers: ArrayList<OffersDTO>?)
    }

    /**
     * As an inner class it reads offersDto, context and onOfferClick from the outer holder. Its
     * own fragment parameter shadows the outer one and receives the same value from setupAdapter.
     */
    inner class UnUsedOfferBenefitsAdapter(private val fragment: Fragment?) :
        RecyclerView.Adapter<UnUsedOfferBenefitsAdapter.ViewHolder>() {

        private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * One listener is shared by every card of this adapter, so its enterTransitionStarted flag
         * spans all of them.
         */
        val viewHolderListener: ViewHolderListener = ViewHolderListenerImpl()

        /**
         * Collects each cover's transition name once. Names differ per load, so a rebind adds a
         * new entry.
         */
        val transitions: ArrayList<String> = ArrayList()

        /**
         * A null offer list gives zero items, so bind is never asked for a position in that case.
         */
        override fun getItemCount(): Int {
            return if (offersDto != null) {
                offersDto.size
            } else {
                0
            }
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            holder.bind(position)
        }

        /**
         * Inflates against the parent so the card gets proper layout params. attachToRoot is false
         * because RecyclerView attaches the view itself.
         */
        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val binding = UserFeedOfferCardBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return ViewHolder(binding)
        }

        inner class ViewHolder(val binding: UserFeedOfferCardBinding) :
            BaseViewHolder(binding.root, context) {

            /**
             * Captured at creation, before any bind replaces the header's params, so a card
             * recycled from the no-tag branch can get its original layout back.
             */
            private val headerParams: ViewGroup.LayoutParams = binding.offerHeaderTv.layoutParams

            /**
             * Only the exact string "true" under lightTheme selects the light text colours and the
             * black partition. A missing key, a blank value or "TRUE" falls to the dark colours
             * and the white partition.
             */
            private fun setColorsAsPerTheme(
                partitionImage: ImageView?,
                offerNameTV: TextView?,
                offerHeaderTV: TextView?,
                offersDTO: OffersDTO?
            ) {
                val lightTheme = offersDTO?.extraInfoMap?.get("lightTheme")
                if (offersDTO?.extraInfoMap?.containsKey("lightTheme") == true
                    && StringUtils.isNotBlank(lightTheme) && lightTheme == "true"
                ) {
                    offerNameTV?.setTextColor(ContextCompat.getColor(context, R.color.tp_primary_text_color_light))
                    offerHeaderTV!!.setTextColor(ContextCompat.getColor(context, R.color.tp_primary_text_color_light))
                    partitionImage?.setImageResource(R.drawable.ic_blackpartition)
                } else {
                    offerNameTV!!.setTextColor(ContextCompat.getColor(context, R.color.db_toggle_inactive_text_color_dark))
                    offerHeaderTV!!.setTextColor(ContextCompat.getColor(context, R.color.db_toggle_inactive_text_color_dark))
                    partitionImage?.setImageResource(R.drawable.ic_whitepartition)
                }
            }

            /**
             * Prefers displayName, then companyName, and otherwise hides the view. displayName
             * passes on any non-empty text, so " " is shown as it is, while companyName must hold
             * a non-whitespace character.
             */
            private fun setOfferName(
                offerNameTV: TextView?,
                offersDTO: OffersDTO
            ) {
                if (offersDTO.extraInfoMap != null
                    && StringUtils.isNotEmpty(offersDTO.extraInfoMap["displayName"])
                ) {
                    offerNameTV?.text = offersDTO.extraInfoMap["displayName"]
                    offerNameTV?.visibility = VISIBLE
                } else if (StringUtils.isNotBlank(offersDTO.companyName)) {
                    offerNameTV?.text = offersDTO.companyName
                    offerNameTV?.visibility = VISIBLE
                } else {
                    offerNameTV?.visibility = GONE
                }
            }

            /**
             * Most branches below set visibility in both directions because holders are recycled
             * and would otherwise keep the previous offer's state.
             */
            fun bind(position: Int) {
                // RecyclerView.NO_POSITION is -1, so a holder whose position is unknown is left as
                // it was.
                if (position < 0) return
                val offersDTO =
                    if (offersDto != null) offersDto[position] else null
                if (offersDTO != null) {
                    with(offersDTO) {
                        //Pure Edge Code For FrontCard UI
                        val frontCv = binding.frontCv
                        //Pure Edge Code For BackCard UI
                        val backCv = binding.backCv
                        //Pure Edge Code For Gradient
                        val gradientV = binding.gradientV
                        //Pure Edge Code For Vertical Gradient
                        val gradientVerticalV = binding.gradientVerticalV
                        //Pure Edge Code For Company Logo
                        val offerLogoIv = binding.offerLogoIv
                        //Pure Edge Code For benefit image
                        val offerIv = binding.offerIv

                        val benefitName = binding.offerNameTv
                        val benefitCompanyName = binding.offerHeaderTv
                        val benefitTagName = binding.tagNameTv
                        val benefitTagIcon = binding.tagIcon
                        val claimCard = binding.claimB

                        // Pure Edge code to set the Company color
                        val companyColorInt = Color.parseColor(companyColor)

                        //Code for setting Company color
                        setCompanyColor(frontCv, companyColor)

                        // IS_DARK_THEME is read on every bind. The back card gets the lightened
                        // company colour on dark theme and the darkened one otherwise.
                        if (BralaTroConstants.IS_DARK_THEME) {
                            setCompanyColorInt(backCv, lightenColor(companyColorInt))
                        } else {
                            setCompanyColorInt(backCv, darkenColor(companyColorInt))
                        }

                        //Code for claimNow
                        backCv.setOnClickListener {
                            // Clicks are dropped when no fragment was given or when it is not
                            // visible.
                            if (fragment != null) {
                                if (fragment.isVisible) {
                                    // ViewHolderListenerImpl.onLoadCompleted later compares
                                    // against this stored position to find the card whose cover
                                    // releases the postponed transition.
                                    UserFeedActivity.currentPosition = adapterPosition

                                    onOfferClick.offerClicked(
                                        offersDTO,
                                        backCv,
                                        null
                                    )
                                }
                            }
                        }

                        // the company colour at zero alpha, where both gradients start
                        val clearCompanyColor = ColorUtils.setAlphaComponent(companyColorInt, 0)

                        //Code for pureEdge gradient
                        val colorList1 =
                            intArrayOf(
                                clearCompanyColor,
                                companyColorInt
                            )
                        // TOP_BOTTOM runs from clear at the top to solid at the bottom. For a
                        // company colour of #FF5722 the stops are 0x00FF5722 and 0xFFFF5722, so
                        // only alpha changes and no grey appears midway.
                        val gradientdrawable1 = GradientDrawable(Orientation.TOP_BOTTOM, colorList1)
                        gradientdrawable1.cornerRadius = 0f
                        gradientV.background = gradientdrawable1

                        //code for right to left gradient
                        val colorList =
                            intArrayOf(
                                clearCompanyColor,
                                companyColorInt
                            )
                        // RIGHT_LEFT uses the same two stops across the other axis: clear at the
                        // right edge, solid at the left.
                        val gradientdrawable = GradientDrawable(Orientation.RIGHT_LEFT, colorList)
                        gradientdrawable.cornerRadius = 0f
                        gradientVerticalV.background = gradientdrawable

                        // Clearing the recycled logo first keeps the previous offer's logo from
                        // showing while the new one loads.
                        offerLogoIv.setImageDrawable(null)
                        // Resets the logo's bounds to zero; the parent's next layout pass sizes it
                        // again.
                        offerLogoIv.layout(0, 0, 0, 0)
                        setBoxImageFromURL(offerLogoIv, logoUrl)

                        // A GIF card needs both this stored flag and a non-empty gifUrl.
                        // offerLottie is hidden first so a recycled card does not keep an old
                        // animation when it takes another branch.
                        val isGifSupportEnabled =
                            PreferencesManager.getInstance()
                                .getBoolean("IS_GIF_SUPPORT_ENABLED")
                        binding.offerLottie.visibility = GONE
                        if (isGifSupportEnabled && gifUrl != null && gifUrl.isNotEmpty()) {
                            binding.offerLottie.loadAnimation(IMAGE_URL+gifUrl)
                            binding.offerLottie.visibility = VISIBLE
                            // INVISIBLE rather than GONE keeps the cover's space in the layout
                            // beneath the animation.
                            offerIv.visibility = INVISIBLE
                        } else if (StringUtils.isNotBlank(coverImageUrl)) {
                            run {
                                offerIv.visibility = VISIBLE
                                // Both callbacks return false, so Glide still puts the loaded
                                // image or error into offerIv itself.
                                Glide.with(context).load(IMAGE_URL + coverImageUrl)
                                    .listener(object : RequestListener<Drawable> {
                                        override fun onResourceReady(
                                            resource: Drawable,
                                            model: Any,
                                            target: Target<Drawable>?,
                                            dataSource: DataSource,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            // Joins the cover URL with DataUtils' random() result,
                                            // so the name changes per load. Shared-element
                                            // transitions match views by transitionName.
                                            val transitionName = coverImageUrl + DataUtils.getInstance().random()
                                            offerIv.transitionName = transitionName
                                            if (!transitions.contains(transitionName)) {
                                                transitions.add(transitionName)
                                            }
                                            // Because of the false return, the listener runs
                                            // before the target receives the drawable. Posting
                                            // defers the callback until after that, so the
                                            // transition starts on a view already showing the
                                            // image.
                                            Handler().post {
                                                viewHolderListener.onLoadCompleted(
                                                    offerIv,
                                                    position
                                                )
                                            }
                                            return false
                                        }

                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Drawable>,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            // Failure also reports completion, so a card whose
                                            // cover cannot load still releases the postponed
                                            // transition instead of leaving the fragment waiting.
                                            Handler().post {
                                                viewHolderListener.onLoadCompleted(
                                                    offerIv,
                                                    position
                                                )
                                            }
                                            return false
                                        }
                                    })
                                    .into(offerIv)
                            }
                        } else {
                            // With neither a GIF nor a cover URL, the image slot keeps its space
                            // but shows nothing.
                            offerIv.visibility = INVISIBLE
                        }

                        setOfferName(benefitName, offersDTO)

                        // Header text prefers roHeader from extraInfoMap, then header, and
                        // otherwise removes the view.
                        if (StringUtils.isNotBlank(extraInfoMap?.get("roHeader"))) {
                            benefitCompanyName.visibility = VISIBLE
                            benefitCompanyName.text = extraInfoMap["roHeader"]
                        } else if (StringUtils.isNotBlank(header)){
                            benefitCompanyName.text = header
                            benefitCompanyName.visibility = VISIBLE
                        } else {
                            benefitCompanyName.visibility = GONE
                        }

                        // A tag label restores the original header params and shows the claim
                        // card. The icon is an animated roTagGif if present, else a static
                        // roTagIcon, else hidden.
                        if (StringUtils.isNotBlank(extraInfoMap?.get("roTagLabel"))) {
                            benefitTagName.text = extraInfoMap["roTagLabel"]
                            benefitCompanyName.layoutParams = headerParams
                            claimCard.visibility = VISIBLE
                            if (StringUtils.isNotBlank(extraInfoMap.get("roTagGif"))) {
                                Glide.with(context).asGif()
                                    .load(IMAGE_URL + extraInfoMap.get("roTagGif"))
                                    .into(benefitTagIcon)
                                benefitTagIcon.visibility = VISIBLE
                            } else {
                                if (StringUtils.isNotBlank(extraInfoMap.get("roTagIcon"))) {
                                    Glide.with(context).load(IMAGE_URL + extraInfoMap.get("roTagIcon"))
                                        .into(benefitTagIcon)
                                    benefitTagIcon.visibility = VISIBLE
                                } else {
                                    benefitTagIcon.visibility = GONE
                                }
                            }

                        } else {
                            // Without a tag, the header takes the full width with 20-pixel side
                            // margins (setMargins takes pixels, not dp). The claim card is made
                            // invisible but keeps its space.
                            val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            params.setMargins(20, 0, 20, 0)
                            benefitCompanyName.layoutParams = params
                            claimCard.visibility = View.INVISIBLE
                        }
                        // Runs after the name and header are chosen, and colours them even when
                        // they were hidden.
                        setColorsAsPerTheme(
                            binding.partitionImage,
                            benefitName,
                            benefitCompanyName,
                            offersDTO
                        )
                    }
                }
            }
        }
    }


    /**
     * The AtomicBoolean flag allows at most one startPostponedEnterTransition call per instance.
     */
    inner class ViewHolderListenerImpl : ViewHolderListener {
        private val enterTransitionStarted = AtomicBoolean()
        /**
         * Same path as the back card's click: ignored unless the fragment is visible, otherwise it
         * records the position and forwards the tap with a null offer list.
         */
        override fun onItemClicked(view: View?, adapterPosition: Int, offersDTO: OffersDTO?) {
            if (fragment != null && fragment.isVisible) {
                UserFeedActivity.currentPosition = adapterPosition
                onOfferClick.offerClicked(offersDTO, view, null)
            }
        }

        override fun onLoadCompleted(
            view: ImageView?,
            adapterPosition: Int
        ) {
            // Loads for other cards are ignored so the transition waits for the selected card. For
            // example, with currentPosition 2, completions at 0, 1 and 3 return here.
            if (UserFeedActivity.currentPosition != adapterPosition) {
                return
            }
            // Call startPostponedEnterTransition only when the 'selected' image loading is completed.
            if (enterTransitionStarted.getAndSet(true)) {
                return
            }
            fragment!!.startPostponedEnterTransition()
        }

    }


    /**
     * Callbacks that the cards send through viewHolderListener; in the code shown, the cards only
     * call onLoadCompleted.
     */
    interface ViewHolderListener {
        fun onLoadCompleted(
            view: ImageView?,
            adapterPosition: Int
        )

        fun onItemClicked(view: View?, adapterPosition: Int, offersDTO: OffersDTO?)
    }

    /**
     * Runs after the property initialisers above, so context and viewAllOffers are set before
     * setupAdapter uses them.
     */
    init {
        this.context = context
        this.viewAllOffers = viewAllOffers

        // Falls back to an empty UserFeedSlotData when nothing is cached under
        // USER_FEED_SLOT_RESPONSE, in which case the title shows the top_picks string.
        var userFeedSlotData = UserFeedSlotData()
        if (PreferencesManager.getInstance().getObject("USER_FEED_SLOT_RESPONSE", UserFeedSlotData::class.java) != null) {
            userFeedSlotData = PreferencesManager.getInstance().getObject("USER_FEED_SLOT_RESPONSE", UserFeedSlotData::class.java) as UserFeedSlotData
        }

        val benefitActionHeader = userFeedSlotData.benefitActionHeader
        binding.offerTitleTv.text = if (StringUtils.isNotBlank(benefitActionHeader)) benefitActionHeader else context.getString(R.string.top_picks)
        // Its listener is this holder's onClick, which acts only on this view's id.
        val seeAllTv = itemView.findViewById<TextView>(R.id.see_all_tv)
        seeAllTv.setOnClickListener(this)
        // A null offer list skips this check and leaves see-all visible.
        if (offersDto != null && offersDto.size <= 3) {
            seeAllTv.visibility = GONE
        } // see all is not required when there are no more than 3 offers

        setupAdapter(context)
    }
}
