/*
 * Renders one subscription as a card on a vertical timeline: order id, title-cased status, logo,
 * date range and plan name, with solid and dashed connector lines and a circle marker chosen by
 * status. FUTURE rows are flat with a dashed line below, and ACTIVE rows are raised with a solid
 * line below. Every other status is styled as a past entry. Position and list size then trim the
 * connectors at the ends, and a one-row list drops the timeline graphics entirely.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.SubscriptionDTO
import com.bralatro.timesprimeandroid.databinding.SubscriptionDetailsItemBinding
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadUrl

import java.util.Locale

import org.apache.commons.lang3.StringUtils

class SubscriptionViewHolder(
    private val binding: SubscriptionDetailsItemBinding,
    context: Context
) : BaseViewHolder(binding.root, context) {
    @SuppressLint("SetTextI18n")
    fun bind(
        subscriptionDTO: SubscriptionDTO,
        activePosition: Int,
        futureAvailability: Boolean,
        position: Int,
        size: Int
    ) {
        // A blank order id clears the text, so a recycled row does not keep the previous row's id.
        if (StringUtils.isNotBlank(subscriptionDTO.orderId)) {
            binding.orderId.text = "Order ID - " + subscriptionDTO.orderId
        } else {
            binding.orderId.text = StringUtils.EMPTY
        }
        // The rewrite changes the DTO itself, so ACTIVE_CANCELLED is labelled CANCELLED and falls
        // into the past-row branch below, and the list keeps the new value for later binds.
        if (subscriptionDTO.status?.uppercase(Locale.ROOT)
            == "ACTIVE_CANCELLED"
        ) {
            subscriptionDTO.status = "CANCELLED"
        }
        binding.label.text = UiUtils.getInstance()
            .toTitleCase(subscriptionDTO.status)
        if (subscriptionDTO.status?.uppercase(Locale.ROOT) == "FUTURE") {
            binding.card.elevation = 0f
            binding.card.background =
                ContextCompat.getDrawable(context, R.drawable.subscription_detail_future)
            binding.label.setTextColor(futureColor)
            binding.upperLine.visibility = View.INVISIBLE
            binding.lowerLine.visibility = View.INVISIBLE
            binding.circle.visibility = View.VISIBLE
            binding.circle.background =
                ContextCompat.getDrawable(context, R.drawable.circular_outline_grey)
            binding.dashedUpperLine.visibility = View.INVISIBLE
            binding.dashedLowerLine.visibility = View.VISIBLE
        } else if (subscriptionDTO.status?.uppercase(Locale.ROOT)
            == "ACTIVE"
        ) {
            binding.card.elevation = 10f
            binding.card.background =
                ContextCompat.getDrawable(context, R.drawable.subscription_detail_active)
            binding.label.setTextColor(activeColor)
            binding.upperLine.visibility = View.INVISIBLE
            binding.lowerLine.visibility = View.VISIBLE
            binding.circle.visibility = View.VISIBLE
            binding.circle.background =
                ContextCompat.getDrawable(context, R.drawable.circle_solid)
            binding.dashedLowerLine.visibility = View.INVISIBLE
            if (futureAvailability) {
                binding.dashedUpperLine.visibility = View.VISIBLE
            }
        } else {
            binding.card.elevation = 0f
            binding.card.background = ContextCompat.getDrawable(
                context,
                R.drawable.subscription_detail_past
            )
            binding.label.setTextColor(pastColor)
            binding.upperLine.visibility = View.VISIBLE
            binding.lowerLine.visibility = View.VISIBLE
            binding.circle.visibility = View.VISIBLE
            binding.circle.background =
                ContextCompat.getDrawable(context, R.drawable.circle_border)
            binding.dashedUpperLine.visibility = View.INVISIBLE
            binding.dashedLowerLine.visibility = View.INVISIBLE
            // Past rows that come before the first ACTIVE entry lose their lines and marker. For
            // example, with activePosition 2, rows 0 and 1 hide them while row 3 keeps them.
            if (activePosition >= 0 && position < activePosition) {
                binding.upperLine.visibility = View.INVISIBLE
                binding.lowerLine.visibility = View.INVISIBLE
                binding.circle.visibility = View.INVISIBLE
            }
        }
        // The first row never draws a line above it, and the last row never draws one below.
        // Because this is an else-if, a one-row list only meets the first rule, and the size check
        // below covers it.
        if (position == 0) {
            binding.upperLine.visibility = View.INVISIBLE
        } else if (position == size - 1) {
            binding.lowerLine.visibility = View.INVISIBLE
        }
        // GONE, unlike INVISIBLE, frees the space, so a single subscription shows as a card with
        // no timeline column.
        if (size == 1) {
            binding.upperLine.visibility = View.GONE
            binding.lowerLine.visibility = View.GONE
            binding.circle.visibility = View.GONE
            binding.dashedUpperLine.visibility = View.GONE
            binding.dashedLowerLine.visibility = View.GONE
        }
        var logo: String? = subscriptionDTO.logo
        if (logo == null) {
            logo = StringUtils.EMPTY
        }
        // A non-blank logo name without a .png or .jpg part gets ".png" appended, e.g.
        // "brand/plan" becomes "brand/plan.png".
        if (StringUtils.isNotBlank(logo) && !logo!!.contains(".png") && !logo!!.contains(".jpg")) {
            logo += ".png"
        }
        binding.logo.loadUrl(logo)

        // A zero in either date means the range text is cleared.
        if (subscriptionDTO.startDate != 0L && subscriptionDTO.endDate != 0L) {
            // Each date is formatted by DataUtils.getDate, and the two are joined as "start -
            // end".
            binding.planDuration.text = (
                    subscriptionDTO.startDate?.let { DataUtils.getInstance().getDate(it) } + " - "
                            + subscriptionDTO.endDate?.let { DataUtils.getInstance().getDate(it) }
                    )
        } else {
            binding.planDuration.text = StringUtils.EMPTY
        }
        // A null variant name shows as empty text and so clears any recycled value.
        val variantName = subscriptionDTO.variantName ?: StringUtils.EMPTY
        binding.planName.setText(variantName)
    }
}
