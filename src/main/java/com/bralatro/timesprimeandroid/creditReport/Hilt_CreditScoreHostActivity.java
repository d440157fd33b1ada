/*
 * Injects CreditScoreHostActivity through its component cast to CreditScoreHostActivityInjector,
 * triggered when the activity's context becomes available; the injected flag keeps that to a
 * single time. onInAppButtonClick is left abstract for subclasses.
 */
package com.bralatro.timesprimeandroid.creditReport;

import android.content.Context;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreditScoreHostActivity extends TpBaseActivity {
  @Override
  public abstract void onInAppButtonClick(HashMap elsePath);

  private boolean injected = false;

  Hilt_CreditScoreHostActivity(boolean autoInject) {
    super(autoInject);

    // Registering from the constructor puts the listener in place before the context becomes
    // available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is raised first, so any repeat call returns without injecting again.
      injected = true;
      ((CreditScoreHostActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCreditScoreHostActivity((CreditScoreHostActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
