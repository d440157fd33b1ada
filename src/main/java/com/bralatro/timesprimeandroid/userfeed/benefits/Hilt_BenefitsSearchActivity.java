package com.bralatro.timesprimeandroid.userfeed.benefits;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.BaseActivity;
import com.bralatro.timesprimeandroid.BaseComponent;
import com.bralatro.timesprimeandroid.BasePresenter;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects BenefitsSearchActivity once, when its context first becomes available.
 */
public abstract class Hilt_BenefitsSearchActivity<P extends BasePresenter<V>, V extends BaseComponent> extends BaseActivity<P, V> {

    private boolean injected = false;

    Hilt_BenefitsSearchActivity() {
        super();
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
            ((BenefitsSearchInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectBenefitsSearchActivity((BenefitsSearchActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
