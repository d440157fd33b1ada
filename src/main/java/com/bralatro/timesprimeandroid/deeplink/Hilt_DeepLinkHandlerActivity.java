/*
 * Base for DeepLinkHandlerActivity that injects its members at most once, as soon as the
 * activity's context becomes available. The constructor registers a context listener. When the
 * listener fires, inject() fetches the component from this activity, which must also be a
 * GeneratedComponentManagerHolder, and hands the concrete activity to it.
 */
package com.bralatro.timesprimeandroid.deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeepLinkHandlerActivity extends TpBaseActivity {

    /**
     * Guards inject() so that repeated calls, from the listener or elsewhere, inject at most once.
     */
    private boolean injected = false;

    Hilt_DeepLinkHandlerActivity(boolean isBase) {
        super(isBase);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            DeepLinkHandlerActivityInjector injector = ((DeepLinkHandlerActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
            injector.injectDeepLinkHandlerActivity((DeepLinkHandlerActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    abstract public void onInAppButtonClick(HashMap hashMap);
}
