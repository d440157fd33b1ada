/*
 * Shows a swipeable pager of credit card applications and fills the timeline, footer, benefits
 * button and bottom CTA for whichever card is currently selected. Data comes from the
 * activity-scoped shared view model's fetch response. A Success value builds the pager. When the
 * adapter reports that it is ready, the first card, or the card matching clickedCardId, is bound,
 * and each later page selection binds that page again. Every CTA tap is sent back through
 * updateCreditActionTypeLiveData as a CreditActionDataModel. The field selectedCardId carries the
 * bound card's productId into the benefits click.
 */
package com.bralatro.timesprimeandroid.creditCard

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardApplicationDetailViewModel
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFlowSharedViewModel
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.databinding.CreditCardApplicationFragmentBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditActionDataModel
import com.bralatro.timesprimeandroid.models.creditCard.FetchApplicationDetailsResponse
import com.bralatro.timesprimeandroid.userfeed.home.adapter.CreditCardApplicationTimeLineAdapter
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.hide
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.loadUrlForTheme
import com.bralatro.timesprimeandroid.utils.visible
import com.bralatro.timesprimeandroid.views.ImagePagerAdapter
import com.bralatro.timesprimeandroid.views.ImageViewPagerHolder
import app.data.resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import com.bralatro.timesprimeandroid.TpBaseFragment

/**
 * Implements the pager's instantiation callback so card details are bound only once the adapter
 * exists, and the page-change listener so swiping rebinds the details below the pager.
 */
class CreditCardApplicationDetailsFragment :
    TpBaseFragment(),
    ImagePagerAdapter.PagerInstantiatedListener,
    ViewPager.OnPageChangeListener {
    companion object {
        /**
         * A null args leaves arguments unset, so getDataByIntent finds no SELECTED_CARD_ID and
         * selectedCardId stays empty until a card position is bound.
         */
        fun newInstance(args: Bundle? = null): CreditCardApplicationDetailsFragment =
            CreditCardApplicationDetailsFragment().apply {
                args?.let {
                    arguments = args
                }
            }

        const val TAG_FRAGMENT_TRANSACTION = "CreditCardStatusFragment"
    }

    private lateinit var binding: CreditCardApplicationFragmentBinding
    private var creditCardApplicationAdapter: CreditCardApplicationTimeLineAdapter? = null
    /**
     * Set in onAttach and read by setupImagePager, so the pager must not be built before the
     * fragment is attached.
     */
    private lateinit var parentContext: Context
    private val TAG = CreditCardApplicationDetailsFragment::class.java.simpleName
    private val viewModel: CreditCardApplicationDetailViewModel by viewModels()
    /**
     * Activity-scoped, so the fetch response, clickedCardId, sourceOrigin and the CTA action
     * stream are shared with the other screens of the same activity.
     */
    private val sharedViewModel: CreditCardFlowSharedViewModel by activityViewModels<CreditCardFlowSharedViewModel>()

    /**
     * Starts from the SELECTED_CARD_ID argument and is then overwritten with the productId of
     * every card bound in setApplicationDetailByCardPosition; the benefits click sends it as
     * cardId.
     */
    private var selectedCardId: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so selectedCardId is already populated when the first card
        // is bound.
        getDataByIntent()
        Logger.debug(
            TAG_FRAGMENT_TRANSACTION,
            "CreditCardApplicationDetailsFragment ... cccc ",
        )
    }

    private fun getDataByIntent() {
        this.arguments?.let { bundle ->
            if (bundle.containsKey("SELECTED_CARD_ID")) {
                // The "" default is returned when the stored value is null, so the field never
                // becomes null.
                selectedCardId = bundle.getString("SELECTED_CARD_ID", "")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CreditCardApplicationFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setBGImage()
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, and
        // a recreated view immediately receives the latest response again.
        setObserver()
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.vwAllCards.setOnClickListener {
            handleAllCardsClick()
        }

        binding.gbSeeBenefits.setOnClickListener {
            // The tag holds the benefit CtaDetails stored by setApplicationTimeLineData; before
            // any card is bound it is not a CtaDetails and the tap is ignored.
            val arg = it.tag
            Logger.debug(TAG, "gbSeeBenefits.setOnClickListener cta -> $arg")
            if (arg is CtaDetails) {
                sharedViewModel.updateCreditActionTypeLiveData(
                    CreditActionDataModel(
                        ctaDetails = arg,
                        cardId = selectedCardId,
                    ),
                )
            }
        }
    }

    private fun handleAllCardsClick() {
        // When the flag is set, the activity finishes with a result code for its caller; otherwise
        // the response's allCardsCta is emitted, and nothing happens if the response or that CTA
        // is null.
        if (sharedViewModel.shouldFinishOnAllCardsClick) {
            activity?.setResult(TpCreditCardFlowActivity.RESULT_ALL_CARD_CLICKED_FOR_FRAGMENT_BACKSTACK_CLEAR)
            activity?.finish()
        } else {
            val fetchCardResponse = sharedViewModel.fetchCardResponseLv.value
            fetchCardResponse?.data?.applicationView?.allCardsCta?.let {
                sharedViewModel.updateCreditActionTypeLiveData(
                    CreditActionDataModel(
                        ctaDetails = it,
                    ),
                )
            }
        }
    }

    private fun setObserver() {
        sharedViewModel.fetchCardResponseLv.observe(
            viewLifecycleOwner,
            Observer {
                // Only Success values are handled, so loading and error states leave the current
                // screen untouched.
                if (it is Resource.Success) {
                    it.data?.let { fetchCardsResponse ->
                        setupView(fetchCardsResponse.applicationView)
                    }
                }
            },
        )
    }

    private fun setBGImage() {
        binding.ivBgGlow.loadUrlForTheme(Images.HOME_PAGE_BG_THEME_BASED.toString())
    }

    private fun setupView(applicationView: FetchApplicationDetailsResponse.ApplicationDetails?) {
        // The pager is built only when applications is an ArrayList; any other list type makes the
        // safe cast yield null and no pager appears.
        applicationView?.let {
            (it.applications as? ArrayList<ImageViewPagerHolder.ImageItem>)?.let { it ->
                setupImagePager(it)
            }
        }
        // Fires on every observed Success value, even when applicationView is null and no pager
        // was built.
        CommonEvent.fireAnalyticsEvent(
            context = activity,
            event = Event.CDP_PAGE_VIEWED,
            eventType = AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            pageTemplate = PageTemplate.CREDIT_CARD_APPLICATION_DETAILS,
            sourceOrigin = sharedViewModel.sourceOrigin,
            userDetailsResponse = sharedViewModel.userDetailsResponse,
        )
    }

    private fun setupImagePager(images: ArrayList<ImageViewPagerHolder.ImageItem>) {
        val adapter =
            ImagePagerAdapter(
                context = parentContext,
                viewPager = binding.vpCardsApplication,
                scaleType = ImageView.ScaleType.FIT_CENTER,
                images = images,
                listener = this,
            )
        // Registering the listener before setting the adapter means later page selections reach
        // onPageSelected.
        binding.vpCardsApplication.addOnPageChangeListener(this)
        binding.vpCardsApplication.adapter = adapter
        // Setting margin between images
        binding.vpCardsApplication.pageMargin =
            KtxUtils.convertDpToPixel(16f, parentContext).toInt()
        binding.vpCardsApplication.clipToPadding = false

        // Keeps up to three pages on each side of the current one alive, so neighbouring cards
        // stay drawn while the user swipes.
        binding.vpCardsApplication.offscreenPageLimit = 3
        // Each side gets one eighth of the physical screen width, not the pager's own width. For
        // example, on a 1080 px wide screen the padding is 135 px per side; with clipToPadding
        // false, the neighbouring cards show inside that padding.
        val paddingMargin = Resources.getSystem().displayMetrics.widthPixels / 8
        binding.vpCardsApplication.setPadding(
            paddingMargin,
            0,
            paddingMargin,
            0,
        )
    }

    /**
     * Binds one application into the views below the pager; it is called again on every card
     * change, so each view must be fully overwritten each time.
     */
    private fun setApplicationTimeLineData(applicationData: FetchApplicationDetailsResponse.CreditCardApplication) {
        binding.cardApplicationTimelineTitle.text = applicationData.title
        binding.gbSeeBenefits.text = applicationData.benefitCta?.label
        // Read back by the gbSeeBenefits click listener, so the button always acts on the card
        // most recently bound.
        binding.gbSeeBenefits.tag = applicationData.benefitCta
        binding.creditCardFooterText.text = applicationData.footer
        // Without a timeline, the previous card's adapter is detached, so the list is empty.
        applicationData.timeline?.let { timelineItems ->
            creditCardApplicationAdapter =
                CreditCardApplicationTimeLineAdapter(
                    requireContext(),
                    timelineItems,
                )
            binding.timelineRecylerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.timelineRecylerView.adapter = creditCardApplicationAdapter
        } ?: run {
            creditCardApplicationAdapter = null
            binding.timelineRecylerView.adapter = null
        }

        binding.creditCardSuggestionCtaContainer.creditCardCtaText.text =
            applicationData.bottomCta?.label

        setCtaActionInfoText(applicationData.bottomCta, applicationData.tpGemsDetail)
        // Replaces the previous listener on every bind, capturing this application's bottomCta and
        // id rather than reading selectedCardId.
        binding.creditCardSuggestionCtaContainer.creditCardCtaText.setOnClickListener {
            sharedViewModel.updateCreditActionTypeLiveData(
                CreditActionDataModel(
                    ctaDetails = applicationData.bottomCta,
                    cardId = applicationData.id,
                ),
            )
        }
    }

    override fun onPagerAdapterInstantiated() {
        // Binds position 0 first so details appear even without a preselected card. setCurrentItem
        // in setSelectedItemInPager then triggers onPageSelected, which rebinds the matched card.
        setApplicationDetailByCardPosition(0)
        if (sharedViewModel.clickedCardId.isNotEmpty()) {
            setSelectedItemInPager()
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(pos: Int) {
        setApplicationDetailByCardPosition(pos)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private fun setSelectedItemInPager() {
        val fetchCardResponse = sharedViewModel.fetchCardResponseLv.value
        // Each application whose productId equals clickedCardId calls setCurrentItem, so if
        // several match, the last one ends up current.
        fetchCardResponse?.data?.applicationView?.applications?.forEachIndexed { index, application -> // find the credit card index and load the application
            if (application.productId == sharedViewModel.clickedCardId) {
                binding.vpCardsApplication.setCurrentItem(index, true)
            }
        }
    }

    private fun setApplicationDetailByCardPosition(pos: Int) {
        // Reads the card from the shared response rather than the adapter; a null response or null
        // applications list binds nothing.
        val creditCardApplication =
            sharedViewModel.fetchCardResponseLv.value?.data?.applicationView?.applications?.get(
                pos,
            )
        creditCardApplication?.let {
            // A null productId is stored as "", so the benefits CTA then carries an empty cardId.
            selectedCardId = it.productId ?: ""
            setApplicationTimeLineData(it)
        }
    }

    private fun setCtaActionInfoText(
        ctaDetails: CtaDetails?,
        tpGemsDetail: GemsModel? = null,
    ) {
        Logger.debug(TAG, "setCtaActionInfoText() tpGemsDetail : $tpGemsDetail ctaDetails : $ctaDetails")
        // The header is hidden only when both texts are null or blank. For example, a
        // ctaDetails.text of " " with a null gems text hides it, while a non-blank gems text alone
        // still shows it.
        if (ctaDetails?.text.isNullOrBlank() && tpGemsDetail?.text.isNullOrBlank()) {
            binding.creditCardSuggestionCtaContainer.llCtaHeader.gone()
            // Clearing the background here undoes the drawable set for an earlier card that did
            // have header content.
            binding.creditCardSuggestionCtaContainer.creditCardSuggestionCtaCardView.background =
                null
            Logger.debug(
                TAG,
                "setsetCtaActionInfoText..... gone ${ctaDetails?.text} ",
            )
            return
        }
        // Dispatchers.Main posts the block instead of running it inline, so the log at the end of
        // this method is written before these view changes are applied.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.creditCardSuggestionCtaContainer.creditCardSuggestionCtaCardView.background =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.rectangle_c,
                )
            binding.creditCardSuggestionCtaContainer.creditStatusInfoText.text =
                (tpGemsDetail?.gems ?: ctaDetails?.text ?: "").toString()

            tpGemsDetail?.text?.let { ctaHeader ->
                binding.creditCardSuggestionCtaContainer.tvGemsTitle.text = ctaHeader
                binding.creditCardSuggestionCtaContainer.tvGemsTitle.visible()
            } ?: run {
                binding.creditCardSuggestionCtaContainer.tvGemsTitle.hide()
            }

            tpGemsDetail?.icon?.let { iconUrl ->
                binding.creditCardSuggestionCtaContainer.ivIconCtaHeader.loadUrl(iconUrl)
                // Clears the white tint and the info click that an earlier card may have put on
                // this shared icon view, so a loaded gems icon shows its own colours and does
                // nothing on tap.
                binding.creditCardSuggestionCtaContainer.ivIconCtaHeader.colorFilter = null
                binding.creditCardSuggestionCtaContainer.ivIconCtaHeader.setOnClickListener(null)
                binding.creditCardSuggestionCtaContainer.ivIconCtaHeader.visible()
            } ?: run {
                // With no gems icon, a non-blank infoUrl shows a white-tinted info icon whose tap
                // opens that URL inside the app.
                if (!ctaDetails?.infoUrl.isNullOrBlank()) {
                    binding.creditCardSuggestionCtaContainer.ivIconCtaHeader.visible()
                    // The icon is made visible before this block, so when the fragment has no
                    // activity it stays visible but keeps its previous image and click handler.
                    activity?.let { context ->
                        binding.creditCardSuggestionCtaContainer.ivIconCtaHeader.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_info_filled,
                            ),
                        )
                        binding.creditCardSuggestionCtaContainer.ivIconCtaHeader.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.colorWhite,
                            ),
                            PorterDuff.Mode.SRC_IN,
                        )

                        binding.creditCardSuggestionCtaContainer.ivIconCtaHeader.setOnClickListener {
                            RedirectionAppFlowsUtil.urlRedirectionInternal(
                                context,
                                ctaDetails?.infoUrl ?: "",
                                handleUrlForThemParam = true,
                            )
                        }
                    }
                } else {
                    // Neither a gems icon nor an infoUrl is available, so the icon is removed from
                    // the layout.
                    binding.creditCardSuggestionCtaContainer.ivIconCtaHeader.gone()
                }
            }
            // Shown last, after the text and icon for the current card have been set.
            binding.creditCardSuggestionCtaContainer.llCtaHeader.visible()
        }
        Logger.debug(
            TAG,
            "setsetCtaActionInfoText..... visible ${ctaDetails?.text} ",
        )
    }
}
