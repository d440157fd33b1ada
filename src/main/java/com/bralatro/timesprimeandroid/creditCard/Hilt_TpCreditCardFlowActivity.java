/*
 * The only constructor registers a listener that calls inject() once the activity's context is
 * available; inject() overrides TpBaseActivity's, and the injected flag turns every call after the
 * first into a no-op.
 */
package com.bralatro.timesprimeandroid.creditCard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects TpCreditCardFlowActivity once, when its context first becomes available.
 */
public abstract class Hilt_TpCreditCardFlowActivity extends TpBaseActivity {
  private boolean injected = false;

  Hilt_TpCreditCardFlowActivity(boolean flag) {
    super(flag);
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
    // The cast to GeneratedComponentManagerHolder is checked only at run time, and this class does
    // not implement that interface, so the object must get it elsewhere or a ClassCastException is
    // thrown.
    if (!injected) {
      injected = true;
      ((TpCreditCardFlowActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTpCreditCardFlowActivity(UnsafeCasts.<TpCreditCardFlowActivity>unsafeCast(this));
    }
  }

  @Override
  public abstract void onInAppButtonClick(HashMap<String, String> params);
}
