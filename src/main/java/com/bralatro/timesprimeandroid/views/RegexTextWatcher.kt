/*
 * Checks an EditText after every change against a regex and a length cap. It swaps the field
 * background, shows or hides an optional error label, then reports the text and the result to the
 * optional callback. Only afterTextChanged does any work.
 */
package com.bralatro.timesprimeandroid.views

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bralatro.timesprimeandroid.R
import kotlin.text.Regex

class RegexTextWatcher(
        private val regex: Regex,
        private val maxLength: Int,
        private val editText: EditText,
        private val errorTextView: TextView?,
        private val errorMessage: String,
        private val showErrorBg: Boolean = true,
        private val onTextChanged: ((String, Boolean) -> Unit)? = null
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable returns early, so neither the view nor the callback is touched.
        val userInput = s?.toString() ?: return
        val isValid = validateInput(userInput)

        updateView(isValid)

        onTextChanged?.invoke(userInput, isValid)
    }

    private fun updateView(isValid: Boolean) {
        if (isValid) {
            editText.background = ContextCompat.getDrawable(editText.context, R.drawable.tp_edit_text_background)
            errorTextView?.visibility = View.GONE
        } else {
            // With showErrorBg false, invalid input changes nothing, and the previous background
            // and label stay as they were.
            if (showErrorBg) {
                editText.background = ContextCompat.getDrawable(editText.context, R.drawable.tp_edit_text_error_background)
                errorTextView?.text = errorMessage
                errorTextView?.visibility = View.VISIBLE
            }
        }
    }

    private fun validateInput(input: String): Boolean {
        // Both tests must pass and matches needs the whole string to fit. With regex [0-9]+ and
        // maxLength 4, "12345" matches but its length 5 fails the cap, and "" fails because +
        // needs one digit.
        return input.matches(regex) && input.length <= maxLength
    }
}
