/*
 * Handles intents fired by notification buttons through a static entry point. Only the share
 * action does any work: it reads PushShareData from the "data" extra, cancels the notification
 * that the data names, and opens a system chooser with a plain-text send intent.
 */
package com.seldelix.library.notifications.handlers

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.seldelix.gatewayimpl.ResourceIds
import com.seldelix.library.notifications.entities.PushShareData

class GrxPushButtonActionsHandler {
  companion object {

    @JvmStatic
    fun handleIntent(
      context: Context,
      intent: Intent
    ) {
      // Any other action, or a null action, is ignored.
      when (intent.action) {
        "com.seldelix.library.NOTIFICATION_ACTION_SHARE" -> {
          val pushShareData: PushShareData? = intent.getParcelableExtra("data")
          openShareIntent(context, pushShareData)
        }
      }
    }

    private fun openShareIntent(
      context: Context,
      pushShareData: PushShareData?
    ) {
      // With no "data" extra nothing happens, and the notification stays shown.
      pushShareData?.run {
        val notificationId = pushShareData.notificationId
        cancelNotification(context, notificationId)
        val sendIntent: Intent = Intent().apply {
          action = Intent.ACTION_SEND
          type = "text/plain"
          // The message and URL are joined into one string, e.g. message "Hi" and URL "u" give "Hi
          // with Url u".
          putExtra(Intent.EXTRA_TEXT, pushShareData.shareMessage + " with Url " + shareUrl)
        }
        val shareIntent = Intent.createChooser(sendIntent, context.getString(ResourceIds.text_share)).apply {
          // Set because the given Context need not be an Activity, and starting an activity from
          // outside an Activity needs a new task.
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(shareIntent)
      }
    }

    private fun cancelNotification(
      context: Context,
      notificationId: Int
    ) {
      val notificationManager = NotificationManagerCompat.from(context)
      notificationManager.cancel(notificationId)
    }
  }
}
