/*
 * Shows an offer's generated coupons in a RecyclerView, optionally followed by one row where the
 * user picks a subscription start date. setCouponModel fills couponItemList and stores the model
 * and counters that both inner holders read. getItemViewType maps each wrapper's type to a view
 * type, onCreateViewHolder builds a CouponsVH or a FooterViewHolder, and onBindViewHolder calls
 * bindView. A coupon row draws one of three layouts (card, link or plain) chosen by the model's
 * flags, and its tick and cross buttons mark the coupon and report back through the listener. The
 * footer opens a date picker and writes the chosen date back into its model.
 */
package com.bralatro.timesprimeandroid.offerDetails.adapter

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.OfferSubscriptionDetailModel
import com.bralatro.timesprimeandroid.databinding.SubscriptionStartDateItemLayoutBinding
import com.bralatro.timesprimeandroid.databinding.VhCouponDrawerBinding
import com.bralatro.timesprimeandroid.models.Coupon
import com.bralatro.timesprimeandroid.models.CouponDialogModel
import com.bralatro.timesprimeandroid.models.CouponWrapper
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.views.ODPCouponDialog
import java.util.Calendar
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Adapter whose rows all come from couponItemList; the listener receives copies, link clicks, tick
 * and cross marks, the changed coupon list and subscription date changes.
 */
class CouponsAdapter(
    private val listener: ODPCouponDialog.CouponDialogListener,
    private val isUnlimitedCouponOffer: Boolean = false
) : RecyclerView.Adapter<CouponsAdapter.CouponViewHolder>() {

    /**
     * Holds the generated coupons in model order, followed by at most one subscription row, so
     * adapter positions index straight into it.
     */
    private val couponItemList: ArrayList<CouponWrapper> = arrayListOf()
    /**
     * Taken from model.coupons rather than from the generated list, so a row shows "position + 1"
     * over this number; the third row of five coupons reads "3" and "/5".
     */
    private var totalSize = 0
    /**
     * A null flag in the model is stored as false.
     */
    private var canGenerateNext = false
    /**
     * Stays null until setCouponModel runs; the holders test its flags with == true, so a null
     * model or null flags fall through to the plain coupon layout.
     */
    private var model: CouponDialogModel? = null
    override fun getItemCount() = couponItemList.size
    /**
     * The wrapper's own type decides the row layout, and onCreateViewHolder matches on the same
     * viewTypeId values.
     */
    override fun getItemViewType(position: Int): Int {
        return couponItemList[position].type.viewTypeId
    }


    /**
     * Replaces the whole content: clear comes before addAll, so repeated calls do not stack rows.
     * The subscription row is appended last, which keeps it as the footer. generatedCoupons has to
     * be a non-null ArrayList at runtime or the cast throws. The method does not notify the
     * adapter, so the caller has to trigger the refresh.
     */
    fun setCouponModel(model: CouponDialogModel, subscriptionDetailModel: OfferSubscriptionDetailModel?) {
        this.model = model
        totalSize = model.coupons?.size ?: 0
        canGenerateNext = model.canGenerateNext ?: false
        couponItemList.clear()
        couponItemList.addAll(model.generatedCoupons as ArrayList<CouponWrapper>)
        subscriptionDetailModel?.let {
            couponItemList.add(subscriptionDetailModel)
        }
    }


    /**
     * An exception from bindView is printed and swallowed, so a row that fails to bind keeps
     * whatever views it had and the list does not crash.
     */
    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        try {
            holder.bindView(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): CouponViewHolder {
        // Any view type other than the subscription one, unknown values included, gets the coupon
        // holder.
        return when (viewType) {
            CouponWrapper.CouponType.COUPON.viewTypeId -> CouponsVH(
                VhCouponDrawerBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), viewGroup.context
            )
            CouponWrapper.CouponType.SUBSCRIPTION.viewTypeId -> FooterViewHolder(
                SubscriptionStartDateItemLayoutBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ),
                viewGroup.context
            )
            else -> CouponsVH(
                VhCouponDrawerBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), viewGroup.context
            )
        }

    }

    /**
     * Binds one coupon row. It reads the adapter's shared model, totalSize and couponItemList, so
     * it only shows sensible data after setCouponModel.
     */
    inner class CouponsVH(
        private val binding: VhCouponDrawerBinding,
        context: Context
    ) : CouponViewHolder(binding.root, context) {

        /**
         * Used when the coupon has no CONSUMED or UNUSED state. It shows the tick and cross action
         * card and undoes the dimming hideOuterCard applies to recycled rows: alpha goes back to 1
         * and the status icon is hidden. On an expired coupon the cross stays visible and the text
         * is light. An active coupon hides the cross and uses the active colour.
         */
        private fun defaultCard(couponObj: Coupon) {
            binding.outerCard.visibility = View.VISIBLE
            binding.view.visibility = View.VISIBLE
            if (couponObj.isExpired) {
                binding.crossIv.visibility = View.VISIBLE
                if (model?.isCardTypeCoupon == true) {
                    binding.ctSingleCouponClV.cardContainer.alpha = 1f
                    binding.ctSingleCouponClV.ctCouponTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.tp_primary_text_color_light
                        )
                    )
                    binding.ctSingleCouponClV.ctPinTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.tp_primary_text_color_light
                        )
                    )
                    binding.ctSingleCouponClV.ctStatusIv.visibility = View.INVISIBLE
                } else if (model?.isLinkTypeCoupon == true) {
                    binding.ltSingleCouponClV.cardContainer.alpha = 1f
                    binding.ltSingleCouponClV.ltCouponTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.tp_primary_text_color_light
                        )
                    )
                    binding.ltSingleCouponClV.ltStatusIv.visibility = View.INVISIBLE
                } else {
                    binding.singleCouponClV.odpCouponCl.alpha = 1f
                    binding.singleCouponClV.couponTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.tp_primary_text_color_light
                        )
                    )
                    binding.singleCouponClV.statusIv.visibility = View.INVISIBLE
                }
            } else {
                binding.crossIv.visibility = View.INVISIBLE
                if (model?.isCardTypeCoupon == true) {
                    binding.ctSingleCouponClV.cardContainer.alpha = 1f
                    binding.ctSingleCouponClV.ctStatusIv.visibility = View.INVISIBLE
                    binding.ctSingleCouponClV.ctCouponTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.active_coupon_color
                        )
                    )
                    binding.ctSingleCouponClV.ctPinTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.active_coupon_color
                        )
                    )
                } else if (model?.isLinkTypeCoupon == true) {
                    binding.ltSingleCouponClV.cardContainer.alpha = 1f
                    binding.ltSingleCouponClV.ltStatusIv.visibility = View.INVISIBLE
                    binding.ltSingleCouponClV.ltCouponTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.active_coupon_color
                        )
                    )
                } else {
                    binding.singleCouponClV.odpCouponCl.alpha = 1f
                    binding.singleCouponClV.statusIv.visibility = View.INVISIBLE
                    binding.singleCouponClV.couponTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.active_coupon_color
                        )
                    )
                }
            }

        }

        /**
         * Used once a coupon is marked. It collapses the action card and its divider and dims the
         * visible layout to alpha 0.8 with light text. The status icon is left to the caller,
         * which sets tick or cross before or after calling this.
         */
        private fun hideOuterCard() {
            binding.outerCard.visibility = View.GONE
            binding.view.visibility = View.GONE
            if (model?.isCardTypeCoupon == true) {
                binding.ctSingleCouponClV.cardContainer.alpha = 0.8f
                binding.ctSingleCouponClV.ctCouponTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.tp_primary_text_color_light
                    )
                )
                binding.ctSingleCouponClV.ctPinTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.tp_primary_text_color_light
                    )
                )
            } else if (model?.isLinkTypeCoupon == true) {
                binding.ltSingleCouponClV.cardContainer.alpha = 0.8f
                binding.ltSingleCouponClV.ltCouponTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.tp_primary_text_color_light
                    )
                )
            } else {
                binding.singleCouponClV.odpCouponCl.alpha = 0.8f
                binding.singleCouponClV.couponTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.tp_primary_text_color_light
                    )
                )
            }

        }

        /**
         * Hides all three layouts first, fills in the one the model's flags select, shows it, and
         * then applies the marked or unmarked state. Because holders are recycled, every colour,
         * text and listener is set again on each bind.
         */
        override fun bindView(position: Int) {
            // A null coupon is replaced by an empty Coupon, so the branches below read its default
            // fields instead of failing on null.
            val couponObj: Coupon = couponItemList[position].coupon ?: Coupon()
            binding.singleCouponClV.odpCouponCl.visibility = View.INVISIBLE
            binding.ltSingleCouponClV.cardContainer.visibility = View.INVISIBLE
            binding.ctSingleCouponClV.cardContainer.visibility = View.INVISIBLE

            // The card flag is checked before the link flag, so a model with both flags set draws
            // as a card coupon.
            if (model?.isCardTypeCoupon == true) {

                // Card coupons carry the number and the pin in one code, split by the model's separator
                val couponCode = couponObj.couponCode ?: ""
                // The code is split on the model's separator as literal text. For example,
                // "1234-5678" with "-" gives ["1234", "5678"]. A null or empty separator keeps the
                // whole code as one piece.
                val couponList = model?.cardCouponRegex?.takeIf { it.isNotEmpty() }
                    ?.let { couponCode.split(it) } ?: listOf(couponCode)
                // split always returns at least one element and the fallback is a one-element
                // list, so the first piece, the coupon number, is what gets shown here.
                val couponNoAndPin =
                    if (!CollectionUtils.isEmpty(couponList)) couponList[0] else couponObj.couponCode
                binding.ctSingleCouponClV.ctCouponTv.text = couponNoAndPin

                // Expired coupons never copy. Otherwise the copy happens only while the state is
                // blank or anything other than CONSUMED or UNUSED, compared ignoring case, meaning
                // the user has not marked the coupon yet. The same guard repeats on every click
                // and long-click below.
                binding.ctSingleCouponClV.ctCouponTv.setOnClickListener {

                    if (couponObj.isExpired)
                        return@setOnClickListener

                    if (StringUtils.isBlank(couponObj.couponState) || (!couponObj.couponState.equals(
                            "CONSUMED",
                            true
                        ) && !couponObj.couponState.equals(
                            "UNUSED",
                            true
                        ))
                    ) {
                        listener.copyClicked(couponNoAndPin)
                    }
                }

                // Returning true consumes the long press, so it does not also fire the click
                // listener; an expired coupon still consumes it.
                binding.ctSingleCouponClV.ctCouponTv.setOnLongClickListener {
                    if (couponObj.isExpired)
                        return@setOnLongClickListener true

                    if (StringUtils.isBlank(couponObj.couponState) || (!couponObj.couponState.equals(
                            "CONSUMED",
                            true
                        ) && !couponObj.couponState.equals(
                            "UNUSED",
                            true
                        ))
                    ) {
                        listener.copyClicked(couponNoAndPin)
                    }
                    true
                }

                // The pin is the second piece only; "a-b-c" shows "b" as the pin, and anything
                // past the second piece is not shown.
                val couponPin =
                    if (couponList.size > 1) {
                        couponList[1]
                    } else ""

                // A blank pin sets the pin text, its label and the divider to GONE, so the card
                // collapses to the number alone; otherwise all three are shown again for recycled
                // rows.
                if (StringUtils.isNotBlank(couponPin)) {
                    binding.ctSingleCouponClV.ctPinTv.text = couponPin

                    binding.ctSingleCouponClV.ctPinTv.setOnClickListener {

                        if (couponObj.isExpired)
                            return@setOnClickListener

                        if (StringUtils.isBlank(couponObj.couponState) || (!couponObj.couponState.equals(
                                "CONSUMED",
                                true
                            ) && !couponObj.couponState.equals(
                                "UNUSED",
                                true
                            ))
                        ) {
                            listener.copyClicked(couponPin)
                        }
                    }


                    binding.ctSingleCouponClV.ctPinTv.setOnLongClickListener {

                        if (couponObj.isExpired)
                            return@setOnLongClickListener true

                        if (StringUtils.isBlank(couponObj.couponState) || (!couponObj.couponState.equals(
                                "CONSUMED",
                                true
                            ) && !couponObj.couponState.equals(
                                "UNUSED",
                                true
                            ))
                        ) {
                            listener.copyClicked(couponPin)
                        }
                        true
                    }
                    binding.ctSingleCouponClV.ctPinTv.visibility = View.VISIBLE
                    binding.ctSingleCouponClV.pinTv.visibility = View.VISIBLE
                    binding.ctSingleCouponClV.ctCouponDividerV.visibility = View.VISIBLE
                } else {
                    binding.ctSingleCouponClV.ctCouponDividerV.visibility = View.GONE
                    binding.ctSingleCouponClV.ctPinTv.visibility = View.GONE
                    binding.ctSingleCouponClV.pinTv.visibility = View.GONE

                }

                // The validity label and its colour are chosen together: error colour with
                // "Expired on" for expired coupons, and light text with "Valid till" otherwise.
                val couponDate = if (couponObj.isExpired) {
                    binding.ctSingleCouponClV.validityTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.er_color
                        )
                    )
                    "Expired on ${couponObj.expiryDate}"
                } else {
                    binding.ctSingleCouponClV.validityTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.tp_primary_text_color_light
                        )
                    )
                    "Valid till ${couponObj.expiryDate}"
                }
                binding.ctSingleCouponClV.validityTv.text = couponDate

                // Unlimited-coupon offers skip the position and total counters on card and plain
                // layouts.
                if (!this@CouponsAdapter.isUnlimitedCouponOffer) {
                    binding.ctSingleCouponClV.ctCouponNoTv.text = "${position + 1}"
                    binding.ctSingleCouponClV.ctCouponTotalTv.text = "/$totalSize"
                }
                // Number and pin captions come from the model and are blank when it has none.
                binding.ctSingleCouponClV.noTv.text = model?.cardTypeNumber ?: ""
                binding.ctSingleCouponClV.pinTv.text = model?.cardTypePin ?: ""
                binding.haveUsedTv.text = context.getString(R.string.have_you_used_this_voucher)
                // The layout visibilities are set again at the end of the branch, leaving only the
                // card layout visible.
                binding.singleCouponClV.odpCouponCl.visibility = View.INVISIBLE
                binding.ltSingleCouponClV.cardContainer.visibility = View.INVISIBLE
                binding.ctSingleCouponClV.cardContainer.visibility = View.VISIBLE

            } else if (model?.isLinkTypeCoupon == true) {

                // Link coupons show the raw code. A tap passes it to linkTypeCouponClicked and a
                // long press copies it, both under the same expiry and state guard as the card
                // branch.
                binding.ltSingleCouponClV.ltCouponTv.text = couponObj.couponCode

                binding.ltSingleCouponClV.ltCouponTv.setOnClickListener {

                    if (couponObj.isExpired)
                        return@setOnClickListener

                    if (StringUtils.isBlank(couponObj.couponState) || (!couponObj.couponState.equals(
                            "CONSUMED",
                            true
                        ) && !couponObj.couponState.equals(
                            "UNUSED",
                            true
                        ))
                    ) {
                        listener.linkTypeCouponClicked(couponObj.couponCode)
                    }
                }

                binding.ltSingleCouponClV.ltCouponTv.setOnLongClickListener {

                    if (couponObj.isExpired)
                        return@setOnLongClickListener true

                    if (StringUtils.isBlank(couponObj.couponState) || (!couponObj.couponState.equals(
                            "CONSUMED",
                            true
                        ) && !couponObj.couponState.equals(
                            "UNUSED",
                            true
                        ))
                    ) {
                        listener.copyClicked(couponObj.couponCode)
                    }
                    true
                }

                // Link coupons always show position over total, whatever the unlimited flag says.
                binding.ltSingleCouponClV.ltCouponNoTv.text = "${position + 1}"
                binding.ltSingleCouponClV.ltCouponTotalTv.text = "/$totalSize"

                val couponDate = if (couponObj.isExpired) {
                    binding.ltSingleCouponClV.ltCouponExpiryTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.er_color
                        )
                    )
                    "Expired on ${couponObj.expiryDate}"
                } else {
                    binding.ltSingleCouponClV.ltCouponExpiryTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.tp_primary_text_color_light
                        )
                    )
                    "Valid till ${couponObj.expiryDate}"
                }
                binding.ltSingleCouponClV.ltCouponExpiryTv.text = couponDate

                // The link layout uses its own "have you used" wording; the card and plain
                // branches use theirs.
                binding.haveUsedTv?.text = context.getString(R.string.have_you_used_this_link)
                binding.ctSingleCouponClV.cardContainer.visibility = View.INVISIBLE
                binding.singleCouponClV.odpCouponCl.visibility = View.INVISIBLE
                binding.ltSingleCouponClV.cardContainer.visibility = View.VISIBLE

            } else {

                // Plain coupons show the whole code unsplit; tap and long press both copy it under
                // the usual guard.
                binding.singleCouponClV.couponTv.text = couponObj.couponCode
                binding.singleCouponClV.couponTv.setOnClickListener {

                    // Logs every tap on the plain code, including taps on expired coupons.
                    Logger.e("setOnClickListener")

                    if (couponObj.isExpired)
                        return@setOnClickListener

                    if (StringUtils.isBlank(couponObj.couponState) || (!couponObj.couponState.equals(
                            "CONSUMED",
                            true
                        ) && !couponObj.couponState.equals(
                            "UNUSED",
                            true
                        ))
                    ) {
                        listener.copyClicked(couponObj.couponCode)
                    }
                }

                binding.singleCouponClV.couponTv.setOnLongClickListener {

                    if (couponObj.isExpired)
                        return@setOnLongClickListener true

                    if (StringUtils.isBlank(couponObj.couponState) || (!couponObj.couponState.equals(
                            "CONSUMED",
                            true
                        ) && !couponObj.couponState.equals(
                            "UNUSED",
                            true
                        ))
                    ) {
                        listener.copyClicked(couponObj.couponCode)
                    }
                    true
                }

                if (!this@CouponsAdapter.isUnlimitedCouponOffer) {
                    binding.singleCouponClV.couponNoTv.text = "${position + 1}"
                    binding.singleCouponClV.couponTotalTv.text = "/$totalSize"
                }

                val couponDate = if (couponObj.isExpired) {
                    binding.singleCouponClV.couponExpiryTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.er_color
                        )
                    )
                    "Expired on ${couponObj.expiryDate}"
                } else {
                    binding.singleCouponClV.couponExpiryTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.tp_primary_text_color_light
                        )
                    )
                    "Valid till ${couponObj.expiryDate}"
                }

                binding.singleCouponClV.couponExpiryTv.text = couponDate
                binding.haveUsedTv.text = context.getString(R.string.have_you_used_this_coupon)
                binding.ctSingleCouponClV.cardContainer.visibility = View.INVISIBLE
                binding.ltSingleCouponClV.cardContainer.visibility = View.INVISIBLE
                binding.singleCouponClV.odpCouponCl.visibility = View.VISIBLE

            }


            // This match is case-sensitive, unlike the click guards. A state of "consumed" in
            // lower case reaches defaultCard and gets the action card, but its clicks still will
            // not copy, because the guards ignore case.
            if (StringUtils.isNotBlank(couponObj.couponState)) {

                when (couponObj.couponState) {

                    "CONSUMED" -> {
                        if (model?.isCardTypeCoupon == true) {
                            binding.ctSingleCouponClV.ctStatusIv.background =
                                ContextCompat.getDrawable(context, R.drawable.tick_dim)
                            binding.ctSingleCouponClV.ctStatusIv.visibility = View.VISIBLE
                        } else if (model?.isLinkTypeCoupon == true) {
                            binding.ltSingleCouponClV.ltStatusIv.background =
                                ContextCompat.getDrawable(context, R.drawable.tick_dim)
                            binding.ltSingleCouponClV.ltStatusIv.visibility = View.VISIBLE
                        } else{
                            binding.singleCouponClV.statusIv.background =
                                ContextCompat.getDrawable(context, R.drawable.tick_dim)
                            binding.singleCouponClV.statusIv.visibility = View.VISIBLE
                        }
                        hideOuterCard()
                    }

                    "UNUSED" -> {
                        if (model?.isCardTypeCoupon == true) {
                            binding.ctSingleCouponClV.ctStatusIv.background =
                                ContextCompat.getDrawable(context, R.drawable.cross_dim)
                            binding.ctSingleCouponClV.ctStatusIv.visibility = View.VISIBLE
                        } else if (model?.isLinkTypeCoupon == true) {
                            binding.ltSingleCouponClV.ltStatusIv.background =
                                ContextCompat.getDrawable(context, R.drawable.cross_dim)
                            binding.ltSingleCouponClV.ltStatusIv.visibility = View.VISIBLE
                        } else{
                            binding.singleCouponClV.statusIv.background =
                                ContextCompat.getDrawable(context, R.drawable.cross_dim)
                            binding.singleCouponClV.statusIv.visibility = View.VISIBLE
                        }
                        hideOuterCard()
                    }

                    else -> {
                        defaultCard(couponObj)
                    }
                }

            } else
                defaultCard(couponObj)


            // Tick marks the coupon as used. couponItemList holds the same wrappers that addAll
            // took from generatedCoupons, so the status set here also shows in the list passed to
            // updateCouponList. The view changes in place without an adapter notify. position is
            // the one captured at bind time.
            binding.tickIv.setOnClickListener {
                listener.couponTickClicked(couponObj)
                couponItemList[position].coupon?.setCouponStatus("CONSUMED")
                listener.updateCouponList(model?.generatedCoupons)
                hideOuterCard()
                if (model?.isCardTypeCoupon == true) {
                    binding.ctSingleCouponClV.ctStatusIv.background =
                        ContextCompat.getDrawable(context, R.drawable.tick_dim)
                    binding.ctSingleCouponClV.ctStatusIv.visibility = View.VISIBLE
                } else if (model?.isLinkTypeCoupon == true) {
                    binding.ltSingleCouponClV.ltStatusIv.background =
                        ContextCompat.getDrawable(context, R.drawable.tick_dim)
                    binding.ltSingleCouponClV.ltStatusIv.visibility = View.VISIBLE
                } else{
                    binding.singleCouponClV.statusIv.background =
                        ContextCompat.getDrawable(context, R.drawable.tick_dim)
                    binding.singleCouponClV.statusIv.visibility = View.VISIBLE
                }
            }
            // Cross mirrors tick: it sets UNUSED, reports the coupon and the updated list,
            // collapses the card and shows the cross icon.
            binding.crossIv.setOnClickListener {
                listener.couponCrossClicked(couponObj)
                couponItemList[position].coupon?.setCouponStatus("UNUSED")
                listener.updateCouponList(model?.generatedCoupons)
                hideOuterCard()
                if (model?.isCardTypeCoupon == true) {
                    binding.ctSingleCouponClV.ctStatusIv.background =
                        ContextCompat.getDrawable(context, R.drawable.cross_dim)
                    binding.ctSingleCouponClV.ctStatusIv.visibility = View.VISIBLE
                } else if (model?.isLinkTypeCoupon == true) {
                    binding.ltSingleCouponClV.ltStatusIv.background =
                        ContextCompat.getDrawable(context, R.drawable.cross_dim)
                    binding.ltSingleCouponClV.ltStatusIv.visibility = View.VISIBLE
                } else {
                    binding.singleCouponClV.statusIv.background =
                        ContextCompat.getDrawable(context, R.drawable.cross_dim)
                    binding.singleCouponClV.statusIv.visibility = View.VISIBLE
                }
            }


        }
    }

    /**
     * Binds the trailing subscription row. day, month and year hold the date the picker opens on,
     * month zero-based as in Calendar. They are set on bind and updated after each pick.
     */
    inner class FooterViewHolder(private val binding: SubscriptionStartDateItemLayoutBinding, context: Context) :
        CouponViewHolder(binding.root, context) {

        private var day = 0
        private var month = 0
        private var year = 0

        /**
         * Starts from today and moves to the stored timestamp only when KtxUtils reports a day
         * difference of zero or more from it to now. A null value, or a negative difference, keeps
         * today.
         */
        private fun setupCalender(value: Long?) {
            val mCalendar = Calendar.getInstance()
            val oldCalendar = Calendar.getInstance()
            if (value != null) {
                oldCalendar.timeInMillis = value
                val millisDiff = KtxUtils.getDifferenceDaysBtwTimestamps(
                    oldCalendar.timeInMillis,
                    mCalendar.timeInMillis
                )
                if (millisDiff >= 0) {
                    mCalendar.timeInMillis = oldCalendar.timeInMillis
                }
            }
            year = mCalendar.get(Calendar.YEAR)
            month = mCalendar.get(Calendar.MONTH)
            day = mCalendar.get(Calendar.DAY_OF_MONTH)
        }

        /**
         * Label, header and the formatted last-bill date come from the row's subscriptionDetails.
         * Any of them may be null, and KtxUtils.dateFormat receives the value as it is.
         */
        override fun bindView(position: Int) {
            val subscriptionDetailModel =
                couponItemList[position].subscriptionDetails

            binding.date.text = subscriptionDetailModel?.label
            binding.haveUsedTv.text = subscriptionDetailModel?.header
            binding.lastBillValueTv.text = KtxUtils.dateFormat(
                subscriptionDetailModel?.value,
                BralaTroConstants.DD_MMM_YY
            )
            // Seeds the picker before any tap, so the dialog opens on the stored date rather than
            // on zero fields.
            setupCalender(subscriptionDetailModel?.value)
            // The date text and the calendar icon open the same dialog with the same theme and
            // model.
            binding.lastBillValueTv.setOnClickListener {
                openDatePickerDialog(
                    R.style.DialogThemeDark,
                    subscriptionDetailModel
                )
            }
            binding.icCalender.setOnClickListener {
                openDatePickerDialog(
                    R.style.DialogThemeDark,
                    subscriptionDetailModel
                )
            }
        }

        private fun openDatePickerDialog(
            dialogTheme: Int,
            subscriptionDetailModel: OfferSubscriptionDetailModel?
        ) {
            // On a pick, the fields keep the selection so the next opening starts there. The date
            // is turned into millis, sent to the listener, written into the model so a later
            // rebind shows it, and formatted into the label.
            val mDateSetListener = DatePickerDialog.OnDateSetListener { _, y, m, d ->
                year = y
                month = m
                day = d
                val date = KtxUtils.convertToMillis(day, month, year)
                listener.updateSubscriptionDate(date)
                subscriptionDetailModel?.value = date
                binding.lastBillValueTv.text = KtxUtils.formatDate(year, month, day,
                    BralaTroConstants.DD_MMM_YY)
            }

            // The dialog shows the holder's current day, month and year as its first selection.
            val datePickerDialog = DatePickerDialog(context, dialogTheme, mDateSetListener, year, month, day)
            // maxDate is the current time, so dates after today cannot be picked.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()

            datePickerDialog.show()
        }

    }

    /**
     * Shared base for both row types, so onBindViewHolder can call bindView without knowing which
     * holder it has. The default bindView does nothing.
     */
    open class CouponViewHolder(itemView: View, context: Context) :
        BaseViewHolder(itemView, context) {
        open fun bindView(position: Int) {

        }
    }

}
