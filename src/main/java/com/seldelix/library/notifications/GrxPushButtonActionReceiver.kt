/*
 * Broadcast receiver for presses on push buttons; it does no work of its own and passes the
 * context and intent unchanged to the shared button-actions handler.
 */
package com.seldelix.library.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.seldelix.library.notifications.handlers.GrxPushButtonActionsHandler

/** Receives a push button's action (share). */
class GrxPushButtonActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = GrxPushButtonActionsHandler.handleIntent(context, intent)
}
