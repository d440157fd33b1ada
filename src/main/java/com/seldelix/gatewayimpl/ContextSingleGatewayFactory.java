package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a NetworkInformationGatewayImpl from the provided Context. Each get()
 * returns a new instance, never a shared one.
 */
public final class ContextSingleGatewayFactory implements Factory<NetworkInformationGatewayImpl> {
  private final Provider<Context> contextProvider;

  public ContextSingleGatewayFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkInformationGatewayImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ContextSingleGatewayFactory create(Provider<Context> contextProvider) {
    return new ContextSingleGatewayFactory(contextProvider);
  }

  public static NetworkInformationGatewayImpl newInstance(Context context) {
    return new NetworkInformationGatewayImpl(context);
  }
}
