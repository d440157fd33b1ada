/*
 * Gson type token for List<NotificationCentreResponse>, so fromJson can build typed elements
 * despite generic type erasure.
 */
package com.seldelix.interactor

import com.google.gson.reflect.TypeToken
import com.seldelix.entity.notifications.response.NotificationCentreResponse

class NotificationCentreResponseListType internal constructor() :
    TypeToken<List<NotificationCentreResponse>>()
