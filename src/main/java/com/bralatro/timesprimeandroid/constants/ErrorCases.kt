package com.bralatro.timesprimeandroid.constants

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.models.ErrorCase

/**
 * Each error comes as a light and dark pair that share title and message and use different
 * drawables.
 */
enum class ErrorCases {
    INTERNET_LOST_LIGHT {
        override fun data() = ErrorCase(
            title = "INTERNET_LOST",
            message = "No Internet Connection!",
            subMessage = "Please check your internet connection and retry.",
            resId = R.drawable.ic_internet_lost_light
        )
    },
    INTERNET_LOST_DARK {
        override fun data() = ErrorCase(
            title = "INTERNET_LOST",
            message = "No Internet Connection!",
            subMessage = "Please check your internet connection and retry.",
            resId = R.drawable.ic_internet_lost_dark
        )
    },
    OOPS_LIGHT {
        override fun data() = ErrorCase(
            title = "OOPS",
            message = "Oops!",
            subMessage = "Something's not right. Our best minds are on it. You can retry or check back soon!",
            resId = R.drawable.ic_oops_light
        )
    },
    OOPS_DARK {
        override fun data() = ErrorCase(
            title = "OOPS",
            message = "Oops!",
            subMessage = "Something's not right. Our best minds are on it. You can retry or check back soon!.",
            resId = R.drawable.ic_oops_dark
        )
    },
    SERVER_DOWN_LIGHT {
        override fun data() = ErrorCase(
            title = "SERVER_DOWN",
            message = "We'll be back soon!",
            subMessage = "Sorry for the inconvenience, but we're performing some maintenance at the moment. We'll be back online shortly.",
            resId = R.drawable.ic_maintenance_light
        )
    },
    SERVER_DOWN_DARK {
        override fun data() = ErrorCase(
            title = "SERVER_DOWN",
            message = "We'll be back soon!",
            subMessage = "Sorry for the inconvenience, but we're performing some maintenance at the moment. We'll be back online shortly.",
            resId = R.drawable.ic_maintenance_dark
        )
    };

    /**
     * Each data() call builds a new ErrorCase. The title is a fixed key shared by both members of
     * a pair.
     */
    abstract fun data(): ErrorCase
}
