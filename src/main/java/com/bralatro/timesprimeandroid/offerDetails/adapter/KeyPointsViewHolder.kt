/*
 * Shows an offer's key points as a themed card holding a list. bind sets the top padding when the
 * section is below the header, tints the card, swaps in a title if one is given and attaches a
 * KeyPointsAdapter with HTML turned on. The adapter passes its supportHTML flag to each
 * KeyPointsItemViewHolder. That holder renders a point as HTML with tappable links or as plain
 * text. It shows a marker beside each point only when the list has more than one entry.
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
import com.bralatro.timesprimeandroid.databinding.OdpKeyPointsBinding
import com.bralatro.timesprimeandroid.databinding.OdpKeyPointsItemBinding
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import org.apache.commons.lang3.StringUtils

class KeyPointsViewHolder(val binding: OdpKeyPointsBinding, context: Context)
    : BaseViewHolder(binding.root, context) {
    /**
     * Only the below-header case sets padding (top dimen_4, bottom dimen_8); otherwise the
     * layout's own padding stays. A title that is empty or the literal text "null" keeps the
     * layout's heading.
     */
    fun bind(keyPoints: ArrayList<String>, themeColor: String, belowHeader: Boolean, title: String) {
        if (belowHeader) {
            binding.keyPointsCl.setPadding(0, context.resources.getDimension(R.dimen.dimen_4).toInt(), 0, context.resources.getDimension(R.dimen.dimen_8).toInt())
        }
        binding.kePointsCv.setCardBackgroundColor(Color.parseColor(themeColor))
        if (title != "" && title != "null") {
            binding.keyPointsTv.text = title
        }
        // This caller always passes true, so key points shown here are parsed as HTML.
        val keyPointsAdapter = KeyPointsAdapter(keyPoints, true)
        binding.keyPointsRv.adapter = keyPointsAdapter
    }

    class KeyPointsAdapter(private val keyPoints: ArrayList<String>, private val supportHTML: Boolean)
        : RecyclerView.Adapter<KeyPointsAdapter.KeyPointsItemViewHolder>() {
        override fun getItemCount(): Int {
            return keyPoints.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int):
                KeyPointsItemViewHolder {
            val binding = OdpKeyPointsItemBinding.inflate(LayoutInflater.from(viewGroup.context),
                    viewGroup, false)
            return KeyPointsItemViewHolder(binding, viewGroup.context)
        }

        override fun onBindViewHolder(viewHolder: KeyPointsItemViewHolder, position: Int) {
            viewHolder.bind(position, keyPoints, supportHTML)
        }


        class KeyPointsItemViewHolder(val binding: OdpKeyPointsItemBinding, context: Context)
            : BaseViewHolder(binding.root, context) {

            /**
             * supportHTML is nullable, and only an exact true selects HTML; false or null sets the
             * raw string. A blank key point sets no text at all.
             */
            fun bind(position: Int, keyPoints: ArrayList<String>, supportHTML: Boolean? = true) {
                val keyPoint = keyPoints[position]
                if (StringUtils.isNotBlank(keyPoint)) {
                    if (supportHTML == true) {
                        binding.keyPointsItemTv.text = HtmlCompat.fromHtml(keyPoint, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        binding.keyPointsItemTv.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        binding.keyPointsItemTv.text = keyPoint
                    }
                }
                // The marker depends on the list size, not on the position. With 3 points every
                // row shows a marker, and with a single point no row does.
                if (keyPoints.size > 1) {
                    binding.markerV.visibility = View.VISIBLE

                } else {
                    binding.markerV.visibility = View.GONE
                }
            }
        }
    }
}
