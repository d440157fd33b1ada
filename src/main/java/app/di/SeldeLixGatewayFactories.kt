/*
 * Adapts concrete implementations to the interface types the analytics SDK's dependency graph asks
 * for. Binding wraps a Provider of an implementation and returns its instances unchanged, typed as
 * the interface, so each subclass only fixes the two types and offers a static create.
 * BgSchedulerFactory, SchedulerFactory and SeldeLixPreferenceFactory instead ask
 * SeldeLixGatewayModule for their value on every get(). The three objects at the end retype an
 * instance they are given directly, with no Provider in between. Nothing in this file caches, so
 * whether an instance is shared depends only on the Provider passed in.
 */
package app.di

import app.install.AppInstallChecker
import app.preference.factory.FlatBufferEventSerializer
import app.preference.factory.FlatBufferPreferenceStore
import app.preference.factory.FlatBufferUserProfileCodec
import com.seldelix.gatewayimpl.AdvertisingIdGatewayImpl
import com.seldelix.gatewayimpl.AppForegroundState
import com.seldelix.gatewayimpl.CampaignNetworkGatewayImpl
import com.seldelix.gatewayimpl.CampaignValidationNetworkGatewayImpl
import com.seldelix.gatewayimpl.EventQueueStore
import com.seldelix.gatewayimpl.ProfileQueueStore
import com.seldelix.gatewayimpl.GrxApplicationLifecycleGatewayImpl
import com.seldelix.gatewayimpl.InappNotificationDataGatewayImpl
import com.seldelix.gatewayimpl.LocationGatewayImpl
import com.seldelix.gatewayimpl.NetworkGatewayImpl
import com.seldelix.gatewayimpl.NetworkInformationGatewayImpl
import com.seldelix.gatewayimpl.NotificationCentreNetworkGatewayImpl
import com.seldelix.gatewayimpl.PermissionNetworkGatewayImpl
import com.seldelix.gatewayimpl.PlatformInfoProvider
import com.seldelix.gatewayimpl.ProfileByteConverterImpl
import com.seldelix.gatewayimpl.ProfileFileStore
import com.seldelix.gatewayimpl.StringResourceProvider
import com.seldelix.gatewayimpl.UniqueIdGeneratorImpl
import com.seldelix.gatewayimpl.UserProfileMapper
import com.seldelix.gatewayimpl.sharedpreference.SharedPreferenceGateway
import com.seldelix.library.notifications.NotificationPermissionManager
import seldelix.AdvertisementIdProvider
import seldelix.AppInstallInfo
import seldelix.AppStateStore
import seldelix.CachedDataFetcher
import seldelix.CampaignDataFetcher
import seldelix.CampaignPreferences
import seldelix.EventQueue
import seldelix.EventSerializer
import seldelix.EventUploader
import seldelix.IdentifierGenerator
import seldelix.InAppCampaignStore
import seldelix.LocationProvider
import seldelix.NetworkInfoProvider
import seldelix.ObserverRegistry
import seldelix.ProjectDataFetcher
import seldelix.PushNotificationController
import seldelix.QueuedEventStore
import seldelix.ServerConfig
import seldelix.TimeRangeDataFetcher
import seldelix.TrackerProfileStore
import seldelix.UserProfileConverter
import seldelix.UserProfileFactory
import seldelix.UserProfileSerializer
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Providers of the analytics SDK's graph (seldelix/di/DaggerSeldeLixComponent.java) that hand an
 * implementation on as the gateway type its users take.
 */
open class Binding<T>(private val provider: Provider<out T>) : Factory<T> {
    /**
     * Each call asks the wrapped provider again and returns that same reference, only retyped;
     * since Factory extends javax.inject.Provider, a Binding can itself be passed on as the
     * provider of another binding.
     */
    override fun get(): T = provider.get()
}

/**
 * Provider<out T> is what lets a Provider<SharedPreferenceGateway> stand in for
 * CampaignPreferences: this compiles only while SharedPreferenceGateway is a subtype of
 * CampaignPreferences, so breaking that relation fails the build here rather than at run time.
 * AppInstallChecker, bound further down, also takes a CampaignPreferences.
 */
class AndroidSharedPreferenceGatewayFactory(provider: Provider<SharedPreferenceGateway>) : Binding<CampaignPreferences>(provider) {
    companion object {
        /**
         * JvmStatic places create on the class itself, so Java callers write
         * AndroidSharedPreferenceGatewayFactory.create(...) without going through Companion; every
         * factory below repeats this pattern.
         */
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<SharedPreferenceGateway>) = AndroidSharedPreferenceGatewayFactory(provider)
    }
}

/**
 * Events and profiles get separate queues: EventQueueStore goes out as EventQueue here, while
 * SaveProfileInQueueFactory sends ProfileQueueStore out as QueuedEventStore, so changing one
 * binding leaves the other queue untouched.
 */
class SaveEventInQueueFactory(provider: Provider<EventQueueStore>) : Binding<EventQueue>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<EventQueueStore>) = SaveEventInQueueFactory(provider)
    }
}

/**
 * FlatBufferEventSerializer comes from the app's own package rather than the SDK's gateway
 * package, yet reaches the SDK as its EventSerializer.
 */
class FlatBuffersFactory(provider: Provider<FlatBufferEventSerializer>) : Binding<EventSerializer>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<FlatBufferEventSerializer>) = FlatBuffersFactory(provider)
    }
}

/**
 * Whether repeated lookups of IdentifierGenerator share one UniqueIdGeneratorImpl depends only on
 * the provider passed to create.
 */
class UuidGatewayFactory(provider: Provider<UniqueIdGeneratorImpl>) : Binding<IdentifierGenerator>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<UniqueIdGeneratorImpl>) = UuidGatewayFactory(provider)
    }
}

/**
 * Source and target type are the same, so this binding passes PlatformInfoProvider instances
 * through with no retyping at all.
 */
class SessionRepositoryFactory(provider: Provider<PlatformInfoProvider>) : Binding<PlatformInfoProvider>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<PlatformInfoProvider>) = SessionRepositoryFactory(provider)
    }
}

class GrxAppStateGatewayFactory(provider: Provider<AppForegroundState>) : Binding<AppStateStore>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<AppForegroundState>) = GrxAppStateGatewayFactory(provider)
    }
}

class NetworkConnectionGatewayFactory(provider: Provider<NetworkInformationGatewayImpl>) : Binding<NetworkInfoProvider>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<NetworkInformationGatewayImpl>) = NetworkConnectionGatewayFactory(provider)
    }
}

class LocationGatewayFactory(provider: Provider<LocationGatewayImpl>) : Binding<LocationProvider>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<LocationGatewayImpl>) = LocationGatewayFactory(provider)
    }
}

class AdvertisingIdGatewayFactory(provider: Provider<AdvertisingIdGatewayImpl>) : Binding<AdvertisementIdProvider>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<AdvertisingIdGatewayImpl>) = AdvertisingIdGatewayFactory(provider)
    }
}

/**
 * Profiles and events use different serializer interfaces, UserProfileSerializer here and
 * EventSerializer in FlatBuffersFactory, so the graph never confuses the two app codecs.
 */
class UserProfileBufferGatewayFactory(provider: Provider<FlatBufferUserProfileCodec>) : Binding<UserProfileSerializer>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<FlatBufferUserProfileCodec>) = UserProfileBufferGatewayFactory(provider)
    }
}

class TrackerProfileStorageGatewayFactory(provider: Provider<ProfileFileStore>) : Binding<TrackerProfileStore>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<ProfileFileStore>) = TrackerProfileStorageGatewayFactory(provider)
    }
}

class CreateProfileFromMapGatewayFactory(provider: Provider<UserProfileMapper>) : Binding<UserProfileFactory>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<UserProfileMapper>) = CreateProfileFromMapGatewayFactory(provider)
    }
}

class SaveProfileInQueueFactory(provider: Provider<ProfileQueueStore>) : Binding<QueuedEventStore>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<ProfileQueueStore>) = SaveProfileInQueueFactory(provider)
    }
}

/**
 * ProfileByteConverterImpl and FlatBufferUserProfileCodec target different interfaces,
 * UserProfileConverter and UserProfileSerializer, so either can be requested without ambiguity.
 */
class ProfileRepositoryFactory(provider: Provider<ProfileByteConverterImpl>) : Binding<UserProfileConverter>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<ProfileByteConverterImpl>) = ProfileRepositoryFactory(provider)
    }
}

/**
 * Any code that takes a ServerConfig from the graph receives this StringResourceProvider instance.
 */
class DeviceInfoRepositoryFactory(provider: Provider<StringResourceProvider>) : Binding<ServerConfig>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<StringResourceProvider>) = DeviceInfoRepositoryFactory(provider)
    }
}

/**
 * The five network gateway implementations in this file each get their own target interface,
 * EventUploader, ProjectDataFetcher, CampaignDataFetcher, CachedDataFetcher and
 * TimeRangeDataFetcher, so no two bindings compete for one type.
 */
class NetworkRepositoryFactory(provider: Provider<NetworkGatewayImpl>) : Binding<EventUploader>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<NetworkGatewayImpl>) = NetworkRepositoryFactory(provider)
    }
}

class NetworkGatewayCampaignFactory(provider: Provider<CampaignNetworkGatewayImpl>) : Binding<ProjectDataFetcher>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<CampaignNetworkGatewayImpl>) = NetworkGatewayCampaignFactory(provider)
    }
}

class InappNotificationDataGatewayFactory(provider: Provider<InappNotificationDataGatewayImpl>) : Binding<InAppCampaignStore>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<InappNotificationDataGatewayImpl>) = InappNotificationDataGatewayFactory(provider)
    }
}

/**
 * AppInstallChecker answers isFreshInstall with false once isFirstLaunchDone is set; otherwise it
 * is true only when the first install time equals the last update time, so times of 1000 and 1000
 * give true, while 1000 and 2000 give false.
 */
class AppInstallationStatusGatewayFactory(provider: Provider<AppInstallChecker>) : Binding<AppInstallInfo>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<AppInstallChecker>) = AppInstallationStatusGatewayFactory(provider)
    }
}

class CampaignValidationNetworkGatewayFactory(provider: Provider<CampaignValidationNetworkGatewayImpl>) : Binding<CampaignDataFetcher>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<CampaignValidationNetworkGatewayImpl>) = CampaignValidationNetworkGatewayFactory(provider)
    }
}

class PermissionRepositoryFactory(provider: Provider<PermissionNetworkGatewayImpl>) : Binding<CachedDataFetcher>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<PermissionNetworkGatewayImpl>) = PermissionRepositoryFactory(provider)
    }
}

class GrxCustomPopupHelperGatewayFactory(provider: Provider<NotificationPermissionManager>) : Binding<PushNotificationController>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<NotificationPermissionManager>) = GrxCustomPopupHelperGatewayFactory(provider)
    }
}

class GrxApplicationStateGatewayFactory(provider: Provider<GrxApplicationLifecycleGatewayImpl>) : Binding<ObserverRegistry>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<GrxApplicationLifecycleGatewayImpl>) = GrxApplicationStateGatewayFactory(provider)
    }
}

class NotificationCentreGatewayFactory(provider: Provider<NotificationCentreNetworkGatewayImpl>) : Binding<TimeRangeDataFetcher>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<NotificationCentreNetworkGatewayImpl>) = NotificationCentreGatewayFactory(provider)
    }
}

/**
 * Like SessionRepositoryFactory, this is an identity binding: FlatBufferPreferenceStore goes in
 * and comes out under its own type.
 */
class FlatBufferPreferenceGatewayFactory(provider: Provider<FlatBufferPreferenceStore>) : Binding<FlatBufferPreferenceStore>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<FlatBufferPreferenceStore>) = FlatBufferPreferenceGatewayFactory(provider)
    }
}

/**
 * Two types named JsonTransformer meet here, one in app.network and one in image, so both are
 * written with their full package; create defers to a Provider, while parsingProcessor returns the
 * given transformer at once as the image type.
 */
class ParsingProcessorFactory(provider: Provider<app.network.JsonTransformer>) : Binding<image.JsonTransformer>(provider) {
    companion object {
        @JvmStatic fun create(module: SeldeLixGatewayModule, provider: Provider<app.network.JsonTransformer>) = ParsingProcessorFactory(provider)
        @JvmStatic fun parsingProcessor(module: SeldeLixGatewayModule, transformer: app.network.JsonTransformer): image.JsonTransformer = transformer
    }
}

/**
 * These three factories hold the module and call it anew on each get(); bgScheduler returns
 * RxJava's shared single() scheduler, so every call still reaches the same worker.
 */
class BgSchedulerFactory(private val module: SeldeLixGatewayModule) : Factory<io.reactivex.Scheduler> {
    override fun get() = module.bgScheduler()
    companion object { @JvmStatic fun create(module: SeldeLixGatewayModule) = BgSchedulerFactory(module) }
}

/**
 * networkScheduler returns Schedulers.io(), RxJava's growable thread pool, so tasks scheduled here
 * may run in parallel, unlike those on the background scheduler.
 */
class SchedulerFactory(private val module: SeldeLixGatewayModule) : Factory<io.reactivex.Scheduler> {
    override fun get() = module.networkScheduler()
    companion object { @JvmStatic fun create(module: SeldeLixGatewayModule) = SchedulerFactory(module) }
}

/**
 * The module constructs a new SeldeLixPreferenceObject on every call and nothing here keeps it, so
 * two get() calls yield two distinct objects.
 */
class SeldeLixPreferenceFactory(private val module: SeldeLixGatewayModule) : Factory<com.seldelix.flatbuffer.preference.Object.SeldeLixPreferenceObject> {
    override fun get() = module.seldeLixPreference()
    companion object { @JvmStatic fun create(module: SeldeLixGatewayModule) = SeldeLixPreferenceFactory(module) }
}

/**
 * Each of these three objects returns its argument unchanged under the interface type; JvmStatic
 * lets Java call them as plain static methods, without INSTANCE.
 */
object ImageDownloaderFactory {
    @JvmStatic fun imageDownloader(module: SeldeLixGatewayModule, downloader: app.network.ImageDownloader): image.BitmapDownloader = downloader
}

object NotificationProviderFactory {
    /**
     * NotificationProviderModule has no members, so the notification builders come entirely from
     * the two default SDK classes passed in here.
     */
    @JvmStatic fun notificationProvider(module: NotificationProviderModule,
        factory: com.seldelix.library.notifications.DefaultNotificationFactory): com.seldelix.library.notifications.NotificationFactory = factory
}

object RichNotificationProviderFactory {
    /**
     * Works like notificationProvider, but for the rich-notification type.
     */
    @JvmStatic fun richNotificationProvider(module: NotificationProviderModule,
        creator: com.seldelix.library.notifications.DefaultRichNotificationCreator): com.seldelix.library.notifications.RichNotificationProvider = creator
}
