/*
 * Builds NetworkInformationGatewayImpl objects from an Android Context. It resolves the Context
 * provider on each get() and passes it to newInstance, so every call constructs a new gateway.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkInformationGatewayImplFactory implements Factory<NetworkInformationGatewayImpl> {
  private final Provider<Context> contextProvider;

  public NetworkInformationGatewayImplFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkInformationGatewayImpl get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkInformationGatewayImplFactory create(Provider<Context> contextProvider) {
    return new NetworkInformationGatewayImplFactory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context.
   */
  public static NetworkInformationGatewayImpl newInstance(Context context) {
    return new NetworkInformationGatewayImpl(context);
  }
}
