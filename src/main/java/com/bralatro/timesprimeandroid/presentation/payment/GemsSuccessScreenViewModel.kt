/*
 * Keeps one nullable GemsModel on an AndroidViewModel; it stays null until a caller assigns it.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.bralatro.timesprimeandroid.data.model.GemsModel

class GemsSuccessScreenViewModel(private val app: Application) : AndroidViewModel(app) {
    var gemsModel: GemsModel? = null
}
