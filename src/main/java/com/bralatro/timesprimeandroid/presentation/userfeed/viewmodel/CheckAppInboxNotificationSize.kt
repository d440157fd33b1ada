/*
 * Compares the CleverTap inbox message count with a cap read from instance under
 * MAX_APP_INBOX_SIZE_RESPONSE, passing 25 as its default, and calls removeAppInboxNotification
 * only when the count exceeds the cap.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import com.clevertap.android.sdk.CleverTapAPI

fun HomeFeedViewModel.checkAppInboxNotificationSizeInScope(cleverTapDefaultInstance: CleverTapAPI?) {
    val appInboxNotificationIds = cleverTapDefaultInstance?.allInboxMessages
    // A null instance or message list counts as zero, so nothing is removed.
    val listSize = appInboxNotificationIds?.size ?: 0
    val maxSize = instance.getInteger("MAX_APP_INBOX_SIZE_RESPONSE", 25)
    if (listSize > maxSize) {
        removeAppInboxNotification(
            listSize,
            cleverTapDefaultInstance,
            appInboxNotificationIds,
            maxSize
        )
    }
}
