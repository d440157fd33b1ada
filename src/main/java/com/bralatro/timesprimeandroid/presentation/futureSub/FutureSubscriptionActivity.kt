/*
 * Screen that shows future subscription activation details and returns the user's chosen action to
 * its caller. openActivity puts a FutureActivationData in the intent and launches through the
 * caller's ActivityResultLauncher. onCreate inflates the layout, and viewHandling reads the data
 * back, fills the title, subtitle and section list, and wires two buttons to the first two
 * actions. A button whose action has confirmationType true sets RESULT_OK with that action before
 * finishing. Otherwise the activity just finishes, leaving the default RESULT_CANCELED.
 */
package com.bralatro.timesprimeandroid.presentation.futureSub

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.bralatro.timesprimeandroid.TpBaseActivity
import com.bralatro.timesprimeandroid.databinding.ActivityFutureSubscriptionBinding
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureActivationData
import logging.Logger
import java.util.HashMap

class FutureSubscriptionActivity :
    TpBaseActivity(true) {

    lateinit var binding: ActivityFutureSubscriptionBinding

    private fun viewHandling() {
        // Without the FUTURE_SUB_DETAILS extra nothing is bound, and the buttons get no listener.
        if(intent!=null && intent.hasExtra("FUTURE_SUB_DETAILS")){
            val futureActivationDetails = intent.getParcelableExtra<FutureActivationData>("FUTURE_SUB_DETAILS")
            val adapter = FutureSectionAdapter(futureActivationDetails)
            binding.apply {
                endDateTv.text = futureActivationDetails?.title
                subTextTv.text = futureActivationDetails?.subTitle
                futureSubDetailsRv.adapter = adapter
                // getOrNull keeps a list with fewer than two actions from throwing. A missing
                // action leaves that button's label empty, and its click only finishes.
                val action1 = futureActivationDetails?.actions?.getOrNull(0)
                startB.text = action1?.label
                startB.setOnClickListener {
                    // confirmationType is compared to true, so null counts as false and no result
                    // is set.
                    if(action1!=null && action1.confirmationType==true){
                        val intent = Intent()
                        intent.putExtra("FUTURE_SUB_ACTION",action1)
                        setResult(Activity.RESULT_OK,intent)
                    }
                    finish()
                }
                val action2 = futureActivationDetails?.actions?.getOrNull(1)
                noB.text = action2?.label
                noB.setOnClickListener {
                    if(action2!=null && action2.confirmationType==true){
                        val intent = Intent()
                        intent.putExtra("FUTURE_SUB_ACTION",action2)
                        setResult(Activity.RESULT_OK,intent)
                    }
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFutureSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewHandling()
    }

    companion object {
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            futureActivationDetails: FutureActivationData?
        ) {
            val intent = Intent(activity, FutureSubscriptionActivity::class.java)
            // The key must match the one viewHandling reads.
            intent.putExtra("FUTURE_SUB_DETAILS", futureActivationDetails)
            launcher.launch(intent)
        }
    }

    override fun onInAppButtonClick(hashMap: HashMap<String, String>) {
        Logger.error("FutureSubscriptionActivity onInAppButtonClick hashMap = ${hashMap.toString()}")
        if (hashMap!=null) {
            inAppButtonClicked(hashMap)
        }
    }
}
