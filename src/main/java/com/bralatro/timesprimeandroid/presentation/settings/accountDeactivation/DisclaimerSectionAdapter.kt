/*
 * Shows each disclaimer section as a row with its header, sub-header and URL-loaded icon. The
 * adapter keeps the list it was given, so changes to that list need a notify call before
 * RecyclerView shows them.
 */
package com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.DeleteUserInfoItemBinding
import com.bralatro.timesprimeandroid.models.accountDeactivation.AccountDeactivationDisclaimerResponse
import com.bralatro.timesprimeandroid.utils.loadUrl

class DisclaimerSectionAdapter(val disclaimerData: ArrayList<AccountDeactivationDisclaimerResponse.DisclaimerSections>) :
    RecyclerView.Adapter<DisclaimerSectionAdapter.DeleteUserInfoViewHolder>() {

    /**
     * Inner so that onBind can index the adapter's disclaimerData directly; positions from
     * RecyclerView stay below getItemCount.
     */
    inner class DeleteUserInfoViewHolder(private val binding: DeleteUserInfoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(position: Int) {
            val item = disclaimerData[position]
            binding.userTitleTv.text = item.header
            binding.userSubtitleTv.text = item.subHeader
            binding.profileIcon.loadUrl(item.icon)
        }
    }

    override fun getItemCount(): Int = disclaimerData.size

    override fun onBindViewHolder(holder: DeleteUserInfoViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeleteUserInfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val binding = DeleteUserInfoItemBinding.inflate(inflater, parent, false)
        return DeleteUserInfoViewHolder(binding)
    }
}
