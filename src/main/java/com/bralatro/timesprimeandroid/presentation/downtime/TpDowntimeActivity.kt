/*
 * Shows a static downtime screen built from its inflated layout; in-app button clicks do nothing
 * here.
 */
package com.bralatro.timesprimeandroid.presentation.downtime

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bralatro.timesprimeandroid.TpBaseActivity
import com.bralatro.timesprimeandroid.databinding.DowntimeLayoutBinding
import java.util.HashMap

class TpDowntimeActivity :
    TpBaseActivity(true) {
    private lateinit var binding: DowntimeLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DowntimeLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        fun openActivity(activity: Activity) {
            val intent = Intent(activity, TpDowntimeActivity::class.java)
            activity.startActivity(intent)
            // finishAffinity runs after startActivity, so the caller and every activity below it
            // in the same task affinity close, leaving this screen with no back stack into the
            // app.
            activity.finishAffinity()
        }
    }

    override fun onInAppButtonClick(hashMap: HashMap<String, String>) {

    }

}
