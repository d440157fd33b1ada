/*
 * Builds GrxApplicationLifecycleGatewayImpl objects from an AppStateStore and a
 * PushNotificationController. The AppStateStore is resolved immediately in get(). The controller
 * is handed over as a Lazy, so its provider is not called until the gateway first asks for it.
 */
package com.seldelix.gatewayimpl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import seldelix.AppStateStore;
import seldelix.PushNotificationController;

import javax.inject.Provider;

public final class GrxApplicationLifecycleGatewayImplFactory implements Factory<GrxApplicationLifecycleGatewayImpl> {
  private final Provider<AppStateStore> grxAppStateGatewayProvider;

  private final Provider<PushNotificationController> grxCustomPopupHelperGatewayProvider;

  public GrxApplicationLifecycleGatewayImplFactory(Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<PushNotificationController> grxCustomPopupHelperGatewayProvider) {
    this.grxAppStateGatewayProvider = grxAppStateGatewayProvider;
    this.grxCustomPopupHelperGatewayProvider = grxCustomPopupHelperGatewayProvider;
  }

  @Override
  public GrxApplicationLifecycleGatewayImpl get() {
    // DoubleCheck.lazy wraps the provider so that the first Lazy.get() calls it once and later
    // calls return that cached value. A new wrapper is made on each get(), so the cache belongs to
    // one gateway.
    return newInstance(grxAppStateGatewayProvider.get(), DoubleCheck.lazy(grxCustomPopupHelperGatewayProvider));
  }

  public static GrxApplicationLifecycleGatewayImplFactory create(
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<PushNotificationController> grxCustomPopupHelperGatewayProvider) {
    return new GrxApplicationLifecycleGatewayImplFactory(grxAppStateGatewayProvider, grxCustomPopupHelperGatewayProvider);
  }

  public static GrxApplicationLifecycleGatewayImpl newInstance(AppStateStore grxAppStateGateway,
      Lazy<PushNotificationController> grxCustomPopupHelperGateway) {
    return new GrxApplicationLifecycleGatewayImpl(grxAppStateGateway, grxCustomPopupHelperGateway);
  }
}
