/*
 * Produces ProfileEventMerger objects for Dagger from three providers: a UserProfileConverter, a
 * UserProfileFactory and CampaignPreferences. get resolves them in that order and passes the
 * values through newInstance to the merger's constructor. QueueProfileInteractorFactory consumes
 * the resulting type.
 */
package com.seldelix.interactor.profile;

import seldelix.CampaignPreferences;
import seldelix.UserProfileConverter;
import seldelix.UserProfileFactory;

import javax.inject.Provider;

public final class MergeQueuedProfileEventsToSingleEventInteractorFactory implements dagger.internal.Factory<ProfileEventMerger> {
  private final Provider<UserProfileConverter> profileToByteArrayGatewayProvider;

  private final Provider<UserProfileFactory> createProfileFromMapGatewayProvider;

  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  /**
   * Stores the three providers without resolving or checking them. The field names are used as
   * written throughout, even where they do not spell out the held type.
   */
  public MergeQueuedProfileEventsToSingleEventInteractorFactory(
      Provider<UserProfileConverter> profileToByteArrayGatewayProvider,
      Provider<UserProfileFactory> createProfileFromMapGatewayProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    this.profileToByteArrayGatewayProvider = profileToByteArrayGatewayProvider;
    this.createProfileFromMapGatewayProvider = createProfileFromMapGatewayProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  public static MergeQueuedProfileEventsToSingleEventInteractorFactory create(
      Provider<UserProfileConverter> profileToByteArrayGatewayProvider,
      Provider<UserProfileFactory> createProfileFromMapGatewayProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    return new MergeQueuedProfileEventsToSingleEventInteractorFactory(profileToByteArrayGatewayProvider, createProfileFromMapGatewayProvider, preferenceGatewayProvider);
  }

  public static ProfileEventMerger newInstance(
      UserProfileConverter profileToByteArrayGateway,
      UserProfileFactory createProfileFromMapGateway, CampaignPreferences preferenceGateway) {
    return new ProfileEventMerger(profileToByteArrayGateway, createProfileFromMapGateway, preferenceGateway);
  }

  @Override
  public ProfileEventMerger get() {
    // A new ProfileEventMerger is built on each call. The converter provider is asked first, then
    // the profile factory, then the preferences. A failure in a later provider leaves no merger
    // behind.
    return newInstance(profileToByteArrayGatewayProvider.get(), createProfileFromMapGatewayProvider.get(), preferenceGatewayProvider.get());
  }
}
