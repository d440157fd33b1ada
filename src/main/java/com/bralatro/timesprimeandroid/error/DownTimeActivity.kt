/*
 * Shows a portrait-only server-down screen with its retry button hidden, themed before any view is
 * inflated. onCreate requests content transitions, locks orientation, resolves the theme from
 * stored profile-slot data and the saved theme preference, and only then calls super and binds the
 * error layout to the "SERVER_DOWN" resources. It finishes by firing a "downTimeScreen" event.
 * getSavedTheme also sets BralaTroConstants.IS_DARK_THEME as a side effect, so code that reads
 * that flag sees the theme chosen here.
 */
package com.bralatro.timesprimeandroid.error

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.ProfileSlotData
import com.bralatro.timesprimeandroid.databinding.ActivityDownTimeBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.UiUtils
import logging.Logger
import org.apache.commons.lang3.StringUtils

class DownTimeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDownTimeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setOrientation()
        // The theme has to be applied before super.onCreate and inflation, or the views would be
        // built with the manifest theme.
        setTheme(getSavedTheme())
        super.onCreate(savedInstanceState)

        binding = ActivityDownTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setDownTimeView()
        sendEvents()
    }

    private fun getSavedTheme(): Int {
        var currentTheme: Int
        // getIdentifier returns 0 when a style is not found, and 0 also serves below as the "no
        // server default" value.
        val lightTheme = resources.getIdentifier("AppThemeLight", "style", packageName)
        val darkTheme = resources.getIdentifier("AppThemeDark", "style", packageName)

        Logger.error("lightTheme $lightTheme")
        Logger.error("darkTheme $darkTheme")

        val preferencesManager = PreferencesManager.getInstance()
        // An empty ProfileSlotData is the fallback when nothing is stored, so the theme-default
        // fields read below are blank or null.
        var profileSlot = ProfileSlotData()
        if (preferencesManager.getObject("PROFILE_SLOT_RESPONSE", ProfileSlotData::class.java) != null) {
            profileSlot = preferencesManager.getObject("PROFILE_SLOT_RESPONSE", ProfileSlotData::class.java) as ProfileSlotData
        }

        Logger.error("profileSlot $profileSlot")

        // Matches themeDefault case-insensitively against "light" and "dark"; a blank or any other
        // value gives 0.
        val defaultTheme = if (StringUtils.isNotBlank(profileSlot.themeDefault)) {
            when {
                profileSlot.themeDefault.equals("light", true) -> lightTheme
                profileSlot.themeDefault.equals("dark", true) -> darkTheme
                else -> 0
            }
        } else 0

        // A saved "TIMES_PRIME_THEME" value wins here; the server default is used only when
        // nothing has been saved.
        currentTheme = if (defaultTheme == 0) {
            PreferencesManager.getInstance().getInteger("TIMES_PRIME_THEME", lightTheme)
        } else {
            PreferencesManager.getInstance().getInteger("TIMES_PRIME_THEME", defaultTheme)
        }

        Logger.error("defaultTheme $defaultTheme")
        Logger.error("profileSlot.isThemeSwitchVisible() ${profileSlot.isThemeSwitchVisible}")
        Logger.error("currentTheme 1 $currentTheme")
        // When the theme switch is hidden, the server default overrides a saved choice. For
        // example, saved dark with themeDefault "light" ends up light. A null visibility flag does
        // not match false, so the saved choice is kept.
        if (profileSlot.isThemeSwitchVisible == false && defaultTheme != 0 && defaultTheme != currentTheme) {
            if (defaultTheme == lightTheme) {
                currentTheme = lightTheme
            } else if (defaultTheme == darkTheme) {
                currentTheme = darkTheme
            }
        }

        Logger.error("currentTheme 2 $currentTheme")

        // If currentTheme matches neither style id, IS_DARK_THEME keeps whatever value it already
        // had.
        if (currentTheme == lightTheme) {
            BralaTroConstants.IS_DARK_THEME = false
        } else if (currentTheme == darkTheme) {
            BralaTroConstants.IS_DARK_THEME = true
        }

        return currentTheme
    }

    private fun sendEvents() {
        CommonEvent.fireFirebaseEvent(this, "downTimeScreen")
    }

    /**
     * Prepare UI for down time screen.
     */
    private fun setDownTimeView() {
        with(UiUtils.getInstance()) {
            setErrorResources("SERVER_DOWN", binding.layoutErrorContainer.errorIv, binding.layoutErrorContainer.errorTv, binding.layoutErrorContainer.errorSubTv)
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
            binding.layoutErrorContainer.retryB.visibility = View.INVISIBLE
        }
    }

    /**
     * Set screen orientation portrait
     */
    private fun setOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        supportActionBar?.hide()
    }
}
