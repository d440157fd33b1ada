/*
 * Binds one possibly-null city entry to a list row, showing its name and image, and reports a tap
 * anywhere on the row to the given CityClickListener.
 */
package com.bralatro.timesprimeandroid.presentation.citySelection

import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.CityDTO
import com.bralatro.timesprimeandroid.databinding.PrimeCityViewBinding
import com.bralatro.timesprimeandroid.utils.loadUrl

class PrimeCityViewHolder(
    private val binding: PrimeCityViewBinding,
    private val clickListener: CityClickListener
) :
    RecyclerView.ViewHolder(
        binding.root
    ) {

    fun bind(cityDTO: CityDTO?) {
        binding.primeCityTv.text = cityDTO?.city
        binding.primeCityIv.loadUrl(cityDTO?.imageUrl)
        // The click handler captures this bind's entry, so a recycled row always reports its
        // current city, even when that city is null.
        binding.parentLl.setOnClickListener {
            clickListener.cityClicked(cityDTO)
        }
    }
}
