/*
 * Holds the list of credit card filter types and answers whether the user has picked any option in
 * them.
 */
package com.bralatro.timesprimeandroid.creditCard.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardFilterType
import java.util.ArrayList

class CreditCardFilterViewModel(private val app: Application) : AndroidViewModel(app) {

    init {
        // Obtains the PreferencesManager instance and discards the result.
        PreferencesManager.getInstance()
    }

    var creditCardFilterTypeList: ArrayList<CreditCardFilterType> = arrayListOf()

    /**
     * Returns true at the first type reporting a selected option. An empty list gives false.
     */
    fun isAnyFilterOptionSelected():Boolean{
        creditCardFilterTypeList.forEach {
            if (it.isOptionSelected()){
                return true
            }
        }
        return false
    }



}
