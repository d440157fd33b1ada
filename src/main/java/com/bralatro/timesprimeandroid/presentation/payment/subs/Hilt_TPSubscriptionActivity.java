package com.bralatro.timesprimeandroid.presentation.payment.subs;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for TPSubscriptionActivity that injects its members once a Context exists; the instance
 * must also be a GeneratedComponentManagerHolder or the casts in inject fail.
 */
public abstract class Hilt_TPSubscriptionActivity extends TpBaseActivity {
  private boolean injected = false;

  /* package */ Hilt_TPSubscriptionActivity(boolean shouldLogEvent) {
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
    // The flag stops a second injection if inject is called again.
    if (!injected) {
      injected = true;

      ((TPSubscriptionActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTPSubscriptionActivity((TPSubscriptionActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public abstract void onInAppButtonClick(HashMap<String, String> data);
}
