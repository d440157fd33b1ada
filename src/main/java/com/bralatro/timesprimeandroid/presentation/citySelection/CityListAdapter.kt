/*
 * Turns a nullable list of cities into rows: each row is inflated from CityListViewBinding and
 * wrapped in a CityViewHolder that carries the shared click listener, which the holder later calls
 * with the tapped city.
 */
package com.bralatro.timesprimeandroid.presentation.citySelection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralatro.timesprimeandroid.data.model.CityDTO
import com.bralatro.timesprimeandroid.databinding.CityListViewBinding

class CityListAdapter(
    private val clickListener: CityClickListener,
) : RecyclerView.Adapter<CityViewHolder>() {
    /**
     * Callers assign this list; while it is null the adapter shows zero rows. Changing it does not
     * redraw the rows without a separate notify call.
     */
    var arrayList: ArrayList<CityDTO>? = null

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bind(arrayList?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val binding = CityListViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CityViewHolder(binding, clickListener)

    }

}
