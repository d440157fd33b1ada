/*
 * Shows a gems balance and its ledger history, loaded through a Hilt-injected view model. Once the
 * view exists, the fragment subscribes to the view model's live data and then asks it to fetch.
 * Each Resource state either shows a shimmer placeholder, opens an error panel with a retry
 * button, or fills the header texts and the ledger list. The binding is created in onCreateView
 * and used by every later method, so none of them may run before it.
 */
package com.bralatro.timesprimeandroid.tpWallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralatro.timesprimeandroid.data.model.referralReward.GemsHistoryResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.GemsLedgerModel
import com.bralatro.timesprimeandroid.databinding.GemsHistoryFragmentLayoutBinding
import com.bralatro.timesprimeandroid.utils.SpacingItemDecoration
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName
import dagger.hilt.android.AndroidEntryPoint
import app.data.resource.Resource

@AndroidEntryPoint
class GemsHistoryFragment : Hilt_GemsHistoryFragment() {
    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "GemsHistoryFragment"

        /**
         * Arguments are attached only when a bundle is given; a null bundle leaves the fragment's
         * arguments unset.
         */
        fun newInstance(bundle: Bundle? = null): GemsHistoryFragment {
            val fragment = GemsHistoryFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
    private lateinit var binding: GemsHistoryFragmentLayoutBinding
    private val viewModel: GemsHistoryViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GemsHistoryFragmentLayoutBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before the fetch starts, so any state the request posts is
        // handled. Tying it to viewLifecycleOwner stops updates once this view is destroyed.
        setObserver()
        viewModel.getGemsHistory()
    }

    private fun setObserver() {
        viewModel.lvGemsHistory.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.ApiError -> {
                    // On ApiError the shimmer stops and its container hides before the retry panel
                    // is shown.
                    binding.shimmer.subscriptionDetailShimmer.stopShimmer()
                    binding.tpxShimmerFl.visibility = View.GONE
                    setErrorView()
                }

                is Resource.ErrorMessage -> {
                    // error messages are not shown on this screen
                }

                is Resource.Loading -> {
                    binding.shimmer.subscriptionDetailShimmer.startShimmer()
                    binding.tpxShimmerFl.visibility = View.VISIBLE
                }

                is Resource.Success -> {
                    binding.shimmer.subscriptionDetailShimmer.stopShimmer()
                    binding.tpxShimmerFl.visibility = View.GONE
                    setupView(resource.data)
                }
            }
        }
    }

    private fun setupAdapter(gemsLedger: GemsLedgerModel?) {
        if (gemsLedger != null) {
            val ledger = gemsLedger.ledger
            // A missing or empty ledger leaves the list with no layout manager or adapter, so no
            // rows appear.
            if (ledger != null && ledger.size > 0) {
                binding.gemsHistoryRv.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                binding.gemsHistoryRv.adapter = GemsHistoryAdapter(
                    requireContext(),
                    ledger
                )
                binding.gemsHistoryRv.addItemDecoration(SpacingItemDecoration(32))
            }
        }
    }

    private fun setupView(data: GemsHistoryResponse?) {
        data?.gemsInfo?.icon?.let { binding.icGemsLogo.loadAnimationFromFileName(it) }
        binding.tvHistoryTitle.text = data?.gemsInfo?.title
        binding.tvHeaderTitle.text = data?.title
        // If data, gemsInfo or gems is null, Kotlin's toString on null puts the text "null" into
        // the view.
        binding.tvGemsValue.text = data?.gemsInfo?.gems.toString()
        binding.tvGemsLedgerTitle.text = data?.gemsLedger?.title
        binding.icBackToolbar.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The ledger list is built last, after the header fields are filled.
        setupAdapter(data?.gemsLedger)
    }

    private fun showRetryView() {
        binding.errorL.visibility = View.VISIBLE
    }
    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }
    /**
     * Retry hides the panel and requests again. The panel reappears only when a later ApiError
     * calls this method, and each call replaces the previous click listener.
     */
    fun setErrorView() {
        showRetryView()
        binding.errorLayout.retryB.setOnClickListener {
            hideRetryView()
            viewModel.getGemsHistory()
        }
    }
}
