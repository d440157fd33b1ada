package com.bralatro.timesprimeandroid

import android.content.Intent
import android.util.TypedValue
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import com.bralatro.timesprimeandroid.constants.BralaTroConstants

/** The root of the app's activities, under TpBaseActivity. */
abstract class ParentBaseActivity : Hilt_ParentBaseActivity() {
    companion object {
        const val TAG: String = "ParentBaseActivity"
    }

    /**
     * Registered as a field initializer, before the activity is created, for screens started
     * without a result to act on. The result is ignored.
     */
    val noResultActionCommonLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** Starts the onboarding city, address and preference screens; their result is not read here. */
    val cityAndPreferenceSelectionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** Colours the status bar with the theme's page background, with icons that show on it. */
    protected fun setStatusBarColor() {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.tp_bg_color1, typedValue, true)
        window.statusBarColor = typedValue.data
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !BralaTroConstants.IS_DARK_THEME
    }
}
