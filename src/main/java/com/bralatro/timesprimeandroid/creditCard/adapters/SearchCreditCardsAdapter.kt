/*
 * Shows credit card search results as rows with a card image and an HTML-formatted title, and
 * reports taps through CardClickCallback. updateList replaces the whole list in place and redraws
 * every row.
 */
package com.bralatro.timesprimeandroid.creditCard.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.CreditCardSearchItemBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardModel
import com.bralatro.timesprimeandroid.utils.loadFullUrl
import logging.Logger

class SearchCreditCardsAdapter(
    val context: Context,
    private val cardList: ArrayList<CreditCardModel>,
    private val callback: CardClickCallback
) : RecyclerView.Adapter<SearchCreditCardsAdapter.CardViewHolder>() {

    private val TAG = "SearchCreditCardsAdapter"

    interface CardClickCallback {
        fun onCardClicked(
            card: CreditCardModel
        )
    }

    /**
     * Called on every bind, so the listener always captures the model that the recycled row shows
     * at that time.
     */
    private fun setClickForCreditCard(holder: CardViewHolder, creditCardModel: CreditCardModel) {
        holder.itemView.setOnClickListener { view ->
            callback.onCardClicked(creditCardModel)

        }
    }

    override fun getItemCount(): Int {
        Logger.d(TAG, "getItemCount  >> " + cardList.size + "  ")
        return cardList.size
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateList(updatedListBenefitOffers: ArrayList<CreditCardModel>) {
        // The list given to the constructor is modified in place; because it is cleared first,
        // passing that same list object as the argument would leave it empty.
        cardList.clear()
        cardList.addAll(updatedListBenefitOffers)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        Logger.d(TAG, "onBindViewHolder() position : " + position)
        val model: CreditCardModel = cardList[position]
        holder.onBind(model)
        setClickForCreditCard(holder, model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        Logger.d(TAG, "onCreateViewHolder  viewType >> " + viewType + "  ")
        val binding = CreditCardSearchItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return CardViewHolder(binding)
    }


    inner class CardViewHolder(private val binding: CreditCardSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun setImage(imageUrl: String?) {
            // With a null URL nothing is loaded, and the view keeps whatever drawable it already
            // shows; otherwise credit_card_holder is passed for both drawable arguments.
            imageUrl?.let {
                binding.ivCard.loadFullUrl(
                    it,
                    R.drawable.credit_card_holder,
                    R.drawable.credit_card_holder
                )
            }
        }

        fun onBind(
            creditCardModel: CreditCardModel
        ) {
            setImage(creditCardModel.imageUrl)
            // A null title becomes empty text, and the compact HTML mode turns markup in the title
            // into styled text.
            binding.tvCardTitle.text =
                HtmlCompat.fromHtml(creditCardModel.displayTitle ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)


        }
    }
}
