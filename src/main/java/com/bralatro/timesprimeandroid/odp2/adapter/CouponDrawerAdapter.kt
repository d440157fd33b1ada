/*
 * Lists coupons of a single kind, either active or inactive, in a RecyclerView. Each adapter
 * instance reports the same view type from couponType for every row, and onCreateViewHolder
 * inflates the matching layout; any unknown type falls back to the active layout. Each holder
 * binds the coupon code, the formatted expiry and a counter shown as a label plus "/max". Only
 * active rows are clickable, and a click forwards the code to CouponActionListener.
 * otherCouponTypeItemsCnt shifts the counter of active rows only.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.LayoutActiveCouponItemBinding
import com.bralatro.timesprimeandroid.databinding.LayoutInactiveCouponItemBinding
import com.bralatro.timesprimeandroid.models.odp2.RedemptionDetails
import com.bralatro.timesprimeandroid.utils.TpDateUtils
import java.util.ArrayList

/**
 * couponList is read by position; maxCouponCnt is the denominator on every row, and
 * otherCouponTypeItemsCnt offsets only the active rows' numbering.
 */
class CouponDrawerAdapter(
    private val context: Context,
    private val couponList: ArrayList<RedemptionDetails.Odp2CouponsDetails>,
    private val couponType: CouponType = CouponType.ACTIVE,
    private val otherCouponTypeItemsCnt: Int = 0, //handles position label case
    private val maxCouponCnt: Int,
    private val couponAction: CouponActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "CouponDrawerAdapter"

    override fun getItemCount(): Int {
        return couponList.size
    }

    /**
     * Every position returns the same type, so one adapter never mixes active and inactive
     * layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return couponType.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        logging.Logger.debug(TAG, "onBindViewHolder() called , position : " + position)
        // Dispatches on the holder class, because the two holder types share no common bind
        // method.
        if (holder is ActiveCouponViewHolder)
            holder.onBind(position)
        else if (holder is InActiveCouponViewHolder)
            holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        logging.Logger.debug(TAG, "onCreateViewHolder() called , viewType : " + viewType)
        // Any view type other than INACTIVE's value gets the active layout and holder.
        return if (viewType == CouponType.ACTIVE.value) {
            val binding = LayoutActiveCouponItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ActiveCouponViewHolder(binding)
        } else if (viewType == CouponType.INACTIVE.value) {
            val binding = LayoutInactiveCouponItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            InActiveCouponViewHolder(binding)
        } else {
            val binding = LayoutActiveCouponItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ActiveCouponViewHolder(binding)
        }

    }


    inner class ActiveCouponViewHolder(private val binding: LayoutActiveCouponItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(position: Int) {
            // The guard skips binding, leaving the old content, when the position is past the end
            // of the list.
            if (position < couponList.size) {
                val details = couponList[position]

                val couponCode = details.couponCode

                // The code text and copy click are set when a coupon code exists, and cleared otherwise.
                couponCode?.let {
                    binding.apply {
                        tvCode.text = couponCode
                        layoutCoupon.setOnClickListener {
                            couponAction.onCopyClicked(couponCode)
                        }
                    }
                } ?: binding.apply { tvCode.text = ""; layoutCoupon.setOnClickListener(null) }

                // The expiry is converted to Long, formatted and put into the expiry_format_coupon
                // string; when it is absent the view is hidden rather than emptied.
                details.expiryDate?.let {
                    binding.tvExpiryText.text =
                        String.format(
                            context.resources.getString(R.string.expiry_format_coupon),
                            TpDateUtils.getDateMonthNameFormat(it.toLong())
                        )
                    binding.tvExpiryText.visibility = View.VISIBLE
                } ?: run {
                    binding.tvExpiryText.visibility = View.GONE
                }

                //label = count (+1) , value = max size
                val label = (position + 1 + otherCouponTypeItemsCnt).toString()
                //(X/y) -> y = maxCouposCount
                val value = "/${maxCouponCnt}"
                // Example: position 0 with otherCouponTypeItemsCnt 2 and maxCouponCnt 5 shows "3"
                // and "/5".
                binding.tvLabel.text = label
                binding.tvValue.text = value
            }
        }
    }

    inner class InActiveCouponViewHolder(private val binding: LayoutInactiveCouponItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(position: Int) {
            if (position < couponList.size) {
                val details = couponList[position]

                binding.tvCode.text = details.couponCode ?: ""

                // Unlike active rows, a missing expiry clears the text but does not change the
                // view's visibility.
                details.expiryDate?.let {
                    binding.tvExpiryText.text =
                        String.format(
                            context.resources.getString(R.string.expiry_format_coupon),
                            TpDateUtils.getDateMonthNameFormat(it.toLong())
                        )
                } ?: run { binding.tvExpiryText.text = "" }

                //label = count (+1) , value = max size
                val label = (position + 1).toString()
                //(X/y) -> y = maxCouposCount
                val value = "/${maxCouponCnt}"
                // The numbering has no offset here, so position 0 with maxCouponCnt 5 shows "1"
                // and "/5".
                binding.tvLabel.text = label
                binding.tvValue.text = value
            }
        }
    }

    /**
     * Receives the code of a tapped active coupon; inactive rows never call it.
     */
    interface CouponActionListener {
        fun onCopyClicked(couponCode: String)
    }

    /**
     * The int values are the view-type ids, compared in onCreateViewHolder.
     */
    enum class CouponType(val value: Int) {
        ACTIVE(1), INACTIVE(2)
    }

}
