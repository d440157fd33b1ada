/*
 * Shows the benefits screen. On view creation it copies its launch arguments into its own view
 * model, observes that model's benefit response, and asks it to fetch. The screen switches between
 * a shimmer placeholder, a paged category view with tabs, and an error panel with retry. The
 * user's first name comes from the activity-scoped HomeFeedViewModel, which this fragment also
 * updates when new user details arrive. When data arrives, the page shown first is the category
 * named by the filter argument, or else by the category query parameter of the link argument.
 * Offer clicks do something only when the host is UserFeedActivity or DeepLinkHandlerActivity.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.callbacks.ActivityLifecycleListener
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.ErrorCases
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.databinding.FragmentBenefitNewBinding
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitOffer
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitResponseData
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitsNewViewModel
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.benefitnew.adapter.BenefitsDataAdapter
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import org.apache.commons.lang3.StringUtils

/**
 * The benefits tab: the user's benefits by category, one page per category, opened on the
 * category that a link or a filter names. Offers open in the host's offer flows.
 */
@AndroidEntryPoint
class BenefitsNewFragment : Hilt_BenefitsNewFragment(), BenefitsDataAdapter.BenefitsDataCallback {

    /**
     * Scoped to this fragment, so the link and filter values copied into it are read again by
     * showBenefits each time a response arrives.
     */
    private val viewModel: BenefitsNewViewModel by viewModels()
    /**
     * Shared with the host activity, so the user details stored here are what the header, the
     * search screen and other fragments of that activity read.
     */
    val activityViewModel: HomeFeedViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; setUserDetailsResponse checks isInitialized because it may be
     * called before any view exists.
     */
    private lateinit var binding: FragmentBenefitNewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBenefitNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Fresh user details in the arguments reach the shared view model before the header
            // text is set further down, so the header shows them.
            it.getParcelable<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")?.let { response -> setUserDetailsResponse(response) }
            // Both values stay in the view model for showBenefits; when both are present the
            // filter wins over the link's category.
            viewModel.deepLinkValue = it.getString("APP_INDEX_URL")
            viewModel.categoryFilterValue = it.getString("DEEP_LINK_FILTER")
            // Bottom padding of the dimen_60 resource keeps the content clear of a bottom
            // navigation bar when the caller asks for it.
            if (it.getBoolean("IS_ADD_PADDING_FOR_NAVIGATION", false)) {
                binding.root.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.dimen_60))
            }
        }
        // Blank when there are no details or no first name, rather than the text "null".
        binding.tvUserName.text = activityViewModel.lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.firstName ?: ""
        binding.llSearchbar.setOnClickListener { openSearch() }
        binding.ivSearch.setOnClickListener { openSearch() }
        // Retry runs the same fetch, and its result comes back through the observer registered
        // below.
        binding.layoutError.retryB.setOnClickListener { viewModel.getBenefitsDataFromServer() }
        // Bound to the view's lifecycle, so a destroyed view gets no updates. A Success with null
        // data leaves the shimmer running. Every state other than Loading and Success shows the
        // error panel.
        viewModel.benefitResponseLiveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Loading -> {
                    hideBenefitCards()
                    showBenefitCardsLoading()
                }
                is Resource.Success -> response.data?.let { showBenefits(it) }
                else -> showError()
            }
        }
        // Runs on each view creation, so returning to this tab with a new view fetches again.
        viewModel.getBenefitsDataFromServer()
    }

    /** Details fetched after a payment or an offer flow; the header shows the new name. */
    fun setUserDetailsResponse(response: GetUserDetailsResponse) {
        // Stored before the binding check, so openSearch and a later view creation see the new
        // details even when there is no view now.
        activityViewModel.lvUserDetailsResponse = response
        if (::binding.isInitialized) {
            binding.tvUserName.text = response.userDetailsResponse?.parsedUser?.firstName ?: ""
        }
    }

    /**
     * Paired with showBenefitCardsLoading on Loading; the shimmer itself is left to that method.
     */
    fun hideBenefitCards() {
        binding.benefitsVp.visibility = View.GONE
        binding.errorL.visibility = View.GONE
    }

    fun showBenefitCardsLoading() {
        binding.benefitsShimmerFl.visibility = View.VISIBLE
        binding.benefitsShimmerFl.startShimmer()
    }

    private fun hideBenefitCardsLoading() {
        binding.benefitsShimmerFl.stopShimmer()
        binding.benefitsShimmerFl.visibility = View.GONE
    }

    private fun showBenefits(data: BenefitResponseData) {
        hideBenefitCardsLoading()
        // A new adapter for each response. The logged-in flag is read once here, so a login change
        // shows only on the next response.
        val adapter = BenefitsDataAdapter(requireContext(), data, this, DataUtils.getInstance().isUserLoggedIn())
        binding.benefitsVp.adapter = adapter
        // Ties the tabs to the pages, with each tab titled from the adapter by page index; it is
        // attached again for every response.
        TabLayoutMediator(binding.tlCategories, binding.benefitsVp) { tab, position ->
            tab.text = adapter.getItemTitle(position)
        }.attach()
        binding.benefitsVp.visibility = View.VISIBLE
        // Example: with no filter and a link whose query has category=food, this gives "food". A
        // filter of "travel" is used even when the link names another category.
        val category = viewModel.categoryFilterValue ?: viewModel.deepLinkValue?.let { Uri.parse(it).getQueryParameter("category") }
        if (StringUtils.isNotBlank(category)) {
            // The !! holds because isNotBlank passed. A negative position, as for a category the
            // view model does not know, keeps the first page. false jumps to the page without a
            // scroll animation.
            val position = viewModel.getCategoryPosition(category!!)
            if (position >= 0) binding.benefitsVp.setCurrentItem(position, false)
        }
    }

    private fun showError() {
        hideBenefitCardsLoading()
        binding.benefitsVp.visibility = View.GONE
        // Shows the no-internet artwork when offline and the generic error artwork otherwise.
        val type = if (NetworkUtils.isConnected(context)) ErrorCases.OOPS_LIGHT.data().type else ErrorCases.INTERNET_LOST_LIGHT.data().type
        UiUtils.getInstance().setErrorResources(type, binding.layoutError.errorIv, binding.layoutError.errorTv, binding.layoutError.errorSubTv)
        binding.errorL.visibility = View.VISIBLE
    }

    private fun openSearch() {
        val intent = Intent(activity, BenefitsSearchActivity::class.java)
        // The search screen gets whatever user details the shared view model holds, which may be
        // null.
        intent.putExtra("GET_USER_DETAILS_RESPONSE", activityViewModel.lvUserDetailsResponse)
        startActivity(intent)
    }

    /** A card with a link is routed as any link in the app is. */
    override fun onBenefitStaticCardClick(ctaDetails: CtaDetails, transitionV: View?) {
        // Nothing happens for a blank URL, for a host without ActivityLifecycleListener, or for a
        // detached fragment.
        val url = ctaDetails.data?.redirectionUrl
        val host = activity
        if (StringUtils.isNotBlank(url) && host is ActivityLifecycleListener && isAdded) {
            host.handleAppsFlyerIntent(Uri.parse(url), false, getString(R.string.benefits))
        }
    }

    override fun onBenefitOfferCardClick(benefitOffer: BenefitOffer, transitionV: View?) {
        // Returns when detached, since getString needs an attached context.
        val host = activity ?: return
        if (!isAdded) return
        val source = getString(R.string.benefits)
        // Stored in the shared static for every offer type, before any flow starts.
        BralaTroConstants.OLP_SOURCE = source
        // OFFER_LITE and PAYMENT_OFFER flows are opened by offer name. Any other type opens the
        // offer detail fragment with a rebuilt OffersDTO.
        when (benefitOffer.type) {
            "OFFER_LITE" -> when (host) {
                is UserFeedActivity -> host.startOlpDetailNormalFlow(benefitOffer.name)
                is DeepLinkHandlerActivity -> host.startOlpDetailNormalFlow(benefitOffer.name)
            }
            "PAYMENT_OFFER" -> when (host) {
                is UserFeedActivity -> host.startPaymentOfferFlow(benefitOffer.name)
                is DeepLinkHandlerActivity -> host.startPaymentOfferFlow(benefitOffer.name)
            }
            else -> {
                val offersDTO = OffersDTO()
                // A null id becomes -1.
                offersDTO.id = benefitOffer.id?.toInt() ?: -1
                offersDTO.name = benefitOffer.name
                offersDTO.category = benefitOffer.category
                offersDTO.type = benefitOffer.type
                offersDTO.journeyType = benefitOffer.journeyType
                offersDTO.subOfferType = benefitOffer.subOfferType
                val bundle = Bundle()
                bundle.putParcelable("OFFER_DTO", offersDTO)
                bundle.putString("SOURCE_ORIGIN", source)
                // A host of any other type ignores the click.
                when (host) {
                    is UserFeedActivity -> host.openOfferDetailFragment(bundle, transitionV, this)
                    is DeepLinkHandlerActivity -> host.openOfferDetailFragment(bundle, transitionV, this)
                }
            }
        }
    }
}
