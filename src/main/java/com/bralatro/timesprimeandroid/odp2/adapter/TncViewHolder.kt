/*
 * Shows the terms section as a list inside a view holder. It builds an Odp2LabelListingAdapter
 * from the section content and attaches it to tncRv. It binds once from its constructor argument
 * in init, and bind can be called again with new data.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.content.Context
import com.bralatro.timesprimeandroid.databinding.Odp2TncLayoutContainerBinding
import com.bralatro.timesprimeandroid.models.odp2.Sections
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder

class TncViewHolder(
    val binding: Odp2TncLayoutContainerBinding,
    context: Context,
    val tncs: Sections.Tncs?
) : BaseViewHolder(binding.root, context) {

    private var odp2LabelListingAdapter: Odp2LabelListingAdapter? = null
    init {
        bind(tncs)
    }


    /**
     * A null tncObj or null content leaves the current adapter in place.
     */
    fun bind(tncObj: Sections.Tncs?) {
        tncObj?.content?.let {
            // When the section gives no type, it falls back to the BULLET list type value.
            val listType: String =
                tncObj.type ?: Odp2LabelListingAdapter.ListType.BULLET.value
            // rebuild the adapter only when the content changed
            if (odp2LabelListingAdapter == null || it != this.odp2LabelListingAdapter?.listItems)
                binding.tncRv.adapter =
                    Odp2LabelListingAdapter(
                        context, it, listType,
                        true
                    ).also {
                        this.odp2LabelListingAdapter = it
                    }
        }
    }
}
