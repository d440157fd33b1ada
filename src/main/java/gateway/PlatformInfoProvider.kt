package gateway

import app.model.DeviceProfile

/** App, device and SDK details added to events. */
interface PlatformInfoProvider {
    fun getPlatformInformation(): DeviceProfile
}
