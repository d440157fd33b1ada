/*
 * Hooks Hilt field injection into this activity's start-up: the constructor registers a
 * context-available listener, and that listener calls inject. inject asks the activity's Hilt
 * component to fill SubscriptionManagementFlowActivity's fields.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager;

import android.content.Context;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SubscriptionManagementFlowActivity extends TpBaseActivity {

  /**
   * Set on the first injection so that later calls to inject do nothing.
   */
  private boolean injected = false;

  Hilt_SubscriptionManagementFlowActivity(boolean flag) {
    super(flag);
    // Registered in the constructor so the listener is in place before the activity gets its
    // context, which is when injection runs.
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
    // Guards against a second injection if inject is also called from the superclass or called
    // again.
    if (!injected) {
      injected = true;
      ((SubscriptionManagementFlowActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSubscriptionManagementFlowActivity((SubscriptionManagementFlowActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Redeclared abstract, so the concrete activity must supply the in-app button handler.
   */
  @Override
  public abstract void onInAppButtonClick(HashMap data);
}
