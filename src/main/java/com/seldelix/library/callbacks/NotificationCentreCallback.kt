/*
 * Callback that receives a list of notification centre responses through one success method.
 */
package com.seldelix.library.callbacks

import com.seldelix.entity.notifications.response.NotificationCentreResponse

interface NotificationCentreCallback {
    fun onSuccess(data: List<NotificationCentreResponse>)
}
