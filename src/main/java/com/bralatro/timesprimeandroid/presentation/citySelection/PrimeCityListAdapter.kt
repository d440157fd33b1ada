/*
 * Renders a fixed, non-null list supplied at construction, with one PrimeCityViewBinding row per
 * city and every holder sharing the one click listener. The row count always equals the list size.
 */
package com.bralatro.timesprimeandroid.presentation.citySelection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralatro.timesprimeandroid.data.model.CityDTO
import com.bralatro.timesprimeandroid.databinding.PrimeCityViewBinding

class PrimeCityListAdapter(
private val primeCities: ArrayList<CityDTO>,
private val clickListener: CityClickListener,
) : RecyclerView.Adapter<PrimeCityViewHolder>() {

override fun getItemCount(): Int {
    return primeCities.size
}

override fun onBindViewHolder(holder: PrimeCityViewHolder, position: Int) {
    holder.bind(primeCities[position])
}

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrimeCityViewHolder {
    val binding = PrimeCityViewBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
    return PrimeCityViewHolder(binding, clickListener)

}

}
