/*
 * Holds theme settings whose fields are nullable, so null stays distinct from the false default.
 */
package com.bralatro.timesprimeandroid.data.model

data class ProfileSlotData(
    var isThemeSwitchVisible: Boolean? = false,
    var themeDefault: String? = null
)
