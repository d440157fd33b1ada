/*
 * Supplies UserProfileMapper objects, which need no dependencies, and each get() builds a new
 * mapper through newInstance.
 */
package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

public final class UserProfileMapperFactory implements Factory<UserProfileMapper> {
  @Override
  public UserProfileMapper get() {
    return newInstance();
  }

  public static UserProfileMapperFactory create() {
    // The factory has no fields, so one shared instance from SingletonHolder serves every create
    // call.
    return SingletonHolder.getInstance();
  }

  public static UserProfileMapper newInstance() {
    return new UserProfileMapper();
  }

  // Holds the shared factory instance, created on first use
  private static final class SingletonHolder {
    private static final UserProfileMapperFactory INSTANCE = new UserProfileMapperFactory();

    static UserProfileMapperFactory getInstance() {
      return INSTANCE;
    }
  }

}
