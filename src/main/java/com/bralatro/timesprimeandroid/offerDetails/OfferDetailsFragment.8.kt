package com.bralatro.timesprimeandroid.offerDetails

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.views.ODPCouponDialog

import org.apache.commons.lang3.StringUtils

class OfferDetailsFragment : BaseFragment(), View.OnClickListener,
    OfferDetailAdapter.OfferDetailClickListener,
    AppBarLayout.OnOffsetChangedListener,
    ODPCouponDialog.CouponDialogListener,
    XclusivePresenter.OfferStatusCallback {

    private lateinit var binding: OfferDetailFragmentBinding

    // Applies the offer's brand colour, logo, names and coupon card styling to the header.
    private fun setOtherDetailsOnHeader() {
        var primaryColor: Int
        try {
            // A null companyColor and an unparseable one both end up as opaque white. parseColor
            // throws IllegalArgumentException on bad input, which is caught here.
            primaryColor = Color.parseColor(viewModel.offersDTO?.companyColor
                ?: "#FFFFFF");
        } catch (e: Exception) {
            primaryColor = Color.parseColor("#FFFFFF");
        }
        binding.parentCl.setBackgroundColor(primaryColor)
        binding.appBar.setBackgroundColor(primaryColor)
        binding.toolbarV.setBackgroundColor(primaryColor)

        // Same colour with a zero alpha channel, used as the gradient's top
        var secondaryColor: Int
        try {
            // Turns "#RRGGBB" into "#00RRGGBB", the same colour with alpha zero. For example,
            // "#1A73E8" becomes "#001A73E8". A value that already has alpha gives ten hex digits,
            // which fails to parse and falls back to white.
            secondaryColor = Color.parseColor(
                viewModel.offersDTO?.companyColor?.replace(
                    "#", "#00"
                ) ?: "#FFFFFF"
            );
        } catch (e: Exception) {
            // This fallback is opaque white, not transparent, so the gradient loses its fade when
            // the colour cannot be parsed.
            secondaryColor = Color.parseColor("#FFFFFF")
        }

        // With TOP_BOTTOM, the first colour is drawn at the top. The header therefore fades from
        // transparent down into the solid brand colour.
        var primaryToSecondaryColor = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(secondaryColor, primaryColor)
        )
        var cornerRadius = 0f;
        primaryToSecondaryColor.cornerRadius = cornerRadius
        binding.gradientV.background = primaryToSecondaryColor
        binding.backIv.setVisibility(View.VISIBLE)
        binding.backIv.setClickable(true)
        binding.backIv.setFocusable(true)
        setBoxImageFromURL(binding.offerLogoIv, viewModel.offersDTO?.logoUrl)

        // A null or empty displayName fails this check, but a whitespace-only one passes.
        // companyName must be non-blank. If neither qualifies, both name views keep their previous
        // text.
        if (StringUtils.isNotEmpty(
                viewModel.offersDTO?.extraInfoMap?.get(
                    "displayName"
                )
            ).or(false)
        ) {
            binding.offerNameTv.text =
                viewModel.offersDTO?.extraInfoMap?.get("displayName")
            binding.toolbarOfferNameTv.text =
                viewModel.offersDTO?.extraInfoMap?.get("displayName")
        } else if (StringUtils.isNotBlank(viewModel.offersDTO?.companyName)) {
            binding.offerNameTv.text = viewModel.offersDTO?.companyName
            binding.toolbarOfferNameTv.text = viewModel.offersDTO?.companyName
        }
        binding.offerHeaderTv.text = viewModel.offersDTO?.header
        // Both stat cards share the brand colour, so their text colours below must contrast with
        // it.
        binding.savingsCard.setCardBackgroundColor(primaryColor)
        binding.couponCardLayout.setCardBackgroundColor(primaryColor)
        // Card-type coupons take priority over link-type. Every other type gets the plain coupon
        // icon and label.
        if (viewModel.isCardTypeCoupon) {
            binding.couponIv.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_odp_coupon
                )
            )
            binding.couponsTV.text = getString(R.string.my_vouchers)
        } else if (viewModel.isLinkTypeCoupon) {
            binding.couponIv.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_link
                )
            )
            binding.couponsTV.text = getString(R.string.my_links)
        } else {
            binding.couponIv.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_coupon
                )
            )
            binding.couponsTV.text = getString(R.string.my_coupons)
        }

        // The nullable equals returns false for null, and the match is case-sensitive. Only the
        // exact string "true" selects dark text; anything else gets white text.
        if (viewModel.offersDTO?.extraInfoMap?.get("lightTheme").equals(
            "true"
        )) {
            binding.offerNameTv.setTextColor(Color.parseColor("#333333"))
            binding.offerHeaderTv.setTextColor(Color.parseColor("#333333"))
            binding.offerSubHeaderTv.setTextColor(Color.parseColor("#333333"))
            binding.offerTv1.setTextColor(Color.parseColor("#333333"))
            binding.offerTv1.setTextColor(Color.parseColor("#333333"))
            binding.offerTv3.setTextColor(Color.parseColor("#333333"))
            binding.offerTv2.setTextColor(Color.parseColor("#000000"))
            binding.couponsTV.setTextColor(Color.parseColor("#333333"))
            binding.couponNoTv.setTextColor(Color.parseColor("#333333"))
            binding.savingsTV.setTextColor(Color.parseColor("#333333"))
            binding.savingNoTv.setTextColor(Color.parseColor("#333333"))
            binding.couponIv.setColorFilter(Color.parseColor("#333333"));
            binding.savingIv.setColorFilter(Color.parseColor("#333333"));
            binding.activeCouponTv.setTextColor(Color.parseColor("#333333"))
            binding.couponDividerV.setBackgroundColor(Color.parseColor("#1A000000"));
            binding.savingDividerV.setBackgroundColor(Color.parseColor("#1A000000"));

            binding.activeCouponTv.setBackgroundResource(R.drawable.active_coupon_light_bg)
            binding.couponCl.setBackgroundResource(R.drawable.odp_cta_light_bg)
            binding.savingsCl.setBackgroundResource(R.drawable.odp_cta_light_bg)
        } else {
            binding.offerNameTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.offerHeaderTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.offerSubHeaderTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.offerTv1.setTextColor(Color.parseColor("#ffffff"))
            binding.offerTv3.setTextColor(Color.parseColor("#ffffff"))
            binding.offerTv2.setTextColor(Color.parseColor("#ffffff"))
            binding.savingsTV.setTextColor(Color.parseColor("#FFFFFF"))
            binding.savingNoTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.couponsTV.setTextColor(Color.parseColor("#FFFFFF"))
            binding.couponNoTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.couponIv.setColorFilter(Color.parseColor("#FFFFFF"));
            binding.savingIv.setColorFilter(Color.parseColor("#FFFFFF"));
            binding.activeCouponTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.couponDividerV.setBackgroundColor(Color.parseColor("#33ffffff"));
            binding.savingDividerV.setBackgroundColor(Color.parseColor("#33ffffff"));
            binding.activeCouponTv.setBackgroundResource(R.drawable.active_coupon_bg)
            binding.couponCl.setBackgroundResource(R.drawable.odp_cta_bg)
            binding.savingsCl.setBackgroundResource(R.drawable.odp_cta_bg)
        }
        // Registers this fragment for app bar offset changes, so collapse progress reaches
        // onOffsetChanged.
        binding.appBar.addOnOffsetChangedListener(this)
        binding.weAppreciateTv.visibility = View.VISIBLE
    }

}
