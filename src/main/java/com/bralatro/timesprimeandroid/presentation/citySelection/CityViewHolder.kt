/*
 * Shows one city's name in a row and passes that same CityDTO, which may be null, to the listener
 * when the row's parent layout is tapped; each bind replaces the earlier click handler.
 */
package com.bralatro.timesprimeandroid.presentation.citySelection

import androidx.recyclerview.widget.RecyclerView

import com.bralatro.timesprimeandroid.data.model.CityDTO
import com.bralatro.timesprimeandroid.databinding.CityListViewBinding

class CityViewHolder(
    private val binding: CityListViewBinding,
    private val clickListener: CityClickListener) : RecyclerView.ViewHolder(binding.root) {
    fun bind(cityDTO: CityDTO?) {
        binding.cityTv.text = cityDTO?.city
        binding.allCityParentRl.setOnClickListener {
            clickListener.cityClicked(cityDTO)
        }
    }
}
