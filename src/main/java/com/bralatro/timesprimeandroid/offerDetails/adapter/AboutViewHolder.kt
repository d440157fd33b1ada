/*
 * Binds a company's about card. It chooses the heading, pads the card according to whether it sits
 * right below a header, tints it with the theme colour, renders the description as HTML with
 * tappable links and cues an optional video. A tap on the card expands or collapses the
 * description section, and the handler reads aboutDesCl's visibility each time as the only record
 * of that state.
 */
package com.bralatro.timesprimeandroid.offerDetails.adapter

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.OdpAboutBinding
import com.bralatro.timesprimeandroid.models.CompanyDTO
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import org.apache.commons.lang3.StringUtils

class AboutViewHolder(val binding: OdpAboutBinding, context: Context) :
    BaseViewHolder(binding.root, context) {

    fun bind(companyDTO: CompanyDTO, themeColor: String, belowHeader: Boolean, title:String) {

        if(belowHeader){
            // Below a header the top padding shrinks to dimen_4, and otherwise both edges use
            // dimen_8. getDimension returns pixels as a float, which toInt truncates.
            binding.aboutCl.setPadding(0,context.resources.getDimension(R.dimen.dimen_4).toInt(),0,context.resources.getDimension(R.dimen.dimen_8).toInt())
        } else {
            binding.aboutCl.setPadding(0,context.resources.getDimension(R.dimen.dimen_8).toInt(),0,context.resources.getDimension(R.dimen.dimen_8).toInt())
        }

        // An empty string or the literal text "null" counts as no title, but a title of spaces is
        // still shown. Example: title "null" with name "X" gives "About X".
        if (title != "" && title != "null") {
            binding.aboutTv.text = title
        } else {
            binding.aboutTv.text = "About ${companyDTO.name}"
        }
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so themeColor
        // must be a valid colour string such as "#RRGGBB".
        binding.aboutParentCv.setCardBackgroundColor(Color.parseColor(themeColor))
        binding.aboutDesTv.text = HtmlCompat.fromHtml(
            companyDTO.description,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.aboutDesTv.movementMethod = LinkMovementMethod.getInstance()

        var isVideoPresent = false
        if (
            StringUtils.isNotBlank(companyDTO.companyVideo)
        ) {
            // The callback runs once the player is ready, which may be after bind returns, and it
            // cues the video at second 0.
            binding.youtubePlayerV.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    val videoId = companyDTO.companyVideo
                    youTubePlayer.cueVideo(videoId, 0f)
                }
            })
            isVideoPresent = true
        }
        binding.aboutDesTv.visibility = View.VISIBLE
        if (isVideoPresent) {
            binding.youtubePlayerV.visibility = View.VISIBLE
        } else {
            binding.youtubePlayerV.visibility = View.GONE
        }

        // Tapping the card expands or collapses the description
        binding.root.setOnClickListener {
            // After each animation starts, the rotation property is set directly to 0 or 180, so
            // the arrow's resting angle matches the section's state.
            if (binding.aboutDesCl.visibility == View.VISIBLE) {
                closeWithAnim(binding.aboutDesCl, binding.aboutDividerV)
                binding.aboutControlIv.startAnimation(cloakWiseRotate(180f, 0f))
                binding.aboutControlIv.setRotation(0f)
            } else {
                binding.aboutControlIv.startAnimation(antiCloakWiseRotate(180f, 360f))
                binding.aboutControlIv.setRotation(180f)
                openWithAnim(binding.aboutDesCl, binding.aboutDividerV)
            }
        }
    }


}
