/*
 * Renders an offer's FAQ section as a themed card whose question list expands and collapses when
 * the card is tapped. bind pads the card, tints it with the theme color and attaches a new
 * FaqAdapter built from the given FAQs. That adapter creates one FaqItemViewHolder per entry. Each
 * item shows its question and keeps its HTML answer hidden until the row is tapped. Both levels
 * use BaseViewHolder's context and its open, close and rotation animation helpers.
 */
package com.bralatro.timesprimeandroid.offerDetails.adapter

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.OdpFaqBinding
import com.bralatro.timesprimeandroid.databinding.OdpFaqItemBinding
import com.bralatro.timesprimeandroid.models.FAQDTO
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder

class FaqViewHolder(val binding: OdpFaqBinding, context: Context)
    : BaseViewHolder(binding.root, context) {
    /**
     * Top padding is dimen_4 when the section sits right under the header and dimen_8 otherwise;
     * bottom padding is dimen_8 in both cases. getDimension returns pixels as a float, and toInt
     * drops the fraction.
     */
    fun bind(faqs: ArrayList<FAQDTO>, themeColor: String, belowHeader: Boolean) {
        if (belowHeader) {
            binding.faqCl.setPadding(0, context.resources.getDimension(R.dimen.dimen_4).toInt(), 0, context.resources.getDimension(R.dimen.dimen_8).toInt())
        } else {
            binding.faqCl.setPadding(0, context.resources.getDimension(R.dimen.dimen_8).toInt(), 0, context.resources.getDimension(R.dimen.dimen_8).toInt())
        }
        // themeColor must be a string Color.parseColor accepts, such as "#RRGGBB"; any other value
        // makes it throw IllegalArgumentException.
        binding.faqParentCv.setCardBackgroundColor(Color.parseColor(themeColor))
        // A new adapter is made on every bind, so a recycled holder always shows the list it was
        // last bound with.
        val faqAdapter = FaqAdapter(faqs)
        binding.faqRv.adapter = faqAdapter

        // The expanded state is read from the list container's visibility, so each tap flips
        // whatever state the view is in at that moment.
        binding.root.setOnClickListener {
            if (binding.faqRvCl.visibility == View.VISIBLE) {
                closeWithAnim(binding.faqRvCl, binding.faqDividerV)
                binding.faqControlIv.startAnimation(cloakWiseRotate(180f, 0f))
                // A view animation does not change the rotation property, so rotation is set to
                // the end angle to keep the arrow there once the animation ends.
                binding.faqControlIv.rotation = 0f
            } else {
                openWithAnim(binding.faqRvCl, binding.faqDividerV)
                binding.faqControlIv.startAnimation(antiCloakWiseRotate(180f, 360f))
                binding.faqControlIv.rotation = 180f
            }
        }
    }

    /**
     * Reads the given list by reference; the item count is its size.
     */
    class FaqAdapter(private val faqs: ArrayList<FAQDTO>)
        : RecyclerView.Adapter<FaqAdapter.FaqItemViewHolder>() {
        override fun getItemCount(): Int {
            return faqs.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int):
                FaqItemViewHolder {
            val binding = OdpFaqItemBinding.inflate(LayoutInflater.from(viewGroup.context),
                    viewGroup, false)
            return FaqItemViewHolder(binding, viewGroup.context)
        }

        override fun onBindViewHolder(holder: FaqItemViewHolder, position: Int) {
            holder.bind(position, faqs)

        }


        class FaqItemViewHolder(val binding: OdpFaqItemBinding, context: Context)
            : BaseViewHolder(binding.root, context) {

            /**
             * Each bind hides the answer and sets the chevron to 270 degrees, so a recycled row
             * never carries over an expanded state from the FAQ it showed before. The answer is
             * parsed as HTML, and LinkMovementMethod makes its links tappable.
             */
            fun bind(position: Int, faqs: ArrayList<FAQDTO>) {
                val faqdto = faqs[position]
                binding.faqQuestionTv.text = faqdto.question
                binding.faqAnswerTv.text = HtmlCompat.fromHtml(faqdto.answer, HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.faqAnswerTv.movementMethod = LinkMovementMethod.getInstance()
                binding.faqAnswerTv.visibility = View.GONE
                binding.faqChevronIv.rotation = 270f

                // This replaces any listener set by an earlier bind. Collapsing hides the answer
                // and sets the chevron back to 270 degrees, while expanding animates it from 270
                // to 360 degrees.
                binding.root.setOnClickListener {
                    if (binding.faqAnswerTv.visibility == View.VISIBLE) {
                        closeWithAnim(binding.faqAnswerTv)
                        binding.faqAnswerTv.visibility = View.GONE
                        binding.faqChevronIv.rotation = 270f
                    } else {
                        openWithAnim(binding.faqAnswerTv)
                        binding.faqChevronIv.startAnimation(antiCloakWiseRotate(270f, 360f))
                        binding.faqChevronIv.rotation = 360f
                    }
                }
            }
        }
    }
}
