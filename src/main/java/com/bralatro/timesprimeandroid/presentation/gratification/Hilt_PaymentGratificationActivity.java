/*
 * Runs dependency injection for PaymentGratificationActivity once its context is available. The
 * constructor adds a context-available listener that calls inject(), which hands the activity to
 * the component viewed as a PaymentGratificationInjector.
 */
package com.bralatro.timesprimeandroid.presentation.gratification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PaymentGratificationActivity extends TpBaseActivity {
    /**
     * Guards inject() so the component injects this activity at most once.
     */
    private boolean injected = false;
    Hilt_PaymentGratificationActivity(boolean isOverlay) {
        super(isOverlay);
        _initHiltInternal();
    }
    @Override
    protected void inject() {
        // A ClassCastException follows if the component is not a PaymentGratificationInjector or
        // this object is not a PaymentGratificationActivity.
        if (!injected) {
            injected = true;
            ((PaymentGratificationInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectPaymentGratificationActivity(
                    (PaymentGratificationActivity) UnsafeCasts.unsafeCast(this));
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
