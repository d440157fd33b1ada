/*
 * Derives display values for a user profile screen from cached preference objects and from a
 * GetUserDetailsResponse supplied by the caller. Saving-ledger metadata is read from
 * PreferencesManager once at construction, while referral metadata and the user detail DTO are
 * read again on each call. When fields are null, methods fall back to fixed text such as "User",
 * "Savings" or an empty string. getSubscriptionStatusText also sets statusColor as a side effect,
 * so callers should read statusColor only after calling it.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.login.nativesso.model.GetUserDetailDTO
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.data.model.SavingLedgerMetaData
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import java.text.DecimalFormat
import org.apache.commons.lang3.StringUtils

class UserProfileViewModel(private val app: Application) : AndroidViewModel(app) {
    private val instance: PreferencesManager = PreferencesManager.getInstance()
    /**
     * Starts as an empty SavingLedgerMetaData so the savings getters always have an object to
     * read, and is replaced in init when the cache holds one.
     */
    private var savingsLedgerMD: SavingLedgerMetaData = SavingLedgerMetaData()
    /**
     * Set from outside; showReferralCampaign reads its campaignEndDate.
     */
    var referralCampaignResponse: ReferralCampaignResponse? = null
    var statusColor: Int? = null

    init {
        if (instance.getObject("SAVING_LEDGER_SLOT_RESPONSE", SavingLedgerMetaData::class.java) != null) {
            savingsLedgerMD =  instance.getObject("SAVING_LEDGER_SLOT_RESPONSE", SavingLedgerMetaData::class.java) as SavingLedgerMetaData
        }
    }

    fun showReferralCampaign(): Boolean {
        var refMetaData = ReferralMetaData()
        if (instance.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) != null) {
            refMetaData =
                instance.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) as ReferralMetaData
        }

        // True only when the cached referral flag is on and the end date in epoch millis lies in
        // the future; a null response counts as end date 0, so the result is false.
        return refMetaData.referralCampaign && (referralCampaignResponse?.campaignEndDate ?: 0L) > System.currentTimeMillis()
    }

    fun getAppVersion(context: Context): String {
        // When the isURLDynamic resource reads "true", the environment name is appended, giving
        // "<version> 2.9.5 - <environment>".
        return if (isEnvDynamic(context) == "true") {
            context.getString(R.string.version) + " 2.9.5" + " - " +
                    DataUtils.getInstance().environment
        } else {
            context.getString(R.string.version) + " 2.9.5"
        }
    }

    /**
     * Pictures with these URLs are treated as absent; both http and https forms are listed because
     * contains compares exact strings.
     */
    private fun getBlacklistedPictures(): ArrayList<String> {
        return arrayListOf("https://avatars.example/image/profile/0/default",
            "https://avatars.example/image/profile/4/226403",
            "https://avatars.example/image/profile/20/227345",
            "https://avatars.example/image/profile/20/227770",
            "http://avatars.example/image/profile/0/default",
            "http://avatars.example/image/profile/4/226403",
            "http://avatars.example/image/profile/20/227345",
            "http://avatars.example/image/profile/20/227770",
            "https://avatars.example/image/profile/4/224627",
            "http://avatars.example/image/profile/4/224627")
    }

    fun getUserProfilePicture(): String {
        var userDetailsDto = GetUserDetailDTO()
        if (instance.getObject("USER_DETAIL_DTO", GetUserDetailDTO::class.java) != null) {
            userDetailsDto = instance.getObject("USER_DETAIL_DTO", GetUserDetailDTO::class.java) as GetUserDetailDTO
        }

        // A blank dp, or one found in the blacklist, yields an empty string.
        val productImageUrl = if (StringUtils.isNotBlank(userDetailsDto.dp) && !getBlacklistedPictures().contains(userDetailsDto.dp)) {
            userDetailsDto.dp
        } else {
            ""
        }
        // Every "http:" occurrence becomes "https:", so a cached http URL is loaded over https.
        return productImageUrl.replace("http:", "https:")
    }

    fun isEnvDynamic(context: Context?): String {
        // Returns the isURLDynamic string resource, or "false" when context is null.
        return if (context?.getString(R.string.isURLDynamic) != null) {
            context.getString(R.string.isURLDynamic)
        } else {
            "false"
        }
    }

    fun getUserEmail(userDetailsResponse: GetUserDetailsResponse?): String {
        return userDetailsResponse?.userDetailsResponse?.parsedUser?.email ?: ""
    }

    fun getUserMobile(userDetailsResponse: GetUserDetailsResponse?): String {
        // For example, mobile 9876543210 becomes "+91-9876543210", and a null anywhere in the
        // chain gives an empty string.
        return userDetailsResponse?.userDetailsResponse?.parsedUser?.mobile?.let { "+91-$it" } ?: ""
    }

    fun getUserName(userDetailsResponse: GetUserDetailsResponse?): String {
        return userDetailsResponse?.userDetailsResponse?.parsedUser?.firstName ?: "User"
    }

    fun showSavings(userDetailsResponse: GetUserDetailsResponse?): Boolean {
        // Only a primeProfile of exactly 0 hides savings; a null response or a null profile still
        // shows them.
        return !(userDetailsResponse?.userDetailsResponse?.primeProfile == 0)
    }

    fun getSavingsAmount(userDetailsResponse: GetUserDetailsResponse?): String {
        return try {
            // Groups thousands, so 1234567 gives "1,234,567"; a null amount makes format throw,
            // and the fallback then returns the text "null".
            DecimalFormat("#,###,###").format(userDetailsResponse?.primeUserDetailsResponse?.totalSavings)
        } catch (e: Exception) {
            userDetailsResponse?.primeUserDetailsResponse?.totalSavings.toString()
        }
    }

    fun getSavingsImage(): String? {
        return savingsLedgerMD.savingsImageNew
    }

    fun getSavingsHeader(userDetailsResponse: GetUserDetailsResponse?): String {
        // Profile 1 and profiles 5 and 8 have their own headers, and every other value, null
        // included, uses the rest header.
        return when (userDetailsResponse?.userDetailsResponse?.primeProfile)
        {
            1 -> savingsLedgerMD.savingsTextForPP1User ?: "Savings"

            5, 8 -> savingsLedgerMD.savingsTextForActiveV2 ?: "Savings in current subscription"

            else -> savingsLedgerMD.savingsTextForRestV2 ?: "Savings in last subscription"
        }
    }

    fun getSubscriptionStatusText(userDetailsResponse: GetUserDetailsResponse?): String {

        var text = ""
        // All three fields must be present; otherwise the text stays empty and statusColor keeps
        // its previous value.
        if ((userDetailsResponse?.userDetailsResponse?.primeProfile != null) &&
            (userDetailsResponse.planCTA != null) && (userDetailsResponse.userDetailsResponse.statusDTO != null)) {
            when (userDetailsResponse.userDetailsResponse.primeProfile) {
                1 -> {
                    // Profile 1 clears the colour and returns empty text.
                    statusColor = null
                }

                // Profile 5 shows a countdown in orange when payment is required, and "Active" in
                // green otherwise.
                5 -> if (userDetailsResponse.planCTA.paymentRequired) {
                    statusColor = R.color.orange
                    // A missing lastEndDate is passed as 0.
                    val noOfDays = DataUtils.getInstance().getNoOfDaysRemaining(userDetailsResponse.userDetailsResponse.statusDTO?.lastEndDate ?: 0L)
                    // For example, 0 days gives "Expiring today", 1 gives "Expiring tomorrow" and
                    // 4 gives "Expiring in 4 Days".
                    if (noOfDays == 0L) {
                        text = "Expiring today"
                    }
                    else if (noOfDays == 1L) {
                        text = "Expiring tomorrow"
                    }
                    else {
                        text = "Expiring in $noOfDays Days"
                    }
                } else {
                    statusColor = R.color.green
                    text = "Active"
                }
                7 -> {
                    statusColor = R.color.red
                    text = "Cancelled"
                }
                else -> {
                    // Any profile other than 1, 5 or 7 is shown as "Expired" in red.
                    statusColor = R.color.red
                    text = "Expired"
                }
            }
        }
        return text
    }

    fun getSubscriptionTypeText(userDetailsResponse: GetUserDetailsResponse?): String {
        // Returns empty text when any link in the chain is null.
        return userDetailsResponse?.userDetailsResponse?.statusDTO?.variantDisplayName ?: ""
    }
}
