/*
 * Shows each social login option as one card in a RecyclerView. Every view holder it creates gets
 * the same click listener, so taps on all cards reach one handler.
 */
package com.bralatro.timesprimeandroid.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.SocialLoginCardBinding
import com.bralatro.timesprimeandroid.models.newLogin.SocialLoginOptions

class SocialLoginAdapter(
    private val socialLoginOptions: ArrayList<SocialLoginOptions>,
    private val socialLoginClick: SocialLoginClickListener
) :
    RecyclerView.Adapter<SocialLoginViewHolder>() {
    override fun getItemCount(): Int {
        return socialLoginOptions.size
    }

    override fun onBindViewHolder(holder: SocialLoginViewHolder, position: Int) {
        // RecyclerView passes only positions below getItemCount, which is the list size, so the
        // index stays in range while the list is unchanged.
        holder.bind(socialLoginOptions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialLoginViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val itemBinding =
            SocialLoginCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SocialLoginViewHolder(itemBinding, socialLoginClick)
    }
}
