package com.bralatro.timesprimeandroid.constants

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.ProfileData

/**
 * Each data() call builds a new ProfileData for that row.
 */
enum class ProfileOptions {
    REFERRAL {
        override fun data() = ProfileData(
            title = "Refer & Earn",
            desc = "Earn rewards on successful referral",
            mResourceId =  R.drawable.ic_refer,
            isMail = false
        )
    },

    /**
     * desc ends without an amount.
     */
    HAVE_GIFT{
        override fun data() = ProfileData(
            title = "Have a gift / referral code?",
            desc = "Save upto",
            mResourceId =  R.drawable.discount,
            isMail = false
        )
    },

    RATING_PROMPT {
        override fun data() = ProfileData(
            title = "Rate us 5 stars",
            desc = "Share your love with us",
            mResourceId =  R.drawable.ic_rate,
            isMail = false
        )
    },

    TRANSACTION_HISTORY {
        override fun data() = ProfileData(
            title = "My Transactions",
            desc = "View your transaction details",
            mResourceId =  R.drawable.ic_icon_transaction,
            isMail = false
        )
    },

    HELP_FEEDBACK {
        override fun data() = ProfileData(
            title = "Help & Feedback",
            desc = "FAQs & Links",
            mResourceId =  R.drawable.ic_feedback,
            isMail = false
        )
    },

    /**
     * CONTACT_US, FAQ, PRIVACY and TNC all have an empty desc.
     */
    CONTACT_US {
        override fun data() = ProfileData(
            title = "Contact Us",
            desc = "",
            mResourceId =  R.drawable.ic_mail,
            isMail = false
        )
    },

    SETTINGS {
        override fun data() = ProfileData(
            title = "App Settings",
            desc = "Manage your app settings",
            mResourceId =  R.drawable.ic_settings,
            isMail = false
        )
    },

    /**
     * MAIL is the only option with isMail set to true. CONTACT_US shares its icon but keeps isMail
     * false.
     */
    MAIL {
        override fun data() = ProfileData(
            title = "Mail Us",
            desc = "support@app.example",
            mResourceId =  R.drawable.ic_mail,
            isMail = true
        )
    },

    FAQ {
        override fun data() = ProfileData(
            title = "FAQs",
            desc = "",
            mResourceId = R.drawable.ic_faq,
            isMail = false
        )
    },

    PRIVACY {
        override fun data() = ProfileData(
            title = "Privacy Policy",
            desc = "",
            mResourceId = R.drawable.ic_privacy,
            isMail = false
        )
    },

    TNC {
        override fun data() = ProfileData(
            title = "Terms & Conditions",
            desc = "",
            mResourceId = R.drawable.ic_tnc,
            isMail = false
        )
    };

    /**
     * Every constant must override data(), or the enum does not compile.
     */
    abstract fun data(): ProfileData
}
