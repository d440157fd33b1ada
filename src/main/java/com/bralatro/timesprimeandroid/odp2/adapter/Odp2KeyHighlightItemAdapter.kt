/*
 * Renders a list of highlight entries where each row uses one of two layouts, chosen from the
 * entry's alignment string. getItemViewType maps the alignment to a view type, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder then passes the position to
 * that holder, which reads the same entry again from keyhighlightData. Each holder fills a title
 * and a subtitle. When the entry has hyperlinks, the holder shows them in a nested horizontal list
 * driven by KeyHighlightHyperLinkItemAdapter. The shared hyperLinkAction listener goes unchanged
 * to every nested adapter, so link taps from any row reach one handler.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.constants.ViewAlignmentType
import com.bralatro.timesprimeandroid.databinding.KeyHighlightBottomAlignedItemBinding
import com.bralatro.timesprimeandroid.databinding.KeyHighlightViewRightAlignedItemBinding
import com.bralatro.timesprimeandroid.models.odp2.Hyperlink
import com.bralatro.timesprimeandroid.models.odp2.RestaurantHighlight
import logging.Logger

/**
 * keyhighlightData may be null. Every method then treats the list as empty or the entry as null
 * instead of failing. The nullable listener is passed on as it is.
 */
class Odp2KeyHighlightItemAdapter(val context: Context, val keyhighlightData: RestaurantHighlight?, private val  hyperLinkAction : KeyHighlightHyperLinkItemAdapter.HyperLinkActionListener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {


    override fun getItemCount(): Int {
        val list = keyhighlightData?.restaurantHighLight
        // A null data object and a null list both give zero, so no rows are created.
        return list?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val item = keyhighlightData?.restaurantHighLight?.get(position)
       // Only an exact match with the RIGHT alignment string selects the right-aligned layout. Any
       // other value, a null alignment or a null entry falls back to the bottom layout.
       return if (item?.alignment == ViewAlignmentType.RIGHT.alignmentType) ViewAlignmentType.RIGHT.type else ViewAlignmentType.BOTTOM.type

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, because the two holders share no type beyond
        // RecyclerView.ViewHolder that declares onBind.
        if (holder is RightAlignedViewHolder) {
            holder.onBind(position)
        } else if (holder is BottomAlignedViewHolder) {
            holder.onBind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

      // An unknown view type also inflates the bottom layout, which matches the default in
      // getItemViewType, so every type yields a holder.
      return  when(viewType) {
          ViewAlignmentType.RIGHT.type -> RightAlignedViewHolder(KeyHighlightViewRightAlignedItemBinding.inflate(
              LayoutInflater.from(parent.context),
              parent,
              false
          ))
          ViewAlignmentType.BOTTOM.type -> BottomAlignedViewHolder(KeyHighlightBottomAlignedItemBinding.inflate(
              LayoutInflater.from(parent.context),
              parent,
              false
          ))
          else -> BottomAlignedViewHolder(KeyHighlightBottomAlignedItemBinding.inflate(
              LayoutInflater.from(parent.context),
              parent,
              false
          ))
        }
    }



    inner class RightAlignedViewHolder(private val binding: KeyHighlightViewRightAlignedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept per holder so that when RecyclerView rebinds this holder, setAdapter can compare
         * the new list with the one already shown and skip rebuilding.
         */
        var hyperLinkItemAdapter: KeyHighlightHyperLinkItemAdapter? = null
        fun onBind(position: Int) {
            val item = keyhighlightData?.restaurantHighLight?.get(position)
            binding.highlightTitle.setText(item?.label)
            binding.highlightSubtitle.setText(item?.content)
            // A null hyperlink list clears this holder's previously set adapter.
            item?.hyperlink?.let { setAdapter(it) } ?: run { hyperLinkItemAdapter = null; binding.odp2RightAlignedHyperlinkRecyclerView.adapter = null }
        }

        // Rebuilds the hyperlink adapter only when the list has changed
        fun setAdapter(hyperlinkList: ArrayList<Hyperlink>) {
            Logger.debug("RightAlignedViewHolder setAdapter ...  $hyperlinkList")
            // The != check uses ArrayList equality, which compares elements in order. An equal but
            // separate list keeps the existing adapter, while a first bind or a different list
            // creates a new one.
            if (hyperLinkItemAdapter == null || hyperlinkList != hyperLinkItemAdapter?.getHyperLinkList()) {
                Logger.debug("hyperlinkList set adapter ...  $hyperlinkList")
                hyperLinkItemAdapter = KeyHighlightHyperLinkItemAdapter(hyperlinkList , hyperLinkAction)
                // A fresh horizontal LinearLayoutManager is attached together with each new
                // adapter, and only on this rebuild path.
                binding.odp2RightAlignedHyperlinkRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.odp2RightAlignedHyperlinkRecyclerView.adapter = hyperLinkItemAdapter
            }
        }
    }

    inner class BottomAlignedViewHolder(private val binding: KeyHighlightBottomAlignedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var hyperLinkItemAdapter: KeyHighlightHyperLinkItemAdapter? = null
        fun onBind(position: Int) {
            val item = keyhighlightData?.restaurantHighLight?.get(position)
            binding.highlightTitle.setText(item?.label)
            binding.higlightSubtitle.setText(item?.content)
            // No hyperlinks detaches the nested list's adapter and drops the cached one, so a
            // recycled row shows no links from its earlier entry.
            item?.hyperlink?.let { setAdapter(it) } ?: run { hyperLinkItemAdapter = null; binding.odp2HyperlinkRecyclerView.adapter = null }
        }

        // Rebuilds the hyperlink adapter only when the list has changed
        fun setAdapter(hyperlinkList: ArrayList<Hyperlink>) {
            Logger.debug("hyperlinkList ...  $hyperlinkList")
            if (hyperLinkItemAdapter == null || hyperlinkList != hyperLinkItemAdapter?.getHyperLinkList()) {
                Logger.debug("hyperlinkList set adapter ...  $hyperlinkList")
                hyperLinkItemAdapter = KeyHighlightHyperLinkItemAdapter(hyperlinkList , hyperLinkAction)
                binding.odp2HyperlinkRecyclerView.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.odp2HyperlinkRecyclerView.adapter = hyperLinkItemAdapter
            }
        }
    }
}
