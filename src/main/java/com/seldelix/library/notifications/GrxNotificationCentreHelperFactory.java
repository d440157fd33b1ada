package com.seldelix.library.notifications;

import com.seldelix.interactor.NotificationCenterInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory for creating GrxNotificationCentreHelper objects.
 */
public final class GrxNotificationCentreHelperFactory implements Factory<GrxNotificationCentreHelper> {

    /** The notification center interactor provider. */
    private final Provider<NotificationCenterInteractor> notificationCenterInteractorProvider;
    
    /**
     * Instantiates a new grx notification centre helper factory.
     *
     * @param notificationCenterInteractorProvider the notification center interactor provider
     */
    public GrxNotificationCentreHelperFactory(
            Provider<NotificationCenterInteractor> notificationCenterInteractorProvider) {
        this.notificationCenterInteractorProvider = notificationCenterInteractorProvider;
    }

    /**
     * Creates a new GrxNotificationCentreHelperFactory.
     *
     * @param notificationCenterInteractorProvider the notification center interactor provider
     * @return the grx notification centre helper factory
     */
    public static GrxNotificationCentreHelperFactory create(
            Provider<NotificationCenterInteractor> notificationCenterInteractorProvider) {
        return new GrxNotificationCentreHelperFactory(notificationCenterInteractorProvider);
    }

    /**
     * Creates a new GrxNotificationCentreHelper.
     *
     * @param notificationCenterInteractor the notification center interactor
     * @return the grx notification centre helper
     */
    public static GrxNotificationCentreHelper newInstance(NotificationCenterInteractor notificationCenterInteractor) {

        return new GrxNotificationCentreHelper(notificationCenterInteractor);
    }

    @Override
    public GrxNotificationCentreHelper get() {
        // Resolves the interactor on each call, so every helper gets whatever the provider returns
        // at that moment. No helper is cached here.
        return newInstance(notificationCenterInteractorProvider.get());
    }
}
