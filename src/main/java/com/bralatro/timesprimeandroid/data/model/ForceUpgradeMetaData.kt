/*
 * Holds an optional list of Android version strings for upgrade checks.
 */
package com.bralatro.timesprimeandroid.data.model

data class ForceUpgradeMetaData(var androidVersions: ArrayList<String>? = null)
