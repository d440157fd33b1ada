/*
 * Renders FAQ entries as expandable rows in a RecyclerView. Each row shows its question, and a tap
 * opens or closes the HTML answer with an animated chevron. The open state exists only as the
 * answer view's visibility. Because onBind resets it to collapsed, rebinding or recycling a row
 * closes it. Expanding, and the callback passed when collapsing, both call
 * onEvaluateViewPagerHeight on the optional fnqAndAboutCallbacks. Neither call does anything when
 * fnqAndAboutCallbacks is null.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TaskCompleteListener
import com.bralatro.timesprimeandroid.databinding.Odp2FnqListItemLayoutBinding
import com.bralatro.timesprimeandroid.models.odp2.Faqs
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.ViewAnimationHelper

class Odp2FncListingAdapter(val context: Context,
                            val fqaContentList: ArrayList<Faqs.FaqContent>,
                            var fnqAndAboutCallbacks: OdpFnqTncAboutTabAdapter.FnqAboutCallbacks? = null): RecyclerView.Adapter<Odp2FncListingAdapter.Odp2LabelListItemViewHolder>() {

    override fun getItemCount(): Int {
        return fqaContentList.size
    }

    override fun onBindViewHolder(holder: Odp2LabelListItemViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Odp2LabelListItemViewHolder {
        val binding = Odp2FnqListItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Odp2LabelListItemViewHolder(binding)
    }


    inner class Odp2LabelListItemViewHolder(private val binding: Odp2FnqListItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(position: Int) {

            // Every bind resets the row to the collapsed look, because a recycled holder may still
            // show the previous entry's open answer and chevron.
            binding.faqAnswerTv.visibility = View.GONE
            binding.faqChevronIv.rotation = 180f
            fqaContentList[position].let{
                binding.faqQuestionTv.text = it.question
                it.answer?.let {fqaAnswer ->
                    binding.faqAnswerTv.text = HtmlCompat.fromHtml(fqaAnswer , HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                // LinkMovementMethod makes links in the parsed HTML answer respond to taps.
                binding.faqAnswerTv.movementMethod = LinkMovementMethod.getInstance()
            }

            binding.root.setOnClickListener {

                if(binding.faqAnswerTv.visibility == View.VISIBLE) {
                  // Collapsing passes viewPagerHeightChangerCallback to closeWithAnim. The expand
                  // branch instead calls the height update directly.
                  KtxUtils.closeWithAnim(context,binding.faqAnswerTv,viewPagerHeightChangerCallback)
                    binding.faqAnswerTv.visibility = View.GONE
                    binding.faqChevronIv.rotation = 180f

                } else {
                    KtxUtils.openWithAnim(context,binding.faqAnswerTv)
                    // The chevron animates from 270 to 360 degrees, then its rotation is set to
                    // 360 for the open state. Collapsing sets it back to 180 without an animation.
                    binding.faqChevronIv.startAnimation(ViewAnimationHelper.antiCloakWiseRotate(270F,360F))
                    binding.faqChevronIv.rotation = 360f
                    fnqAndAboutCallbacks?.onEvaluateViewPagerHeight()
                }
            }
        }
    }

    /**
     * This listener only forwards to fnqAndAboutCallbacks. Because it reads that field when it
     * runs, it uses whatever value the field holds at that moment.
     */
    val viewPagerHeightChangerCallback: TaskCompleteListener = object : TaskCompleteListener {
        override fun onTaskComplete() {
            fnqAndAboutCallbacks?.onEvaluateViewPagerHeight()
        }

    }

}
