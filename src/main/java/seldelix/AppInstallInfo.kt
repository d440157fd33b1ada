package seldelix

/** Tells whether this run is the first since the app was installed. */
interface AppInstallInfo {
    fun isFreshInstall(): Boolean
}
