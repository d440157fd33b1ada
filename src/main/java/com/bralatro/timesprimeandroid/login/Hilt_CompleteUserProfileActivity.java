/*
 * Generic base for CompleteUserProfileActivity that injects its members at most once, when the
 * activity's context becomes available. The constructor registers a context listener that calls
 * inject(). inject() takes the generated component from this instance, which must be a
 * GeneratedComponentManagerHolder, and passes the concrete activity to it. The type parameters
 * pass through unchanged to BaseActivity.
 */
package com.bralatro.timesprimeandroid.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.BaseActivity;
import com.bralatro.timesprimeandroid.BaseComponent;
import com.bralatro.timesprimeandroid.BasePresenter;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CompleteUserProfileActivity<P extends BasePresenter<V>, V extends BaseComponent> extends BaseActivity<P, V> {

    /**
     * Set before the injector call, so later inject() calls do nothing.
     */
    private boolean injected = false;

    Hilt_CompleteUserProfileActivity() {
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
            CompleteUserProfileActivityInjector injector = ((CompleteUserProfileActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
            injector.injectCompleteUserProfileActivity((CompleteUserProfileActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
