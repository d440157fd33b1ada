/*
 * Adds Hilt injection to NewSavingsDetailActivity. The constructor passes the deep-link flag to
 * TpBaseActivity, then registers a listener so inject() runs once the context exists.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NewSavingsDetailActivity extends TpBaseActivity {
  /**
   * Makes repeated inject() calls inject only once.
   */
  private boolean injected = false;

  Hilt_NewSavingsDetailActivity(boolean fromDeepLinking) {
    super(fromDeepLinking);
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
      // activity must implement it or the cast fails.
      injected = true;
      ((NewSavingsDetailActivityComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNewSavingsDetailActivity((NewSavingsDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Redeclared abstract, so NewSavingsDetailActivity must supply its own implementation.
   */
  @Override
  public abstract void onInAppButtonClick(HashMap<String, String> data);
}
