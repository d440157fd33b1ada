/*
 * Defines the profile menu entries. Each data() call builds a fresh ProfileData holding a header,
 * subheader, drawable and highlight flag. The constants carry only fixed values and share no
 * state, so data() can be called in any order. Declaration order sets each ordinal and the order
 * of values(), so moving a constant changes both.
 */
package com.bralatro.timesprimeandroid.constants

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.ProfileData

enum class ProfileOptions {
    /**
     * REFERRAL, like RATING_PROMPT, TRANSACTION_HISTORY, HELP_FEEDBACK and SETTINGS, has a
     * non-empty descriptive subHeader and highlightText false.
     */
    REFERRAL {
        override fun data() = ProfileData(
            header = "Refer & Earn",
            subHeader = "Earn rewards on successful referral",
            image =  R.drawable.ic_refer,
            highlightText = false
        )
    },

    /**
     * subHeader ends without an amount.
     */
    HAVE_GIFT{
        override fun data() = ProfileData(
            header = "Have a gift / referral code?",
            subHeader = "Save upto",
            image =  R.drawable.discount,
            highlightText = false
        )
    },

    /**
     * The five-star wording lives only in the header text. ProfileData here carries no rating
     * value.
     */
    RATING_PROMPT {
        override fun data() = ProfileData(
            header = "Rate us 5 stars",
            subHeader = "Share your love with us",
            image =  R.drawable.ic_rate,
            highlightText = false
        )
    },

    TRANSACTION_HISTORY {
        override fun data() = ProfileData(
            header = "My Transactions",
            subHeader = "View your transaction details",
            image =  R.drawable.ic_icon_transaction,
            highlightText = false
        )
    },

    HELP_FEEDBACK {
        override fun data() = ProfileData(
            header = "Help & Feedback",
            subHeader = "FAQs & Links",
            image =  R.drawable.ic_feedback,
            highlightText = false
        )
    },

    /**
     * CONTACT_US, FAQ, PRIVACY and TNC all have an empty subHeader.
     */
    CONTACT_US {
        override fun data() = ProfileData(
            header = "Contact Us",
            subHeader = "",
            image =  R.drawable.ic_mail,
            highlightText = false
        )
    },

    /**
     * SETTINGS sits between CONTACT_US and MAIL, so the two entries that share ic_mail are not
     * next to each other in values().
     */
    SETTINGS {
        override fun data() = ProfileData(
            header = "App Settings",
            subHeader = "Manage your app settings",
            image =  R.drawable.ic_settings,
            highlightText = false
        )
    },

    /**
     * MAIL is the only option with highlightText set to true. CONTACT_US shares its icon but keeps highlightText
     * false.
     */
    MAIL {
        override fun data() = ProfileData(
            header = "Mail Us",
            subHeader = "support@app.example",
            image =  R.drawable.ic_mail,
            highlightText = true
        )
    },

    FAQ {
        override fun data() = ProfileData(
            header = "FAQs",
            subHeader = "",
            image = R.drawable.ic_faq,
            highlightText = false
        )
    },

    PRIVACY {
        override fun data() = ProfileData(
            header = "Privacy Policy",
            subHeader = "",
            image = R.drawable.ic_privacy,
            highlightText = false
        )
    },

    TNC {
        override fun data() = ProfileData(
            header = "Terms & Conditions",
            subHeader = "",
            image = R.drawable.ic_tnc,
            highlightText = false
        )
    };

    /**
     * data() is abstract, so every constant must supply a body overriding it. A constant added
     * without one does not compile.
     */
    abstract fun data(): ProfileData
}
