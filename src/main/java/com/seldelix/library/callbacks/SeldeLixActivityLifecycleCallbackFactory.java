/*
 * Supplies SeldeLixActivityLifecycleCallback instances to Dagger by asking the AppStateStore
 * provider for a store and passing it to the callback's constructor. get() builds a new callback
 * on every call, and the static create and newInstance let generated code make the factory or the
 * callback directly.
 */
package com.seldelix.library.callbacks;

import seldelix.AppStateStore;
import javax.inject.Provider;

public final class SeldeLixActivityLifecycleCallbackFactory implements dagger.internal.Factory<SeldeLixActivityLifecycleCallback> {
  private final Provider<AppStateStore> grxAppStateGatewayProvider;

  public SeldeLixActivityLifecycleCallbackFactory(Provider<AppStateStore> grxAppStateGatewayProvider) {
    this.grxAppStateGatewayProvider = grxAppStateGatewayProvider;
  }

  @Override
  public SeldeLixActivityLifecycleCallback get() {
    return newInstance(grxAppStateGatewayProvider.get());
  }

  public static SeldeLixActivityLifecycleCallbackFactory create(
      Provider<AppStateStore> grxAppStateGatewayProvider) {
    return new SeldeLixActivityLifecycleCallbackFactory(grxAppStateGatewayProvider);
  }

  public static SeldeLixActivityLifecycleCallback newInstance(AppStateStore grxAppStateGateway) {
    return new SeldeLixActivityLifecycleCallback(grxAppStateGateway);
  }
}
