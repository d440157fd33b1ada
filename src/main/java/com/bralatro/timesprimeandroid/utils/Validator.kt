package com.bralatro.timesprimeandroid.utils

import java.util.regex.Pattern

object Validator {
    fun isPanNumberValidate(panCardNo: String?): Boolean {
        val p = Pattern.compile(KtxUtils.regexForPanNumber)
        panCardNo?.let {
            // A null number returns false, and the whole string must match the pattern.
            val m = p.matcher(panCardNo)
            return m.matches()
        }?: run{
            return false
        }
    }


}
