/*
 * Shows MustTry content entries as a list. Each row has an icon loaded from a URL and up to two
 * text labels taken from the entry's items. onBindViewHolder calls onBind, which delegates to
 * bind, where all fields are read. Most steps also write debug logs under TAG.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.Odp2MustTryListItemLayoutBinding
import com.bralatro.timesprimeandroid.models.odp2.MustTry
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

class Odp2MustTryListAdapter(val context: Context, val mustTryContentList:  ArrayList<MustTry.MustTryContent>)
    : RecyclerView.Adapter<Odp2MustTryListAdapter.Odp2LabelListItemViewHolder>(){

    /**
     * This tag is passed to every Logger.debug call here, including those in the inner holder.
     */
    val TAG = "Odp2MustTryListAdapter"
    init {
        Logger.debug(TAG, "    init  mustTryContentList :: "+ mustTryContentList)
    }
    override fun getItemCount(): Int {
        // Logs on every call, and RecyclerView may ask for the count many times per layout pass.
        Logger.debug(TAG, "  mustTryContentList.size :: "+ mustTryContentList.size)

        return mustTryContentList.size;
    }

    override fun onBindViewHolder(holder: Odp2LabelListItemViewHolder, position: Int) {
          holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Odp2LabelListItemViewHolder {
        val mustTryListItemViewHolder = Odp2LabelListItemViewHolder(
            Odp2MustTryListItemLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
        Logger.debug(TAG, "  bind   onCreateViewHolder  :: "+ viewType)

        return mustTryListItemViewHolder
    }


    inner class Odp2LabelListItemViewHolder(private val binding: Odp2MustTryListItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position : Int) {
            val mustTryContent = mustTryContentList.get(position)
            Logger.debug(TAG, "  bind   position "+ position + " :: "+ mustTryContent)

            // The icon is loaded only when a URL is present, so loadUrl always receives a non-null
            // string.
            mustTryContent.icon?.let { binding.mustTryItemImg.loadUrl(it) }

            mustTryContent.items?.let {
                // When items is non-null it may still be empty, so the first entry is read with
                // getOrNull, which gives null instead of throwing IndexOutOfBoundsException.
                binding.mustTryItemLabel.text = mustTryContent.items?.getOrNull(0)
            }
            // Sets the first label from the first item when one exists. With items null or empty,
            // this step does nothing.
            mustTryContent?.items?.getOrNull(0)?.let {
                binding.mustTryItemLabel.text = it

            }
            // The secondary label is only set when there are at least two items. Otherwise it
            // is cleared.
            if (mustTryContent.items != null && (mustTryContent.items?.size!! > 1)) {
                // Example: with items ["A", "B", "C"], label is "A" and label2 is "B", and later
                // items are ignored. With ["A"], the else branch runs instead.
                mustTryContent?.items?.get(1)?.let {
                    binding.mustTryItemLabel2.text = it
                }
            } else {
                binding.mustTryItemLabel2.text = ""
            }
        }

        fun onBind(position: Int) {
            
            bind(position)


        }
    }
}
