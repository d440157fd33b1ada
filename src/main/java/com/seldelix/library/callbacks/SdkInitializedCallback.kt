/*
 * Callback with one no-argument method, called to report SDK initialization.
 */
package com.seldelix.library.callbacks

interface SdkInitializedCallback {
    fun onSdkInitialized()
}
