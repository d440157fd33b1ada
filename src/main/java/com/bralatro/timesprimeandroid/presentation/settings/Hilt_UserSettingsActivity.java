/*
 * Acts as the base of UserSettingsActivity and injects its members once, when the activity's
 * context becomes available. The constructor registers the listener that triggers this. inject()
 * reaches the component through this object's GeneratedComponentManagerHolder implementation.
 */
package com.bralatro.timesprimeandroid.presentation.settings;

import android.content.Context;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserSettingsActivity extends TpBaseActivity {
  private boolean injected = false;

  Hilt_UserSettingsActivity(boolean isHilt) {
    super(isHilt);
    // The listener is registered during construction so it exists before any context-available
    // event is dispatched.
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
      // Both casts need the runtime object to be a UserSettingsActivity that implements
      // GeneratedComponentManagerHolder; otherwise ClassCastException is thrown.
      injected = true;
      ((UserSettingsActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.<UserSettingsActivity>unsafeCast(this)).generatedComponent()).injectUserSettingsActivity(((UserSettingsActivity) UnsafeCasts.<UserSettingsActivity>unsafeCast(this)));
    }
  }

  @Override
  public abstract void onInAppButtonClick(HashMap<String, String> data);
}
