/*
 * Reads the active network through ConnectivityManager's deprecated NetworkInfo API, hence the
 * suppression.
 */
package com.seldelix.gatewayimpl

import android.content.Context
import android.net.ConnectivityManager
import seldelix.NetworkInfoProvider

/** Names the active network: "wifi", "mobile", another type's name, or "none". */
class NetworkInformationGatewayImpl(private val context: Context) : NetworkInfoProvider {
    @Suppress("DEPRECATION")
    override fun getActiveNetwork(): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing service and no active network both give "none".
        val info = manager?.activeNetworkInfo ?: return "none"
        // Other types give their lowercased type name, so "ETHERNET" becomes "ethernet".
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> "wifi"
            ConnectivityManager.TYPE_MOBILE -> "mobile"
            else -> info.typeName.lowercase()
        }
    }
}
