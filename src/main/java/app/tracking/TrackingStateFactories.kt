/*
 * Dagger Factory providers for six tracker state holders, each built with its no-argument
 * constructor. Every get() call returns a new instance, and every create() call returns a new
 * factory.
 */
package app.tracking

import dagger.internal.Factory

/** Providers of the tracker's shared state holders for the SDK's graph. */
class AppLaunchStateFactory : Factory<AppLaunchState> {
    /**
     * Each call yields a separate AppLaunchState; the other factories below work the same way.
     */
    override fun get() = AppLaunchState()
    companion object { @JvmStatic fun create() = AppLaunchStateFactory() }
}

class InAppStateFactory : Factory<InAppState> {
    override fun get() = InAppState()
    companion object { @JvmStatic fun create() = InAppStateFactory() }
}

class NetworkUploadRequestsFactory : Factory<NetworkUploadRequests> {
    override fun get() = NetworkUploadRequests()
    companion object { @JvmStatic fun create() = NetworkUploadRequestsFactory() }
}

class SessionPublisherFactory : Factory<SessionPublisher> {
    override fun get() = SessionPublisher()
    companion object { @JvmStatic fun create() = SessionPublisherFactory() }
}

class TrackerStateHolderFactory : Factory<TrackerStateHolder> {
    override fun get() = TrackerStateHolder()
    companion object { @JvmStatic fun create() = TrackerStateHolderFactory() }
}

class UserIdPublisherFactory : Factory<UserIdPublisher> {
    override fun get() = UserIdPublisher()
    companion object { @JvmStatic fun create() = UserIdPublisherFactory() }
}
