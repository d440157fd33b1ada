/*
 * Binds one social login option to its card by loading the option's image into the icon and
 * sending taps to the listener according to the login type.
 */
package com.bralatro.timesprimeandroid.login

import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.SocialLoginCardBinding
import com.bralatro.timesprimeandroid.models.newLogin.SocialLoginOptions
import com.bralatro.timesprimeandroid.utils.loadUrl

class SocialLoginViewHolder(
    private val binding: SocialLoginCardBinding,
    private val listener: SocialLoginClickListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(socialLoginOptions: SocialLoginOptions) {
        binding.socialLoginOptionIv.loadUrl(socialLoginOptions.loginTypeImage)
        // Set on every bind, so a recycled card replaces the previous option's handler.
        binding.socialLoginCv.setOnClickListener {
            // Matching is exact and case-sensitive. Any loginType other than FACEBOOK or GOOGLE
            // makes the tap do nothing.
            when {
                socialLoginOptions.loginType == "FACEBOOK" -> listener.facebookClicked()
                socialLoginOptions.loginType == "GOOGLE" -> listener.googleClicked()
                else -> {

                }
            }
        }
    }
}
