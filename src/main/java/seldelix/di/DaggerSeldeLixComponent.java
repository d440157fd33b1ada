/*
 * Builds and wires the object graph for the SeldeLix tracking library. A builder collects an
 * Android Context and an optional exception logger, and build() creates one root component whose
 * initialize() step connects every provider in dependency order. Most providers are wrapped in
 * DoubleCheck, so each object is created on first use and then shared by every consumer in that
 * component; the rest add no caching of their own. Public accessors return these cached objects,
 * hand back the tracker provider itself, or build fresh helpers and builders around cached
 * dependencies. Two child components, for plain and rich push notifications, are made through
 * their own builders, need a configuration object, and reach back into the root component for its
 * context, ServerConfig and bitmap downloader.
 */
package seldelix.di;

import android.content.Context;

import app.di.AdvertisingIdGatewayFactory;
import app.di.AndroidSharedPreferenceGatewayFactory;
import app.di.AppInstallationStatusGatewayFactory;
import app.di.BgSchedulerFactory;
import app.di.CampaignValidationNetworkGatewayFactory;
import app.di.CreateProfileFromMapGatewayFactory;
import app.di.DeviceInfoRepositoryFactory;
import app.di.FlatBufferPreferenceGatewayFactory;
import app.di.FlatBuffersFactory;
import app.di.SeldeLixPreferenceFactory;
import app.di.GrxAppStateGatewayFactory;
import app.di.GrxApplicationStateGatewayFactory;
import app.di.GrxCustomPopupHelperGatewayFactory;
import app.di.InappNotificationDataGatewayFactory;
import app.di.LocationGatewayFactory;
import app.di.NetworkConnectionGatewayFactory;
import app.di.NetworkGatewayCampaignFactory;
import app.di.NetworkRepositoryFactory;
import app.di.NotificationCentreGatewayFactory;
import app.di.NotificationProviderModule;
import app.di.ParsingProcessorFactory;
import app.di.PermissionRepositoryFactory;
import app.di.ProfileRepositoryFactory;
import app.di.SaveEventInQueueFactory;
import app.di.SaveProfileInQueueFactory;
import app.di.SchedulerFactory;
import app.di.SessionRepositoryFactory;
import app.di.TrackerProfileStorageGatewayFactory;
import app.di.UserProfileBufferGatewayFactory;
import app.di.UuidGatewayFactory;
import app.network.JsonTransformerFactory;
import app.network.JsonTransformer;
import app.tracking.AppLaunchState;
import app.tracking.AppLaunchStateFactory;
import app.tracking.InAppState;
import app.tracking.InAppStateFactory;
import app.tracking.NetworkUploadRequests;
import app.tracking.NetworkUploadRequestsFactory;
import app.tracking.SessionPublisher;
import app.tracking.SessionPublisherFactory;
import app.tracking.TrackerStateHolder;
import app.tracking.TrackerStateHolderFactory;
import app.tracking.UserIdPublisher;
import app.tracking.UserIdPublisherFactory;

import com.seldelix.flatbuffer.preference.Object.SeldeLixPreferenceObject;
import com.seldelix.gatewayimpl.AdvertisingIdGatewayImpl;
import com.seldelix.gatewayimpl.AdvertisingIdGatewayImplFactory;
import com.seldelix.gatewayimpl.CampaignNetworkGatewayImpl;
import com.seldelix.gatewayimpl.CampaignNetworkGatewayImplFactory;
import com.seldelix.gatewayimpl.CampaignValidationNetworkGatewayImpl;
import com.seldelix.gatewayimpl.CampaignValidationNetworkGatewayImplFactory;
import com.seldelix.gatewayimpl.StringResourceProviderFactory;
import com.seldelix.gatewayimpl.NetworkInformationGatewayImplFactory;
import com.seldelix.gatewayimpl.AppForegroundStateFactory;
import com.seldelix.gatewayimpl.ProfileQueueStore;
import com.seldelix.gatewayimpl.PlatformInfoProviderFactory;
import com.seldelix.gatewayimpl.GrxApplicationLifecycleGatewayImpl;
import com.seldelix.gatewayimpl.GrxApplicationLifecycleGatewayImplFactory;
import com.seldelix.gatewayimpl.InappNotificationDataGatewayImpl;
import com.seldelix.gatewayimpl.InappNotificationDataGatewayImplFactory;
import com.seldelix.gatewayimpl.LocationGatewayImpl;
import com.seldelix.gatewayimpl.LocationGatewayImplFactory;
import com.seldelix.gatewayimpl.NetworkGatewayImpl;
import com.seldelix.gatewayimpl.NetworkGatewayImplFactory;
import com.seldelix.gatewayimpl.NetworkInformationGatewayImpl;
import com.seldelix.gatewayimpl.NotificationCentreNetworkGatewayImpl;
import com.seldelix.gatewayimpl.NotificationCentreNetworkGatewayImplFactory;
import com.seldelix.gatewayimpl.PermissionNetworkGatewayImpl;
import com.seldelix.gatewayimpl.PermissionNetworkGatewayImplFactory;
import com.seldelix.gatewayimpl.ProfileByteConverterImpl;
import com.seldelix.gatewayimpl.ProfileFileStore;
import com.seldelix.gatewayimpl.ProfileByteConverterImplFactory;
import com.seldelix.gatewayimpl.ProfileQueueStoreFactory;
import com.seldelix.gatewayimpl.EventQueueStore;
import com.seldelix.gatewayimpl.EventQueueStoreFactory;
import com.seldelix.gatewayimpl.UniqueIdGeneratorImplFactory;
import com.seldelix.gatewayimpl.UserProfileMapperFactory;
import com.seldelix.gatewayimpl.StringResourceProvider;
import com.seldelix.gatewayimpl.ProfileFileStoreFactory;
import com.seldelix.gatewayimpl.sharedpreference.SharedPreferenceGateway;
import com.seldelix.gatewayimpl.sharedpreference.SharedPreferenceStoreFactory;
import com.seldelix.growthrxcontroller.TrackerFactoryFactory;
import com.seldelix.growthrxcontroller.TrackerFactory;
import com.seldelix.interactor.CampaignNetworkInteractor;
import com.seldelix.interactor.CampaignNetworkInteractorFactory;
import com.seldelix.interactor.CampaignValidationInteractor;
import com.seldelix.interactor.CampaignValidationInteractorFactory;
import com.seldelix.interactor.EventCommonDataInteractorFactory;
import com.seldelix.interactor.EventCommonDataInteractor;
import com.seldelix.interactor.EventCommonPropertiesInteractor;
import com.seldelix.interactor.EventCommonPropertiesInteractorFactory;
import com.seldelix.interactor.EventInQueueInteractorFactory;
import com.seldelix.interactor.EventQueueInteractor;
import com.seldelix.interactor.SeldeLixUserIdInteractor;
import com.seldelix.interactor.SeldeLixUserIdInteractorFactory;
import com.seldelix.interactor.NetworkInteractor;
import com.seldelix.interactor.NetworkInteractorFactory;
import com.seldelix.interactor.NotificationCenterInteractor;
import com.seldelix.interactor.NotificationCenterInteractorFactory;
import com.seldelix.interactor.NotificationPopupInteractor;
import com.seldelix.interactor.PermissionInteractorFactory;
import com.seldelix.interactor.RequestAddEventInteractor;
import com.seldelix.interactor.RequestAddEventInteractorFactory;
import com.seldelix.interactor.SessionIdInteractor;
import com.seldelix.interactor.SessionIdInteractorFactory;
import com.seldelix.interactor.SettingsValidationInteractor;
import com.seldelix.interactor.SettingsValidationInteractorFactory;
import com.seldelix.interactor.autoEvents.AppInstallationEventInteractor;
import com.seldelix.interactor.autoEvents.AppInstallationEventInteractorFactory;
import com.seldelix.interactor.dedupe.DedupeEventInteractor;
import com.seldelix.interactor.dedupe.EventDedupeInteractorFactory;
import com.seldelix.interactor.profile.AddProfileEventInteractor;
import com.seldelix.interactor.profile.AddPushRefreshEventInteractorFactory;
import com.seldelix.interactor.profile.MergeQueuedProfileEventsToSingleEventInteractorFactory;
import com.seldelix.interactor.profile.ProfileCreationAndEventInteractorFactory;
import com.seldelix.interactor.profile.ProfileDifferenceInteractor;
import com.seldelix.interactor.profile.ProfileDifferenceInteractorFactory;
import com.seldelix.interactor.profile.ProfileEventCreationInteractorFactory;
import com.seldelix.interactor.profile.ProfileEventMerger;
import com.seldelix.interactor.profile.ProfileUpdateInteractorFactory;
import com.seldelix.interactor.profile.PushRefreshProfileInteractor;
import com.seldelix.interactor.profile.QueueProfileInteractor;
import com.seldelix.interactor.profile.QueueProfileInteractorFactory;
import com.seldelix.interactor.profile.UserProfileEventInteractor;
import com.seldelix.library.callbacks.SeldeLixActivityLifecycleCallback;
import com.seldelix.library.callbacks.SeldeLixActivityLifecycleCallbackFactory;
import com.seldelix.library.inapp.helper.SeldeLixCampaignUiHelper;
import com.seldelix.library.inapp.helper.SeldeLixCampaignUiHelperFactory;
import com.seldelix.library.interactors.GrxFirebasePushPayloadParser;
import com.seldelix.library.notifications.DefaultNotificationFactory;
import com.seldelix.library.notifications.DefaultRichNotificationCreator;
import com.seldelix.library.notifications.GrxNotificationButtonExtender;
import com.seldelix.library.notifications.GrxNotificationCentreHelper;
import com.seldelix.library.notifications.GrxNotificationCentreHelperFactory;
import com.seldelix.library.notifications.GrxNotificationStyleExtender;
import com.seldelix.library.notifications.GrxPermissionHelper;
import com.seldelix.library.notifications.GrxPermissionHelperFactory;
import com.seldelix.library.notifications.GrxRichNotificationButtonExtender;
import com.seldelix.library.notifications.GrxRichNotificationStyleExtender;
import com.seldelix.library.notifications.NotificationFactory;
import com.seldelix.library.notifications.NotificationPermissionManager;
import com.seldelix.library.notifications.NotificationPublisher;
import com.seldelix.library.notifications.NotificationPermissionManagerFactory;
import com.seldelix.library.notifications.RichNotificationProvider;
import com.seldelix.library.notifications.processors.FirebasePushProcessor;
import com.seldelix.library.notifications.processors.GrxPushProcessor;
import com.seldelix.library.notifications.processors.PushNotificationDisplayer;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import seldelix.AdvertisementIdProvider;
import seldelix.AppInstallInfo;
import seldelix.AppStateStore;
import seldelix.CachedDataFetcher;
import seldelix.CampaignPreferences;
import seldelix.CampaignDataFetcher;
import seldelix.EventSerializer;
import seldelix.EventUploader;
import seldelix.IdentifierGenerator;
import seldelix.InAppCampaignStore;
import seldelix.LocationProvider;
import seldelix.NetworkInfoProvider;
import seldelix.ObserverRegistry;
import com.seldelix.gatewayimpl.PlatformInfoProvider;
import seldelix.ProjectDataFetcher;
import seldelix.PushNotificationController;
import seldelix.QueuedEventStore;
import seldelix.EventQueue;
import seldelix.ServerConfig;
import seldelix.TimeRangeDataFetcher;
import seldelix.TrackerProfileStore;
import seldelix.UserProfileConverter;
import seldelix.UserProfileFactory;
import seldelix.UserProfileSerializer;
import app.preference.factory.FlatBufferEventSerializerFactory;
import app.preference.factory.FlatBufferUserProfileCodecFactory;
import app.preference.factory.FlatBufferPreferenceStore;
import app.preference.factory.PreferenceStoreFactory;
import seldelix.gdpr.GdprDataFilterFactory;
import seldelix.gdpr.GdprDedupeDataFilterFactory;
import gdpr.GdprDedupeDataFilterInteractor;
import seldelix.gdpr.GdprEventDataFilterFactory;
import gdpr.GdprEventDataFilterInteractor;
import seldelix.gdpr.GdprProfileDataFilterFactory;
import gdpr.GdprProfileDataFilterInteractor;
import seldelix.gdpr.GdprProfileFilterFactory;
import app.install.AppInstallChecker;
import seldelix.install.AppInstallCheckerFactory;
import preference.EuPreferenceInteractor;
import preference.SharedPreferenceMigrationInteractor;
import app.notification.push.PushPayloadTransformer;
import app.notification.push.PushResourceValidator;
import app.notification.GrxPushConfigOptions;
import app.notification.GrxRichPushConfigOptions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

/**
 * Holds the root component, its builder and the two push child components as nested classes; the
 * private constructor blocks instantiation, so builder() is the only way in.
 */
public final class DaggerSeldeLixComponent {
  private DaggerSeldeLixComponent() {
  }

  /**
   * Each call returns a new, empty builder, and components built from different builders share no
   * cached objects because the cache lives in each component's own fields.
   */
  public static SeldeLixComponent.Builder builder() {
    return new SeldeLixComponentBuilder();
  }

  /**
   * Collects the two inputs that come from outside the graph: context is required and is checked
   * both when set and at build time, while crashlyticsListener is optional and may stay null.
   */
  private static final class SeldeLixComponentBuilder implements SeldeLixComponent.Builder {
    private Context context;

    /**
     * Optional; stays null when the caller never sets it, and the component still builds.
     */
    private seldelix.ExceptionLogger crashlyticsListener;

    @Override
    public SeldeLixComponentBuilder context(Context arg0) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException on null, so a bad Context
      // fails at this call rather than deep inside the graph.
      this.context = Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public SeldeLixComponentBuilder crashlyticsListener(seldelix.ExceptionLogger arg0) {
      // No null check here: a null listener is later wrapped by InstanceFactory.createNullable,
      // and the provider handed to EventQueueStoreFactory, NetworkGatewayImplFactory and
      // CampaignValidationInteractorFactory then yields null.
      this.crashlyticsListener = arg0;
      return this;
    }

    @Override
    public SeldeLixComponent build() {
      // Throws IllegalStateException when context() was never called; crashlyticsListener has no
      // such check. Each build gets its own new SeldeLixGatewayModule instance.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new SeldeLixComponentImpl(new app.di.SeldeLixGatewayModule(), context, crashlyticsListener);
    }
  }

  /**
   * Root component. Its provider fields are the graph's shared state: only initialize() assigns
   * them, once, during construction, and both the public accessors and the push child components
   * read them afterwards.
   */
  private static final class SeldeLixComponentImpl implements SeldeLixComponent {
    /**
     * Kept for helpers that call module methods after initialization, namely getBitmapDownloader
     * and getJsonTransformer.
     */
    private final app.di.SeldeLixGatewayModule appModule;

    /**
     * Self reference handed to the push child builders; as nested classes of the same outer class,
     * they can read this component's private fields and helpers such as context,
     * deviceInfoRepository and getBitmapDownloader.
     */
    private final SeldeLixComponentImpl componentImpl = this;

    /**
     * Raw Context used by helpers that construct objects per call; inside initialize() the same
     * Context is reached through contextProvider.
     */
    private final Context context;

    /**
     * Cached scheduler from BgSchedulerFactory, passed to most interactors and to the location,
     * advertising-id, profile file and in-app data gateways; distinct from the scheduler field
     * below.
     */
    private Provider<Scheduler> mainScheduler;

    private Provider<SettingsValidationInteractor> sessionInteractor;

    private Provider<EventQueueStore> cacheGateway;

    /**
     * Cached CampaignPreferences and the most widely shared dependency, reaching user id, session
     * id, event data, network, campaign, permission and notification centre code as well as the
     * interactors built per call.
     */
    private Provider<CampaignPreferences> sharedPreferenceRepository;

    private Provider<Context> contextProvider;

    /**
     * No caching on this factory; its only consumer is the cached sharedPreferenceRepository.
     */
    private Provider<SharedPreferenceGateway> sharedPreferenceHelper;

    /**
     * Provider for the optional logger; get() returns whatever the builder received, including
     * null.
     */
    private Provider<seldelix.ExceptionLogger> crashlyticsListenerProvider;

    private Provider<EventQueue> configRepository;

    /**
     * Cached NetworkUploadRequests, shared by the event queue interactor and the network
     * interactor.
     */
    private Provider<NetworkUploadRequests> uuidGenerator;

    private Provider<EventSerializer> eventBuilder;

    private Provider<EventQueueInteractor> eventQueueInteractor;

    /**
     * Cached IdentifierGenerator from UuidGatewayFactory over UniqueIdGeneratorImpl, used by the
     * user-id, session-id and common event data interactors.
     */
    private Provider<IdentifierGenerator> dateRepository;

    /**
     * Cached UserIdPublisher; the same instance reaches the user-id interactor and the queue
     * profile interactor.
     */
    private Provider<UserIdPublisher> deviceInfoProvider;

    /**
     * Uncached PlatformInfoProvider factory; sessionRepository wraps it through
     * SessionRepositoryFactory and caches the result, and every consumer in initialize() receives
     * sessionRepository instead.
     */
    private Provider<PlatformInfoProvider> contextGateway;

    private Provider<PlatformInfoProvider> sessionRepository;

    private Provider<SeldeLixUserIdInteractor> userIdInteractor;

    private Provider<SessionPublisher> sessionIdGenerator;

    /**
     * Cached AppStateStore built over AppForegroundState and read by session id, event, profile,
     * dedupe, campaign, lifecycle, tracker and activity-callback code.
     */
    private Provider<AppStateStore> locationRepository;

    private Provider<SessionIdInteractor> sessionIdInteractor;

    private Provider<NetworkInformationGatewayImpl> sessionGatewayImpl;

    private Provider<NetworkInfoProvider> lifecycleRepository;

    private Provider<LocationGatewayImpl> locationGateway;

    private Provider<LocationProvider> locationProvider;

    private Provider<AdvertisingIdGatewayImpl> advertisingIdGateway;

    private Provider<AdvertisementIdProvider> advertisingIdRepository;

    private Provider<EventCommonPropertiesInteractor> eventCommonPropertiesInteractor;

    /**
     * eventStore and eventSource are uncached filters, each built over its own
     * GdprDataFilterFactory provider; both feed only eventInteractor.
     */
    private Provider<GdprEventDataFilterInteractor> eventStore;

    private Provider<GdprDedupeDataFilterInteractor> eventSource;

    private Provider<EventCommonDataInteractor> eventInteractor;

    /**
     * Cached AppLaunchState shared by the request-add, profile update, push refresh, queue
     * profile, dedupe and tracker wiring.
     */
    private Provider<AppLaunchState> timestampProvider;

    private Provider<RequestAddEventInteractor> requestAddEventInteractor;

    private Provider<ProfileFileStore> inappGateway;

    private Provider<TrackerProfileStore> campaignRepository;

    private Provider<ProfileDifferenceInteractor> profileSource;

    private Provider<UserProfileFactory> dataStoreGateway;

    private Provider<UserProfileSerializer> campaignGateway;

    private Provider<UserProfileEventInteractor> userProfileInteractor;

    /**
     * Uncached GDPR profile filter, consumed by both profileUpdateInteractor and
     * profileQueueInteractor.
     */
    private Provider<GdprProfileDataFilterInteractor> sessionStore;

    private Provider<AddProfileEventInteractor> profileUpdateInteractor;

    private Provider<PushRefreshProfileInteractor> profileQueueInteractor;

    private Provider<QueuedEventStore> sharedPrefsStore;

    private Provider<ProfileQueueStore> resourceGateway;

    private Provider<ProfileEventMerger> profileSyncInteractor;

    private Provider<UserProfileConverter> profileRepository;

    private Provider<ProfileByteConverterImpl> profileGatewayImpl;

    private Provider<QueueProfileInteractor> queueProfileInteractor;

    private Provider<DedupeEventInteractor> dedupeInteractor;

    /**
     * Cached ServerConfig over StringResourceProvider; the network, campaign, campaign validation,
     * permission and notification centre gateways take it, and the push button extenders read it
     * on each build.
     */
    private Provider<ServerConfig> deviceInfoRepository;

    private Provider<StringResourceProvider> deviceInfoGateway;

    private Provider<NetworkGatewayImpl> networkGateway;

    /**
     * Second cached scheduler, from SchedulerFactory, passed only to the network, campaign
     * network, campaign validation, permission and notification centre gateways; the last two also
     * take mainScheduler.
     */
    private Provider<Scheduler> scheduler;

    private Provider<EventUploader> networkRepository;

    /**
     * Cached TrackerStateHolder shared by the network, campaign network and campaign validation
     * interactors and by the tracker.
     */
    private Provider<TrackerStateHolder> idGenerator;

    private Provider<NetworkInteractor> networkInteractor;

    private Provider<ProjectDataFetcher> campaignNetworkRepository;

    private Provider<CampaignNetworkGatewayImpl> campaignNetworkGateway;

    /**
     * Uncached provider used only by the in-app data gateway; the push path builds its own
     * transformers through getJsonTransformer().
     */
    private Provider<image.JsonTransformer> parsingProcessor;

    private Provider<InAppCampaignStore> inappRepository;

    private Provider<InappNotificationDataGatewayImpl> inappNotificationDataGateway;

    private Provider<CampaignNetworkInteractor> campaignNetworkInteractor;

    /**
     * Uncached AppInstallChecker over context and preferences; autoEventRepository caches the
     * module result wrapped around it.
     */
    private Provider<AppInstallChecker> notificationDataStore;

    private Provider<AppInstallInfo> autoEventRepository;

    private Provider<CampaignDataFetcher> campaignValidationRepository;

    private Provider<CampaignValidationNetworkGatewayImpl> campaignValidationNetworkGateway;

    private Provider<AppInstallationEventInteractor> appInstallationEventInteractor;

    /**
     * Cached InAppState shared by the tracker and the campaign UI helper.
     */
    private Provider<InAppState> appLifecycleProvider;

    private Provider<CachedDataFetcher> permissionRepository;

    private Provider<PermissionNetworkGatewayImpl> permissionNetworkGateway;

    private Provider<NotificationPermissionManager> permissionHandler;

    private Provider<PushNotificationController> permissionNotifier;

    private Provider<CampaignValidationInteractor> campaignValidationInteractor;

    private Provider<ObserverRegistry> lifecycleProvider;

    private Provider<GrxApplicationLifecycleGatewayImpl> applicationLifecycleGateway;

    /**
     * Handed out as is by tracker(); it is the only provider field returned to callers instead of
     * an instance.
     */
    private Provider<TrackerFactory> trackerProvider;

    private Provider<GrxPermissionHelper> grxPermissionHelper;

    private Provider<SeldeLixCampaignUiHelper> contextSingleGateway;

    private Provider<SeldeLixActivityLifecycleCallback> activityLifecycleCallback;

    /**
     * Cached preference object feeding preferenceStore, which is uncached;
     * preferenceMigrationGateway then caches the module result over that store, and both fields
     * share the FlatBufferPreferenceStore type.
     */
    private Provider<SeldeLixPreferenceObject> preferenceObject;

    private Provider<FlatBufferPreferenceStore> preferenceStore;

    private Provider<FlatBufferPreferenceStore> preferenceMigrationGateway;

    private Provider<NotificationCentreNetworkGatewayImpl> notificationCentreNetworkGateway;

    private Provider<TimeRangeDataFetcher> notificationCentreGateway;

    private Provider<NotificationCenterInteractor> notificationCenterInteractor;

    private Provider<GrxNotificationCentreHelper> notificationCentreHelper;

    /**
     * Cached NotificationPopupInteractor from PermissionInteractorFactory, used only by
     * grxPermissionHelper.
     */
    private Provider<NotificationPopupInteractor> permissionInteractor;

    /**
     * Stores the module and context first so helpers can use them later. initialize() must run
     * here because every accessor reads provider fields that remain null until it finishes.
     */
    private SeldeLixComponentImpl(app.di.SeldeLixGatewayModule appModuleParam, Context contextParam,
        seldelix.ExceptionLogger crashlyticsListenerParam) {
      this.appModule = appModuleParam;
      this.context = contextParam;
      initialize(appModuleParam, contextParam, crashlyticsListenerParam);
    }

    /**
     * Each call builds a parser around its own fresh JsonTransformer; the result is not kept.
     */
    private GrxFirebasePushPayloadParser getGrxFirebasePushPayloadParser() {
      return new GrxFirebasePushPayloadParser(getJsonTransformer());
    }

    /**
     * Wraps a freshly built parser and is used only by grxPushProcessor().
     */
    private FirebasePushProcessor getFirebasePushProcessor() {
      return new FirebasePushProcessor(getGrxFirebasePushPayloadParser());
    }

    /**
     * Constructs a new ImageDownloader on each call and passes it through the module's
     * imageDownloader method; the push child components call this each time they assemble a
     * notification factory.
     */
    private image.BitmapDownloader getBitmapDownloader() {
      return app.di.ImageDownloaderFactory.imageDownloader(appModule, new app.network.ImageDownloader());
    }

    /**
     * New validator per call over the raw context.
     */
    private PushResourceValidator getPushResourceValidator() {
      return new PushResourceValidator(context);
    }

    /**
     * Gets its own JsonTransformer, separate from the one inside the Firebase parser.
     */
    private PushPayloadTransformer getParsingHelper() {
      return new PushPayloadTransformer(getJsonTransformer());
    }

    /**
     * Wires every provider in dependency order. A field must be assigned before a later line
     * passes it to a factory, because the factory receives the field's current value, and a
     * still-null field would be handed over as null. DoubleCheck.provider makes a provider compute
     * its value on the first get() and return that same object afterwards; lines without it add no
     * caching.
     */
    private void initialize(final app.di.SeldeLixGatewayModule appModuleParam,
        final Context contextParam, final seldelix.ExceptionLogger crashlyticsListenerParam) {
      // Assigned first because the location, advertising-id, profile file and many interactor
      // factories below take this scheduler.
      this.mainScheduler = DoubleCheck.provider((Provider) BgSchedulerFactory.create(appModuleParam));
      // InstanceFactory.create rejects null, though the builder has already checked context.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.sharedPreferenceHelper = SharedPreferenceStoreFactory.create(contextProvider);
      // The cached preference store that most later lines receive.
      this.sharedPreferenceRepository = DoubleCheck.provider((Provider) AndroidSharedPreferenceGatewayFactory.create(appModuleParam, sharedPreferenceHelper));
      // The cached SettingsValidationInteractor, stored as sessionInteractor, is passed to the
      // request-add, profile, dedupe and install-event interactors and to the tracker, so all of
      // them share one instance.
      this.sessionInteractor = DoubleCheck.provider((Provider) SettingsValidationInteractorFactory.create(sharedPreferenceRepository));
      // createNullable accepts the optional logger, so a component built without one still
      // initializes.
      this.crashlyticsListenerProvider = InstanceFactory.createNullable(crashlyticsListenerParam);
      // Event queue storage stays uncached here; configRepository caches the module's
      // SaveEventInQueue result built over it.
      this.cacheGateway = EventQueueStoreFactory.create(contextProvider, crashlyticsListenerProvider);
      this.configRepository = DoubleCheck.provider((Provider) SaveEventInQueueFactory.create(appModuleParam, cacheGateway));
      this.uuidGenerator = DoubleCheck.provider((Provider) NetworkUploadRequestsFactory.create());
      // The FlatBuffer event serializer goes through the module's FlatBuffers method and is
      // cached.
      this.eventBuilder = DoubleCheck.provider((Provider) FlatBuffersFactory.create(appModuleParam, FlatBufferEventSerializerFactory.create()));
      // One event queue interactor combining storage, upload requests and serializer; the
      // request-add, profile update, push refresh, queue profile, dedupe and network interactors
      // all share it.
      this.eventQueueInteractor = DoubleCheck.provider((Provider) EventInQueueInteractorFactory.create(configRepository, uuidGenerator, eventBuilder));
      this.dateRepository = DoubleCheck.provider((Provider) UuidGatewayFactory.create(appModuleParam, UniqueIdGeneratorImplFactory.create()));
      this.deviceInfoProvider = DoubleCheck.provider((Provider) UserIdPublisherFactory.create());
      this.contextGateway = PlatformInfoProviderFactory.create(contextProvider);
      this.sessionRepository = DoubleCheck.provider((Provider) SessionRepositoryFactory.create(appModuleParam, contextGateway));
      // Depends on preferences, the identifier generator, the user-id publisher and platform info,
      // so all four must be assigned above this line.
      this.userIdInteractor = DoubleCheck.provider((Provider) SeldeLixUserIdInteractorFactory.create(sharedPreferenceRepository, dateRepository, deviceInfoProvider, sessionRepository));
      this.sessionIdGenerator = DoubleCheck.provider((Provider) SessionPublisherFactory.create());
      this.locationRepository = DoubleCheck.provider((Provider) GrxAppStateGatewayFactory.create(appModuleParam, AppForegroundStateFactory.create()));
      // Reuses the identifier generator and app state store that other interactors also hold.
      this.sessionIdInteractor = DoubleCheck.provider((Provider) SessionIdInteractorFactory.create(sharedPreferenceRepository, sessionIdGenerator, locationRepository, dateRepository));
      // Network state, location and advertising id follow one pattern: an uncached Impl over
      // contextProvider, with location and advertising id also taking mainScheduler, then a cached
      // module-typed wrapper that consumers receive.
      this.sessionGatewayImpl = NetworkInformationGatewayImplFactory.create(contextProvider);
      this.lifecycleRepository = DoubleCheck.provider((Provider) NetworkConnectionGatewayFactory.create(appModuleParam, sessionGatewayImpl));
      this.locationGateway = LocationGatewayImplFactory.create(contextProvider, mainScheduler);
      this.locationProvider = DoubleCheck.provider((Provider) LocationGatewayFactory.create(appModuleParam, locationGateway));
      this.advertisingIdGateway = AdvertisingIdGatewayImplFactory.create(contextProvider, mainScheduler);
      this.advertisingIdRepository = DoubleCheck.provider((Provider) AdvertisingIdGatewayFactory.create(appModuleParam, advertisingIdGateway));
      // Combines platform info, network state, location and advertising id, with mainScheduler for
      // its work.
      this.eventCommonPropertiesInteractor = DoubleCheck.provider((Provider) EventCommonPropertiesInteractorFactory.create(sessionRepository, lifecycleRepository, locationProvider, advertisingIdRepository, mainScheduler));
      this.eventStore = GdprEventDataFilterFactory.create(GdprDataFilterFactory.create());
      this.eventSource = GdprDedupeDataFilterFactory.create(GdprDataFilterFactory.create());
      // Central event data interactor with eight inputs; user id, session id, common properties
      // and both GDPR filters must exist before this line.
      this.eventInteractor = DoubleCheck.provider((Provider) EventCommonDataInteractorFactory.create(userIdInteractor, sessionIdInteractor, sessionRepository, dateRepository, eventCommonPropertiesInteractor, eventStore, eventSource, sharedPreferenceRepository));
      this.timestampProvider = DoubleCheck.provider((Provider) AppLaunchStateFactory.create());
      // Also consumed later by the install-event interactor and the notification permission
      // manager, so it must precede them.
      this.requestAddEventInteractor = DoubleCheck.provider((Provider) RequestAddEventInteractorFactory.create(mainScheduler, sessionInteractor, eventQueueInteractor, eventInteractor, timestampProvider, locationRepository, sessionIdGenerator));
      // Profile storage chain: FlatBuffer codec to the cached UserProfileSerializer
      // (campaignGateway), to the uncached ProfileFileStore (inappGateway), to the cached
      // TrackerProfileStore (campaignRepository).
      this.campaignGateway = DoubleCheck.provider((Provider) UserProfileBufferGatewayFactory.create(appModuleParam, FlatBufferUserProfileCodecFactory.create()));
      this.inappGateway = ProfileFileStoreFactory.create(contextProvider, campaignGateway, mainScheduler);
      this.campaignRepository = DoubleCheck.provider((Provider) TrackerProfileStorageGatewayFactory.create(appModuleParam, inappGateway));
      // Uncached; its only consumer is the cached userProfileInteractor.
      this.profileSource = ProfileDifferenceInteractorFactory.create(sharedPreferenceRepository);
      // Cached UserProfileFactory from the mapper, reused for profile creation, byte conversion
      // and merging of queued profile events.
      this.dataStoreGateway = DoubleCheck.provider((Provider) CreateProfileFromMapGatewayFactory.create(appModuleParam, UserProfileMapperFactory.create()));
      this.userProfileInteractor = DoubleCheck.provider((Provider) ProfileCreationAndEventInteractorFactory.create(campaignRepository, profileSource, dataStoreGateway, ProfileEventCreationInteractorFactory.create()));
      this.sessionStore = GdprProfileDataFilterFactory.create(GdprProfileFilterFactory.create());
      // The profile update and push refresh interactors take nearly the same nine inputs in
      // different orders; arguments follow each factory's create signature, and only providers of
      // the same type, such as the two schedulers, could be swapped without a compile error.
      this.profileUpdateInteractor = DoubleCheck.provider((Provider) ProfileUpdateInteractorFactory.create(mainScheduler, sessionInteractor, eventQueueInteractor, userProfileInteractor, sharedPreferenceRepository, sessionStore, timestampProvider, locationRepository, eventInteractor));
      this.profileQueueInteractor = DoubleCheck.provider((Provider) AddPushRefreshEventInteractorFactory.create(mainScheduler, sessionInteractor, eventQueueInteractor, userProfileInteractor, sharedPreferenceRepository, sessionStore, eventInteractor, timestampProvider, locationRepository));
      // Profile queue storage: uncached ProfileQueueStore over context, cached by sharedPrefsStore
      // through SaveProfileInQueue.
      this.resourceGateway = ProfileQueueStoreFactory.create(contextProvider);
      this.sharedPrefsStore = DoubleCheck.provider((Provider) SaveProfileInQueueFactory.create(appModuleParam, resourceGateway));
      // Byte conversion reuses the cached profile factory, and profileSyncInteractor merges queued
      // profile events with the same factory and the preference store.
      this.profileGatewayImpl = ProfileByteConverterImplFactory.create(dataStoreGateway);
      this.profileRepository = DoubleCheck.provider((Provider) ProfileRepositoryFactory.create(appModuleParam, profileGatewayImpl));
      this.profileSyncInteractor = DoubleCheck.provider((Provider) MergeQueuedProfileEventsToSingleEventInteractorFactory.create(profileRepository, dataStoreGateway, sharedPreferenceRepository));
      // Pulls together twelve providers, including both profile interactors and the merge
      // interactor, which is why all of them precede it.
      this.queueProfileInteractor = DoubleCheck.provider((Provider) QueueProfileInteractorFactory.create(mainScheduler, profileUpdateInteractor, profileQueueInteractor, sharedPrefsStore, profileRepository, profileSyncInteractor, deviceInfoProvider, sessionInteractor, eventQueueInteractor, timestampProvider, locationRepository, eventInteractor));
      // Dedupe shares the scheduler, settings validation, launch state, app state, event queue and
      // event data instances with the other event paths.
      this.dedupeInteractor = DoubleCheck.provider((Provider) EventDedupeInteractorFactory.create(mainScheduler, sessionInteractor, timestampProvider, locationRepository, eventQueueInteractor, eventInteractor));
      // String resources over context feed the cached ServerConfig that every network-facing
      // gateway reads.
      this.deviceInfoGateway = StringResourceProviderFactory.create(contextProvider);
      this.deviceInfoRepository = DoubleCheck.provider((Provider) DeviceInfoRepositoryFactory.create(appModuleParam, deviceInfoGateway));
      this.scheduler = DoubleCheck.provider((Provider) SchedulerFactory.create(appModuleParam));
      // The network gateway also receives the optional logger provider, which may yield null.
      this.networkGateway = NetworkGatewayImplFactory.create(deviceInfoRepository, scheduler, crashlyticsListenerProvider);
      this.networkRepository = DoubleCheck.provider((Provider) NetworkRepositoryFactory.create(appModuleParam, networkGateway));
      this.idGenerator = DoubleCheck.provider((Provider) TrackerStateHolderFactory.create());
      // Upload flow: the network interactor joins the uploader, event queue, upload requests and
      // tracker state on mainScheduler.
      this.networkInteractor = DoubleCheck.provider((Provider) NetworkInteractorFactory.create(mainScheduler, networkRepository, eventQueueInteractor, uuidGenerator, idGenerator, sharedPreferenceRepository));
      this.campaignNetworkGateway = CampaignNetworkGatewayImplFactory.create(deviceInfoRepository, scheduler);
      this.campaignNetworkRepository = DoubleCheck.provider((Provider) NetworkGatewayCampaignFactory.create(appModuleParam, campaignNetworkGateway));
      // The in-app data gateway takes this uncached parsing provider along with preferences and
      // mainScheduler; inappRepository caches the module result.
      this.parsingProcessor = ParsingProcessorFactory.create(appModuleParam, JsonTransformerFactory.create());
      this.inappNotificationDataGateway = InappNotificationDataGatewayImplFactory.create(contextProvider, parsingProcessor, sharedPreferenceRepository, mainScheduler);
      this.inappRepository = DoubleCheck.provider((Provider) InappNotificationDataGatewayFactory.create(appModuleParam, inappNotificationDataGateway));
      // Reads the same cached inappRepository as the campaign validation interactor, so both work
      // on one in-app campaign store.
      this.campaignNetworkInteractor = DoubleCheck.provider((Provider) CampaignNetworkInteractorFactory.create(mainScheduler, campaignNetworkRepository, idGenerator, locationRepository, sharedPreferenceRepository, inappRepository));
      // Install checking feeds the cached AppInstallInfo, which the install-event interactor reads
      // together with requestAddEventInteractor.
      this.notificationDataStore = AppInstallCheckerFactory.create(contextProvider, sharedPreferenceRepository);
      this.autoEventRepository = DoubleCheck.provider((Provider) AppInstallationStatusGatewayFactory.create(appModuleParam, notificationDataStore));
      this.appInstallationEventInteractor = DoubleCheck.provider((Provider) AppInstallationEventInteractorFactory.create(mainScheduler, requestAddEventInteractor, sessionInteractor, autoEventRepository, sharedPreferenceRepository));
      this.appLifecycleProvider = DoubleCheck.provider((Provider) InAppStateFactory.create());
      // Campaign validation gateway gets ServerConfig, the network scheduler and preferences; the
      // interactor also takes the optional logger provider.
      this.campaignValidationNetworkGateway = CampaignValidationNetworkGatewayImplFactory.create(deviceInfoRepository, scheduler, sharedPreferenceRepository);
      this.campaignValidationRepository = DoubleCheck.provider((Provider) CampaignValidationNetworkGatewayFactory.create(appModuleParam, campaignValidationNetworkGateway));
      this.campaignValidationInteractor = DoubleCheck.provider((Provider) CampaignValidationInteractorFactory.create(campaignValidationRepository, idGenerator, sharedPreferenceRepository, mainScheduler, crashlyticsListenerProvider, inappRepository));
      // Unlike the other Impl gateways, this one is cached directly, and permissionRepository
      // caches the module result built over it as well.
      this.permissionNetworkGateway = DoubleCheck.provider((Provider) PermissionNetworkGatewayImplFactory.create(scheduler, mainScheduler, contextProvider, deviceInfoRepository, sharedPreferenceRepository));
      this.permissionRepository = DoubleCheck.provider((Provider) PermissionRepositoryFactory.create(appModuleParam, permissionNetworkGateway));
      // The permission manager records through requestAddEventInteractor; permissionNotifier
      // caches the module's PushNotificationController over it.
      this.permissionHandler = DoubleCheck.provider((Provider) NotificationPermissionManagerFactory.create(permissionRepository, contextProvider, requestAddEventInteractor));
      this.permissionNotifier = DoubleCheck.provider((Provider) GrxCustomPopupHelperGatewayFactory.create(appModuleParam, permissionHandler));
      // The lifecycle gateway combines the app state store with the permission notifier, and
      // lifecycleProvider caches the module result.
      this.applicationLifecycleGateway = GrxApplicationLifecycleGatewayImplFactory.create(locationRepository, permissionNotifier);
      this.lifecycleProvider = DoubleCheck.provider((Provider) GrxApplicationStateGatewayFactory.create(appModuleParam, applicationLifecycleGateway));
      // Not wrapped in DoubleCheck. Every get() on this provider builds a new TrackerFactory,
      // though all its inputs are the cached instances above.
      this.trackerProvider = TrackerFactoryFactory.create(requestAddEventInteractor, queueProfileInteractor, dedupeInteractor, networkInteractor, campaignNetworkInteractor, appInstallationEventInteractor, userIdInteractor, sessionIdInteractor, idGenerator, appLifecycleProvider, timestampProvider, campaignValidationInteractor, profileQueueInteractor, campaignRepository, lifecycleProvider, locationRepository, mainScheduler, sharedPreferenceRepository);
      // Preference migration chain: cached preference object, uncached store over it and context,
      // cached gateway on top.
      this.preferenceObject = DoubleCheck.provider((Provider) SeldeLixPreferenceFactory.create(appModuleParam));
      this.preferenceStore = PreferenceStoreFactory.create(preferenceObject, contextProvider);
      this.preferenceMigrationGateway = DoubleCheck.provider((Provider) FlatBufferPreferenceGatewayFactory.create(appModuleParam, preferenceStore));
      // Notification centre chain: cached network gateway with both schedulers, cached
      // TimeRangeDataFetcher, cached interactor, then the cached helper.
      this.notificationCentreNetworkGateway = DoubleCheck.provider((Provider) NotificationCentreNetworkGatewayImplFactory.create(scheduler, mainScheduler, deviceInfoRepository, sharedPreferenceRepository));
      this.notificationCentreGateway = DoubleCheck.provider((Provider) NotificationCentreGatewayFactory.create(appModuleParam, notificationCentreNetworkGateway));
      this.notificationCenterInteractor = DoubleCheck.provider((Provider) NotificationCenterInteractorFactory.create(notificationCentreGateway, mainScheduler));
      this.notificationCentreHelper = DoubleCheck.provider((Provider) GrxNotificationCentreHelperFactory.create(notificationCenterInteractor));
      // The permission helper reuses preferences, the popup interactor, context and the same
      // permissionNotifier the lifecycle gateway holds.
      this.permissionInteractor = DoubleCheck.provider((Provider) PermissionInteractorFactory.create(permissionRepository, sharedPreferenceRepository));
      this.grxPermissionHelper = DoubleCheck.provider((Provider) GrxPermissionHelperFactory.create(sharedPreferenceRepository, permissionInteractor, contextProvider, permissionNotifier));
      // The activity callback depends only on the app state store.
      this.activityLifecycleCallback = DoubleCheck.provider((Provider) SeldeLixActivityLifecycleCallbackFactory.create(locationRepository));
      // Assigned last; it needs the campaign validation interactor and InAppState from above.
      this.contextSingleGateway = DoubleCheck.provider((Provider) SeldeLixCampaignUiHelperFactory.create(campaignValidationInteractor, contextProvider, appLifecycleProvider));
    }

    /**
     * A new JsonTransformer per call. Push parsing and payload transforming therefore never
     * share a transformer instance.
     */
    private image.JsonTransformer getJsonTransformer() {
      // Uses the stored appModule field, the same module instance initialize() used to build
      // parsingProcessor.
      return ParsingProcessorFactory.parsingProcessor(appModule, new JsonTransformer());
    }

    @Override
    public CampaignValidationInteractor campaignValidationInteractor() {
      // Same cached instance that the tracker and seldeLixCampaignUiHelper use.
      return campaignValidationInteractor.get();
    }

    /**
     * Not cached: each call builds a new EuPreferenceInteractor, yet all wrap the one cached
     * CampaignPreferences, so two calls give two interactors over a single store.
     */
    @Override
    public EuPreferenceInteractor euPreferenceInteractor() {
      return new EuPreferenceInteractor(sharedPreferenceRepository.get());
    }

    /**
     * Cached; the first call creates the callback and later calls return the same object.
     */
    @Override
    public SeldeLixActivityLifecycleCallback grxActivityLifecycleCallback() {
      return activityLifecycleCallback.get();
    }

    /**
     * Cached campaign UI helper built from the validation interactor, context and InAppState.
     */
    @Override
    public SeldeLixCampaignUiHelper seldeLixCampaignUiHelper() {
      return contextSingleGateway.get();
    }

    /**
     * Cached; it shares permissionNotifier with the application lifecycle gateway.
     */
    @Override
    public GrxPermissionHelper grxPermissionHelper() {
      return grxPermissionHelper.get();
    }

    @Override
    public GrxPushProcessor grxPushProcessor() {
      // Everything is new on each call: two JsonTransformers, one inside the Firebase parser and
      // one in PushPayloadTransformer, two child builders bound to this component, and a resource
      // validator over the raw context.
      return new GrxPushProcessor(getFirebasePushProcessor(), new PushComponentBuilder(componentImpl), new RichPushComponentBuilder(componentImpl), getPushResourceValidator(), getParsingHelper(), context);
    }

    /**
     * Returns the provider rather than an instance, leaving the caller to decide when and how
     * often to call get().
     */
    @Override
    public Provider<TrackerFactory> tracker() {
      return trackerProvider;
    }

    /**
     * Same cached instance that eventInteractor and the tracker received during wiring.
     */
    @Override
    public SeldeLixUserIdInteractor seldeLixUserIdInteractor() {
      return userIdInteractor.get();
    }

    /**
     * A fresh builder per call, bound to this component; pushConfiguration must be set before
     * build().
     */
    @Override
    public PushComponent.Builder getPushComponentBuilder() {
      return new PushComponentBuilder(componentImpl);
    }

    /**
     * A fresh rich-push builder per call, bound to this component; its configuration is required
     * the same way.
     */
    @Override
    public RichPushComponent.Builder getRichPushComponentBuilder() {
      return new RichPushComponentBuilder(componentImpl);
    }

    /**
     * Same cached instance held by eventInteractor and the tracker.
     */
    @Override
    public SessionIdInteractor sessionIdInteractor() {
      return sessionIdInteractor.get();
    }

    @Override
    public SharedPreferenceMigrationInteractor sharedPreferenceMigrationInteractor() {
      // Built per call from two cached objects, so every migration interactor sees the same
      // preference store and the same FlatBuffer preference gateway.
      return new SharedPreferenceMigrationInteractor(sharedPreferenceRepository.get(), preferenceMigrationGateway.get());
    }

    /**
     * Cached end of the notification centre chain.
     */
    @Override
    public GrxNotificationCentreHelper notificationCentreHelper() {
      return notificationCentreHelper.get();
    }
  }

  /**
   * Builder for the plain push child component; it is only created inside this file, always bound
   * to a root component, and its one required input is the push configuration.
   */
  private static final class PushComponentBuilder implements PushComponent.Builder {
    private final SeldeLixComponentImpl componentImpl;

    private GrxPushConfigOptions pushConfiguration;

    @Override
    public PushComponentBuilder pushConfiguration(GrxPushConfigOptions arg0) {
      // Rejects null immediately with NullPointerException.
      this.pushConfiguration = Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public PushComponent build() {
      // Throws IllegalStateException when pushConfiguration() was never called; a new
      // NotificationProviderModule is created per build.
      Preconditions.checkBuilderRequirement(pushConfiguration, GrxPushConfigOptions.class);
      return new PushComponentImpl(componentImpl, new NotificationProviderModule(), pushConfiguration);
    }

    /**
     * Private, so only the root component can bind a builder to itself.
     */
    private PushComponentBuilder(SeldeLixComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Rich-push counterpart of PushComponentBuilder, with the same required-configuration rule.
   */
  private static final class RichPushComponentBuilder implements RichPushComponent.Builder {
    private final SeldeLixComponentImpl componentImpl;

    private GrxRichPushConfigOptions pushConfiguration;

    @Override
    public RichPushComponentBuilder pushConfiguration(GrxRichPushConfigOptions arg0) {
      this.pushConfiguration = Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public RichPushComponent build() {
      // Same check as the plain builder: no configuration means IllegalStateException, and each
      // build gets its own module.
      Preconditions.checkBuilderRequirement(pushConfiguration, GrxRichPushConfigOptions.class);
      return new RichPushComponentImpl(componentImpl, new NotificationProviderModule(), pushConfiguration);
    }

    private RichPushComponentBuilder(SeldeLixComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Child component for plain push. It caches nothing: it assembles the notification display chain
   * on each request from its own configuration plus the parent's context, ServerConfig and bitmap
   * downloader.
   */
  private static final class PushComponentImpl implements PushComponent {
    private final NotificationProviderModule notificationProviderModule;

    private final GrxPushConfigOptions pushConfiguration;

    private final SeldeLixComponentImpl componentImpl;

    private final PushComponentImpl pushComponentImpl = this;

    /**
     * New style extender with its own downloader from the parent helper.
     */
    private GrxNotificationStyleExtender getGrxNotificationStyleExtender() {
      return new GrxNotificationStyleExtender(componentImpl.getBitmapDownloader(), componentImpl.context);
    }

    /**
     * Reads the parent's cached ServerConfig, so button extenders built on different calls share
     * it.
     */
    private GrxNotificationButtonExtender getGrxNotificationButtonExtender() {
      return new GrxNotificationButtonExtender(componentImpl.context, componentImpl.deviceInfoRepository.get());
    }

    /**
     * Calls the parent's getBitmapDownloader twice, once directly and once through the style
     * extender, so each factory build constructs two ImageDownloader objects.
     */
    private DefaultNotificationFactory getDefaultNotificationFactory() {
      return new DefaultNotificationFactory(componentImpl.context, componentImpl.getBitmapDownloader(), getGrxNotificationStyleExtender(), getGrxNotificationButtonExtender());
    }

    /**
     * Passes the default factory through the module's notificationProvider method; the returned
     * NotificationFactory is what the displayer gets.
     */
    private NotificationFactory getNotificationFactory() {
      return app.di.NotificationProviderFactory.notificationProvider(notificationProviderModule, getDefaultNotificationFactory());
    }

    @Override
    public PushNotificationDisplayer notificationDisplayProcessor() {
      // Each call rebuilds the whole chain: one displayer, one notification factory, two extenders
      // and two downloader calls.
      return new PushNotificationDisplayer(getNotificationFactory(), pushConfiguration, componentImpl.context);
    }

    @Override
    public GrxPushConfigOptions pushConfiguration() {
      // Never null, since build() refused to create this component without a configuration.
      return pushConfiguration;
    }

    /**
     * Called only from the builder, after the configuration check.
     */
    private PushComponentImpl(SeldeLixComponentImpl componentImpl,
        NotificationProviderModule notificationProviderModuleParam,
        GrxPushConfigOptions pushConfigurationParam) {
      this.componentImpl = componentImpl;
      this.notificationProviderModule = notificationProviderModuleParam;
      this.pushConfiguration = pushConfigurationParam;
    }
  }

  /**
   * Child component for rich push, built the same way as the plain one with rich extenders and a
   * RichNotificationProvider; it caches nothing either.
   */
  private static final class RichPushComponentImpl implements RichPushComponent {
    private final NotificationProviderModule notificationProviderModule;

    private final GrxRichPushConfigOptions pushConfiguration;

    private final SeldeLixComponentImpl componentImpl;

    private final RichPushComponentImpl richPushComponentImpl = this;

    /**
     * New rich style extender with its own downloader from the parent helper.
     */
    private GrxRichNotificationStyleExtender getGrxRichNotificationStyleExtender() {
      return new GrxRichNotificationStyleExtender(componentImpl.getBitmapDownloader(), componentImpl.context);
    }

    /**
     * Reads the parent's cached ServerConfig.
     */
    private GrxRichNotificationButtonExtender getGrxRichNotificationButtonExtender() {
      return new GrxRichNotificationButtonExtender(componentImpl.context, componentImpl.deviceInfoRepository.get());
    }

    /**
     * As in the plain chain, getBitmapDownloader runs twice per creator, once directly and once
     * through the style extender.
     */
    private DefaultRichNotificationCreator getDefaultRichNotificationCreator() {
      return new DefaultRichNotificationCreator(componentImpl.context, componentImpl.getBitmapDownloader(), getGrxRichNotificationStyleExtender(), getGrxRichNotificationButtonExtender());
    }

    private RichNotificationProvider getRichNotificationProvider() {
      // The module's richNotificationProvider method decides which provider the publisher
      // receives.
      return app.di.RichNotificationProviderFactory.richNotificationProvider(notificationProviderModule, getDefaultRichNotificationCreator());
    }

    @Override
    public NotificationPublisher notificationDisplayProcessor() {
      // A new publisher and the full rich chain on every call.
      return new NotificationPublisher(getRichNotificationProvider(), pushConfiguration, componentImpl.context);
    }

    @Override
    public GrxRichPushConfigOptions pushConfiguration() {
      // Never null, since build() checked it.
      return pushConfiguration;
    }

    /**
     * Called only from RichPushComponentBuilder.build().
     */
    private RichPushComponentImpl(SeldeLixComponentImpl componentImpl,
        NotificationProviderModule notificationProviderModuleParam,
        GrxRichPushConfigOptions pushConfigurationParam) {
      this.componentImpl = componentImpl;
      this.notificationProviderModule = notificationProviderModuleParam;
      this.pushConfiguration = pushConfigurationParam;
    }
  }
}
