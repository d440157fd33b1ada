/*
 * Supplies PlatformInfoProvider objects through Dagger's Factory interface: each get() call asks
 * the injected provider for a Context and passes it to newInstance, which constructs a fresh
 * PlatformInfoProvider, so nothing is cached between calls.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;

public final class PlatformInfoProviderFactory implements Factory<PlatformInfoProvider> {
  private final javax.inject.Provider<Context> contextProvider;

  public PlatformInfoProviderFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PlatformInfoProviderFactory create(javax.inject.Provider<Context> contextProvider) {
    return new PlatformInfoProviderFactory(contextProvider);
  }

  public static PlatformInfoProvider newInstance(Context context) {
    return new PlatformInfoProvider(context);
  }

  @Override
  public PlatformInfoProvider get() {
    return newInstance(contextProvider.get());
  }
}
