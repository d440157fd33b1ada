/*
 * The constructor passes its flag to TpBaseActivity and registers the listener; inject() casts
 * this to GeneratedComponentManagerHolder, so the runtime class must implement it, and subclasses
 * must supply onInAppButtonClick.
 */
package com.bralatro.timesprimeandroid.newOnBoarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects NewOnBoardingActivity once, when its context first becomes available.
 */
public abstract class Hilt_NewOnBoardingActivity extends TpBaseActivity {
  private boolean injected = false;

  Hilt_NewOnBoardingActivity(boolean flag) {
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
    // The flag is set before injecting, so any later call, from the listener or elsewhere, does
    // nothing.
    if (!injected) {
      injected = true;
      ((NewOnBoardingActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNewOnBoardingActivity(UnsafeCasts.<NewOnBoardingActivity>unsafeCast(this));
    }
  }

  /**
   * Redeclared abstract so NewOnBoardingActivity must implement it.
   */
  @Override
  public abstract void onInAppButtonClick(HashMap<String, String> params);
}
