/*
 * Performs one-time member injection for OdpLiteActivity: the constructor registers a listener so
 * injection runs as soon as a context becomes available, and the injected flag keeps later calls
 * to inject from repeating it.
 */
package com.bralatro.timesprimeandroid.offerDetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OdpLiteActivity extends TpBaseActivity {
  private boolean injected = false;

  Hilt_OdpLiteActivity(boolean append) {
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
      // The flag is set before the component call, so a repeated context-available event or a
      // re-entrant call skips injection.
      injected = true;
      ((OdpLiteActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOdpLiteActivity((OdpLiteActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public abstract void onInAppButtonClick(HashMap hashmap);
}
