/*
 * Contract for reporting whether a settings action succeeded or failed, with an optional message.
 */
package com.bralatro.timesprimeandroid.presentation.settings

interface SettingsResultCallback {
    fun onSuccess()

    fun onFailure(message: String?)
}
