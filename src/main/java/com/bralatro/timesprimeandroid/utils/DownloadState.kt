/*
 * Download states: idle, downloading with an integer progress, or failed with optional cause.
 */
package com.bralatro.timesprimeandroid.utils

sealed class DownloadState {
    object Idle : DownloadState()
    data class Downloading(val progress: Int) : DownloadState()
    data class Failed(val error: Throwable? = null) : DownloadState()
}
