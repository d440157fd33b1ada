package com.seldelix.library.notifications

import android.content.Context
import com.seldelix.interactor.NotificationPopupInteractor
import dagger.Lazy
import seldelix.CampaignPreferences
import seldelix.PushNotificationController

/** Holds what the notification-permission popup needs; the SDK's graph hands it out. */
class GrxPermissionHelper(
    private val preferenceGateway: CampaignPreferences,
    private val customPopupInteractor: Lazy<NotificationPopupInteractor>,
    private val context: Context,
    private val customPopupHelperGateway: Lazy<PushNotificationController>
)
