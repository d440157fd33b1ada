/*
 * Shows the result screen for an OLP bundle. It reads an offering name and optional gems details
 * from its arguments, asks its view model for the bundle detail, and draws the reply into header
 * texts, a terms list, a banner and a list of bundle offers. The view model's LiveData moves the
 * screen through loading, success and error states. An error shows a retry panel whose button
 * sends the same request again. The viewed event, the close tap and offer taps go to an
 * OfferListener, which is taken from the target fragment when the field is empty.
 */
package com.bralatro.timesprimeandroid.presentation.bundleOffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.BundleOffer
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.OlpBundleResponse
import com.bralatro.timesprimeandroid.databinding.OlpBundleSuccessLayoutBinding
import com.bralatro.timesprimeandroid.presentation.paymentOffer.BulletAdapter
import com.bralatro.timesprimeandroid.utils.ImageLoader
import com.bralatro.timesprimeandroid.utils.SpacingItemDecoration
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName
import com.bralatro.timesprimeandroid.utils.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import app.data.resource.Resource

@AndroidEntryPoint
class OlpBundleSuccessFragment : Fragment() {
    /**
     * Implemented by the host. The fragment calls it on each successful load, on the cross button
     * and when a bundle offer row is tapped.
     */
    interface OfferListener {
        fun onOlpBundleViewedEvent()
        fun onOlpBundleCrossBtnClicked()
        fun onOfferItemClicked(offerName: String?, journeyType: String?)
    }

    companion object {
        fun newInstance(
            offerName: String?,
            tpGemsDetail: GemsModel?,
            listener: OfferListener,
        ) = OlpBundleSuccessFragment().apply {
            val bundle = Bundle()
            bundle.putString(BralaTroConstants.OFFERING_NAME, offerName)
            // This key must match the literal read back in getParcelableData. A null model is
            // stored as null, so the gems section is not filled.
            bundle.putParcelable("GEMS_DETAIL", tpGemsDetail)
            arguments = bundle
            // The listener lives only in this instance, not in the arguments, so a fragment the
            // system recreates finds it again as its target fragment in onCreate.
            this.listener = listener
            // When the listener is not a Fragment, the cast gives null. A recreated instance then
            // has no listener, and every callback is skipped through the safe calls.
            setTargetFragment(listener as? Fragment, 0)
        }
    }

    val viewModel: OlpBundleSuccessViewModel by viewModels()
    private lateinit var binding: OlpBundleSuccessLayoutBinding
    private var listener: OfferListener? = null
    private var gemsModel: GemsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The field is only null here when the instance was not built through newInstance, such as
        // after the system recreates it.
        if (listener == null) {
            listener = targetFragment as? OfferListener
        }
        // Runs in onCreate so the view model holds the offer name before onViewCreated asks for
        // the detail.
        getParcelableData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = OlpBundleSuccessLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view, including one rebuilt from the back stack, sends a fresh request. The
        // observer attached just after still receives the latest value that LiveData holds.
        viewModel.getOlpBundleDetail()
        olpBundleDetailObserver()
        binding.paymentOfferCrossBtn.setOnClickListener {
            listener?.onOlpBundleCrossBtnClicked()
        }
    }

    private fun getParcelableData() {
        arguments?.let { bundle ->
            if (bundle.containsKey(BralaTroConstants.OFFERING_NAME)) {
                viewModel.offerName = bundle.getString(BralaTroConstants.OFFERING_NAME)
            }
            if (bundle.containsKey("GEMS_DETAIL")) {
                gemsModel = bundle.getParcelable("GEMS_DETAIL")
            }
        }
    }

    private fun olpBundleDetailObserver() {
        // Bound to the view lifecycle, so no emission reaches the binding after the view is
        // destroyed.
        viewModel.lvOlpBundleResponse.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> showLoadingOpaque()
                is Resource.Success -> {
                    // Fires on every Success emission, so a retry or a rebuilt view reports the
                    // view again.
                    listener?.onOlpBundleViewedEvent()
                    hideRetryView()
                    hideLoadingOpaque()
                    binding.paymentOfferSuccesLayout.visibility = View.VISIBLE
                    setOlpBundleDetailData(resource.data)
                }
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    val msg = resource.errorResponse?.errorMessage
                    // Falls back to a fixed text when the error body carries no message.
                    onOfferDetailsFailure(msg ?: "Oops! Something went wrong")
                }
                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    onOfferDetailsFailure(resource.errorString.toString())
                }
            }
        }
    }

    private fun onOfferDetailsFailure(error: String) {
        showRetryView(error)
    }

    private fun setOlpBundleDetailData(olpBundleResponse: OlpBundleResponse?) {
        // The gems section is only filled and made visible when the arguments carried a gems
        // model. Otherwise it keeps whatever visibility the layout gives it.
        gemsModel?.let {
            it.icon?.let {
                binding.gemsView.lottieGems.loadAnimationFromFileName(it)
            }
            binding.gemsView.successTitle.text = it.popUpSubtitle
            binding.gemsView.tvCollectMsg.text = it.successScreenCollectMessage
            // For example, gems 50 is passed to the gems_count format as the string "50".
            binding.gemsView.tvGemsTitle.text = getString(R.string.gems_count, it.gems.toString())

            binding.gemsView.tvGemsTitle.visibility = View.VISIBLE
            binding.gemsView.lottieGems.visibility = View.VISIBLE
            binding.gemsView.root.visibility = View.VISIBLE
        }
        binding.faqRv.adapter = BulletAdapter(olpBundleResponse?.tncSection?.content)
        binding.faqRv.addItemDecoration(SpacingItemDecoration(15))
        binding.bookingTv.text = olpBundleResponse?.header
        binding.textView11.text = olpBundleResponse?.subHeader
        binding.faqTv.text = olpBundleResponse?.tncSection?.label
        binding.purchsedOfferTv.text = olpBundleResponse?.bundleDetails?.header
        binding.tapOfferTv.text = olpBundleResponse?.bundleDetails?.subHeader
        binding.icSuccess.loadUrl(olpBundleResponse?.bannerImage)
        val bundleOfferAdapter = BundleOfferAdapter(
            R.layout.olp_bundle_item_layout, olpBundleResponse?.bundleDetails?.offers
        )
        binding.offerRv.adapter = bundleOfferAdapter
        binding.offerRv.addItemDecoration(SpacingItemDecoration(20))
        // The logo is shown only for a non-empty value. A null response or null terms section also
        // skips it.
        if (!olpBundleResponse?.tncSection?.logo.isNullOrEmpty()) {
            ImageLoader.loadIcon(olpBundleResponse?.tncSection?.logo, binding.faqIv)
            binding.faqIv.visibility = View.VISIBLE
        }
        // Maps the tapped position back to its BundleOffer and forwards that offer's name and
        // journey type.
        bundleOfferAdapter.setOnItemClickListener { adapter, view, position ->
            val bundleOffer = adapter.data[position] as BundleOffer
            listener?.onOfferItemClicked(bundleOffer.offerName, bundleOffer.journeyType)
        }
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    /**
     * Takes the error text to show. The subtitle is assigned after setErrorResources, so this text
     * is what the subtitle ends up showing.
     */
    private fun showRetryView(type: String?) {
        UiUtils.getInstance().apply {
            setErrorResources(
                "OOPS",
                binding.layoutErrorContainer.errorIv,
                binding.layoutErrorContainer.errorTv,
                binding.layoutErrorContainer.errorSubTv
            )
        }
        binding.layoutErrorContainer.errorSubTv.text = type
        binding.layoutErrorContainer.retryB.setOnClickListener {
            // Repeats the same view model request. The observer already attached handles the new
            // result, and a success hides this panel.
            viewModel.getOlpBundleDetail()
        }
        binding.errorL.visibility = View.VISIBLE
    }
}
