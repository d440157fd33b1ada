/*
 * Dagger-style factory that builds a new NotificationPermissionManager on each get(). The app
 * Context is resolved at once. The cached-data fetcher and the add-event interactor are wrapped in
 * DoubleCheck.lazy, so each is fetched on first use and then reused by that Lazy. newInstance
 * builds from values already resolved, without providers.
 */
package com.seldelix.library.notifications;

import android.content.Context;

import com.seldelix.interactor.RequestAddEventInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import seldelix.CachedDataFetcher;
import javax.inject.Provider;
import dagger.Lazy;

public final class NotificationPermissionManagerFactory implements Factory<NotificationPermissionManager> {
    private final Provider<CachedDataFetcher> permissionNetworkGatewayProvider;
    private final Provider<Context> appContextProvider;
    private final Provider<RequestAddEventInteractor> requestAddEventInteractorProvider;

    /**
     * Provider order: fetcher, context, then event interactor, matching create and newInstance.
     */
    public NotificationPermissionManagerFactory(Provider<CachedDataFetcher> permissionNetworkGatewayProvider,
                                          Provider<Context> appContextProvider, Provider<RequestAddEventInteractor> requestAddEventInteractorProvider) {
        this.permissionNetworkGatewayProvider = permissionNetworkGatewayProvider;
        this.appContextProvider = appContextProvider;
        this.requestAddEventInteractorProvider = requestAddEventInteractorProvider;
    }

    public static NotificationPermissionManagerFactory create(Provider<CachedDataFetcher> permissionNetworkGatewayProvider,
                                                        Provider<Context> appContextProvider, Provider<RequestAddEventInteractor> requestAddEventInteractorProvider) {
        return new NotificationPermissionManagerFactory(permissionNetworkGatewayProvider, appContextProvider, requestAddEventInteractorProvider);
    }

    public static NotificationPermissionManager newInstance(Lazy<CachedDataFetcher> permissionNetworkGatewayProvider, Context context, Lazy<RequestAddEventInteractor> requestAddEventInteractorProvider) {

        return new NotificationPermissionManager(permissionNetworkGatewayProvider, context, requestAddEventInteractorProvider);
    }

    @Override
    public NotificationPermissionManager get() {
        // Each call builds a new manager; only the Context is resolved before construction.
        return newInstance(DoubleCheck.lazy(permissionNetworkGatewayProvider), appContextProvider.get(), DoubleCheck.lazy(requestAddEventInteractorProvider));
    }
}
