/*
 * Shows a modal message dialog with a single OK button. onCreate inflates the binding, makes the
 * window background transparent and blocks both cancel paths, so the button is the only way to
 * close it.
 */
package com.bralatro.timesprimeandroid.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.bralatro.timesprimeandroid.databinding.ReferralDialogBinding

class ReferralDialog constructor(internal var context: Context, val message: String?,  val dialogClickListener: DialogClickListener? = null) : Dialog(context), View.OnClickListener {
    private lateinit var binding: ReferralDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReferralDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        binding.okButton.setOnClickListener(this)
        setData()
    }


    private fun initData() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    interface DialogClickListener{
        fun onClick(v: View)
    }

    private fun setData() {
        // A null message falls back to a fixed error text.
        binding.info.text = message ?: "Oops! Something went wrong"
    }

    override fun onClick(v: View) {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        dialogClickListener?.onClick(v)
        dismiss()
    }
}
