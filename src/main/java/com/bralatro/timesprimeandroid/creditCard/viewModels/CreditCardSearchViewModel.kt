/*
 * Holds no state or methods; constructing it only obtains the PreferencesManager instance and
 * discards it.
 */
package com.bralatro.timesprimeandroid.creditCard.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.bralatro.timesprimeandroid.managers.PreferencesManager

class CreditCardSearchViewModel(private val app: Application) : AndroidViewModel(app) {

    init {
        PreferencesManager.getInstance()
    }
}
