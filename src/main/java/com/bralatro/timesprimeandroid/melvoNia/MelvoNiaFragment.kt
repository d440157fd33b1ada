/*
 * Shows an offer page built from one server response, with a header, texts, an auto-scrolling logo
 * list and an optional action button. onCreateView copies offerId and offerName from the arguments
 * into the view model. onViewCreated then builds the scroll manager, logs page-view analytics,
 * observes the response LiveData, wires the clicks and asks for the data. The observer toggles the
 * loading overlay and either fills the views or shows an error view whose retry asks again. Logo
 * scrolling starts when data is shown or the fragment resumes, and stops on pause, stop and view
 * destruction. After a payment result, the shared user details are updated and the page reloads.
 */
package com.bralatro.timesprimeandroid.melvoNia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.databinding.FragmentMelvoNiaBinding
import com.bralatro.timesprimeandroid.melvoNia.viewModels.MelvoNiaViewModel
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.OfferImageModel
import com.bralatro.timesprimeandroid.models.melvoNia.MelvoNiaResponseModel
import com.bralatro.timesprimeandroid.presentation.payment.FragmentContainerViewModel
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.LogoListAdapter
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.TpRecyclerAutoScrollManager
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadUrlForLogo
import logging.Logger

class MelvoNiaFragment : HiltMelvoNiaFragment() {
    /**
     * Assigned in onCreateView and read by every view helper below; touching it before then
     * throws, since it is lateinit.
     */
    private lateinit var binding: FragmentMelvoNiaBinding
    /**
     * Scoped to this fragment, so offerId, offerName and the last response survive configuration
     * changes.
     */
    private val viewModel: MelvoNiaViewModel by viewModels()
    /**
     * Activity-scoped and shared with the host: user details and the source origin and page are
     * read here for analytics and the payment flow, and the user details are written back after a
     * payment result.
     */
    private val sharedViewModel: FragmentContainerViewModel by activityViewModels()
    /**
     * Nullable because it lives from initView to onDestroyView; the ?. calls in the lifecycle
     * methods do nothing when it is null.
     */
    private var tpRecyclerAutoScrollManager: TpRecyclerAutoScrollManager? = null

    companion object {
        private const val TAG: String = "MelvoNiaFragment"
        const val TAG_FRAGMENT_TRANSACTION: String = TAG

        /**
         * A null bundle leaves arguments unset, so getDataFromIntent skips and the view model
         * keeps its own defaults.
         */
        fun newInstance(bundle: Bundle? = null): MelvoNiaFragment {
            val fragment = MelvoNiaFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        binding = FragmentMelvoNiaBinding.inflate(layoutInflater, container, false)
        // Reading arguments here, before onViewCreated, puts offerName in place before initView
        // logs the page view with it.
        getDataFromIntent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG, "onViewCreated() called")
        // initView runs first so the scroll manager exists before any response can reach
        // setLogoAdapter through the observer.
        initView()
        setObservers()
        setListeners()
        // Asked each time the view is created, so coming back from the back stack fetches the page
        // again.
        getMelvoNiaDetails()
    }


    override fun onResume() {
        super.onResume()
        Logger.debug(TAG, "onResume() responseData : ${viewModel.melvoNiaResponseLiveData.value?.data}")
        // The value is null before the first load, so scrolling restarts only when a response with
        // data is cached.
        viewModel.melvoNiaResponseLiveData.value?.data?.let {
            checkAndStartAutoScroll(it)
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.debug(TAG, "onPause()")
        tpRecyclerAutoScrollManager?.removeScrollHandlerCallback()
    }

    override fun onStop() {
        super.onStop()
        tpRecyclerAutoScrollManager?.removeScrollHandlerCallback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tpRecyclerAutoScrollManager?.removeScrollHandlerCallback()
        // Dropping the manager releases its hold on rvLogos; the next onViewCreated makes a fresh
        // one in initView.
        tpRecyclerAutoScrollManager = null
    }

    private fun checkAndStartAutoScroll(data: MelvoNiaResponseModel) {
        Logger.debug(TAG, "checkAndStartAutoScroll() listSize : ${data.offerDetailList?.size}")
        // The data is used only for the log line; scrolling starts whatever the list size,
        // including an empty list.
        tpRecyclerAutoScrollManager?.startAutoScroll()
    }

    private fun getDataFromIntent() {
        Logger.debug(TAG, "getDataFromIntent() arguments : $arguments")
        arguments?.let {
            // Bundle.getInt gives 0 when the key is absent, and getString gives null.
            viewModel.offerId = it.getInt("offerId")
            viewModel.offerName = it.getString("offerName")
        }
    }

    private fun getMelvoNiaDetails() {
        viewModel.getMelvoNiaDetails()
    }

    private fun handleCtaClick(ctaDetails: CtaDetails) {
        activity?.let {
            CommonEvent.fireClevertapEvent(
                it,
                Event.ER_UPGRADE_PAGE_CTA_CLICKED.oldName, HashMap(),
                sharedViewModel.userDetailsResponse
            )
        }
        // Action types other than REVIEW_ORDER and LOGIN only fire the click event above and do
        // nothing more.
        if (ctaDetails.actionType == OfferActionType.REVIEW_ORDER.type) {
            // Missing CTA fields are passed as empty strings, e.g. a null couponCode becomes "".
            startSubscriptionPaymentFlow(
                userDetailsResponse = sharedViewModel.userDetailsResponse,
                ctaText = ctaDetails.text ?: "",
                code = ctaDetails.data?.couponCode ?: "",
                sourceOrigin = EventConstant.ER_UPGRADE_PAGE,
                sourcePage = EventConstant.ER_UPGRADE_PAGE,
                planType = ctaDetails.data?.planType ?: "",
                variantNameStr = ctaDetails.data?.variantName ?: "",
                screenName = EventConstant.ER_UPGRADE_PAGE,
                pageTemplate = PageTemplate.EARLY_RENEWAL
            )
        } else if (ctaDetails.actionType == OfferActionType.LOGIN.type) {
            // trigger login flow
            activity?.let {
                // The flags passed ask the login flow to clear the activity stack and finish the
                // calling activity.
                RedirectionAppFlowsUtil.startLoginFlow(
                    activity = it,
                    loginSourceType = LoginSourceType.LOGIN,
                    isClearActivityStack = true,
                    isFinishCallingActivity = true,
                    ctaDetails = ctaDetails
                )
            }
        }
    }

    /**
     * Passes true so the retry button asks for the page data again.
     */
    private fun handleMelvoNiaAPIFailure(errorMessage: String) {
        showRetryView(errorMessage, true)
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    private fun initView() {
        tpRecyclerAutoScrollManager =
            TpRecyclerAutoScrollManager(
                binding.rvLogos,
                1500L,
                8000.0f,
                300.0f,
                true
            )

        binding.layoutLoader.clLoaderContainer.setBackgroundColor(
            ContextCompat.getColor(requireActivity(), R.color.tp_bg_overlay_color_2)
        )
        // Tints the spinner white so it stands out against the overlay background set just above.
        KtxUtils.setColorFilter(binding.layoutLoader.progressBar.indeterminateDrawable, R.color.colorWhite)
        activity?.let {
            firebaseScreenView(
                it,
                Event.ER_UPGRADE_PAGE_VIEWED.oldName,
                viewModel.offerName,
                sharedViewModel.userDetailsResponse
            )
            // The same map feeds both the page-viewed analytics event and the Clevertap event
            // below, so both carry identical origin, page and offer name.
            val properties = HashMap<String, Any?>().apply {
                put(EventKeys.SOURCE_ORIGIN, sharedViewModel.sourceOrigin)
                put(EventKeys.SOURCE_PAGE, sharedViewModel.sourcePage)
                put(EventKeys.OFFER_NAME, viewModel.offerName)
            }
            CommonEvent.fireAnalyticsEvent(
                context = activity,
                eventType = AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
                event = Event.CDP_PAGE_VIEWED,
                pageTemplate = PageTemplate.EARLY_RENEWAL,
                sourceOrigin = sharedViewModel.sourceOrigin,
                userDetailsResponse = sharedViewModel.userDetailsResponse,
                eventMap = properties
            )
            CommonEvent.fireClevertapEvent(
                it,
                Event.ER_UPGRADE_PAGE_VIEWED.oldName,
                properties,
                sharedViewModel.userDetailsResponse
            )
        }
    }

    private fun setListeners() {
        binding.apply {
            ivCross.setOnClickListener{
                activity?.let {
                    // Skips the back press when the activity is already finishing.
                    if (!it.isFinishing) {
                        it.onBackPressed()
                    }
                }
            }

            tvSubmit.setOnClickListener {
                // Reads the LiveData value at click time; when it has no data or no ctaDetails,
                // the click is ignored.
                viewModel.melvoNiaResponseLiveData.value?.data?.ctaDetails?.let {
                    handleCtaClick(it)
                }
            }
        }
    }

    private fun setLogoAdapter(data: MelvoNiaResponseModel) {
        val list = ArrayList<OfferImageModel>().apply {
            // Copies into a new list; a null offerDetailList gives the adapter an empty list.
            data.offerDetailList?.let { addAll(it) }
        }
        val adapter = LogoListAdapter(list)
        binding.rvLogos.adapter = adapter
        // Scrolling starts right after the adapter is set, so each render restarts it.
        checkAndStartAutoScroll(data)
    }

    private fun setObservers() {
        viewModel.melvoNiaResponseLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    // Falls back to a fixed message when the error body has no message.
                    val errorMessage = it.errorResponse?.errorMessage ?: "Oops! Something went wrong"
                    handleMelvoNiaAPIFailure(errorMessage)
                }

                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    handleMelvoNiaAPIFailure("${it.errorString}")
                }

                is Resource.Loading -> {
                    showLoadingOpaque()
                }

                is Resource.Success -> {
                    hideLoadingOpaque()
                    // A Success with null data only hides the loader and leaves the earlier views
                    // as they were.
                    it.data?.let { responseData: MelvoNiaResponseModel ->
                        hideLoadingOpaque()
                        setUpUIFromResponse(responseData)
                    }
                }
            }
        }
    }

    private fun setUpUIFromResponse(data: MelvoNiaResponseModel) {
        binding.apply {
            tvHeading.text = data.heading.orEmpty()
            tvSubheading.text = data.subHeading.orEmpty()
            ivLogo.loadUrlForLogo(data.offerLogo.orEmpty())
            tvOfferTitle.text = data.offerTitle.orEmpty()
            tvOfferSubtitle.text = data.offerSubTitle.orEmpty()
            tvSavings.text = data.savings.orEmpty()
            tvTitle.text = data.title.orEmpty()
            tvSubtitle.text = data.subTitle.orEmpty()
            setLogoAdapter(data)
            // The CTA decides whether the button shows; its label is the button text, while
            // handleCtaClick sends the CTA's text field instead.
            data.ctaDetails?.let {
                tvSubmit.visibility = View.VISIBLE
                tvSubmit.text = it.label
            } ?: run {
                tvSubmit.visibility = View.GONE
            }
        }
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * type is used both to pick the error image and texts and as the subtitle text, which the next
     * lines set over whatever setErrorResources put there.
     */
    private fun showRetryView(type: String, isGetMelvoNiaFailure: Boolean = false) {
        UiUtils.getInstance().setErrorResources(
            type,
            binding.errorLayout.errorIv,
            binding.errorLayout.errorTv,
            binding.errorLayout.errorSubTv
        )
        binding.errorLayout.errorSubTv.text = type
        // The listener is replaced on each call, so only the latest isGetMelvoNiaFailure flag
        // applies to a retry.
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            if (isGetMelvoNiaFailure) {
                getMelvoNiaDetails()
            }
        }
        binding.errorL.visibility = View.VISIBLE
    }

    private fun updateUserDetailAndRefreshPage(userDetailsResponse: GetUserDetailsResponse?) {
        // A null response keeps the existing shared user details, but the page is fetched again
        // either way.
        userDetailsResponse?.let { userDetailResponse ->
            sharedViewModel.userDetailsResponse = userDetailResponse
        }
        getMelvoNiaDetails()
    }

    /**
     * Overrides the base hook that reports a subscription payment result, so the page reloads with
     * the updated user details.
     */
    override fun onSubscriptionPaymentResult(userDetailsResponse: GetUserDetailsResponse?) {
        updateUserDetailAndRefreshPage(userDetailsResponse)
    }
}
