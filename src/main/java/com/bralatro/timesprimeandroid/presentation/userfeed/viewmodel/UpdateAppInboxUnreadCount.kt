/*
 * Posts CleverTap's unread inbox count to the view model's LiveData, falling back to 0 when the
 * instance or the count is null.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import com.clevertap.android.sdk.CleverTapAPI

fun HomeFeedViewModel.updateAppInboxUnreadCountForInstance(cleverTapDefaultInstance: CleverTapAPI?) {
   val unreadCount = cleverTapDefaultInstance?.inboxMessageUnreadCount
    _appInboxUnreadCountLiveData.postValue(unreadCount ?: 0)
}
