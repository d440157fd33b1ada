/*
 * Dagger-style factory that builds a new GrxPermissionHelper on every get(). Preferences and the
 * app Context are taken from their providers at once. The popup interactor and push controller
 * providers are instead wrapped in DoubleCheck.lazy, so each is fetched on first use and then
 * reused by that Lazy. create wraps providers, while newInstance takes values already resolved, so
 * it can be called without providers.
 */
package com.seldelix.library.notifications;

import android.content.Context;

import com.seldelix.interactor.NotificationPopupInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import seldelix.CampaignPreferences;
import seldelix.PushNotificationController;
import javax.inject.Provider;
import dagger.Lazy;

public final class GrxPermissionHelperFactory implements Factory<GrxPermissionHelper> {
    private final Provider<NotificationPopupInteractor> customPopupInteractorProvider;
    private final Provider<Context> appContextProvider;
    private final Provider<PushNotificationController> customPopupHelperGatewayProvider;
    private final Provider<CampaignPreferences> preferenceGatewayProvider;

    /**
     * The parameter order differs from the field declarations; callers must pass preferences
     * first, then popup interactor, context and controller.
     */
    public GrxPermissionHelperFactory(Provider<CampaignPreferences> preferenceGatewayProvider, Provider<NotificationPopupInteractor> customPopupInteractorProvider,
                                      Provider<Context> appContextProvider, Provider<PushNotificationController> customPopupHelperGatewayProvider) {
        this.preferenceGatewayProvider = preferenceGatewayProvider;
        this.customPopupInteractorProvider = customPopupInteractorProvider;
        this.appContextProvider = appContextProvider;
        this.customPopupHelperGatewayProvider = customPopupHelperGatewayProvider;
    }

    public static GrxPermissionHelperFactory create(Provider<CampaignPreferences> preferenceGatewayProvider,
                                                    Provider<NotificationPopupInteractor> customPopupInteractorProvider,
                                                    Provider<Context> appContextProvider, Provider<PushNotificationController> customPopupHelperGatewayProvider) {

        return new GrxPermissionHelperFactory(preferenceGatewayProvider, customPopupInteractorProvider, appContextProvider, customPopupHelperGatewayProvider);
    }

    /**
     * Two dependencies arrive as Lazy, so building the helper does not create the interactor or
     * the controller.
     */
    public static GrxPermissionHelper newInstance(CampaignPreferences preferenceGateway,
                                                  Lazy<NotificationPopupInteractor> customPopupInteractorProvider,
                                                  Context context, Lazy<PushNotificationController> customPopupHelperGatewayProvider) {

        return new GrxPermissionHelper(preferenceGateway, customPopupInteractorProvider, context, customPopupHelperGatewayProvider);
    }

    @Override
    public GrxPermissionHelper get() {
        // Each call builds a new helper. Only the preferences and the Context are resolved before
        // construction.
        return newInstance(preferenceGatewayProvider.get(),
                DoubleCheck.lazy(customPopupInteractorProvider), appContextProvider.get(), DoubleCheck.lazy(customPopupHelperGatewayProvider));
    }
}
