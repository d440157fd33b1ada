/*
 * Builds its whole content in code in onCreate: a centred TextView holding the error text, padded
 * by 24 dp turned into pixels, whose click listener dismisses the dialog.
 */
package com.bralatro.timesprimeandroid.views

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R

/**
 * Bottom sheet that shows one error message; a tap or a swipe closes it.
 */
class ErrorBottomSheet(context: Activity, private val error: String) :
    BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, density 2.5 gives 60 px of padding on each side.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(TextView(context).apply {
            text = error
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setOnClickListener { dismiss() }
        })
    }
}
