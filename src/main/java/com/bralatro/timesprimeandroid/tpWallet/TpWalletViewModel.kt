/*
 * Empty AndroidViewModel that only keeps the Application it receives.
 */
package com.bralatro.timesprimeandroid.tpWallet

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class TpWalletViewModel(private val app: Application) : AndroidViewModel(app) {
}
