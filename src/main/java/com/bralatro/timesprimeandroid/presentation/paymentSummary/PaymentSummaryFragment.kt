/*
 * Loads a payment order's details through PaymentSummaryViewModel and shows them as a summary
 * screen with a collapsible order summary, a terms section, a loading overlay and a retry view.
 * onViewCreated copies the offer name from the activity-scoped PaymentOfferSharedViewModel into
 * this fragment's view model. It then registers the details observer before dataHandling issues
 * the request. Success clears the error and loading views, fires a shared event and fills the
 * bound layout. Either error type shows the retry view, whose button repeats the same request.
 */
package com.bralatro.timesprimeandroid.presentation.paymentSummary

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import bindings.BindingAdapters
import com.bralatro.timesprimeandroid.databinding.FragmentPaymentSummaryBinding
import com.bralatro.timesprimeandroid.models.paymentSummary.ProductOrderDetailResponse
import com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferSharedViewModel
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.ViewAnimationHelper
import com.bralatro.timesprimeandroid.utils.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import app.data.resource.Resource

@AndroidEntryPoint
class PaymentSummaryFragment : HiltPaymentSummaryFragment() {
  private lateinit var binding: FragmentPaymentSummaryBinding
  /**
   * Scoped to this fragment, so each new instance gets its own view model and data.
   */
  private val viewModel: PaymentSummaryViewModel by viewModels()
  /**
   * Scoped to the hosting activity, so it shares state with other fragments of that activity.
   */
  private val sharedViewModel: PaymentOfferSharedViewModel by activityViewModels()

  companion object {
    fun newInstance() = PaymentSummaryFragment()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentPaymentSummaryBinding.inflate(layoutInflater, container, false).apply {
      // The fragment is the lifecycle owner, so LiveData used in the layout's binding expressions
      // updates while the fragment is alive.
      lifecycleOwner = this@PaymentSummaryFragment
      viewModel = this@PaymentSummaryFragment.viewModel
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The offer name is set before getProductOrderDetails is first called in dataHandling.
    viewModel.setOfferName(sharedViewModel.getOfferName())
    addPaymentDetailsObserver()
    addListeners()
    // The lists' current values are passed once here and are not observed afterwards.
    bindRecyclerAdapters()
    dataHandling()
  }

  private fun addListeners() {
    binding.ivCross.setOnClickListener {
      parentFragmentManager.popBackStack()
    }

    // Toggles the order summary list open or closed, rotating the collapse arrow to match
    binding.cardOrderSummary.setOnClickListener {
      // The list's current visibility decides the direction. For example, an open list is closed
      // and the arrow spins from 180 back to 0.
      if (binding.rvOrderSummary.visibility == View.VISIBLE) {
        ViewAnimationHelper.closeWithAnim(binding.rvOrderSummary, binding.viewLine)
        binding.ivCollapse.startAnimation(
          ViewAnimationHelper.cloakWiseRotate(
            180f,
            0f
          )
        )
        // The animations do not keep their end state, so rotation is set directly: 0 while the
        // list is closed and 180 while it is open.
        binding.ivCollapse.rotation = 0f
      } else {
        ViewAnimationHelper.openWithAnim(
          context,
          binding.rvOrderSummary,
          binding.viewLine
        )
        binding.ivCollapse.startAnimation(
          ViewAnimationHelper.antiCloakWiseRotate(
            180f,
            360f
          )
        )
        binding.ivCollapse.rotation = 180f
      }
    }
  }

  private fun addPaymentDetailsObserver() {
    viewModel.productOrderDetailResponseLiveData.observe(viewLifecycleOwner) { result ->
      when (result) {
        is Resource.Success -> {
          hideRetryView()
          hideLoadingOpaque()
          sharedViewModel.ticketDetailViewedEvent()
          showProductDetails(result.data)
        }
        is Resource.Loading -> {
          showLoadingOpaque()
        }
        is Resource.ApiError -> {
          hideLoadingOpaque()
          // Falls back to a generic message when the error body or its message is null.
          onOfferDetailsFailure(result.errorResponse?.errorMessage ?: "Oops! Something went wrong")
        }
        is Resource.ErrorMessage -> {
          hideLoadingOpaque()
          onOfferDetailsFailure(result.errorString.toString())
        }
      }
    }
  }

  private fun bindRecyclerAdapters() {
    binding.apply {
      BindingAdapters.bindRecyclerAdapterToItemViewModels(rvProductDetail,
        this@PaymentSummaryFragment.viewModel.itemViewModelProductDetail.value)
      BindingAdapters.bindRecyclerAdapterToItemViewModels(rvOrderSummary,
        this@PaymentSummaryFragment.viewModel.itemViewModelProductSummary.value)
      BindingAdapters.bindRecyclerAdapterToItemViewModels(rvTermsCondition,
        this@PaymentSummaryFragment.viewModel.itemViewModelTermsConditions.value)
    }
  }

  private fun dataHandling() {
    viewModel.getProductOrderDetails();
  }

  private fun showProductDetails(productDetail: ProductOrderDetailResponse?) {
    productDetail?.let {
      binding.layoutContainer.visibility = View.VISIBLE
      binding.productDetailResponse = it
      val uri = it.logo
      // A null or empty logo leaves the image view untouched.
      if (uri != null && !TextUtils.isEmpty(uri))
        binding.successIv.loadUrl(uri)
      // Each card is hidden when its list is null or empty. Nothing in this class makes a hidden
      // card visible again.
      if ((viewModel.itemViewModelProductDetail.value?.size ?: 0) < 1)
        binding.cardOrderDetails.visibility = View.GONE
      if ((viewModel.itemViewModelProductSummary.value?.size ?: 0) < 1)
        binding.cardOrderSummary.visibility = View.GONE
      if ((viewModel.itemViewModelTermsConditions.value?.size ?: 0) < 1)
        binding.cardTermsCondition.visibility = View.GONE
      else {
        val logo = it.tncSection?.logo
        logo?.let {
          if (!TextUtils.isEmpty(it)) {
            binding.ivTnc.loadUrl(it)
            binding.ivTnc.visibility = View.VISIBLE
          }
        }
      }
    }
  }


  private fun onOfferDetailsFailure(error: String) {
    showRetryView(error)
  }

  private fun showLoadingOpaque() {
    binding.loading.visibility = View.VISIBLE
  }

  private fun hideLoadingOpaque() {
    binding.loading.visibility = View.GONE
  }

  private fun showRetryView(type: String) {
    // Fills the error icon, title and subtitle with the generic "OOPS" resources. The next line
    // then replaces the subtitle with the actual message.
    UiUtils.getInstance().setErrorResources(
      "OOPS",
      binding.layoutErrorContainer.errorIv, binding.layoutErrorContainer.errorTv,
      binding.layoutErrorContainer.errorSubTv
    )
    binding.layoutErrorContainer.errorSubTv.text = type
    // A retry emits Loading again, which shows the overlay. The error layout stays visible until a
    // Success hides it.
    binding.layoutErrorContainer.retryB.setOnClickListener {
      viewModel.getProductOrderDetails()
    }
    binding.errorL.visibility = View.VISIBLE
  }

  private fun hideRetryView() {
    binding.errorL.visibility = View.GONE
  }
}
