/*
 * Turns a list of logo URLs into a row of image cells, one per entry, each loaded through
 * setBoxImageFromURL. SMBundlePackAdapter creates one of these adapters for each offer it binds.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.SmLogoItemBinding
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.setBoxImageFromURL

internal class SMLogoAdapter(private val logoList: ArrayList<String>?) :
    RecyclerView.Adapter<SMLogoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding: SmLogoItemBinding =
            SmLogoItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding, viewGroup.context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(logoList?.get(position))

    /**
     * A null list gives zero items, so onBindViewHolder is never reached, and the logoList?.get
     * call never runs on a null list.
     */
    override fun getItemCount(): Int = logoList?.size ?: 0


    inner class ViewHolder internal constructor(
        val binding: SmLogoItemBinding,
        context: Context
    ) : BaseViewHolder(binding.root, context) {
        fun bind(logo: String?) {
            binding.offerLogoIv.setBoxImageFromURL(logo)
        }
    }
}
