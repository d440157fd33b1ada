/*
 * Defines three error screens, each in a light and a dark variant, whose data() returns an
 * ErrorCase with a type key, header, subheader and drawable. Within each pair the type and header
 * are the same and the drawable differs, so picking the LIGHT or DARK constant is what selects the
 * themed image. No constant holds state, so data() can be called in any order and any number of
 * times.
 */
package com.bralatro.timesprimeandroid.constants

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.models.ErrorCase

enum class ErrorCases {
    /**
     * The INTERNET_LOST pair has identical header and subheader text. Only ic_internet_lost_light
     * and ic_internet_lost_dark set the two apart.
     */
    INTERNET_LOST_LIGHT {
        override fun data() = ErrorCase(
            type = "INTERNET_LOST",
            header = "No Internet Connection!",
            subHeader = "Please check your internet connection and retry.",
            image = R.drawable.ic_internet_lost_light
        )
    },
    INTERNET_LOST_DARK {
        override fun data() = ErrorCase(
            type = "INTERNET_LOST",
            header = "No Internet Connection!",
            subHeader = "Please check your internet connection and retry.",
            image = R.drawable.ic_internet_lost_dark
        )
    },
    /**
     * The OOPS pair keeps the same header and the same retry wording, and changes only its
     * drawable between ic_oops_light and ic_oops_dark.
     */
    OOPS_LIGHT {
        override fun data() = ErrorCase(
            type = "OOPS",
            header = "Oops!",
            subHeader = "Something's not right. Our best minds are on it. You can retry or check back soon!",
            image = R.drawable.ic_oops_light
        )
    },
    OOPS_DARK {
        override fun data() = ErrorCase(
            type = "OOPS",
            header = "Oops!",
            subHeader = "Something's not right. Our best minds are on it. You can retry or check back soon!.",
            image = R.drawable.ic_oops_dark
        )
    },
    /**
     * SERVER_DOWN uses the maintenance drawables, so the image resource names do not follow the
     * type string the way the other pairs do.
     */
    SERVER_DOWN_LIGHT {
        override fun data() = ErrorCase(
            type = "SERVER_DOWN",
            header = "We'll be back soon!",
            subHeader = "Sorry for the inconvenience, but we're performing some maintenance at the moment. We'll be back online shortly.",
            image = R.drawable.ic_maintenance_light
        )
    },
    SERVER_DOWN_DARK {
        override fun data() = ErrorCase(
            type = "SERVER_DOWN",
            header = "We'll be back soon!",
            subHeader = "Sorry for the inconvenience, but we're performing some maintenance at the moment. We'll be back online shortly.",
            image = R.drawable.ic_maintenance_dark
        )
    };

    /**
     * Each data() call builds a new ErrorCase. The type is a fixed key shared by both members of
     * a pair.
     */
    abstract fun data(): ErrorCase
}
