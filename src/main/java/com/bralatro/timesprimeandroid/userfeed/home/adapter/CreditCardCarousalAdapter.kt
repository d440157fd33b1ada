/*
 * Shows suggested credit cards in a RecyclerView. Each row loads the card image and an optional
 * status tag, and reports taps with its position and card to an optional listener. There are two
 * ways to refresh: updateCardList copies items into the current list, while updateData swaps in
 * the caller's list. Both redraw every row with notifyDataSetChanged. onDestroy clears the
 * listener, so later taps deliver nothing.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.SuggestedCreditCardLayoutBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardModel
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.loadFullUrl
import com.bralatro.timesprimeandroid.utils.loadUrlForTheme
import com.bralatro.timesprimeandroid.utils.visible
import logging.Logger
import java.util.ArrayList

class CreditCardCarousalAdapter(
    private var cardlist: ArrayList<CreditCardModel>,
    var onCreditCardClickListener: OnCreditCardClickListener? = null
) : RecyclerView.Adapter<CreditCardCarousalAdapter.CreditCardCarousalViewHolder>() {

    private val TAG = "CreditCardCarousalAdapter"

    fun onDestroy() {
        onCreditCardClickListener = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCardList(updatedCardlist: ArrayList<CreditCardModel>) {
        // updatedCardlist must be a different list instance than cardlist. Clear runs first, so
        // passing the same instance would empty it before addAll and leave the carousel blank.
        cardlist.clear()
        cardlist.addAll(updatedCardlist)
        notifyDataSetChanged()
    }

    fun updateData(list: ArrayList<CreditCardModel>) {
        // Keeps the caller's list itself, so later edits the caller makes to that list show up
        // after the next notify, with no copy taken.
        cardlist = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        Logger.debug(TAG, "getItemCount   cardlist.size   " + cardlist.size + " ")
        return this.cardlist.size
    }

    override fun onBindViewHolder(holder: CreditCardCarousalViewHolder, position: Int) {
        Logger.debug(TAG, "onBindViewHolder  position   " + position + " ")
        holder
            .onBind(position = position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardCarousalViewHolder {
        Logger.debug(TAG, "onCreateViewHolder    " + viewType + " ")
        return CreditCardCarousalViewHolder(
            SuggestedCreditCardLayoutBinding.inflate(
                LayoutInflater.from(parent.context),parent,false
            )
        )
    }

    inner class CreditCardCarousalViewHolder(private val binding : SuggestedCreditCardLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(position: Int) {
            val card = cardlist[position]
            card.also {
                setImage(it.imageUrl)
                setStatusData(it)
            }
            // The click handler is replaced on each bind and captures this row's position and
            // card. It reads the listener only at tap time, so a listener cleared by onDestroy is
            // skipped.
            binding.creditCardSuggestionContainer.setOnClickListener {
                Logger.debug(TAG, "setOnClickListener     " + card + "    " + position + " ")
                onCreditCardClickListener?.onCreditCardClick(position, card)
            }
        }

        fun setImage(imageUrl: String?) {
            // The card placeholder is used both while loading and on error; a null URL skips
            // loading entirely.
            imageUrl?.let {
                binding.suggestedCreditCardImageView.loadFullUrl(
                        it,
                        R.drawable.credit_card_holder,
                        R.drawable.credit_card_holder
                    )
            }
        }

        fun setStatusData(carditem: CreditCardModel) {
            // Missing or blank tag text hides both the label and its icon, so the icon never shows
            // without text. For example, text made only of spaces counts as blank.
            if (carditem.tag?.text.isNullOrBlank()) {
                binding.cardStatusBtn.gone()
                binding.imgCardStatusIcon.gone()
            } else {
                binding.cardStatusBtn.visible()
                binding.imgCardStatusIcon.visible()
                binding.cardStatusBtn.text = carditem.tag?.text
                binding.imgCardStatusIcon.loadUrlForTheme(carditem.tag?.icon)
            }
        }

    }
    /**
     * Implemented by the screen that hosts the carousel to react when a card row is tapped.
     */
    interface OnCreditCardClickListener {
        fun onCreditCardClick(position: Int, card: CreditCardModel)
    }
}
