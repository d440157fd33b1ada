/*
 * Supplies SharedPreferenceGateway objects through Dagger's Factory interface: get() asks the
 * injected provider for a Context on every call and hands it to newInstance, which constructs a
 * new gateway, so no instance is kept or reused here.
 */
package com.seldelix.gatewayimpl.sharedpreference;

import android.content.Context;

public final class SharedPreferenceStoreFactory implements dagger.internal.Factory<SharedPreferenceGateway> {
  private final javax.inject.Provider<Context> contextProvider;

  public SharedPreferenceStoreFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SharedPreferenceStoreFactory create(javax.inject.Provider<Context> contextProvider) {
    return new SharedPreferenceStoreFactory(contextProvider);
  }

  public static SharedPreferenceGateway newInstance(Context context) {
    return new SharedPreferenceGateway(context);
  }

  @Override
  public SharedPreferenceGateway get() {
    return newInstance(contextProvider.get());
  }
}
