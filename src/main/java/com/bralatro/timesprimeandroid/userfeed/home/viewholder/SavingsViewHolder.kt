/*
 * Fills a savings-ledger card from a user-details response and reacts to taps on it. The
 * constructor collects the card's text and image views and registers itself as click listener on
 * the subscription-type label and the card view. It also loads ledger metadata cached in
 * preferences. bind then uses that metadata for the image and header text, falling back to fixed
 * strings, and works out the amount, plan name and status, coloring the status view as it goes. A
 * tap on a truncated plan name shows the full-name view for three seconds.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callbacks.WidgetEventListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.SavingLedgerMetaData
import com.bralatro.timesprimeandroid.databinding.SavingsLedgerComponentBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import java.text.DecimalFormat
import logging.Logger
import org.apache.commons.lang3.StringUtils.isNotBlank

class SavingsViewHolder(binding: SavingsLedgerComponentBinding, context: Context?, onSavingsClick: SavingsClickListener, private val feedInteration: WidgetEventListener? = null) : BaseViewHolder(binding.root, context), View.OnClickListener {

    private val onSavingsClick = onSavingsClick
    private val savingsAmountTV: TextView
    private val savingsHeaderTV: TextView
    private val subscriptionTypeTV: TextView
    private val subscriptionStatusTV: TextView
    private val subscriptionTypeFullTV: TextView
    private val savingsIV: ImageView
    private var savingsLedgerMD: SavingLedgerMetaData? = null
    /**
     * Returns true only when the last line of subscriptionTypeTV's layout has ellipsized
     * characters; returns false before the view has a layout or when it has zero lines.
     */
    private fun subscriptionStatusIsEllipsized(): Boolean {
        val layout = subscriptionTypeTV.layout ?: return false
        val lines = layout.lineCount
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0
    }

    /**
     * A null response shows "0" and "Savings". Otherwise a null userDetailsResponse or a null
     * primeProfile gets the last-subscription header.
     */
    fun bind(userDetailsResponse: GetUserDetailsResponse?) {
        // The impression event fires on every bind, before the null check, so it is also sent for
        // a null response.
        feedInteration?.let {
            it.widgetImpressionEvent(EventConstant.HOMETAB_SAVINGS_WIDGET)
        }
        var savingsHeader: String? = null
        var savingsAmount: String
        var subscriptionStatus: String?
        var subscriptionType = ""
        if (userDetailsResponse != null) {
            Logger.debug("USER_DETAIL_UPDATED Saving value " + (userDetailsResponse.primeUserDetailsResponse?.totalSavings ?: 0))
            if (savingsLedgerMD != null) {
                // In dark theme a non-blank dark URL wins; otherwise the light URL is used if not
                // blank. If both are blank, no image is set and the view keeps what it already
                // had.
                if (BralaTroConstants.IS_DARK_THEME && isNotBlank(savingsLedgerMD?.savingsImageNewDark)) {
                    setImageFromURL(savingsIV, savingsLedgerMD?.savingsImageNewDark)
                } else {
                    if (isNotBlank(savingsLedgerMD?.savingsImageNew))
                        setImageFromURL(savingsIV, savingsLedgerMD?.savingsImageNew)
                }
            }
            // Text from savingsLedgerMD is used when it is not blank; otherwise the fixed string
            // is used.
            when (userDetailsResponse.userDetailsResponse?.primeProfile) {
                1, 5, 8 ->                    //It means user is active.
                    savingsHeader = if (savingsLedgerMD != null && isNotBlank(savingsLedgerMD?.savingsTextForActiveV2)) savingsLedgerMD?.savingsTextForActiveV2 else "Savings in current subscription"
                else -> savingsHeader = if (savingsLedgerMD != null && isNotBlank(savingsLedgerMD?.savingsTextForRestV2)) savingsLedgerMD?.savingsTextForRestV2 else "Savings in last subscription"
            }
            // The pattern has no fraction digits. For example, 1234567 becomes "1,234,567" and
            // 99.6 becomes "100". A null totalSavings is shown as "0".
            val formatter = DecimalFormat("#,###,###")
            savingsAmount = formatter.format(userDetailsResponse.primeUserDetailsResponse?.totalSavings ?: 0)
            // Without a statusDTO, both status and plan name stay empty, so the later blank checks
            // leave those labels untouched.
            if (userDetailsResponse.userDetailsResponse?.statusDTO != null) {
                if (isNotBlank(userDetailsResponse.userDetailsResponse?.statusDTO?.variantDisplayName))
                    subscriptionType = userDetailsResponse.userDetailsResponse?.statusDTO!!.variantDisplayName!!
                // Profile 8 is in the active group for the header above but reaches the else
                // branch here, which shows "Expired".
                when (userDetailsResponse.userDetailsResponse?.primeProfile) {
                    1, 5 -> {
                        // For profiles 1 and 5 with payment required, an orange countdown to
                        // lastEndDate is shown. For example, 3 days remaining gives "Expiring in 3
                        // Days". Without payment required, the status is a green "Active".
                        if (userDetailsResponse.planCTA != null && userDetailsResponse.planCTA?.paymentRequired!!) {
                            val colorId = if (BralaTroConstants.IS_DARK_THEME) R.color.orange_dark else R.color.orange
                            subscriptionStatusTV.setTextColor(context.resources.getColor(colorId))
                            val numberOfDaysRemaining = DataUtils.getInstance().getNoOfDaysRemaining(userDetailsResponse.userDetailsResponse?.statusDTO!!.lastEndDate)
                            // The counts 0 and 1 get worded forms; any other count, including a
                            // negative one, uses the "Expiring in N Days" pattern.
                            when (numberOfDaysRemaining) {
                                0L -> subscriptionStatus = "Expiring today"
                                1L -> subscriptionStatus = "Expiring tomorrow"
                                else -> subscriptionStatus = "Expiring in $numberOfDaysRemaining Days"
                            }
                        } else {
                            if (BralaTroConstants.IS_DARK_THEME) {
                                subscriptionStatusTV.setTextColor(ContextCompat.getColor(context, R.color.green_dark))
                            } else {
                                subscriptionStatusTV.setTextColor(ContextCompat.getColor(context, R.color.green))
                            }
                            subscriptionStatus = "Active"
                        }
                    }
                    7 -> {
                        if (BralaTroConstants.IS_DARK_THEME) {
                            subscriptionStatusTV.setTextColor(ContextCompat.getColor(context, R.color.red_dark))
                        } else {
                            subscriptionStatusTV.setTextColor(ContextCompat.getColor(context, R.color.red))
                        }
                        subscriptionStatus = "Cancelled"
                    }
                    else -> {
                        if (BralaTroConstants.IS_DARK_THEME) {
                            subscriptionStatusTV.setTextColor(ContextCompat.getColor(context, R.color.red_dark))
                        } else {
                            subscriptionStatusTV.setTextColor(ContextCompat.getColor(context, R.color.red))
                        }
                        subscriptionStatus = "Expired"
                    }
                }
            } else {
                subscriptionStatus = ""
            }
        } else {
            savingsAmount = "0"
            savingsHeader = "Savings"
            subscriptionStatus = ""
        }
        // Each label is written only when its value is not blank, so a blank value keeps whatever
        // text the view already holds.
        if (isNotBlank(savingsHeader))
            savingsHeaderTV.text = savingsHeader
        Logger.debug("USER_DETAIL_UPDATED Saving updated $savingsAmount")
        if (isNotBlank(savingsAmount))
            savingsAmountTV.text = savingsAmount
        // The same plan name goes to the label that can be ellipsized and to the full-name view
        // that onClick reveals.
        if (isNotBlank(subscriptionType))
            subscriptionTypeTV.text = subscriptionType
        if (isNotBlank(subscriptionType))
            subscriptionTypeFullTV.text = subscriptionType
        if (isNotBlank(subscriptionStatus))
            subscriptionStatusTV.text = subscriptionStatus
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The listener is called only for a view whose id is cell_saving_ledger.
            R.id.cell_saving_ledger -> onSavingsClick.savingsClicked()

            R.id.subscription_type_tv -> {
                // The full-name view is shown only when the plan label is actually truncated;
                // otherwise the tap does nothing.
                if (subscriptionStatusIsEllipsized()) {
                    subscriptionTypeFullTV.visibility = View.VISIBLE

                    // Handler() uses the calling thread's looper. Each tap posts its own hide
                    // after 3000 ms, and earlier posts still run, so a later tap's window can be
                    // cut short.
                    Handler().postDelayed({
                        subscriptionTypeFullTV.visibility = View.GONE
                    }, 3000)
                }
            }
        }
    }

    init {

        savingsAmountTV = binding.cellSavingLedger.savingsAmountTv
        savingsHeaderTV = binding.cellSavingLedger.savingsHeaderTv
        subscriptionTypeTV = binding.cellSavingLedger.subscriptionTypeTv
        subscriptionStatusTV = binding.cellSavingLedger.subscriptionStatusTv
        subscriptionTypeFullTV = binding.cellSavingLedger.subscriptionTypeFullTv
        savingsIV = binding.cellSavingLedger.savingsIv
        this.context = context
        subscriptionTypeTV.setOnClickListener(this)
        binding.cellSavingLedger.savingsCv.setOnClickListener(this)

        // Starts with an empty metadata object and replaces it with the cached one stored under
        // this key when one exists, so bind's image and header lookups have a value to read.
        savingsLedgerMD = SavingLedgerMetaData()
        val prefs = PreferencesManager.getInstance()
        if (prefs.getObject("SAVING_LEDGER_SLOT_RESPONSE", SavingLedgerMetaData::class.java) != null) {
            val prefStr = prefs.getObject("SAVING_LEDGER_SLOT_RESPONSE", SavingLedgerMetaData::class.java)
            savingsLedgerMD = prefStr as SavingLedgerMetaData
        }

    }

    /**
     * Implemented by the owner of this holder to handle the savingsClicked callback.
     */
    interface SavingsClickListener {
        fun savingsClicked()
    }
}
