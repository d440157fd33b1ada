/*
 * Builds ProfileByteConverterImpl objects around a UserProfileFactory. get() resolves the
 * UserProfileFactory provider on every call and passes the result to newInstance, so each call
 * constructs a new converter.
 */
package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

import seldelix.UserProfileFactory;

import javax.inject.Provider;

public final class ProfileByteConverterImplFactory implements
    Factory<ProfileByteConverterImpl> {

  private final Provider<UserProfileFactory> createProfileFromMapGatewayProvider;

  public ProfileByteConverterImplFactory(
      Provider<UserProfileFactory> createProfileFromMapGatewayProvider) {
    this.createProfileFromMapGatewayProvider = createProfileFromMapGatewayProvider;
  }

  @Override
  public ProfileByteConverterImpl get() {
    return newInstance(createProfileFromMapGatewayProvider.get());
  }

  public static ProfileByteConverterImplFactory create(
      Provider<UserProfileFactory> createProfileFromMapGatewayProvider) {
    return new ProfileByteConverterImplFactory(createProfileFromMapGatewayProvider);
  }

  /**
   * Callers that hold a UserProfileFactory can build a converter here without going through a
   * provider.
   */
  public static ProfileByteConverterImpl newInstance(UserProfileFactory createProfileFromMap) {
    return new ProfileByteConverterImpl(createProfileFromMap);
  }
}
