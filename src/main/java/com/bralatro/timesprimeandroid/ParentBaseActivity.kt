package com.bralatro.timesprimeandroid

import androidx.appcompat.app.AppCompatActivity

/** The root of the app's activities, under TpBaseActivity. */
abstract class ParentBaseActivity : AppCompatActivity() {
    companion object {
        const val TAG: String = "ParentBaseActivity"
    }
}
