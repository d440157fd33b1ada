/*
 * Injects MysteryOfferActivity once its context is ready. The constructor registers a
 * context-available listener that calls inject(), which treats the activity's component as a
 * MysteryOfferActivityInjector and passes the activity to it.
 */
package com.bralatro.timesprimeandroid.presentation.mysteryOffer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MysteryOfferActivity extends TpBaseActivity {
    /**
     * Becomes true on the first injection, so later calls to inject() skip the injector.
     */
    private boolean injected = false;
    Hilt_MysteryOfferActivity(boolean isOverlay) {
        super(isOverlay);
        _initHiltInternal();
    }
    @Override
    protected void inject() {
        if (!injected) {
            // Setting the flag first means a call back into inject() during injection is ignored.
            injected = true;
            ((MysteryOfferActivityInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectMysteryOfferActivity(
                    (MysteryOfferActivity) UnsafeCasts.unsafeCast(this));
        }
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
    public abstract void onInAppButtonClick(HashMap<String, String> params);
}
