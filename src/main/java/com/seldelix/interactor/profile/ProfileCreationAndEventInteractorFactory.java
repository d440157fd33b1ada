package com.seldelix.interactor.profile;

import seldelix.TrackerProfileStore;
import seldelix.UserProfileFactory;

import s7.a_2;

/**
 * Dagger factory for UserProfileEventInteractor. Two of its inputs, ProfileDifferenceInteractor
 * and ProfileEventCreator, have their own factories in this package.
 */
public final class ProfileCreationAndEventInteractorFactory implements dagger.internal.Factory<UserProfileEventInteractor> {
  private final a_2<TrackerProfileStore> trackerProfileStorageGatewayProvider;

  private final a_2<ProfileDifferenceInteractor> profileDifferenceInteractorProvider;

  private final a_2<UserProfileFactory> createProfileFromMapGatewayProvider;

  private final a_2<ProfileEventCreator> profileEventCreationInteractorProvider;

  /**
   * The four sources are stored unchecked. A null source shows up only when get() reads it.
   */
  public ProfileCreationAndEventInteractorFactory(
      a_2<TrackerProfileStore> trackerProfileStorageGatewayProvider,
      a_2<ProfileDifferenceInteractor> profileDifferenceInteractorProvider,
      a_2<UserProfileFactory> createProfileFromMapGatewayProvider,
      a_2<ProfileEventCreator> profileEventCreationInteractorProvider) {
    this.trackerProfileStorageGatewayProvider = trackerProfileStorageGatewayProvider;
    this.profileDifferenceInteractorProvider = profileDifferenceInteractorProvider;
    this.createProfileFromMapGatewayProvider = createProfileFromMapGatewayProvider;
    this.profileEventCreationInteractorProvider = profileEventCreationInteractorProvider;
  }

  public static ProfileCreationAndEventInteractorFactory create(
      a_2<TrackerProfileStore> trackerProfileStorageGatewayProvider,
      a_2<ProfileDifferenceInteractor> profileDifferenceInteractorProvider,
      a_2<UserProfileFactory> createProfileFromMapGatewayProvider,
      a_2<ProfileEventCreator> profileEventCreationInteractorProvider) {
    return new ProfileCreationAndEventInteractorFactory(trackerProfileStorageGatewayProvider, profileDifferenceInteractorProvider, createProfileFromMapGatewayProvider, profileEventCreationInteractorProvider);
  }

  public static UserProfileEventInteractor newInstance(
      TrackerProfileStore trackerProfileStorageGateway,
      ProfileDifferenceInteractor profileDifferenceInteractor,
      UserProfileFactory createProfileFromMapGateway,
      ProfileEventCreator profileEventCreationInteractor) {
    // Argument order must follow the UserProfileEventInteractor constructor. All four types
    // differ, so the compiler rejects a swap.
    return new UserProfileEventInteractor(trackerProfileStorageGateway, profileDifferenceInteractor, createProfileFromMapGateway, profileEventCreationInteractor);
  }

  @Override
  public UserProfileEventInteractor get() {
    // Each call reads every source once, left to right, and returns a new interactor.
    return newInstance(trackerProfileStorageGatewayProvider.get(), profileDifferenceInteractorProvider.get(), createProfileFromMapGatewayProvider.get(), profileEventCreationInteractorProvider.get());
  }
}
