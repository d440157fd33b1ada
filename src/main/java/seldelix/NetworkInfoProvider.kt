package seldelix

/** Names the active network type (wifi, mobile, none). */
interface NetworkInfoProvider {
    fun getActiveNetwork(): String
}
