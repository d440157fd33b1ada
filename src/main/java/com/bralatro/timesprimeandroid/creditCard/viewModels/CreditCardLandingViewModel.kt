/*
 * Keeps the credit card list, categories, selected positions and last fetch response shown on the
 * landing screen. It turns a focused position into a card or a counter label. It also reads and
 * writes a preference flag that controls the card tooltip.
 */
package com.bralatro.timesprimeandroid.creditCard.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardCategory
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardModel
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardsResponse
import java.util.ArrayList
import logging.Logger

class CreditCardLandingViewModel(private val app: Application) : AndroidViewModel(app) {

    val TAG = "CreditCardLandingViewModel"
    private val preferencesManager = PreferencesManager.getInstance()
    val cardList: ArrayList<CreditCardModel> = arrayListOf()
    val listCardCategory: ArrayList<CreditCardCategory> = arrayListOf()
    /**
     * -1 marks that no category or card position has been chosen yet.
     */
    var selectedCategoryPosition: Int = -1
    var focusedCreditCardPosition: Int = -1
    var fetchCardsResponse: FetchCardsResponse?=null

    /**
     * The count runs backwards from the end. With 5 cards, position 0 gives " 5 / 5" and position
     * 4 gives " 1 / 5", with a leading space. Out-of-range positions give null.
     */
    fun getFocusedCardPositionTextLabel(position:Int): String?{
        if (position >= 0 && position < cardList.size){
            Logger.debug(TAG,"getFocusedCardPositionTextLabel  position  $position ,, cardList?.size  ${cardList.size}  ")
            return " ${(cardList.size)-position} / ${cardList.size}"
        }
        return null
    }



    /**
     * Bounds are checked so an invalid position returns null instead of throwing.
     */
    fun getFocusedCreditCard(position: Int): CreditCardModel? {
        Logger.debug(TAG, "getFocusedCreditCard() position : ${position} cardList Size : ${cardList.size}")
        if (position >= 0 && position < cardList.size) {
            return cardList[position]
        }
        return null
    }

    /**
     * The tooltip shows until toolTipClosed stores true under the same key.
     */
    fun isShowToolTip() = !PreferencesManager.getInstance().getBoolean("CARD_TOOL_TIP_KEY")

    fun toolTipClosed() {
        PreferencesManager.getInstance().setBoolean(true, "CARD_TOOL_TIP_KEY")
    }

    fun updatedFocusedCreditCardPosition(position:Int){
        Logger.debug(TAG,"updatedFocusedCreditCardPosition   position  $position" )
        focusedCreditCardPosition = position
    }

}
