package com.bralatro.timesprimeandroid.presentation.payment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for FragmentContainerActivity that injects its members once a Context exists; the instance
 * must also be a GeneratedComponentManagerHolder or the casts in inject fail.
 */
public abstract class Hilt_FragmentContainerActivity extends TpBaseActivity {
  private boolean injected = false;

  /* package */ Hilt_FragmentContainerActivity(boolean shouldLogEvent) {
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

      ((FragmentContainerActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragmentContainerActivity((FragmentContainerActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public abstract void onInAppButtonClick(HashMap<String, String> data);
}
