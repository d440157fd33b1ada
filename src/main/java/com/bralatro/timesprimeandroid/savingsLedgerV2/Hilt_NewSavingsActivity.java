/*
 * Adds Hilt injection to NewSavingsActivity. The constructor registers a context-available
 * listener, so inject() runs during onCreate, once the activity's context exists.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.BaseActivity;
import com.bralatro.timesprimeandroid.BaseComponent;
import com.bralatro.timesprimeandroid.BasePresenter;

public abstract class Hilt_NewSavingsActivity<P extends BasePresenter<V>, V extends BaseComponent> extends BaseActivity<P, V> {
  /**
   * Makes repeated inject() calls, from the listener or elsewhere, inject only once.
   */
  private boolean injected = false;

  Hilt_NewSavingsActivity() {
    super();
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
      // Reaches the component by casting this to GeneratedComponentManagerHolder, so the concrete
      // activity class must implement it or the cast fails.
      injected = true;
      ((NewSavingsActivityComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNewSavingsActivity((NewSavingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
