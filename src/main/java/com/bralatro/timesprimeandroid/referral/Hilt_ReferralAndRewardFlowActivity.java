/*
 * Wires Hilt field injection into ReferralAndRewardFlowActivity. The constructor registers a
 * context-available listener, and when the context arrives, inject casts the component returned by
 * generatedComponent() to ReferralFlowInjector and injects this activity.
 */
package com.bralatro.timesprimeandroid.referral;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ReferralAndRewardFlowActivity extends TpBaseActivity {
    /**
     * This flag makes inject run once: the context listener and any later inject call share it, so
     * the component injects the activity at most once.
     */
    private boolean injected = false;

    Hilt_ReferralAndRewardFlowActivity(boolean isDlFlow) {
        super(isDlFlow);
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
            ((ReferralFlowInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectReferralAndRewardFlowActivity((ReferralAndRewardFlowActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public abstract void onInAppButtonClick(HashMap params);
}
