package com.bralatro.timesprimeandroid

/** The root of the app's activities, under TpBaseActivity. */
abstract class ParentBaseActivity : Hilt_ParentBaseActivity() {
    companion object {
        const val TAG: String = "ParentBaseActivity"
    }
}
