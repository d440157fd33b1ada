/*
 * Callback contract a generated component implements to fill in a DeepLinkHandlerActivity's
 * members.
 */
package com.bralatro.timesprimeandroid.deeplink;

public interface DeepLinkHandlerActivityInjector {
    void injectDeepLinkHandlerActivity(DeepLinkHandlerActivity deepLinkHandlerActivity);
}
