/*
 * Base for the value-prop web view activity that performs Hilt injection exactly once. A
 * context-available listener added in the constructor triggers it, and the component is taken from
 * the instance itself as a GeneratedComponentManagerHolder. Subclasses implement
 * onInAppButtonClick.
 */
package com.bralatro.timesprimeandroid.presentation.valueProp;

import android.content.Context;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ValuePropWebview extends TpBaseActivity {
    private boolean injected = false;

    Hilt_ValuePropWebview(boolean finishOnResumed) {
        super(finishOnResumed);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, so injection runs when the activity first receives a
        // context.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_ValuePropWebview.this.inject();
            }
        });
    }

    @Override // com.bralatro.timesprimeandroid.TpBaseActivity
    protected void inject() {
        // Later calls, whether from the listener or an inherited caller, return here without
        // injecting again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ValuePropWebviewComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectValuePropWebview((ValuePropWebview) UnsafeCasts.unsafeCast(this));
    }

    @Override // com.bralatro.timesprimeandroid.TpBaseActivity
    public abstract void onInAppButtonClick(HashMap<String, String> map);
}
