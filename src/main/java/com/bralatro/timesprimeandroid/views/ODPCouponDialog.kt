/*
 * Shows an offer's coupons in a bottom sheet, in one of two modes fixed when the dialog is built:
 * a single card for the coupon just generated (code, card or link style), or a scrolling list of
 * all generated coupons with a footer that either offers to generate the next one or shows when
 * the next becomes available. When the dialog is first shown, onCreate inflates the binding and
 * runs viewHandling, which sizes the sheet and then fills the title, body, CTA and click handlers
 * in a set order. onCreate reads gemsDetail and subscriptionDetailModel, so setGemsDetailModel and
 * subscriptionDetailData must be called before show. After a generate tap, the host ends the
 * loading state with addGeneratedCouponToTheList or dismissLoading. Every user action goes out
 * through CouponDialogListener.
 */
package com.bralatro.timesprimeandroid.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.OfferSubscriptionDetailModel
import com.bralatro.timesprimeandroid.databinding.OdpCouponDialogBinding
import com.bralatro.timesprimeandroid.models.Coupon
import com.bralatro.timesprimeandroid.models.CouponDialogModel
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.models.userfeed.offer.SubOffer
import com.bralatro.timesprimeandroid.offerDetails.adapter.CouponsAdapter
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName
import com.bralatro.timesprimeandroid.utils.loadLottieAnimationByName
import com.bralatro.timesprimeandroid.utils.loadUrl
import org.apache.commons.lang3.StringUtils

/**
 * generatedJustNow picks the mode: true shows only the newest coupon in a short draggable sheet,
 * false shows the full list in a fixed, nearly full-height sheet. activity is used only for window
 * metrics and dimension lookups, and the code falls back to literal values when it is null. model
 * is replaced whenever addGeneratedCouponToTheList is called.
 */
class ODPCouponDialog(
    context: Context,
    private val activity: Activity?,
    private var model: CouponDialogModel,
    private var generatedJustNow: Boolean,
    private val listener: CouponDialogListener,
    private val offersDTO: OffersDTO? = null,
    private val isUnlimitedCouponOffer: Boolean = false,
) : BottomSheetDialog(context, R.style.BottomSheetTransparentDialogStyle) {

    /**
     * Set in onCreate, so the public methods that touch views (dismissLoading, showLoadingOpaque,
     * addGeneratedCouponToTheList) throw UninitializedPropertyAccessException if called before the
     * dialog is created.
     */
    private lateinit var binding: OdpCouponDialogBinding
    /**
     * Created only in list mode by setUpCouponList; in single-coupon mode it stays null and the
     * safe calls in addGeneratedCouponToTheList skip the adapter.
     */
    private var couponsAdapter: CouponsAdapter? = null
    /**
     * Read by showGemsView in single-coupon mode; generateNextGemsModel and
     * rewardRedeemedDisplayText below feed the generate footer in list mode.
     */
    var gemsDetail: GemsModel? = null
    var subscriptionDetailModel: OfferSubscriptionDetailModel? = null
    var generateNextGemsModel: GemsModel? = null
    var rewardRedeemedDisplayText: String? = null

    /**
     * The content view must be set before viewHandling, because setBottomSheetProperty looks up
     * the design_bottom_sheet container that BottomSheetDialog builds around the content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OdpCouponDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewHandling()
    }

    /**
     * Sizing the sheet comes first, then the visible parts. Cancel is turned off, so only the
     * cross, the arrow, the back key or a slide can close the sheet. progressIv gets its looping
     * loader here once and is later only shown or hidden.
     */
    private fun viewHandling() {
        logging.Logger.error("model 1 $model")
        setBottomSheetProperty()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setBottomSheetTitle()
        setArrowGif(R.drawable.three_dot_loading, binding.progressIv)
        setUpViewType()
        setCTA()
        setListeners()
    }

    /**
     * Called by the host after a generated coupon arrives. The adapter is refreshed and the list
     * is scrolled to its end. If generatedCoupons is null, the second scroll targets position 0;
     * with 3 generated coupons it targets position 2. When nothing more can be generated and no
     * next date exists, the footer is hidden, so the list gets 40-unit bottom padding instead.
     * setCTA and setUpGenerateOrAvailable then rebuild the footer, which also re-enables the
     * generate button that its click handler disabled.
     */
    fun addGeneratedCouponToTheList(model: CouponDialogModel) {
        logging.Logger.error("model 2 $model")
        this.model = model
        couponsAdapter?.setCouponModel(model, subscriptionDetailModel)
        couponsAdapter?.notifyDataSetChanged()
        couponsAdapter?.itemCount?.let { binding.couponsRv.smoothScrollToPosition(it - 1) }
        binding.couponsRv.smoothScrollToPosition((model.generatedCoupons?.size ?: 1) - 1)
        if (model.canGenerateNext == false && StringUtils.isBlank(model.nextAvailable)) {
            binding.couponsRv.setPadding(
                0,
                context.resources.getDimension(R.dimen.dimen_8).toInt(),
                0,
                context.resources.getDimension(R.dimen.dimen_40).toInt()
            )
        }
        setCTA()
        setUpGenerateOrAvailable()
    }

    /**
     * Label precedence: a non-empty preGenerationCTA wins, then the card type ("voucher"), then
     * the link type, then the plain coupon text. The button is re-enabled at the end, which undoes
     * the disabled, text-cleared state set by the generate click handler.
     */
    private fun setGenerateNextCTA() {
        val preGenerationCTA = StringUtils.isNotEmpty(model.preGenerationCTA)
        if (preGenerationCTA) {
            binding.generateTv.text = model.preGenerationCTA
        } else {
            if (model.isCardTypeCoupon == true) {
                binding.generateTv.text = context.getString(R.string.generate_next_voucher)
            } else {
                if (model.isLinkTypeCoupon == true) {
                    binding.generateTv.text = context.getString(R.string.generate_next_link)
                } else {
                    binding.generateTv.text = context.getString(R.string.generate_next_coupon)
                }
            }
        }
        binding.generateTv.visibility = View.VISIBLE
        binding.generateCv.visibility = View.VISIBLE
        binding.generateCv.isEnabled = true
    }

    /**
     * Fills exactly one of the three single-coupon cards from the last entry of generatedCoupons
     * and hides the other two. The card type is checked before the link type, so a model flagged
     * as both shows as a card.
     */
    @SuppressLint("SetTextI18n")
    private fun setUpSingleCoupon() {
        val coupon = model.generatedCoupons?.get((model.generatedCoupons?.size ?: 1) - 1)
        if (model.isCardTypeCoupon == true) {
            // Kotlin's String.split with a String argument splits on that text literally, not as a
            // regular expression. For example, "AB12-9988" split on "-" gives code "AB12" and pin
            // "9988", and any further parts are ignored. A null or empty cardCouponRegex keeps the
            // whole code as the only element.
            val codePinSplit = model.cardCouponRegex?.takeIf { it.isNotEmpty() }
                ?.let { (coupon?.couponCode ?: "").split(it) } ?: listOf(coupon?.couponCode ?: "")
            // split always returns at least one element, so in practice codePinSplit[0] is the
            // value used.
            val code = if (codePinSplit.isEmpty())
                coupon?.couponCode else codePinSplit[0]
            binding.singleCtCouponCl.ctCouponTv.text = code
            binding.singleCtCouponCl.ctCouponTv.setOnClickListener {
                listener.copyClicked(code)
            }
            val pin = if (codePinSplit.size > 1)
                codePinSplit[1] else ""
            // The pin row and its label appear only for a non-blank second part; otherwise both
            // are hidden so a card without a pin shows just the number.
            if (StringUtils.isNotBlank(pin)) {
                binding.singleCtCouponCl.ctPinTv.text = pin
                binding.singleCtCouponCl.ctPinTv.setOnClickListener {
                    listener.copyClicked(pin)
                }
                binding.singleCtCouponCl.ctPinTv.visibility = View.VISIBLE
                binding.singleCtCouponCl.pinTv.visibility = View.VISIBLE
            } else {
                binding.singleCtCouponCl.ctPinTv.visibility = View.GONE
                binding.singleCtCouponCl.pinTv.visibility = View.GONE
            }
            binding.singleCtCouponCl.validityTv.text = "Valid till ${coupon?.expiryDate}"

            // For unlimited offers the "n/total" counter is not written and keeps its layout text.
            // The link-type branch below writes it regardless of isUnlimitedCouponOffer.
            if (!isUnlimitedCouponOffer) {
                binding.singleCtCouponCl.ctCouponNoTv.text = model.generatedCoupons?.size?.toString()
                binding.singleCtCouponCl.ctCouponTotalTv.text = "/" + model.coupons?.size
            }
            binding.singleCtCouponCl.ctStatusIv.visibility = View.INVISIBLE
            binding.singleCtCouponCl.noTv.text = model.cardTypeNumber
            binding.singleCtCouponCl.pinTv.text = model.cardTypePin

            binding.singleCouponCl.odpCouponCl.visibility = View.GONE
            binding.singleLtCouponCl.cardContainer.visibility = View.GONE
            binding.singleCtCouponCl.cardContainer.visibility = View.VISIBLE
        } else if (model.isLinkTypeCoupon == true) {
            val code = coupon?.couponCode ?: ""
            binding.singleLtCouponCl.ltCouponTv.text = code
            // The copy callback gets the raw couponCode, which can be null, while the text view
            // shows an empty string in that case.
            binding.singleLtCouponCl.ltCouponTv.setOnClickListener {
                listener.copyClicked(coupon?.couponCode)
            }
            binding.singleLtCouponCl.ltCouponExpiryTv.text = "Valid till ${coupon?.expiryDate}"
            binding.singleLtCouponCl.ltCouponNoTv.text = model.generatedCoupons?.size?.toString()
            binding.singleLtCouponCl.ltCouponTotalTv.text = "/" + model.coupons?.size
            binding.singleLtCouponCl.ltStatusIv.visibility = View.INVISIBLE

            binding.singleCtCouponCl.cardContainer.visibility = View.GONE
            binding.singleCouponCl.odpCouponCl.visibility = View.GONE
            binding.singleLtCouponCl.cardContainer.visibility = View.VISIBLE
            // This toast callback fires only for link-type coupons, each time the single card is
            // built.
            listener.showLinkGenerateToast()
        } else {
            val code = coupon?.couponCode ?: ""
            binding.singleCouponCl.couponTv.text = code
            binding.singleCouponCl.couponTv.setOnClickListener {
                listener.copyClicked(coupon?.couponCode)
            }
            binding.singleCouponCl.couponExpiryTv.text = "Valid till ${coupon?.expiryDate}"
            if (!isUnlimitedCouponOffer) {
                binding.singleCouponCl.couponNoTv.text = model.generatedCoupons?.size?.toString()
                binding.singleCouponCl.couponTotalTv.text = "/" + model.coupons?.size
            }
            binding.singleCouponCl.statusIv.visibility = View.INVISIBLE

            binding.singleCtCouponCl.cardContainer.visibility = View.GONE
            binding.singleLtCouponCl.cardContainer.visibility = View.GONE
            binding.singleCouponCl.odpCouponCl.visibility = View.VISIBLE
        }
    }

    /**
     * Picks one of three footer states. Out of stock hides the footer. canGenerateNext true shows
     * the generate button. Otherwise the footer shows the next-available date, or hides when that
     * date is blank. A null isOutOfStock or canGenerateNext counts as false.
     */
    @SuppressLint("SetTextI18n")
    private fun setUpGenerateOrAvailable() {
        if (model.isOutOfStock == true) {
            binding.generateOrAvailableCl.visibility = View.GONE
        } else if (model.canGenerateNext == true) {
            binding.progressIv.visibility = View.GONE
            setGenerateNextCTA()
            setGemsViewWhenGemsIsAvailable()
            setRewardRedeemedDisplayText()
            binding.nextAvailableCv.visibility = View.INVISIBLE
            binding.generateOrAvailableCl.visibility = View.VISIBLE

            // A tap disables the button and swaps its label for the loader before asking the host
            // to generate. This blocks double requests until dismissLoading or
            // addGeneratedCouponToTheList restores the button.
            binding.generateCv.setOnClickListener {
                bounceAnim(binding.generateCv)
                binding.generateCv.isEnabled = false
                binding.generateTv.text = ""
                binding.progressIv.visibility = View.VISIBLE

                listener.dialogGenerateCoupon()
            }
        } else {
            if (StringUtils.isNotBlank(model.nextAvailable)) {
                binding.nextAvailableTv.text = "NEXT AVAILABLE ON ${model.nextAvailable}"
                binding.progressIv.visibility = View.GONE
                binding.generateCv.visibility = View.INVISIBLE
                binding.nextAvailableCv.visibility = View.VISIBLE
                binding.generateOrAvailableCl.visibility = View.VISIBLE
            } else {
                binding.generateOrAvailableCl.visibility = View.GONE
            }
        }
    }

    /**
     * The adapter receives the current model and subscription data. The list opens scrolled to its
     * last item, so the newest coupon is visible.
     */
    private fun setUpCouponList() {
        couponsAdapter = CouponsAdapter(listener, isUnlimitedCouponOffer)
        couponsAdapter?.setCouponModel(model, subscriptionDetailModel)
        binding.couponsRv.adapter = couponsAdapter
        // An IllegalArgumentException from the scroll is logged and reported to Crashlytics
        // instead of crashing the dialog.
        try {
            if (couponsAdapter?.itemCount ?: 0 > 0) {
                binding.couponsRv.smoothScrollToPosition(
                    (couponsAdapter?.itemCount ?: 1) - 1
                )
            }
        } catch (e: IllegalArgumentException) {
            logging.Logger.error("Adapter item count exception ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // The 8-unit top padding is applied only when the footer will be hidden. This matches the
        // padding that addGeneratedCouponToTheList applies later.
        if (model.canGenerateNext == false && StringUtils.isBlank(model.nextAvailable)) {
            binding.couponsRv.setPadding(
                0, context.resources.getDimension(R.dimen.dimen_8)
                    .toInt(), 0, 0
            )
        }
    }

    /**
     * The title follows the same type precedence as setUpSingleCoupon: card, then link, then plain
     * coupon.
     */
    private fun setBottomSheetTitle() {
        if (model.isCardTypeCoupon == true) {
            binding.couponsTv.text = context.getString(R.string.my_vouchers)
        } else {
            if (model.isLinkTypeCoupon == true) {
                binding.couponsTv.text = context.getString(R.string.my_links)
            } else {
                binding.couponsTv.text = context.getString(R.string.my_coupons_capital)
            }
        }
    }

    /**
     * The just-generated sheet gets a fixed short height (dimen_240, or dimen_160 for link
     * coupons) and can be dragged. The list sheet takes the screen height minus dimen_80 and
     * cannot be dragged. When activity is null, the fallbacks 240, 160 and 80 are used as raw
     * pixel counts, not as dimension resources.
     */
    private fun setBottomSheetProperty() {
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            val displayMetrics = DisplayMetrics()
            val windowsManager = activity?.windowManager
            windowsManager?.defaultDisplay?.getMetrics(displayMetrics)
            if (generatedJustNow) {
                var closedBottomSheet =
                    (activity?.resources?.getDimension(R.dimen.dimen_240) ?: 240).toInt()
                if (model.isLinkTypeCoupon == true) {
                    closedBottomSheet =
                        (activity?.resources?.getDimension(R.dimen.dimen_160) ?: 160).toInt()
                }
                binding.mainCl.layoutParams?.height = closedBottomSheet
                behavior.isDraggable = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                val closedBottomSheet =
                    displayMetrics.heightPixels - (activity?.resources?.getDimension(R.dimen.dimen_80) ?: 80).toInt()
                binding.mainCl.layoutParams?.height = closedBottomSheet
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            // Any slide at all dismisses the dialog and asks the host to reopen it. Dragging the
            // short just-generated sheet therefore acts like tapping the arrow. The full sheet is
            // not draggable, so user drags do not trigger this there.
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    logging.Logger.error("newState $newState")
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    logging.Logger.error("onSlide")
                    dismiss()
                    listener.reopenAfterGenerated()
                }
            })
        }
    }

    /**
     * Link coupons never show the bottom CTA. For others, the text precedence is: gems or referral
     * sub-offers use dialogCtaText, then postGenerationCTA, then ctaText; all other sub-offers
     * skip dialogCtaText. The CTA layout is made visible only when subOfferCTA is non-null.
     */
    private fun setCTA() {
        if (model.isLinkTypeCoupon == true) {
            binding.ctaLayout.visibility = View.GONE
        } else {
            val gemsCta =
                SubOffer.SubOfferType.GEMS_REWARD.toString()
                    .equals(offersDTO?.subOffer?.type, ignoreCase = true)
                    .or(
                        SubOffer.SubOfferType.REFERRAL_REWARD.toString()
                            .equals(offersDTO?.subOffer?.type, ignoreCase = true)
                    )
            val cta = model.subOfferCTA
            if (cta != null) {
                binding.ctaBtn.text = if (gemsCta) {
                    cta.dialogCtaText ?: model.postGenerationCTA ?: cta.ctaText
                } else {
                    model.postGenerationCTA ?: cta.ctaText
                }
                binding.ctaLayout.visibility = View.VISIBLE
            }

            // Only an explicit true makes the button clickable at full opacity; false or null dims
            // it to half opacity.
            if (model.isValidURL == true) {
                binding.ctaBtn.isClickable = true
                binding.ctaBtn.alpha = 1f
            } else {
                binding.ctaBtn.isClickable = false
                binding.ctaBtn.alpha = 0.5f
            }

            // Color.parseColor throws for a null or malformed companyColor. That is caught and
            // logged, and the tint is left unchanged.
            try {
                val color = Color.parseColor(model.companyColor)
                binding.ctaLayout.backgroundTintList = ColorStateList.valueOf(color)
            } catch (e: Exception) {
                logging.Logger.error("bg image fatal ex e = $e")
            }
        }
    }

    /**
     * The cross closes the dialog without calling dialogDismissed, while the back key calls
     * dialogDismissed before dismissing. The arrow, like a slide, hands control back to the host
     * through reopenAfterGenerated.
     */
    private fun setListeners() {
        binding.crossIv.setOnClickListener {
            bounceAnim(binding.crossIv)
            dismiss()
        }

        binding.ctaBtn.setOnClickListener {
            // The click is dropped only for an explicit false; setCTA has already turned off
            // isClickable for false and null.
            if (model.isValidURL == false)
                return@setOnClickListener
            bounceAnim(binding.ctaBtn)
            listener.dialogCtaClicked()
        }
        binding.arrowIv.setOnClickListener {
            dismiss()
            listener.reopenAfterGenerated()
        }
        // Returning false leaves the key event unconsumed. Because the dialog is not cancelable,
        // the default back handling does not close it, so this listener's own dismiss closes it.
        this.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                listener.dialogDismissed()
                dismiss()
            }
            false
        }
    }

    /**
     * Host hook for ending a generate request that brings no new model: it hides the loader and
     * restores the generate label and enabled state.
     */
    fun dismissLoading() {
        binding.progressIv.visibility = View.GONE
        setGenerateNextCTA()
    }

    /**
     * The bounce animation is loaded anew on each tap and plays on the tapped view only.
     */
    private fun bounceAnim(view: View) {
        val myAnim: Animation =
            AnimationUtils.loadAnimation(context.applicationContext, R.anim.bounce)
        view.startAnimation(myAnim)
    }

    /**
     * All three single cards and the arrow start hidden, so each mode turns on only what it needs.
     */
    @SuppressLint("SetTextI18n")
    private fun setUpViewType() {
        binding.singleCouponCl.odpCouponCl.visibility = View.GONE
        binding.singleCtCouponCl.cardContainer.visibility = View.GONE
        binding.singleLtCouponCl.cardContainer.visibility = View.GONE
        binding.arrowIv.visibility = View.GONE
        if (generatedJustNow) {
            showGemsView()
            setUpSingleCoupon()
            setArrowGif(R.drawable.arrow_odp, binding.arrowIv)
            // The arrow to the full list appears only when coupons remain to generate. For
            // example, with 5 coupons and 2 generated it is shown after 3000 ms; with 5 and 5 it
            // never is.
            if ((model.coupons?.size ?: 0) > (model.generatedCoupons?.size ?: 0)) {
                // Handler() with no argument binds to the looper of the thread running onCreate,
                // so the delayed call runs on the UI thread. generatedJustNow is read again when
                // the callback runs, not when it is posted.
                Handler().postDelayed({
                    if (generatedJustNow) {
                        binding.arrowIv.visibility = View.VISIBLE
                    }
                }, 3000)
            }
            binding.couponsRv.visibility = View.GONE
            binding.generateOrAvailableCl.visibility = View.GONE
        } else {
            hideGemsView()
            setUpCouponList()
            setUpGenerateOrAvailable()
            binding.singleCouponCl.odpCouponCl.visibility = View.GONE
            binding.singleCtCouponCl.cardContainer.visibility = View.GONE
            binding.singleLtCouponCl.cardContainer.visibility = View.GONE
            binding.couponsRv.visibility = View.VISIBLE
        }
    }

    private fun hideGemsView() {
        binding.gemsLayout.visibility = View.GONE
        binding.lottieConfetti.visibility = View.GONE
    }

    /**
     * Used for both the three-dot loader and the arrow. Glide is tied to the application context
     * rather than the dialog. Both listener methods return false, so Glide still places the result
     * into the view itself.
     */
    private fun setArrowGif(drawable: Int, view: ImageView) {
        Glide.with(context.applicationContext)
            .load(drawable)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable?>, isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable?>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    // GIF resources are set to loop forever and started; other drawables are shown
                    // as loaded.
                    if (resource is GifDrawable) {
                        resource.setLoopCount(GifDrawable.LOOP_FOREVER)
                        resource.start()
                    }
                    return false
                }
            })
            .into(view)
    }

    /**
     * With no gemsDetail, the gems row keeps its layout visibility. Otherwise it shows the gem
     * count, its text and optional Lottie icon and confetti animations.
     */
    private fun showGemsView() {
        val gemsDetailModel = gemsDetail ?: return
        binding.gemsLayout.visibility = View.VISIBLE
        gemsDetailModel.icon?.let { binding.lottieGems.loadAnimationFromFileName(it) }
        binding.tvTitle.text = gemsDetailModel.gems.toString()
        binding.tvGemsTitle.text = gemsDetailModel.text
        gemsDetailModel.lottie?.let { binding.lottieConfetti.loadLottieAnimationByName(it) }
    }

    /**
     * The opaque overlay is separate from progressIv, which is only the small loader inside the
     * generate button.
     */
    fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    /**
     * The first six callbacks are called from this dialog; the same listener is also passed to
     * CouponsAdapter for the list rows.
     */
    interface CouponDialogListener {
        fun dialogDismissed()
        fun reopenAfterGenerated()
        fun dialogGenerateCoupon()
        fun copyClicked(couponCode: String?)
        fun linkTypeCouponClicked(couponUrl: String?)
        fun dialogCtaClicked()
        fun updateCouponList(generatedCoupons: ArrayList<Coupon>?)
        fun couponCrossClicked(coupon: Coupon?)
        fun couponTickClicked(coupon: Coupon?)
        fun showLinkGenerateToast()
        fun updateSubscriptionDate(subscriptionStartDateMills: Long)
    }

    /**
     * Only stores the value; it reaches the list when the adapter next receives setCouponModel, in
     * setUpCouponList or addGeneratedCouponToTheList.
     */
    fun subscriptionDetailData(subscriptionDetailModel: OfferSubscriptionDetailModel?) {
        this.subscriptionDetailModel = subscriptionDetailModel
    }

    /**
     * Only stores the values and redraws nothing; they take effect the next time the views that
     * read them are built.
     */
    fun setGemsDetailModel(
        gemsDetail: GemsModel?,
        generateNextGemsModel: GemsModel?,
        rewardRedeemedDisplayText: String?,
    ) {
        this.gemsDetail = gemsDetail
        this.generateNextGemsModel = generateNextGemsModel
        this.rewardRedeemedDisplayText = rewardRedeemedDisplayText
    }

    /**
     * Shows the gems reward for the next generation next to the generate button, loading its icon
     * from a URL.
     */
    private fun setGemsViewWhenGemsIsAvailable() {
        generateNextGemsModel?.let { gemsModel ->
            binding.gemsLayout.visibility = View.VISIBLE
            gemsModel.icon.let { binding.icGems.loadUrl(it) }
            binding.tvCtaTitle.text = gemsModel.gems.toString()
            binding.tvCtaGemsTitle.text = gemsModel.text
        }
    }

    /**
     * The unlocked-reward text appears only when rewardRedeemedDisplayText is set, and its icon
     * only when generateNextGemsModel also exists. With the text alone, the line shows without an
     * icon.
     */
    private fun setRewardRedeemedDisplayText(){
        rewardRedeemedDisplayText?.let {
            generateNextGemsModel?.let {gemsModel ->
                binding.icUnlockedGems.loadUrl(gemsModel.icon)
                binding.icUnlockedGems.visibility = View.VISIBLE
            } ?: run {
                binding.icUnlockedGems.visibility = View.GONE
            }
            binding.tvUnlockedGems.text = it
            binding.tvUnlockedGems.visibility = View.VISIBLE
        } ?: run {
            binding.tvUnlockedGems.visibility = View.GONE
        }
    }
}
