/*
 * Shows a list of ProfileData rows as profile options in a RecyclerView and sends taps to one of
 * two optional listeners. The caller fills profileList. Each bound row shows its header and
 * subheader only when they are not blank, colours the subheader by highlightText, and makes the
 * holder its click handler. On a tap, the row's header is compared with the header of each
 * ProfileOptions entry to choose a callback. Account options go to ProfileOptionClickListener;
 * mail, FAQ, privacy, terms and contact options go to HelpFeedClickListener.
 */
package com.bralatro.timesprimeandroid.userfeed.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.ProfileOptions
import com.bralatro.timesprimeandroid.data.model.ProfileData
import com.bralatro.timesprimeandroid.databinding.ProfileItemBinding
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Either listener may be null, and the safe calls in onClick then skip the callbacks for that
 * listener's options.
 */
class UserProfileAdapter(private val profileClick: ProfileOptionClickListener?, private val helpFeedClick: HelpFeedClickListener?)
    : RecyclerView.Adapter<UserProfileAdapter.ProfileVH>() {
    /**
     * The list is public and mutable, and this class never notifies itself, so changes show only
     * after the caller notifies the adapter.
     */
    var profileList = arrayListOf<ProfileData>()

    override fun getItemCount(): Int {
        return profileList.size
    }

    override fun onBindViewHolder(viewHolder: ProfileVH, position: Int) {
        viewHolder.bind(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ProfileVH {
        LayoutInflater.from(viewGroup.context).inflate(R.layout.profile_item, viewGroup, false)
        return ProfileVH(ProfileItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false), viewGroup.context)
    }

    inner class ProfileVH(private val binding: ProfileItemBinding, context: Context) : BaseViewHolder(binding.root, context), View.OnClickListener {


        /**
         * Visibility is set in both branches because holders are reused, so a row bound after one
         * with a header would otherwise keep showing the old text.
         */
        fun bind(position: Int) {
            val profileData = profileList[position]
            Logger.error("profileData.header ${profileData.header}")
            if(StringUtils.isNotBlank(profileData.header)) {
                binding.headerTv.text = profileData.header
                binding.headerTv.visibility = View.VISIBLE
            } else binding.headerTv.visibility = View.GONE

            if(StringUtils.isNotBlank(profileData.subHeader)) {
                binding.subHeaderTv.text = profileData.subHeader
                binding.subHeaderTv.visibility = View.VISIBLE
            } else binding.subHeaderTv.visibility = View.GONE


            // The else branch resets the colour, so a reused holder that was highlighted does not
            // stay tinted for a plain row.
            if (profileData.highlightText) binding.subHeaderTv.setTextColor(secondaryAccentColor)
            else binding.subHeaderTv.setTextColor(ContextCompat.getColor(context, R.color.tertiary_text_color))

            // image is used as a drawable resource id.
            binding.profileOptionIv.setImageResource(profileData.image)
            itemView.setOnClickListener(this)
        }

        // Dispatches the click by matching the item's header against the known profile options
        override fun onClick(v: View) {
            // Options are matched by header string equality, checked top to bottom, so the first
            // option whose header is equal wins. A header that matches no option does nothing.
            profileList[adapterPosition].run {
                if(header == ProfileOptions.HAVE_GIFT.data().header) profileClick?.haveGiftClick()

                else if(header == ProfileOptions.REFERRAL.data().header) profileClick?.referralClick()
                else if(header == ProfileOptions.RATING_PROMPT.data().header) profileClick?.ratingPromptClick()
                else if(header == ProfileOptions.TRANSACTION_HISTORY.data().header) profileClick?.transactionHistoryClick()
                else if(header == ProfileOptions.HELP_FEEDBACK.data().header) profileClick?.helpClick()

                else if(header == ProfileOptions.SETTINGS.data().header) profileClick?.settingsClick()
                else if(header == ProfileOptions.MAIL.data().header) helpFeedClick?.mailUsClick()
                else if(header == ProfileOptions.FAQ.data().header) helpFeedClick?.faqClick()
                else if(header == ProfileOptions.PRIVACY.data().header) helpFeedClick?.privacyPolicyClick()
                else if(header == ProfileOptions.TNC.data().header) helpFeedClick?.tncClick()
                else if(header == ProfileOptions.CONTACT_US.data().header) helpFeedClick?.contactUsClick()
            }
        }
    }

    interface ProfileOptionClickListener {
        fun haveGiftClick()

        fun referralClick()

        fun ratingPromptClick()

        fun transactionHistoryClick()

        fun helpClick()

        fun settingsClick()
    }

    interface HelpFeedClickListener {
        fun mailUsClick()

        fun faqClick()

        fun privacyPolicyClick()

        fun tncClick()

        fun contactUsClick()
    }
}
