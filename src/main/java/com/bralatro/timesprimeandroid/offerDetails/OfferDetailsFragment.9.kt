package com.bralatro.timesprimeandroid.offerDetails

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.QuestionModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.databinding.OfferDetailFragmentBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter
import com.bralatro.timesprimeandroid.offerDetails.util.OfferCouponType
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.views.FeedbackTextOdpBottomSheet
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import com.bralatro.timesprimeandroid.views.OdpFeedbackView
import logging.Logger
import org.apache.commons.lang3.StringUtils

class OfferDetailsFragment : BaseFragment2(), View.OnClickListener,
        OfferDetailAdapter.OfferDetailClickListener,
        AppBarLayout.OnOffsetChangedListener, ODPCouponDialog.CouponDialogListener,
        XclusivePresenter.OfferStatusCallback {

    private lateinit var mSetRightOut: AnimatorSet
    private lateinit var mSetLeftIn: AnimatorSet
    private var mCardFrontLayout: View? = null
    private var mCardBackLayout: View? = null
    private lateinit var binding: OfferDetailFragmentBinding
    private var shareFeedbackBottomSheet: FeedbackTextOdpBottomSheet? = null
    private var eventSentForWidgetClick = false
    var isThankWidgetShown = false

    private fun showConstantCoupon() {
        Logger.error("coupon: showConstantCoupon")
        binding.couponLayout.visibility = View.VISIBLE
        binding.coupon.text = viewModel.constantCouponCode
        switchKeyPointsAndHIW()
    }

    private fun showCouponAndSavingsOnHeader() {
        var showCoupon = false
        if (viewModel.couponType != null) {
            Logger.error("coupon: type = ${viewModel.couponType}")
            // Only a GENERATED coupon can turn the header coupon on. It needs a non-empty list and
            // hideCoupon false; every other type leaves it off.
            when (viewModel.couponType) {
                OfferCouponType.GENERATED.type -> {
                    showCoupon =
                            if (viewModel.generatedCouponList != null && viewModel.generatedCouponList!!.size > 0) true else false
                    showCoupon = if (!viewModel.hideCoupon) showCoupon else false
                }
                OfferCouponType.CONSTANT.type,
                OfferCouponType.NO_COUPON.type -> {
                }
                OfferCouponType.ACTIVATION.type -> {
                    Logger.error("coupon: activation coupon")
                }
            }
        }
        showHideCTAsOnHeader(showCoupon)
    }

    private fun showCouponCTAOnHeader() {
        val showCoupon =
                if (viewModel.generatedCouponList != null && viewModel.generatedCouponList!!.size > 0) true else false
        showHideCTAsOnHeader(if (!viewModel.hideCoupon) showCoupon else false)
    }

    private fun setSettingsForTPX() {
        val hideLogo: String? = viewModel.offersDTO?.extraInfoMap?.get("hideLogoODP")
        // A missing key gives the string "null" here, which never equals "true", so the logo stays
        // visible unless the flag is set.
        if (hideLogo.toString().equals("true", ignoreCase = true)) {
            // INVISIBLE rather than GONE, so the logo still takes up its space in the header.
            binding.offerLogoIv.visibility = View.INVISIBLE
        }
        if (viewModel.isXclusiveEvent || viewModel.isXclusiveOffer) {
            setBoxImageFromURL(binding.offerLogoIv, viewModel.offersDTO?.logoUrl)
            Logger.error("before ${viewModel.imageBeforeAPI} after ${viewModel.offersDTO?.extraInfoMap?.get("xclusiveODPImage")}")
            // The banner is reloaded only when no image was loaded before the API call, or when
            // that image differs from the API one. This avoids loading the same picture twice.
            if (!(viewModel.imageLoaded && viewModel.imageBeforeAPI == viewModel.offersDTO?.extraInfoMap?.get(
                            "xclusiveODPImage"
                    ))
            ) {
                // The header height is set before the image loads, so the banner is sized for the
                // Xclusive image.
                setHeaderHeight()
                loadUrl(
                        binding.offerIv,
                        viewModel.offersDTO?.extraInfoMap?.get("xclusiveODPImage")
                                ?: ""
                )
            }
            binding.offerNameTv.visibility = View.GONE
            showOfferValueText(viewModel.offersDTO?.extraInfoMap)
        } else {
            if (!(viewModel.imageLoaded && viewModel.imageBeforeAPI == viewModel.offersDTO?.coverImageUrl)) {
                loadUrl(binding.offerIv, viewModel.offersDTO?.coverImageUrl ?: "")
            }
            if (viewModel.offersDTO?.subHeader != null && viewModel.offersDTO?.subHeader!!.isNotEmpty()) {
                binding.offerSubHeaderTv.visibility = View.VISIBLE
                binding.offerSubHeaderTv.text = viewModel.offersDTO?.subHeader
            }
            binding.offerValueCl.visibility = View.GONE
        }

        // set the play button on banner if video is present
        val videoUrl = viewModel.offersDTO?.extraInfoMap?.get("slikeVideo")
        // A null, empty or whitespace-only value counts as no video.
        if (StringUtils.isNotBlank(videoUrl)) {
            binding.playBtn.visibility = View.VISIBLE
        } else {
            binding.playBtn.visibility = View.INVISIBLE
        }
    }

    private fun setUpFlipBtn(view: View) {
        mCardFrontLayout = view.findViewById(com.bralatro.timesprimeandroid.R.id.flipFrontLayout)
        mCardBackLayout = view.findViewById(com.bralatro.timesprimeandroid.R.id.flipBackLayout)
        mSetRightOut = AnimatorInflater.loadAnimator(
                requireContext(),
                com.bralatro.timesprimeandroid.R.animator.out_animation
        ) as AnimatorSet
        mSetLeftIn = AnimatorInflater.loadAnimator(
                requireContext(),
                com.bralatro.timesprimeandroid.R.animator.in_animation
        ) as AnimatorSet
        val scale = resources.displayMetrics.density
        // A large camera distance keeps the 3D rotation from looking distorted or clipped while
        // the card flips. It is scaled by density so the result matches across screens, e.g.
        // density 2.0 gives 16000.
        val cameraDist = 8000 * scale
        if (mCardFrontLayout != null) {
            mCardFrontLayout!!.cameraDistance = cameraDist
        }
        if (mCardBackLayout != null) {
            mCardBackLayout!!.cameraDistance = cameraDist
        }
    }

    private fun setupFeedbackQuestionnaire(response: Questionnaire) {
        binding.quesrionnaireContainer.visibility = View.VISIBLE
        binding.quesrionnaireContainer.setQuestionaire(response)
        binding.quesrionnaireContainer.setFeedbackViewListener(object : OdpFeedbackView.FeedbackListener {
            override fun onClick(
                    view: View,
                    data: FeedbackAnswer,
                    questionnaire: Questionnaire
            ) {
                // Unlike the text and skip paths, this path does not set the flag.
                if (eventSentForWidgetClick) widgetClickEvent(context?.getString(R.string.ODP_feedback_widget))
                actvityViewModel.sendAnswers(actvityViewModel.lvUserDetailsResponse, data)
                actvityViewModel.setUpdatedQuestionnaire(data)
            }

            override fun setThankWidgetShow() {
                // The listener records that the thank-you view is showing, so the fragment can
                // tell the questionnaire is finished.
                isThankWidgetShown = true
            }

            override fun showShareFeedbackBottomView(
                    view: View,
                    data: FeedbackAnswer,
                    question: QuestionModel,
                    questionnaire: Questionnaire
            ) {

                when (view.id) {
                    R.id.textView2 -> {
                        // The widget click event is sent at most once per fragment instance,
                        // because the flag is never reset here.
                        if (!eventSentForWidgetClick) {
                            eventSentForWidgetClick = true
                            widgetClickEvent(context?.getString(R.string.ODP_feedback_widget))
                        }

                        // The written answer is sent only when the bottom sheet's callback runs.
                        // Skip sends its answer immediately.
                        shareFeedbackBottomSheet = FeedbackTextOdpBottomSheet(requireActivity(), {
                            // submit the written feedback and move on to the next question
                            actvityViewModel.sendAnswers(actvityViewModel.lvUserDetailsResponse, data)
                            actvityViewModel.setUpdatedQuestionnaire(data)
                            // A next question id of "-1" marks the last question, so the thank-you
                            // view replaces the questionnaire.
                            if (question.nextQuestionId == "-1") {
                                isThankWidgetShown = true
                                binding.quesrionnaireContainer.setTerminationView(
                                        question.terminatingMessage ?: "Thanks for your valuable feedback")
                            } else {
                                binding.quesrionnaireContainer.setQuestion(questionnaire.questions?.get(questionnaire.nextQuestionnaireId), questionnaire)
                            }
                        }, false, data, question)
                        shareFeedbackBottomSheet?.show()

                    }
                    R.id.skipTv -> {
                        if (!eventSentForWidgetClick) {
                            eventSentForWidgetClick = true
                            widgetClickEvent(context?.getString(R.string.ODP_feedback_widget))
                        }

                        actvityViewModel.sendAnswers(actvityViewModel.lvUserDetailsResponse, data)
                        actvityViewModel.setUpdatedQuestionnaire(data)

                        if (question.nextQuestionId == "-1") {
                            isThankWidgetShown = true
                            binding.quesrionnaireContainer.setTerminationView(
                                    question.terminatingMessage ?: "Thanks for your valuable feedback")
                        } else {
                            binding.quesrionnaireContainer.setQuestion(questionnaire.questions?.get(questionnaire.nextQuestionnaireId), questionnaire)
                        }
                    }
                }
            }
        })
    }

    private fun showActivateCta() {
        enableDisableCTA()

        // The flip CTA plays only the first time an offer name is seen under the current order id.
        // Once the order id differs from the stored one, the viewed list starts over with just
        // this offer.
        val lstOrderId = actvityViewModel.lvUserDetailsResponse?.userDetailsResponse?.statusDTO?.orderId?:""
        val lastOrderId = PreferencesManager.getInstance().getString("currentOrderId", "")

        if (lastOrderId == lstOrderId) {
            val autoActivatedOffers =
                    PreferencesManager.getInstance().getViewedAutoActivatedOffers("autoActivatedOffers")

            // A null offer name is checked as "", so a missing name counts as not yet viewed.
            if (!autoActivatedOffers.contains(viewModel.lvOfferDetailResponse.value?.data?.offerDetail?.name?:"")) {
                autoActivatedOffers.add(viewModel.lvOfferDetailResponse.value?.data?.offerDetail?.name)
                PreferencesManager.getInstance()
                        .setViewedAutoActivatedOffers("autoActivatedOffers", autoActivatedOffers)
                showFlipCta(true)
            } else {
                showFlipCta(false)
            }
        } else {
            PreferencesManager.getInstance().setString(lstOrderId, "currentOrderId")
            val autoActivatedOffers: ArrayList<String> = arrayListOf()
            // With no offer name there is nothing to record, so the list stays unsaved and the
            // flip is skipped.
            if (viewModel.lvOfferDetailResponse.value?.data?.offerDetail?.name != null) {
                autoActivatedOffers.add(viewModel.lvOfferDetailResponse.value?.data?.offerDetail?.name!!)

                PreferencesManager.getInstance()
                        .setViewedAutoActivatedOffers("autoActivatedOffers", autoActivatedOffers)

                showFlipCta(true)
            } else {
                showFlipCta(false)
            }

        }
    }
}
