package com.bralatro.timesprimeandroid.offerDetails

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import org.apache.commons.lang3.StringUtils.isNotBlank

@AndroidEntryPoint
class OfferDetailsFragment : Fragment(),
    View.OnClickListener, OfferDetailAdapter.OfferDetailClickListener,
    AppBarLayout.b_2,
    ODPCouponDialog.CouponDialogListener,
    XclusivePresenter.OfferStatusCallback {

    private lateinit var binding: OfferDetailFragmentBinding
    private var offerDetailAdapter: OfferDetailAdapter? = null

    /**
     * Picks one of three layouts by priority: xclusiveDate first, then either price, then the
     * sub-header, otherwise the whole offer value block is hidden. Icons use the black set only
     * when the offer's lightTheme extra is exactly "true". A missing value selects the white set.
     */
    private fun showOfferValueText(extraInfoMap: HashMap<String, String>?) {
        // The block is shown up front, and the last branch hides it again when there is nothing to
        // show.
        binding.offerValueCl.visibility = View.VISIBLE
        if (isNotBlank(extraInfoMap?.get("xclusiveDate"))) {
            binding.offerValueCl.visibility =
                View.VISIBLE
            if (viewModel.getOffersDTO()?.extraInfoMap?.get("lightTheme").equals("true")) {
                binding.offerIconIv.setImageResource(R.drawable.ic_clock_black)
            } else {
                binding.offerIconIv.setImageResource(R.drawable.ic_clock_white)
            }
            binding.offerTv1.visibility = View.GONE
            binding.offerTv2.visibility = View.GONE
            binding.offerTv3.visibility = View.VISIBLE
            // Duration is added only when present, giving the date, the bullet_format text and the
            // duration, separated by spaces.
            var dateTv = extraInfoMap?.get("xclusiveDate")
            if (isNotBlank(extraInfoMap?.get(
                    "xclusiveDuration"
                ))) {
                dateTv += " " + context?.getString(R.string.bullet_format) + " "+extraInfoMap?.get(
                    "xclusiveDuration"
                )
            }
            binding.offerTv3.text = dateTv
        } else if (isNotBlank(extraInfoMap?.get("xclusiveSellingPrice")) || isNotBlank(extraInfoMap?.get(
                "xclusiveDiscountedPrice"
            ))
        ) {
            binding.offerValueCl.visibility = View.VISIBLE
            if (viewModel.getOffersDTO()?.extraInfoMap?.get("lightTheme").equals("true")) {
                binding.offerIconIv.setImageResource(R.drawable.ic_rupee_black)
            } else {
                binding.offerIconIv.setImageResource(R.drawable.ic_rupee_white)
            }
            // offerTv2 holds the struck-through selling price and offerTv3 the discounted price.
            // Each is shown only when its own value is not blank.
            binding.offerTv1.visibility = View.VISIBLE
            if (isNotBlank(extraInfoMap?.get("xclusiveSellingPrice"))) {
                binding.offerTv2.visibility = View.VISIBLE
                binding.offerTv2.text = extraInfoMap?.get("xclusiveSellingPrice")
                if (viewModel.getOffersDTO()?.extraInfoMap?.get("lightTheme").equals("true")) {
                    binding.offerTv2.setBackgroundResource(R.drawable.pay_btn_strike_through_black)
                } else {
                    binding.offerTv2.setBackgroundResource(R.drawable.pay_button_strike_through)
                }
            }
            if (isNotBlank(
                    extraInfoMap?.get(
                        "xclusiveDiscountedPrice"
                    )
                )
            ) {
                binding.offerTv3.visibility = View.VISIBLE
                binding.offerTv3.text =
                    extraInfoMap?.get("xclusiveDiscountedPrice")
            }
        } else {
            // The sub-header replaces the whole offer value block, so the icon and price texts are
            // hidden along with it.
            if (viewModel.getOffersDTO()?.subHeader != null
                && viewModel.getOffersDTO()?.subHeader!!.isNotEmpty()
            ) {
                binding.offerIconIv.visibility = View.GONE
                binding.offerValueCl.visibility = View.GONE
                binding.offerTv2.visibility = View.GONE
                binding.offerTv3.visibility = View.GONE
                binding.offerSubHeaderTv.visibility = View.VISIBLE
                binding.offerSubHeaderTv.text = viewModel.getOffersDTO()?.subHeader
            } else {
                binding.offerValueCl.visibility = View.GONE
            }
        }
    }

    /**
     * Each call replaces the retry listener. Retry shows the loader again and fetches details with
     * the activity's user details.
     */
    private fun showRetryView(type: String) {

        binding.progressL.progressCl.visibility = View.GONE

        UiUtils.getInstance().setErrorResources(type,
            binding.layoutErrorContainer.errorIv,
            binding.layoutErrorContainer.errorTv,
            binding.layoutErrorContainer.errorSubTv)

        binding.layoutErrorContainer.retryB.setOnClickListener {
            showLoading()
            viewModel.getOfferDetails(actvityViewModel.getLvUserDetailsResponse())
        }
        binding.errorL.visibility = View.VISIBLE
    }

    /**
     * A visible sub-header needs more bottom padding, 40 instead of 20. Without a context the
     * fallbacks are raw pixel counts.
     */
    private fun showSubHeaderCta(text: String?) {
        if (isNotBlank(text)) {
            binding.subHeaderTV.text = text
            binding.subHeaderTV.visibility = View.VISIBLE
            binding.odpLiteCl.setPadding(0,
                context?.run { resources?.getDimension(R.dimen.dimen_15)?.toInt() } ?: 15, 0,
                context?.run { resources?.getDimension(R.dimen.dimen_40)?.toInt() } ?: 40)
        } else {
            binding.subHeaderTV.visibility = View.GONE
            binding.odpLiteCl.setPadding(0,
                context?.run { resources?.getDimension(R.dimen.dimen_15)?.toInt() } ?: 15, 0,
                context?.run { resources?.getDimension(R.dimen.dimen_20)?.toInt() } ?: 20)
        }
    }

    /**
     * Runs only while the toolbar is INVISIBLE. It becomes visible and clickable, and the back
     * control is hidden, 300 ms after the slide-in starts.
     */
    private fun showToolbarWithAnim() {
        (activity ?: return).also { context ->
            if (binding.toolbarV.visibility == View.INVISIBLE) {
                val toolbarAnim = AnimationUtils.loadAnimation(context, R.anim.slide_from_up)
                binding.toolbarV.startAnimation(toolbarAnim)
                Handler().postDelayed({
                    binding.toolbarV.visibility = View.VISIBLE
                    binding.backCl.visibility = View.INVISIBLE
                    binding.toolbarV.isClickable = true
                    binding.toolbarV.isFocusable = true
                }, 300)

            }
        }
    }

    /**
     * Taps are disabled while loading, and stopCtaLoading turns them back on.
     */
    private fun startCtaLoading() {
        binding.ctaBtn.isClickable = false
        binding.ctaBtn.setTextColor(Color.parseColor("#000000"))
        setLoadingGif()
        binding.buttonProgressIv.visibility = View.VISIBLE
    }

    private fun stopCtaLoading() {
        binding.ctaBtn.isClickable = true
        binding.ctaBtn.setTextColor(Color.parseColor("#FFFFFF"))
        binding.buttonProgressIv.visibility = View.GONE
    }

    /**
     * Does nothing until the adapter exists.
     */
    private fun switchKeyPointsAndHIW() {
        offerDetailAdapter?.interchangeKeyPointsAndHIW()
    }
}
