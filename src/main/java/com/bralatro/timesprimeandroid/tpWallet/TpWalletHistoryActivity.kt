/*
 * Shows the wallet history screen by inflating activity_tp_wallet_history; no other logic runs.
 */
package com.bralatro.timesprimeandroid.tpWallet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bralatro.timesprimeandroid.R

class TpWalletHistoryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tp_wallet_history)
    }
}
