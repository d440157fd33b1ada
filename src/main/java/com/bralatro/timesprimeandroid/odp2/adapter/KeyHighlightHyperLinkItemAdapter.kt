/*
 * Shows a list of hyperlinks in a RecyclerView, one row per Hyperlink, with a label and an
 * optional icon. onBindViewHolder passes the position to the inner holder, which reads the entry
 * directly from the shared hyperlinkList. A tap on a label sends that row's Hyperlink to the
 * optional listener, and does nothing when there is no listener.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.setUnderlineText
import com.bralatro.timesprimeandroid.databinding.KeyHighlightHyperlinkItemBinding
import com.bralatro.timesprimeandroid.models.odp2.Hyperlink
import com.bralatro.timesprimeandroid.utils.ImageLoader

class KeyHighlightHyperLinkItemAdapter(
        private val hyperlinkList : ArrayList<Hyperlink>,
        private val hyperLinkAction : HyperLinkActionListener?
):RecyclerView.Adapter<KeyHighlightHyperLinkItemAdapter.HyperLinkItemViewHolder>(){

    override fun getItemCount() = hyperlinkList.size

    override fun onBindViewHolder(holder: HyperLinkItemViewHolder, position: Int) = holder.onBind(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HyperLinkItemViewHolder {
        val viewBinding = KeyHighlightHyperlinkItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)

        return HyperLinkItemViewHolder(viewBinding)
    }

    interface HyperLinkActionListener{
        fun onHyperLinkClick(hyperlink: Hyperlink)
    }

    fun getHyperLinkList() = hyperlinkList

    inner class HyperLinkItemViewHolder(private val binding : KeyHighlightHyperlinkItemBinding) :  RecyclerView.ViewHolder(binding.root){

        fun onBind(position: Int){
            val hyperlink = hyperlinkList[position]

            hyperlink.label?.let {
                binding.highlightHyperLinkLabel.setUnderlineText(it)
            }

            // The click lambda captures this row's hyperlink, so rebinding the holder to another
            // position replaces the listener with one for the new entry.
            binding.highlightHyperLinkLabel.setOnClickListener{
                hyperLinkAction?.onHyperLinkClick(hyperlink)
            }

            setImage(hyperlink.icon)
        }


        fun setImage(imageUrl: String?){

            // Both branches set visibility, so a recycled row that showed an icon hides it when
            // the new icon is null, empty or whitespace.
            if(imageUrl.isNullOrBlank())
                binding.highlightHyperLinkIcon.visibility = View.GONE
            else {
                binding.highlightHyperLinkIcon.visibility = View.VISIBLE
                ImageLoader.loadIcon(imageUrl,binding.highlightHyperLinkIcon)
            }

        }
    }
}
