/*
 * Injects TPOnBoardingFlowActivity exactly once: construction registers a context-available
 * listener that calls inject, and the injected flag turns any later call into a no-op. The cast
 * requires this activity to be a GeneratedComponentManagerHolder whose component implements
 * TPOnBoardingFlowActivityInjector.
 */
package com.bralatro.timesprimeandroid.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

public abstract class Hilt_TPOnBoardingFlowActivity extends TpBaseActivity {
  private boolean injected = false;

  Hilt_TPOnBoardingFlowActivity(boolean append) {
    super(append);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Inject as soon as a context is available.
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
      // Marking the flag first means repeated or re-entrant calls return without injecting again.
      injected = true;
      ((TPOnBoardingFlowActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTPOnBoardingFlowActivity((TPOnBoardingFlowActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public abstract void onInAppButtonClick(HashMap hashmap);
}
