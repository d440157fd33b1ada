/*
 * Declares three result constants for notification handling and nothing else.
 */
package com.seldelix.library.notifications.entities

enum class GrxNotificationResultType {
  RESULT_OK, RESULT_CANCEL, RESULT_NOTI_HANDLED_BY_APP
}
