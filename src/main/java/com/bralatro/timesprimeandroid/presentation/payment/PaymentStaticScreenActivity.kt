package com.bralatro.timesprimeandroid.presentation.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.TpBaseActivity
import com.bralatro.timesprimeandroid.data.model.PaymentsDataSlot
import com.bralatro.timesprimeandroid.databinding.StaticScreenPaymentLayoutBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.utils.setBackgroundImageFromURL
import logging.Logger

class PaymentStaticScreenActivity : TpBaseActivity(true) {
    private val TAG = "PaymentStaticScreenActivity"
    lateinit var binding: StaticScreenPaymentLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        binding = StaticScreenPaymentLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // init() reads binding, so it must run after inflation and setContentView.
        init()
    }
    override fun onInAppButtonClick(payload: HashMap<String, String>) {
    }
     fun init() {
         // Back only finishes the activity and sets no result here.
         binding.header.backView.setOnClickListener {
             finish()
         }
         setToolbar()
         setImage()
     }

    fun setImage() {
        val preferencesManager = PreferencesManager.getInstance()
        // If no slot data is stored, the background keeps its layout default.
        if (preferencesManager?.getObject("PAYMENTS_DATA_SLOT_RESPONSE", PaymentsDataSlot::class.java) != null) {
            val slotPaymentData: PaymentsDataSlot? = preferencesManager
                ?.getObject("PAYMENTS_DATA_SLOT_RESPONSE", PaymentsDataSlot::class.java)
            Logger.debug(
                TAG,
                "slotPaymentData?.paymentStaticScreenImage?    slotPaymentData .....    $slotPaymentData"
            )
            // A null image URL also leaves the background unchanged.
            slotPaymentData?.paymentStaticScreenImage?.let {
                binding.paymentStaticScreen.setBackgroundImageFromURL(it)
            }
        }
    }


    companion object {
        /**
         * Launches through the caller's launcher, so any result reaches that launcher's callback.
         */
        fun openActivity(activity: Activity, launcher: androidx.activity.result.ActivityResultLauncher<Intent>) {
            val intent = Intent(activity, PaymentStaticScreenActivity::class.java)
           launcher.launch(intent)

        }
    }

    fun setToolbar() {
        binding.header.title.text = getString(R.string.buy_annual_plan)
        val typedValue = TypedValue()
        // With resolveRefs true, data holds the final colour when the attribute resolves to a
        // plain colour value.
        theme.resolveAttribute(R.attr.tp_secondary_bg_color_2, typedValue, true)
        val color = typedValue.data
        binding.header.customToolbarHeaderContainer.setBackgroundColor(color)

    }
}
