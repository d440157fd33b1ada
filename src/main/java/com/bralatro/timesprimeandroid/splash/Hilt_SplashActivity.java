/*
 * Injects a SplashActivity once, when its context first becomes available. The constructor
 * registers a listener that calls inject. inject casts this activity to a component-manager
 * holder, gets its component, and calls injectSplashActivity. The injected flag turns any later
 * call into a no-op.
 */
package com.bralatro.timesprimeandroid.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SplashActivity extends TpBaseActivity {
  /**
   * Stays false until the first inject call, which sets it before injecting so that repeat calls
   * do nothing.
   */
  private boolean injected = false;

  Hilt_SplashActivity(boolean flag) {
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
    if (!injected) {
      injected = true;
      ((SplashActivityComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
    }
  }

  @Override
  public abstract void onInAppButtonClick(HashMap<String, String> params);
}
