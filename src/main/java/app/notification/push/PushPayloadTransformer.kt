/*
 * Turns parsed push payload responses into PushMessage or RichPushMessage objects, adding icon
 * settings from the config options and, for plain pushes, the FCM priorities from the
 * RemoteMessage. Both public entry points wrap the result in ParseResult.Success. Helpers fill in
 * a default channel id, turn the custom-params JSON into a map through JsonTransformer, map
 * actions to PushAction with only the share type recognised, and keep only big-picture styles.
 */
package app.notification.push

import app.notification.GrxPushConfigOptions
import app.notification.GrxRichPushConfigOptions
import app.push.PushAction
import app.push.PushMessage
import app.push.PushStyle
import app.push.RichPushMessage
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.entity.notifications.GrxPushActionButtonType
import com.seldelix.entity.notifications.GrxPushStyleType
import com.seldelix.entity.notifications.response.Action
import com.seldelix.entity.notifications.response.Action_Buttons
import com.seldelix.entity.notifications.response.GrxPayLoadResponse
import com.seldelix.entity.notifications.response.GrxRichPayLoadResponse
import com.seldelix.entity.notifications.response.Style
import com.seldelix.log.SeldeLixLog
import image.JsonTransformer
import parsing.ParseResult

class PushPayloadTransformer(private val parsingProcessor: JsonTransformer) {

    /**
     * Always returns Success; nothing on this path produces a failure result.
     */
    fun transformRich(
        response: GrxRichPayLoadResponse,
        pushConfigOptions: GrxRichPushConfigOptions
    ): ParseResult<RichPushMessage> {
        return ParseResult.Success(transformPayload(response, pushConfigOptions))
    }

    fun transform(
        remoteMessage: RemoteMessage,
        response: GrxPayLoadResponse,
        pushConfigOptions: GrxPushConfigOptions
    ): ParseResult<PushMessage> {
        return ParseResult.Success(transformPayload(remoteMessage, response, pushConfigOptions))
    }

    /**
     * action_buttons is passed both as received and as converted PushActions. A null list converts
     * to an empty one, and a null timeBound becomes false.
     */
    private fun transformPayload(
        message: GrxRichPayLoadResponse,
        pushConfigOptions: GrxRichPushConfigOptions
    ): RichPushMessage {
        return RichPushMessage(
            message.title, message.summary, message.image,
            message.notificationId,
            message.notificationIdInt, message.notificationbindingid, getChannelId(message.channelId),
            message.channelName, pushConfigOptions.smallIconIdRes,
            pushConfigOptions.notificationSmallIconColor, pushConfigOptions.largeIconIdRes,
            message.deeplink, message.projectId, message.notificationType,
            message.notificationView, message.audioUrl, message.videoUrl, message.richCarousals,
            message.action_buttons,
            transformActionButtonResponse(message.action_buttons.orEmpty()),
            transformStyleResponse(message.style),
            message.timeBound ?: false, getCustomParamsMap(message.customParams)
        )
    }

    /**
     * The unnamed null argument is passed through as it is. trayPriority is lowercased, and a null
     * priority stays null. A null timeBound or excludeFromNotificationCenter becomes false.
     */
    private fun transformPayload(
        remoteMessage: RemoteMessage,
        message: GrxPayLoadResponse,
        pushConfigOptions: GrxPushConfigOptions
    ): PushMessage {
        return PushMessage(
            message.contentTitle, message.contentMessage,
            message.notificationId, message.notificationIdInt,
            message.notificationbindingid, getChannelId(message.channelId), message.channelName,
            message.isstickynotification, message.closebutton,
            pushConfigOptions.smallIconIdRes,
            pushConfigOptions.notificationSmallIconColor, pushConfigOptions.largeIconIdRes,
            message.deeplink, message.projectId, null, actions = transformActionResponse(message.actions.orEmpty()),
            style = transformStyleResponse(message.style), isTimeBound = message.timeBound
                ?: false,
            customParams = getCustomParamsMap(message.customParams),
            trayPriority = message.trayPriority?.lowercase(),
            stateParams = message.stateParams,
            workflowId = message.workflowID,
            sentAt = message.sentAt,
            url = message.url,
            excludeFromNotificationCenter = message.excludeFromNotificationCenter ?: false,
            fcmPriority = remoteMessage.priority,
            fcmOriginalPriority = remoteMessage.originalPriority
        )
    }

    /**
     * Keeps order and length: for example, [share, other] becomes [SHARE action, NONE action with
     * empty strings].
     */
    private fun transformActionResponse(actionsResponse: List<Action>): List<PushAction> {
        return if (actionsResponse.isEmpty()) emptyList() else actionsResponse.map { transformAction(it) }
    }

    /**
     * Same mapping for rich-push buttons, going through the Action_Buttons overload of
     * transformAction.
     */
    private fun transformActionButtonResponse(actionsResponse: List<Action_Buttons>): List<PushAction> {
        return if (actionsResponse.isEmpty()) emptyList() else actionsResponse.map { transformAction(it) }
    }

    /**
     * A missing customParams string is logged and gives null rather than an empty map.
     */
    private fun getCustomParamsMap(customParamsJson: String?): Map<String, Any>? {
        if (customParamsJson != null) {
            return parseCustomParams(customParamsJson)
        }
        SeldeLixLog.v("SeldeLixPush", "CustomParamsMap empty")
        return null
    }

    /**
     * If the JSON cannot be parsed, the result is null, so the message is still built, just
     * without custom params.
     */
    private fun parseCustomParams(customParam: String): Map<String, Any>? {
        return parsingProcessor.transformJsonToMap(customParam).let {
            if (it.isSuccessful) {
                val customParamsMap = it.data
                SeldeLixLog.v("SeldeLixPush", "CustomParamsMap: $customParamsMap")
                customParamsMap
            } else null
        }
    }

    /**
     * A button counts as share only when its btnUrl equals the SHARE key. Any other button becomes
     * a NONE action with empty fields.
     */
    private fun transformAction(action: Action_Buttons): PushAction {
        return if (action.btnUrl == GrxPushActionButtonType.SHARE.key)
            createShareAction(action) else PushAction(
            GrxPushActionButtonType.NONE,
            "",
            "",
            "",
            ""
        )
    }

    /**
     * Here the action's type field decides whether it is a share; every other type becomes NONE.
     */
    private fun transformAction(action: Action): PushAction {
        return if (action.type == GrxPushActionButtonType.SHARE.key) {
            createShareAction(action)
        } else PushAction(
            GrxPushActionButtonType.NONE,
            "",
            "",
            "",
            ""
        )
    }

    // Falls back to the library's default channel when the payload has none
    private fun getChannelId(payLoadChannelId: String?): String {
        // A blank id such as "  " also counts as missing and gets the default channel.
        return payLoadChannelId?.takeIf { !it.isNullOrBlank() } ?: "com.seldelix.library.notifications"
    }

    /**
     * A null style gives null, and so does an unknown style type through parseStyleResponse.
     */
    private fun transformStyleResponse(styleResponse: Style?): PushStyle? {
        return styleResponse?.let {
            return parseStyleResponse(styleResponse)
        }
    }

    /**
     * Only BIG_PICTURE is recognised; any other type drops the style from the message.
     */
    private fun parseStyleResponse(styleResponse: Style): PushStyle? {
        return when (styleResponse.type) {
            GrxPushStyleType.BIG_PICTURE.key -> createBigPicturePushStyle(styleResponse)
            else -> null
        }
    }

    /**
     * Copies the share URL, message, icon URL and title from the payload action.
     */
    private fun createShareAction(actionResponse: Action): PushAction =
        PushAction(
            GrxPushActionButtonType.SHARE,
            actionResponse.shareUrl, actionResponse.shareMessage,
            actionResponse.actionIconUrl,
            actionResponse.actionTitle
        )

    /**
     * btnUrl goes in the URL slot and btnText in the message slot; icon and title stay empty.
     */
    private fun createShareAction(actionResponse: Action_Buttons): PushAction =
        PushAction(GrxPushActionButtonType.SHARE, actionResponse.btnUrl, actionResponse.btnText, "", "")

    /**
     * Keeps the picture URL and summary text given with the style.
     */
    private fun createBigPicturePushStyle(styleResponse: Style): PushStyle =
        PushStyle(GrxPushStyleType.BIG_PICTURE, styleResponse.bigPictureUrl, styleResponse.summaryText)
}
