/*
 * Serves archive entries to a RecyclerView: the row count comes from videoList, each row is
 * inflated from its binding with the shared click listener, and binding passes the entry, its
 * position and the fixed image height to the holder.
 */
package com.bralatro.timesprimeandroid.presentation.tpxarchives

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.databinding.TpxArchiveViewBinding
import java.util.ArrayList

class ArchiveAdapter(private val clickListener: ArchiveClickListener,private val imageHeight:Double) :
    RecyclerView.Adapter<ArchiveViewHolder>() {

    /**
     * The caller replaces this list whole. On a live adapter, notifyDataSetChanged must follow the
     * swap, as the search screen does.
     */
    var videoList: ArrayList<TPXArchive> = ArrayList()

    override fun getItemCount(): Int {
        return this.videoList.size
    }

    override fun onBindViewHolder(holder: ArchiveViewHolder, position: Int) {
        holder.bind(videoList[position], position,imageHeight)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchiveViewHolder {
        val binding =
            TpxArchiveViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArchiveViewHolder(binding, clickListener, parent.context)
    }
}
