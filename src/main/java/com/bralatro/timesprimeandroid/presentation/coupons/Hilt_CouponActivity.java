/*
 * Base activity that injects a CouponActivity through CouponActivityComponent once a context is
 * available. Subclasses provide the in-app button handler.
 */
package com.bralatro.timesprimeandroid.presentation.coupons;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CouponActivity extends TpBaseActivity {
  private boolean injected = false;

  /**
   * Registering during construction puts the listener in place before the context arrives.
   */
  Hilt_CouponActivity(boolean enforceTpSd) {
    super(enforceTpSd);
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
    // The flag limits injection to one pass if inject is called again. The casts assume the
    // runtime object holds a generated component and is a CouponActivity.
    if (!injected) {
      injected = true;
      ((CouponActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCouponActivity(UnsafeCasts.<CouponActivity>unsafeCast(this));
    }
  }

  @Override
  public abstract void onInAppButtonClick(HashMap<String, String> inAppPropertiesMap);
}
