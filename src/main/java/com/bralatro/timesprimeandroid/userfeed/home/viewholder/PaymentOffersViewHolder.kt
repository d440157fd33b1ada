/*
 * Builds the payment offers section of the user feed: a header and subheader taken from the feed
 * slot data, above a horizontal list of offers. All setup happens in the constructor. It picks
 * singular or plural header texts by the number of offers, hides the pay button, and attaches a
 * PaymentOffersAdapter when there are offers. The click listener passed in goes to the adapter,
 * and onClick also uses it to forward pay button taps.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.PaymentOffersData
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.databinding.PaymentOffersUserfeedBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.PaymentOffer
import com.bralatro.timesprimeandroid.userfeed.home.adapter.PaymentOffersAdapter
import com.google.android.gms.common.util.CollectionUtils
import org.apache.commons.lang3.StringUtils

class PaymentOffersViewHolder(val binding: PaymentOffersUserfeedBinding,
                              context: Context, private val paymentOffers: ArrayList<PaymentOffer>,private val onPaymentOffersItemClick: PaymentOffersAdapter.PaymentOfferClickListener?,
                              userFeedData: UserFeedSlotData?,private val userDetailsResponse: GetUserDetailsResponse?) : BaseViewHolder(binding.root, context), View.OnClickListener {

    private var paymentOffersRV: RecyclerView
    private var payButton: Button
    private var strikeThroughLayout : ConstraintLayout
    private var payCta1 : TextView
    private var payCta2 : TextView
    private var payCta3 : TextView
    /**
     * The view references are assigned here rather than where they are declared. setupAdapter
     * reads paymentOffersRV, so it must run after this assignment.
     */
    init {
        this.context = context
        this.paymentOffersRV = binding.offersRv
        this.payButton = binding.payButton
        this.strikeThroughLayout = binding.strikeThroughLayout
        this.payCta1 = binding.payTv1
        this.payCta2 = binding.payTv2
        this.payCta3 = binding.payTv3
        val headerTv = binding.header
        val subHeaderTv: TextView = binding.subHeader
        // Without feed slot data or its paymentOffers block, the header views keep the text the
        // layout gives them.
        if (userFeedData != null && userFeedData.paymentOffers != null) {
            val paymentOffersData: PaymentOffersData? = userFeedData?.paymentOffers
            // A single offer uses the singular header texts
            if (CollectionUtils.isEmpty(this.paymentOffers) || this.paymentOffers!!.size <= 1) {
                // Zero or one offer uses singleHeader, two or more use header. A blank value
                // leaves the existing text, and the subheader becomes visible only when it gets a
                // non-blank text.
                if (StringUtils.isNotBlank(paymentOffersData?.singleHeader)) {
                    headerTv.text = paymentOffersData?.singleHeader
                }
                if (StringUtils.isNotBlank(paymentOffersData?.singleSubHeader)) {
                    subHeaderTv.text = paymentOffersData?.singleSubHeader ?: ""
                    subHeaderTv.visibility = View.VISIBLE
                }
            } else {
                if (StringUtils.isNotBlank(paymentOffersData?.header)) {
                    headerTv.text = paymentOffersData?.header
                }
                if (StringUtils.isNotBlank(paymentOffersData?.subHeader)) {
                    subHeaderTv.text = paymentOffersData?.subHeader ?: ""
                    subHeaderTv.visibility = View.VISIBLE
                }
            }
        }
        // The pay button starts hidden whatever the offers are.
        this.payButton.visibility = View.GONE
        setupAdapter()
    }

    private fun setupAdapter() {
        // With no offers, the RecyclerView gets neither a layout manager nor an adapter.
        if (!CollectionUtils.isEmpty(paymentOffers)) {
            val horizontalLayoutManagaer = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            paymentOffersRV.layoutManager = horizontalLayoutManagaer
            paymentOffersRV.adapter = PaymentOffersAdapter(context, paymentOffers,onPaymentOffersItemClick,userDetailsResponse)
        }
    }

    override fun onClick(v: View) {
        // Only taps on the view with id pay_button are forwarded, and a null listener makes them a
        // no-op.
        if (v.id == R.id.pay_button) {
            onPaymentOffersItemClick?.onPayCtaClicked()
        }
    }
}
