/*
 * Lists a card's benefits in one of two layouts fixed at construction. MAIN_BENEFITS shows every
 * item with an icon and a gradient-colored title. MORE_BENEFITS shows a title and description and
 * can be capped by limit. The enum's ordinal serves as the RecyclerView view type, so creation and
 * binding pick the holder from the same value. Descriptions are parsed as HTML and collapse to a
 * read-more height that a tap toggles.
 */
package com.bralatro.timesprimeandroid.creditCard.adapters

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.databinding.ItemCreditCardMainBenefitsBinding
import com.bralatro.timesprimeandroid.databinding.ItemCreditCardMoreBenefitsBinding
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardDetailResponse
import com.bralatro.timesprimeandroid.utils.loadUrl

class CreditCardBenefitsAdapter(private val viewType: ViewType,
                                private val items: ArrayList<FetchCardDetailResponse.BenefitData>,
                                limit: Int = -1) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no cap, and only MORE_BENEFITS applies it. The value can only be changed from
     * outside through updateLimit, which also redraws the list.
     */
    var limit: Int = limit
        private set

    override fun getItemCount(): Int {
        return when (viewType) {
            ViewType.MAIN_BENEFITS -> {
                items.size
            }
            ViewType.MORE_BENEFITS -> {
                if(limit == -1) {
                    items.size
                } else {
                    // For example, limit 3 with 5 items shows 3 rows, and limit 10 with 5 items
                    // shows 5.
                    minOf(limit, items.size)
                }
            }
        }
    }

    /**
     * Every row returns the same type, so all holders in one adapter are of one kind.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType.ordinal
    }

    /**
     * The casts hold because onCreateViewHolder built the holder from the same viewType ordinal
     * that getItemViewType returned.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            ViewType.MAIN_BENEFITS -> {
                (holder as MainBenefitsViewHolder).bind(items[position])
            }
            ViewType.MORE_BENEFITS -> {
                (holder as MoreBenefitsViewHolder).bind(items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == ViewType.MAIN_BENEFITS.ordinal -> {
                // Inflated with no parent, so the root's layout attributes are not turned into
                // RecyclerView layout params here.
                val binding = ItemCreditCardMainBenefitsBinding.inflate(LayoutInflater.from(parent.context))
                MainBenefitsViewHolder(binding)
            }
            viewType == ViewType.MORE_BENEFITS.ordinal -> {
                val binding = ItemCreditCardMoreBenefitsBinding.inflate(LayoutInflater.from(parent.context))
                MoreBenefitsViewHolder(binding)
            }
            else -> {
                val binding = ItemCreditCardMoreBenefitsBinding.inflate(LayoutInflater.from(parent.context))
                MoreBenefitsViewHolder(binding)
            }
        }
    }

    /**
     * notifyDataSetChanged redraws all rows, because the new cap can grow or shrink the item
     * count.
     */
    fun updateLimit(_limit: Int) {
        this.limit = _limit
        notifyDataSetChanged()
    }


    enum class ViewType {
        MAIN_BENEFITS,
        MORE_BENEFITS
    }

    class MainBenefitsViewHolder(private val binding: ItemCreditCardMainBenefitsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FetchCardDetailResponse.BenefitData) {
            binding.ivBenefitIcon.loadUrl(item.image)
            binding.tvBenefitTitle.text = item.title
            binding.tvBenefitDescription.text = Html.fromHtml(item.subTitle)
            // maxLines from the data sets the collapsed height and defaults to 3. A tap toggles
            // between the collapsed and the full text.
            binding.tvBenefitDescription.setReadMoreMaxLines(item.maxLines ?: 3)
            binding.tvBenefitDescription.setOnClickListener {
                binding.tvBenefitDescription.toggle()
            }
            // The gradient runs from the origin to the measured width and text size of the title
            // just set, so it spans this item's text. The theme flag picks the pair of colors.
            val textShader: Shader = LinearGradient(
                0f, 0f, binding.tvBenefitTitle.paint.measureText(binding.tvBenefitTitle.text.toString()),
                binding.tvBenefitTitle.textSize,
                if(BralaTroConstants.IS_DARK_THEME) {
                    intArrayOf(
                        ContextCompat.getColor(binding.root.context, R.color.color_B8D023),
                        ContextCompat.getColor(binding.root.context, R.color.color_02B25E)
                    )
                } else {
                    intArrayOf(
                        ContextCompat.getColor(binding.root.context, R.color.color_02B25E),
                        ContextCompat.getColor(binding.root.context, R.color.color_0A7441)
                    )
                },
                floatArrayOf(
                    0f, 1f
                ), Shader.TileMode.CLAMP
            )
            // Set on the title's paint, the shader colors the glyphs themselves rather than the
            // view background.
            binding.tvBenefitTitle.paint.shader = textShader
        }
    }

    class MoreBenefitsViewHolder(private val binding: ItemCreditCardMoreBenefitsBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Handles the description the same way as the main layout, without an icon or a gradient
         * title.
         */
        fun bind(item: FetchCardDetailResponse.BenefitData) {
            binding.tvBenefitTitle.text = item.title
            binding.tvBenefitDescription.text = Html.fromHtml(item.subTitle)
            binding.tvBenefitDescription.setReadMoreMaxLines(item.maxLines ?: 3)
            binding.tvBenefitDescription.setOnClickListener {
                binding.tvBenefitDescription.toggle()
            }
        }
    }

}
