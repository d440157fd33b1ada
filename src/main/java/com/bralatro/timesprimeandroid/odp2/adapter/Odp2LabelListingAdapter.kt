/*
 * Shows a list of strings as HTML-formatted labels, optionally with a bullet icon and, when
 * isTncView is set, a 14sp text size. The list type and isTncView are fixed for the whole adapter,
 * so every row is styled the same way and only its text differs.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.Odp2LabelListItemLayoutBinding
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.visible

class Odp2LabelListingAdapter(val context: Context, val listItems: ArrayList<String>, val listType: String, private val isTncView: Boolean = false)
    : RecyclerView.Adapter<Odp2LabelListingAdapter.Odp2LabelListItemViewHolder>() {

    override fun getItemCount(): Int {
        return  listItems.size
    }

    override fun onBindViewHolder(holder: Odp2LabelListingAdapter.Odp2LabelListItemViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Odp2LabelListingAdapter.Odp2LabelListItemViewHolder {
       return Odp2LabelListItemViewHolder(Odp2LabelListItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), isTncView)
    }

    inner class Odp2LabelListItemViewHolder(private val binding: Odp2LabelListItemLayoutBinding, private val isTncView: Boolean = false)
        : RecyclerView.ViewHolder(binding.root) {
        fun onBind(position: Int) {
            val item = listItems[position]
            // The bullet shows only when listType equals "BULLET" exactly; any other string,
            // including lowercase, hides it. It is set both ways on every bind because holders are
            // recycled.
            if (ListType.BULLET.value == listType) binding.ivBulletIcon.visible() else binding.ivBulletIcon.gone()

            if (isTncView) {
                // The size is set but never reset, which holds because every holder gets the same
                // isTncView from its adapter.
                binding.tvLabel.textSize = 14.0f
            }

            // Items are parsed as HTML in legacy mode, so markup such as <b> inside a string is
            // rendered rather than shown as text.
            binding.tvLabel.text = Html.fromHtml(item, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    enum class ListType(val value: String) {
        BULLET("BULLET")
    }
}
