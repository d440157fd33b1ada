/*
 * Checks whether a whole string matches KtxUtils.regexForPanNumber; null input returns false.
 */
package com.bralatro.timesprimeandroid.utils

import java.util.regex.Pattern

object Validator {
    fun isPanNumberValidate(panCardNo: String?): Boolean {
        val pattern = Pattern.compile(KtxUtils.regexForPanNumber)
        panCardNo?.let {
            return pattern.matcher(panCardNo).matches()
        }?: run{
            return false
        }
    }


}
