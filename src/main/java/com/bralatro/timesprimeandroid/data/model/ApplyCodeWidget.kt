/*
 * Holds three nullable strings: apply-code text, subtext and image.
 */
package com.bralatro.timesprimeandroid.data.model

data class ApplyCodeWidget(
    var ufApplyCodeText: String?,
    var ufApplyCodeSubText: String?,
    var ufApplyCodeImage: String?
)
