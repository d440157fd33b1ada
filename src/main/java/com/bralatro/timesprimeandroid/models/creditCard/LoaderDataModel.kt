/*
 * Carries a show-loader flag, an optional message and an optional CtaDetails, each defaulting to
 * off or null.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import com.bralatro.timesprimeandroid.data.model.CtaDetails

data class LoaderDataModel(
    val isShowLoader: Boolean = false,
    val loadingMessage: String? = null,
    val postLoadingCta: CtaDetails? = null
)
