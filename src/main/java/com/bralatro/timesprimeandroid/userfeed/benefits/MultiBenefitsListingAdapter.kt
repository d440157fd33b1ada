/*
 * RecyclerView adapter that renders each offer in a list as a benefit card with an optional
 * header, a membership icon, one tag slot and theme-dependent backgrounds. The caller sets the
 * offer list and flag fields. Each bind reads them, along with any cached
 * ExclusiveBenefitsSlotData from PreferencesManager, to decide which views are visible. Tapping a
 * card passes its offer to the listener given in the constructor.
 */
package com.bralatro.timesprimeandroid.userfeed.benefits

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.data.model.ExclusiveBenefitsSlotData
import com.bralatro.timesprimeandroid.databinding.MultiBenefitsSingleCardItemBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import org.apache.commons.lang3.StringUtils

class MultiBenefitsListingAdapter(
    private val onMultiOfferClick: OnMultiOfferClickListener,
    private val isLightTheme: Boolean
) : RecyclerView.Adapter<MultiBenefitsListingAdapter.ViewHolder>() {

    var primeProfile: Int? = 0

    /**
     * getItemCount returns this list's size, and bind and onClick both index into it by adapter
     * position.
     */
    var offers: ArrayList<OffersDTO> = ArrayList<OffersDTO>()

    /**
     * handlePaid, handleWelcome, handleTag and handleNew are checked together in bind. Any tag or
     * exclusive-gift image is shown only when all four are true.
     */
    var handlePaid: Boolean = false

    var handleWelcome: Boolean = false

    var handleTag: Boolean = false

    var handleNew: Boolean = false

    /**
     * The membership icon shows only when this flag and the offer's isMembership are both true.
     */
    var handleMemberShip: Boolean = false

    /**
     * Default slot data. In bind it is replaced whenever preferences hold an object under
     * EXCLUSIVE_BENEFIT_SLOT_RESPONSE, and the replacement stays for later binds.
     */
    var exclusiveBenefitData: ExclusiveBenefitsSlotData = ExclusiveBenefitsSlotData("Exclusive Privileges", Images.EXCLUSIVE_BENEFIT.toString())

    /**
     * Inflates a new card binding for each holder and passes the parent's context so the holder
     * can resolve strings and colors.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val bindingSlot = MultiBenefitsSingleCardItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(bindingSlot, viewGroup.context)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(position)
    }

    override fun getItemCount(): Int {
        return offers.size
    }

    interface OnMultiOfferClickListener {
        fun onMultiOfferClick(offersDTO: OffersDTO)
    }

    inner class ViewHolder(
        private val binding: MultiBenefitsSingleCardItemBinding,
        context: Context
    ) : BaseViewHolder(binding.root, context), View.OnClickListener {

        /**
         * Every branch sets visibility both ways, so a recycled holder never keeps views shown for
         * a previous offer.
         */
        fun bind(index: Int) {
            if (!CollectionUtils.isEmpty(offers)) {
                val offersDTO = offers.get(index)
                val header = binding.multiBenefitsHeaderTv

                // A null, empty or whitespace-only header hides the header view.
                if (StringUtils.isNotBlank(offersDTO.header)) {
                    header.setText(offersDTO.header)
                    header.visibility = View.VISIBLE
                } else {
                    header.visibility = View.GONE
                }

                val membershipIcon = binding.multiSingleMembershipIv

                if (handleMemberShip && offersDTO.isMembership) {
                    membershipIcon.visibility = View.VISIBLE
                } else {
                    membershipIcon.visibility = View.GONE
                }

                val benefitCl = binding.multiSingleTagCl
                val primeTxt = binding.multiSingleTagTv
                val primeIv = binding.multiSingleTagIv
                val exclusiveBenefitIv = binding.multiSingleExclusiveGiftIv

                val preferencesManager = PreferencesManager.getInstance()

                // Cached slot data, when present, overrides the field before the gift image is
                // chosen below.
                if (preferencesManager.getObject("EXCLUSIVE_BENEFIT_SLOT_RESPONSE", ExclusiveBenefitsSlotData::class.java) != null) {
                    exclusiveBenefitData = preferencesManager.getObject("EXCLUSIVE_BENEFIT_SLOT_RESPONSE", ExclusiveBenefitsSlotData::class.java) as ExclusiveBenefitsSlotData
                }

                // A blank welcomeTagImage falls back to the bundled Images.EXCLUSIVE_BENEFIT
                // image.
                if (StringUtils.isNotBlank(exclusiveBenefitData.welcomeTagImage)) {
                    setImageFromURL(exclusiveBenefitIv, exclusiveBenefitData.welcomeTagImage)
                } else {
                    setImageFromURL(exclusiveBenefitIv, Images.EXCLUSIVE_BENEFIT)
                }

                // Branch order sets precedence: locked, then welcome, then tagLabel, then isNew.
                // For example, an offer that is both locked and welcome shows the paid-members
                // lock tag, not the gift image.
                if (handlePaid && handleWelcome && handleTag && handleNew) {
                    if (offersDTO.isLocked) {
                        primeTxt.setText(context.getString(R.string.paid_members_only))
                        primeIv.setImageResource(R.drawable.lock_black)
                        primeIv.visibility = View.VISIBLE
                        exclusiveBenefitIv.visibility = View.GONE
                        benefitCl.visibility = View.VISIBLE
                    } else if (offersDTO.isWelcome) {
                        exclusiveBenefitIv.visibility = View.VISIBLE
                        benefitCl.visibility = View.GONE
                    } else if (offersDTO.extraInfoMap != null && StringUtils.isNotBlank(offersDTO.extraInfoMap.get("tagLabel"))) {
                        exclusiveBenefitIv.visibility = View.GONE

                        primeTxt.setText(offersDTO.extraInfoMap.get("tagLabel"))

                        if (offersDTO.extraInfoMap.containsKey("tagIcon") && StringUtils.isNotBlank(offersDTO.extraInfoMap.get("tagIcon"))) {
                            setImageFromURL(primeIv, offersDTO.extraInfoMap.get("tagIcon"))
                            primeIv.visibility = View.VISIBLE
                        } else {
                            // Clears any icon left from a recycled row before the view is hidden.
                            primeIv.setImageResource(0)
                            primeIv.visibility = View.GONE
                        }
                        benefitCl.visibility = View.VISIBLE
                    } else if (offersDTO.extraInfoMap != null && StringUtils.isNotBlank(offersDTO.extraInfoMap.get("isNew")) && offersDTO.extraInfoMap.get("isNew") == "true") {
                        exclusiveBenefitIv.visibility = View.GONE
                        primeTxt.setText(context.getString(R.string.new_label))
                        primeIv.visibility = View.GONE
                        benefitCl.visibility = View.VISIBLE
                    } else {
                        exclusiveBenefitIv.visibility = View.GONE
                        benefitCl.visibility = View.GONE
                    }
                } else {
                    exclusiveBenefitIv.visibility = View.GONE
                    benefitCl.visibility = View.GONE
                }

                // When isLightTheme is true, the code applies black card backgrounds and white tag
                // text. Otherwise it applies white backgrounds and #333333 text. Both branches set
                // the same views, so a recycled row never carries over the other theme.
                if (isLightTheme) {
                    binding.multiSingleCl.setBackgroundResource(R.drawable.multi_benefit_black_bg)
                    binding.chevronCl.setBackgroundResource(R.drawable.multi_single_item_black_bg)
                    binding.chevronIv.setColorFilter(ContextCompat.getColor(context, R.color.white))
                    benefitCl.setBackgroundResource(R.drawable.paid_bg)
                    primeTxt.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    binding.multiSingleCl.setBackgroundResource(R.drawable.multi_benefit_white_bg)
                    binding.chevronCl.setBackgroundResource(R.drawable.multi_single_item_white_bg)
                    binding.chevronIv.setColorFilter(ContextCompat.getColor(context, R.color.page_indicator_inactive_color_light))
                    binding.multiSingleTagCl.setBackgroundResource(R.drawable.multi_paid_bg)
                    primeTxt.setTextColor(Color.parseColor("#333333"));
                }

                // The listener is attached to the whole card, so a tap anywhere on it counts.
                itemView.setOnClickListener(this)
            }
        }

        override fun onClick(view: View?) {
            // adapterPosition is read at tap time, not bind time. It is NO_POSITION when the item
            // has been removed or not yet laid out, and in that case the tap is ignored.
            if (!CollectionUtils.isEmpty(offers) && adapterPosition != RecyclerView.NO_POSITION) {
                onMultiOfferClick.onMultiOfferClick(offers.get(adapterPosition))
            }
        }
    }
}
