package com.bralatro.timesprimeandroid.offerDetails

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger

@AndroidEntryPoint
class OfferDetailsFragment : Fragment(), View.OnClickListener,
    OfferDetailAdapter.OfferDetailClickListener, AppBarLayout.b_2,
    ODPCouponDialog.CouponDialogListener, XclusivePresenter.XclusivePresenterListener {

    private lateinit var binding: OfferDetailFragmentBinding


    /**
     * An empty label is set but hidden. A null label clears the text and hides it.
     */
    private fun setCtaTopLabel(label: String?) {
        if (label != null) {
            binding.tvLabelCtaTop.text = label
            showHideCtaTopLabel(!TextUtils.isEmpty(label))
        } else {
            binding.tvLabelCtaTop.text = ""
            showHideCtaTopLabel(false)
        }
    }

    private fun setGemsInfoView() {
        val result = viewModel.lvOfferDetailResponse.value
        // Nothing changes when there is no response or no gemsDetail; the gems views keep their
        // earlier state.
        result?.data?.gemsDetail?.let { gemsDetail ->
            binding.icGems.loadUrl(gemsDetail.icon)
            binding.tvTitle.text = gemsDetail.gems.toString()
            // When the gems text is null, the text above the CTA is used instead.
            binding.tvGemsTitle.text = gemsDetail.text ?: viewModel.subOfferCTA?.textAboveCta
            val colorStateList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tp_cta_bg_color_4
                )
            )
            ViewCompat.setBackgroundTintList(binding.tpGemsLayout, colorStateList)
            binding.gemsLayout.visibility = View.VISIBLE
            binding.llGemsTitle.visibility = View.VISIBLE
        }
    }


    private fun setHeaderData() {
        // A non-blank transition name means the header image is shared with the previous screen,
        // so the transition waits for Glide to finish.
        Logger.error("setHeaderData viewModel.transitionName ${viewModel.transitionName}")
        if (org.apache.commons.lang3.StringUtils.isNotBlank(viewModel.transitionName)) {
            binding.offerIv.transitionName = viewModel.transitionName
            if (viewModel.isXclusiveEvent || viewModel.isXclusiveOffer) {

                // The URL about to be loaded is saved before any response arrives.
                viewModel.imageBeforeAPI = viewModel.offersDTO?.extraInfoMap?.get("xclusiveODPImage")
                activity?.applicationContext?.let {
                    Glide.with(it).load(IMAGE_URL + viewModel.offersDTO?.extraInfoMap?.get("xclusiveODPImage"))
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The enter transition was postponed so it could wait for this
                                // image. It must be started on failure too, or the screen would
                                // stay stuck before its transition.
                                startPostponedEnterTransition()
                                setBackgroundColors()
                                dataHandling()
                                // Returning false lets Glide carry on with its normal handling of
                                // the target.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The image-loaded flag is set only on success, never on failure.
                                viewModel.isImageLoaded = true
                                startPostponedEnterTransition()
                                setBackgroundColors()
                                // Colours and data handling wait for the header image here, so
                                // they run after the transition has started.
                                dataHandling()
                                return false
                            }
                        }).into(binding.offerIv)
                }
                // The Xclusive header shows the image without the name. The sub-header is
                // INVISIBLE rather than GONE, so it still takes up space.
                binding.offerNameTv.visibility = View.GONE
                binding.offerSubHeaderTv.visibility = View.INVISIBLE
                showOfferValueText(viewModel.offersDTO?.extraInfoMap)
            } else {
                viewModel.imageBeforeAPI = viewModel.offersDTO?.coverImageUrl
                activity?.applicationContext?.let {
                    Glide.with(it).load(IMAGE_URL + viewModel.offersDTO?.coverImageUrl)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                startPostponedEnterTransition()
                                setBackgroundColors()
                                dataHandling()
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                viewModel.isImageLoaded = true
                                startPostponedEnterTransition()
                                setBackgroundColors()
                                dataHandling()
                                return false
                            }
                        }).into(binding.offerIv)
                }
            }
        } else {
            // With no shared transition there is nothing to wait for, so colours and data are
            // handled right away.
            if (viewModel.isXclusiveEvent || viewModel.isXclusiveOffer) {
                viewModel.imageBeforeAPI = viewModel.offersDTO?.extraInfoMap?.get("xclusiveODPImage")

                // A missing image URL is passed on as an empty string.
                binding.offerIv.loadUrl(viewModel.offersDTO?.extraInfoMap?.get("xclusiveODPImage") ?: "")
            } else {
                viewModel.imageBeforeAPI = viewModel.offersDTO?.coverImageUrl

                binding.offerIv.loadUrl(viewModel.offersDTO?.coverImageUrl ?: "")
            }
            setBackgroundColors()
            dataHandling()
        }
    }

    private fun setHeaderHeight() {
        // Xclusive images keep their own aspect ratio instead of the fixed size.
        if (viewModel.isXclusiveEvent || viewModel.isXclusiveOffer) {
            binding.offerIv.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.offerIv.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // For 2400 px of screen height, the height is 1008 px and the width is 1612 px, at 1.6
            // times the height.
            val scaleFactor = 0.42
            val height = (Resources.getSystem().displayMetrics.heightPixels * scaleFactor).toInt()
            val width = (height * 1.6).toInt()
            binding.offerIv.layoutParams?.height = height
            binding.offerIv.layoutParams?.width = width
            // The top padding equals the image height, so the header content starts below the
            // image.
            binding.headerCl.setPadding(0, height, 0, 0)
        }
    }

    /**
     * The linked-offer row is shown only when linkedOfferDetails exists and its label is not
     * blank; otherwise it is hidden.
     */
    private fun setLinkedOffer() {
        if (viewModel.offersDTO?.linkedOfferDetails != null && org.apache.commons.lang3.StringUtils.isNotBlank(
                viewModel.offersDTO?.linkedOfferDetails?.label
            )
        ) {
            binding.odpLiteCl.visibility = View.VISIBLE
            binding.odpLiteTv.text = viewModel.offersDTO?.linkedOfferDetails?.label
            binding.odpLiteCl.setOnClickListener {
                    // The bag-full dialog opens only when offerHooked is explicitly false; a null
                    // subOfferCTA or null offerHooked falls through to the later branches.
                    if (viewModel.isBagFull() && viewModel.subOfferCTA?.offerHooked == false
                    ) {
                        BagFullDialogFragment.newInstance(
                            this,
                            viewModel.subUsers?.firstOrNull()?.name,
                            bagIds = ""
                        ).setCustomInteractionCallback(callback)
                            .show(childFragmentManager, null)
                    } else if (viewModel.isBottomSheetEnabled) {
                        BottomSheetDialogFragment.newInstance(
                            this,
                            viewModel.linkedOfferId,
                            viewModel.sourceType,
                            viewModel.sourceId,
                            true,
                            fromLinkedOfferClick = true
                        )
                            .setCustomInteractionCallback(callback)
                            .show(childFragmentManager, null)
                    } else {
                        // This branch needs a non-empty linkedOfferId, but it opens the new screen
                        // with viewModel.linkedOfferId and passes the current offerId as bagId.
                        if (eventDetailFragmentCallingClass?.contains("OfferFeedFragment") == true &&
                            !viewModel.offersDTO?.linkedOfferDetails?.linkedOfferId.isNullOrEmpty()
                        ) {
                            (context as HomeActivity).replaceFragment(
                                newInstance(
                                    callingClassName = javaClass.simpleName,
                                    sourceId = viewModel.linkedOfferId,
                                    sourceType = viewModel.sourceType,
                                    bagId = offerId,
                                    isFromLinkedOfferClick = true
                                ),
                                true, R.id.homeContainer, false
                            )
                        } else {
                            // The click does nothing when linkedOfferId or source is null.
                            viewModel.offersDTO?.linkedOfferDetails?.linkedOfferId?.let { it1 ->
                                viewModel.offersDTO?.linkedOfferDetails?.source?.let { it2 ->
                                    (context as HomeActivity).replaceFragment(
                                        newInstance(
                                            viewModel = viewModel,
                                            offerPresenter = XclusivePresenter(),
                                            sourceType = it2,
                                            sourceId = it1,
                                            isFromLinkedOfferClick = true

                                        ),
                                        true, R.id.homeContainer, false
                                    )
                                }
                            }
                        }
                    }
            }

            // The shown event is sent each time this method finds a label to show, not on click.
            sendEventOnOLPShown(viewModel.offersDTO?.linkedOfferDetails ?: null)

        } else {
            binding.odpLiteCl.visibility = View.GONE
        }
    }

}
