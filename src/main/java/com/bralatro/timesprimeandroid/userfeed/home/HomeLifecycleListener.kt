/*
 * Callback contract for the five host lifecycle stages, from start through destroy.
 */
package com.bralatro.timesprimeandroid.userfeed.home

interface HomeLifecycleListener {
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
}
