/*
 * Builds StringResourceProvider objects from an Android Context. get() resolves the Context
 * provider on every call and passes it to newInstance, which constructs a new provider each time.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringResourceProviderFactory implements Factory<StringResourceProvider> {
  private final Provider<Context> contextProvider;

  public StringResourceProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StringResourceProvider get() {
    return newInstance(contextProvider.get());
  }

  public static StringResourceProviderFactory create(Provider<Context> contextProvider) {
    return new StringResourceProviderFactory(contextProvider);
  }

  /**
   * Used directly when a Context is already at hand, without Dagger.
   */
  public static StringResourceProvider newInstance(Context context) {
    return new StringResourceProvider(context);
  }
}
