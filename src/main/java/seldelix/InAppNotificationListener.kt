/*
 * Every callback argument is nullable, so each handler must cope with null; a custom view arrives
 * as a CustomCampaign that reports its own events.
 */
package seldelix

import notification.ClickData
import notification.InAppMetaData

/** The app's listener for in-app campaigns. */
interface InAppNotificationListener {
    fun seldeLixCustomView(customCampaignObject: CustomCampaign?)
    fun seldeLixInAppNotificationClicked(grxInappNotificationClickData: ClickData?)
    fun seldeLixInAppNotificationClosed(grxInappNotificationMetaData: InAppMetaData?)
    fun seldeLixInAppNotificationVisible(grxInappNotificationMetaData: InAppMetaData?)
}
