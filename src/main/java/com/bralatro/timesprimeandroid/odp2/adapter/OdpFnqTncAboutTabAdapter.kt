/*
 * Drives a RecyclerView whose pages are the FAQ, terms and about sections of one Sections object,
 * with page order and count taken from tabTypeList. getItemViewType returns each enum constant's
 * numeric type, and onCreateViewHolder picks a layout from it. Each holder fills itself once in
 * its init block from sectionsData, and onBindViewHolder does nothing, so a reused holder keeps
 * the content it was created with. getItemTitle and getEventName give each position's tab label
 * and analytics event name. The optional callbacks carry FAQ CTA clicks and ViewPager height
 * requests, and onDestroy clears them.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.databinding.Odp2AboutLayoutBinding
import com.bralatro.timesprimeandroid.databinding.Odp2FncViewLayoutBinding
import com.bralatro.timesprimeandroid.databinding.Odp2TncLayoutContainerBinding
import com.bralatro.timesprimeandroid.models.odp2.Sections
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PlainViewHolder
import logging.Logger

class OdpFnqTncAboutTabAdapter(
    val context: Context,
    val sectionsData: Sections,
    val tabTypeList: ArrayList<FnqTncAboutTabViewType>,
    var fnqAndAboutCallbacks: FnqAboutCallbacks? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The host implements this. onEvaluateViewPagerHeight is called after the about text is
     * tapped. onFaqCtaClick fires for a FAQ button whose disabled flag is not true. The same
     * listener is also handed to the nested FAQ list adapter.
     */
    interface FnqAboutCallbacks {
        fun onEvaluateViewPagerHeight()

        fun onFaqCtaClick(cta: CtaDetails)
    }

    /**
     * onCreateViewHolder matches viewType against type, so each constant needs a distinct value
     * (1, 2, 3 here). eventName holds the oldName of the matching analytics Event.
     */
    enum class FnqTncAboutTabViewType(val type: Int, val eventName: String) {
        FNQ(1, Event.FNQ_VIEWED.oldName), TNC(2, Event.TNC_VIEWED.oldName),
        ABOUT(3, Event.ABOUT_VIEWED.oldName);

        /**
         * This field sits on an enum constant, so a value set here is seen by every user of that
         * constant, across adapter instances. It starts at -1.
         */
        var priority: Int = -1
    }

    override fun getItemCount(): Int {
        Logger.debug(TAG, "getItemCount  >> ${tabTypeList.size}  ")
        return tabTypeList.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.debug(TAG, "onCreateViewHolder  viewType >> $viewType  ")
        // Any viewType that matches no constant falls through to a blank PlainViewHolder at the
        // end.
        if (viewType == FnqTncAboutTabViewType.FNQ.type) {
            val binding = Odp2FncViewLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return Odp2FnqViewHolder(binding)
        }

        if (viewType == FnqTncAboutTabViewType.ABOUT.type) {
            val binding = Odp2AboutLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return Odp2AboutViewHolder(binding)
        }

        if (viewType == FnqTncAboutTabViewType.TNC.type) {

            val binding = Odp2TncLayoutContainerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The terms holder is given sectionsData.tncs, which may be null; that holder then
            // shows nothing.
            return TncViewHolder(binding, parent.context, sectionsData.tncs)
        }
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.blank_default_view, parent, false)
        return PlainViewHolder(view)
    }

    /**
     * Nothing is bound here, because every holder fills itself from sectionsData in its init
     * block.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    fun getEventName(position: Int): String {
        return tabTypeList[position].eventName
    }

    /**
     * If a section or its label is null, the title falls back to a string resource. For example, a
     * null faqs gives the text of R.string.faqs_2.
     */
    fun getItemTitle(position: Int): String {
        val viewType = tabTypeList[position]
        Logger.debug("mvv", "viewType $viewType")
        return when (viewType) {
            FnqTncAboutTabViewType.FNQ -> {
                sectionsData.faqs?.label ?: context.getString(R.string.faqs_2)
            }

            FnqTncAboutTabViewType.ABOUT -> {
                sectionsData.about?.label ?: context.getString(R.string.about)
            }

            FnqTncAboutTabViewType.TNC -> {
                sectionsData.tncs?.label ?: context.getString(R.string.terms_amp_conditions)
            }

            else -> ""
        }
    }

    override fun getItemViewType(position: Int): Int {
        Logger.debug(TAG, "getItemViewType  position >> $position  ")

        return tabTypeList[position].type
    }

    /**
     * Holders read this field when a click happens, so after it is nulled their clicks and height
     * requests reach no one.
     */
    fun onDestroy() {
        this.fnqAndAboutCallbacks = null
    }

    inner class Odp2FnqViewHolder(private val binding: Odp2FncViewLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var odp2LabelListingAdapter: Odp2FncListingAdapter? = null

        init {
            setAdapter()
            setupCta()
        }

        /**
         * With no FAQ CTA, the button is hidden. Otherwise it takes the CTA label and forwards
         * taps.
         */
        private fun setupCta() {
            val faqSection = sectionsData.faqs
            val faqCta = faqSection?.cta
            faqCta?.let { cta ->
                binding.btnHelpCta.apply {
                    // isClickable takes the inverse of disabled, defaulting to true
                    // when it is null.
                    isClickable = faqCta.disabled != true
                    text = cta.label
                    setOnClickListener {
                        // A null disabled counts as enabled, the same as the isClickable rule
                        // above.
                        if (cta.disabled != true) fnqAndAboutCallbacks?.onFaqCtaClick(cta)
                    }
                }
            } ?: run {
                binding.btnHelpCta.visibility =  View.GONE
            }
        }

        fun setAdapter() {
            // With no FAQ section or no content, no adapter is set and the list stays empty. The
            // !! below relies on this check.
            if (sectionsData.faqs == null || sectionsData.faqs?.content == null)
                return
            odp2LabelListingAdapter = Odp2FncListingAdapter(
                context,
                sectionsData.faqs?.content!!,
                fnqAndAboutCallbacks

            )
            binding.odp2FncRecyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.odp2FncRecyclerView.adapter = odp2LabelListingAdapter
        }
    }


    inner class Odp2AboutViewHolder(private val binding: Odp2AboutLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            bind()
        }

        fun bind() {
            if (sectionsData.about?.content == null)
                return
            // The about content is parsed as HTML in legacy mode. If the content is null, the text
            // view keeps its layout defaults and gets no click listener.
            binding.odp2AboutText.text = HtmlCompat.fromHtml(sectionsData.about?.content!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Each tap toggles the text view and then asks the host, if one is attached, to
            // re-evaluate the ViewPager height.
            binding.odp2AboutText.setOnClickListener {
                binding.odp2AboutText.toggle()
                Logger.debug(TAG, "....  >>>  binding.odp2AboutText.toggle()  ")
                fnqAndAboutCallbacks?.onEvaluateViewPagerHeight()
            }

        }

    }

    companion object {
        val TAG = "OdpFnqTncAboutTabAdapter"
    }
}
