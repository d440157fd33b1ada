/*
 * Builds ProfileEventCreator objects with no dependencies, through one shared factory instance.
 */
package com.seldelix.interactor.profile;

public final class ProfileEventCreationInteractorFactory implements dagger.internal.Factory<ProfileEventCreator> {
  /**
   * Holder-class idiom: INSTANCE is created when create first touches this class, and JVM class
   * initialisation makes that creation run once.
   */
  private static final class InstanceHolder {
    private static final ProfileEventCreationInteractorFactory INSTANCE = new ProfileEventCreationInteractorFactory();
  }

  public static ProfileEventCreationInteractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileEventCreator newInstance() {
    return new ProfileEventCreator();
  }

  @Override
  public ProfileEventCreator get() {
    return newInstance();
  }
}
