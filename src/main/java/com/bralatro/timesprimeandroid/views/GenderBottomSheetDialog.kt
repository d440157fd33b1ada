/*
 * Presents a bottom sheet for picking a gender. The cancelable flag given at construction decides
 * both whether the sheet can be closed without a choice and which header is shown. onCreate
 * inflates the binding, then initViews applies that mode and setListeners routes four views to
 * onClick. onClick records male or female through SSOManager, notifies the optional
 * GenderSelectListener and then dismisses.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.GenderBottomSheetBinding
import com.bralatro.timesprimeandroid.managers.SSOManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import org.apache.commons.lang3.StringUtils

class GenderBottomSheetDialog(
    context: Context, private val cancelable: Boolean, private var onItemClick: GenderSelectListener?,
    val userDetailsResponse: GetUserDetailsResponse?
) : BottomSheetDialog(
    context,
    R.style.BottomSheetDialogStyle
), View.OnClickListener {

    private lateinit var binding: GenderBottomSheetBinding
    internal var context: Context = context

    private fun initViews() {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        // Cancelable mode shows the cross and hides the greeting. Otherwise the cross is hidden
        // and "Hi <firstName>," appears only when the name is not blank; for a null or blank name,
        // the name view keeps its layout visibility.
        if (cancelable) {
            binding.crossIv.visibility = View.VISIBLE
            binding.name.visibility = View.GONE
        } else {
            binding.crossIv.visibility = View.GONE
            val name = userDetailsResponse?.userDetailsResponse?.parsedUser?.firstName
            if (StringUtils.isNotBlank(name)) {
                val nameStr = "Hi $name,"
                binding.name.visibility = View.VISIBLE
                binding.name.text = nameStr
            }
        }

    }

    private fun setListeners() {
        binding.male.setOnClickListener(this)
        binding.female.setOnClickListener(this)
        binding.nonBinary.setOnClickListener(this)
        binding.crossIv.setOnClickListener(this)
    }

    /**
     * The codes sent are "M", "F" and "N". Non-binary only reaches the listener, not SSOManager.
     * The cross matches no branch, so tapping it just dismisses.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.male -> {
                SSOManager.getInstance().updateGender("M")
                onItemClick?.genderClicked("M")
            }
            binding.female -> {
                SSOManager.getInstance().updateGender("F")
                onItemClick?.genderClicked("F")
            }
            binding.nonBinary -> {
                onItemClick?.genderClicked("N")
            }
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenderBottomSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setListeners()
    }

    interface GenderSelectListener {
        fun genderClicked(gender: String?)
    }

}
