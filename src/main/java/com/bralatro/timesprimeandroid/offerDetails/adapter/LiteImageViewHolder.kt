/*
 * Sizes an image row to the device width and the image's aspect ratio, then loads the image into
 * it.
 */
package com.bralatro.timesprimeandroid.offerDetails.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.OLPFile
import com.bralatro.timesprimeandroid.databinding.OdpLiteImageVBinding
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger
import org.apache.commons.lang3.StringUtils

class LiteImageViewHolder(private val binding: OdpLiteImageVBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(file: OLPFile?) {
        // The resolution is read as "width:height". For example, "1080:1920" on a 720-pixel-wide
        // screen gives a ratio of 1920/1080 ≈ 1.78 and a row height of 1280 pixels. Without a
        // resolution, the row keeps its layout height.
        if (StringUtils.isNotBlank(file?.resolution)) {
            val resolution = file?.resolution?.split(":")
            Logger.error("ODP Lite image resolution $resolution")
            val screenWidth = DeviceUtils.getDeviceWidth()
            val width = resolution?.get(0)?.toFloat() ?: 0f
            val height = resolution?.get(1)?.toFloat() ?: 0f
            val ratio = height / width
            Logger.error("ODP Lite image screenWidth $screenWidth")
            Logger.error("ODP Lite image ratio $ratio")
            val imageHeight = screenWidth * ratio
            binding.imageParentCl.layoutParams.height = imageHeight.toInt()
        }
        // The file name is passed to loadUrl as the image address; a null file or name loads
        // nothing.
        file?.name?.let { binding.olpIv.loadUrl(it) }
    }
}
