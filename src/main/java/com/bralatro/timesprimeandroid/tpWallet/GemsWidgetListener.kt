/*
 * Callbacks for a gems widget's claim tap, clicks and impressions, the latter two passing a
 * nullable gem count.
 */
package com.bralatro.timesprimeandroid.tpWallet

import com.bralatro.timesprimeandroid.data.model.CtaDetails

interface GemsWidgetListener {
    fun gemsClaimNowClicked(ctaDetails: CtaDetails?)
    fun gemsWidgetClickedEvent(availableGems: Int?)
    fun gemsWidgetImpressionEvent(availableGems: Int?)
}
