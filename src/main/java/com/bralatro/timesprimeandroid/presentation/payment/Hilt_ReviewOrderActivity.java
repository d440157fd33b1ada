/*
 * Base activity that injects ReviewOrderActivity's members from its component the first time a
 * Context becomes available, and leaves onInAppButtonClick abstract. The instance must also be a
 * GeneratedComponentManagerHolder, or the cast in inject fails.
 */
package com.bralatro.timesprimeandroid.presentation.payment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReviewOrderActivity extends TpBaseActivity {
  /**
   * Stays true after the first injection, so injection never repeats.
   */
  private boolean injected = false;

  /* package */ Hilt_ReviewOrderActivity(boolean shouldLogEvent) {
    super(shouldLogEvent);

    // Inject as soon as a context is available
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so later calls from the listener or elsewhere do nothing.
    if (!injected) {
      injected = true;

      ((ReviewOrderActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectReviewOrderActivity((ReviewOrderActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Declared abstract again, so each concrete subclass must handle the click data.
   */
  @Override
  public abstract void onInAppButtonClick(HashMap<String, String> data);
}
