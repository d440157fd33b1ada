package notification

/** What a tap on an in-app campaign asks for: its action, action data, link and HTML params. */
class ClickData {
    var clickAction: String? = null
    var clickActionData: String? = null
    var clickActionLink: String? = null
    var customHtmlParams: Map<String, Any>? = null
    var inappNotificationMetaData: InAppMetaData? = null
}
