package com.bralatro.timesprimeandroid.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Where links and push taps land: hands the link and its extras to the splash, marked with the
 * IS_DEEPLINK extra that SplashActivity reads, and closes.
 */
class IntentForwardingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val forward = Intent(this, SplashActivity::class.java)
        forward.data = intent.data
        intent.extras?.let { forward.putExtras(it) }
        forward.putExtra("IS_DEEPLINK", intent.getBooleanExtra("IS_FROM_DEEPLINK", intent.data != null))
        startActivity(forward)
        finish()
    }
}
