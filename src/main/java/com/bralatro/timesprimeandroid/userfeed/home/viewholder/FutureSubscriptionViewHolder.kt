/*
 * Fills the future-subscription card with a title, a subtitle, up to four offer logos and a
 * call-to-action. The logos fill their slots in order: for n logos, min(n, 4) cards are shown and
 * the rest are set to GONE, so a recycled holder never keeps stale cards. Tapping the
 * call-to-action starts future activation through FutureStartListener and reports a click. The
 * impression event is reported once for each holder instance, guarded by a flag.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.view.View
import app.callbacks.WidgetEventListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.databinding.FutureSubscriptionWidgetBinding
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureActivationData
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureStartListener
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

class FutureSubscriptionViewHolder(
    private val binding: FutureSubscriptionWidgetBinding,
    context: Context,
    private val futureWidgetClick: FutureStartListener,
    private val feedInteration: WidgetEventListener?
) : BaseViewHolder(binding.root, context) {

    /**
     * Lives on the holder instance, so rebinding the same holder sends no second impression, while
     * a newly created holder sends its own.
     */
    private var eventSentForThisSession: Boolean = false

    fun bind(futureActivationWidget: FutureActivationData?) {
        binding.congratsTv.text = futureActivationWidget?.title
        binding.endDateTv.text = futureActivationWidget?.subTitle
        Logger.error("future logos ${futureActivationWidget?.content?.logos}")
        val logos = futureActivationWidget?.content?.logos
        // A null widget, null content or an empty list hides all four cards. Each deeper level
        // handles one more logo; for example, three logos show the first three cards and hide the
        // fourth, and a fifth logo or later ones are never shown.
        if (logos?.isNotEmpty() == true) {
            Logger.error("future logo 0 ${logos[0]}")
            binding.firstOfferIv.loadUrl(logos[0])
            binding.firstOfferCv.visibility = View.VISIBLE
            if (logos.size > 1) {
                Logger.error("future logo 1 ${logos[1]}")
                binding.secondOfferIv.loadUrl(logos[1])
                binding.secondOfferCv.visibility = View.VISIBLE
                if (logos.size > 2){
                    Logger.error("future logo 2 ${logos[2]}")
                    binding.thirdOfferIv.loadUrl(logos[2])
                    binding.thirdOfferCv.visibility = View.VISIBLE
                   if (logos.size >3){
                       Logger.error("future logo 3 ${logos[3]}")
                       binding.fourthOfferIv.loadUrl(logos[3])
                       binding.fourthOfferCv.visibility = View.VISIBLE
                   } else {
                       binding.fourthOfferCv.visibility = View.GONE
                   }
                } else {
                    binding.thirdOfferCv.visibility = View.GONE
                    binding.fourthOfferCv.visibility = View.GONE
                }
            } else {
                binding.secondOfferCv.visibility = View.GONE
                binding.thirdOfferCv.visibility = View.GONE
                binding.fourthOfferCv.visibility = View.GONE
            }
        } else {
            binding.firstOfferCv.visibility = View.GONE
            binding.secondOfferCv.visibility = View.GONE
            binding.thirdOfferCv.visibility = View.GONE
            binding.fourthOfferCv.visibility = View.GONE
        }
        // Only the first action's label is used; with no actions the text becomes null and the
        // button shows nothing.
        binding.ctaTv.text = futureActivationWidget?.actions?.firstOrNull()?.label
        // setOnClickListener replaces any listener from an earlier bind, so clicks don't stack.
        // The handler uses none of the bound data.
        binding.ctaTv.setOnClickListener {
            futureWidgetClick.startFuture()
            feedInteration?.widgetClickEvent(
                context.getString(R.string.homeTab_future),
                PageTemplate.USER_FEED
            )
        }
        // Set after the event is sent, so later binds of this holder skip it.
        if (!eventSentForThisSession) {
            feedInteration?.widgetImpressionEvent(context.getString(R.string.homeTab_future))
            eventSentForThisSession = true
        }
    }
}
