/*
 * Builds UserProfileEventInteractor objects for Dagger from four providers: a TrackerProfileStore,
 * a ProfileDifferenceInteractor, a UserProfileFactory and a ProfileEventCreator. The second and
 * fourth types are the ones ProfileDifferenceInteractorFactory and
 * ProfileEventCreationInteractorFactory produce. get resolves the four providers in that order and
 * passes the values through newInstance to the constructor. The resulting type is what the
 * push-refresh and profile-update factories depend on.
 */
package com.seldelix.interactor.profile;

import seldelix.TrackerProfileStore;
import seldelix.UserProfileFactory;

import javax.inject.Provider;

public final class ProfileCreationAndEventInteractorFactory implements dagger.internal.Factory<UserProfileEventInteractor> {
  private final Provider<TrackerProfileStore> trackerProfileStorageGatewayProvider;

  private final Provider<ProfileDifferenceInteractor> profileDifferenceInteractorProvider;

  private final Provider<UserProfileFactory> createProfileFromMapGatewayProvider;

  private final Provider<ProfileEventCreator> profileEventCreationInteractorProvider;

  /**
   * Only records the providers; no lookup happens until get, so the order in which the factories
   * are created does not matter.
   */
  public ProfileCreationAndEventInteractorFactory(
      Provider<TrackerProfileStore> trackerProfileStorageGatewayProvider,
      Provider<ProfileDifferenceInteractor> profileDifferenceInteractorProvider,
      Provider<UserProfileFactory> createProfileFromMapGatewayProvider,
      Provider<ProfileEventCreator> profileEventCreationInteractorProvider) {
    this.trackerProfileStorageGatewayProvider = trackerProfileStorageGatewayProvider;
    this.profileDifferenceInteractorProvider = profileDifferenceInteractorProvider;
    this.createProfileFromMapGatewayProvider = createProfileFromMapGatewayProvider;
    this.profileEventCreationInteractorProvider = profileEventCreationInteractorProvider;
  }

  public static ProfileCreationAndEventInteractorFactory create(
      Provider<TrackerProfileStore> trackerProfileStorageGatewayProvider,
      Provider<ProfileDifferenceInteractor> profileDifferenceInteractorProvider,
      Provider<UserProfileFactory> createProfileFromMapGatewayProvider,
      Provider<ProfileEventCreator> profileEventCreationInteractorProvider) {
    return new ProfileCreationAndEventInteractorFactory(trackerProfileStorageGatewayProvider, profileDifferenceInteractorProvider, createProfileFromMapGatewayProvider, profileEventCreationInteractorProvider);
  }

  public static UserProfileEventInteractor newInstance(
      TrackerProfileStore trackerProfileStorageGateway,
      ProfileDifferenceInteractor profileDifferenceInteractor,
      UserProfileFactory createProfileFromMapGateway,
      ProfileEventCreator profileEventCreationInteractor) {
    return new UserProfileEventInteractor(trackerProfileStorageGateway, profileDifferenceInteractor, createProfileFromMapGateway, profileEventCreationInteractor);
  }

  @Override
  public UserProfileEventInteractor get() {
    // Each call resolves all four providers and builds a new interactor. Whether the
    // ProfileDifferenceInteractor and ProfileEventCreator inside it are fresh depends on those
    // providers' scopes.
    return newInstance(trackerProfileStorageGatewayProvider.get(), profileDifferenceInteractorProvider.get(), createProfileFromMapGatewayProvider.get(), profileEventCreationInteractorProvider.get());
  }
}
