/*
 * Injects AddSubscriptionActivity's dependencies as soon as the activity gets a context. The
 * constructor registers a listener whose callback calls inject(). That method gets the component
 * held by this activity, casts it to AddSubscriptionActivityInjector and passes this object in.
 * onInAppButtonClick stays abstract for the subclass.
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager;

import android.content.Context;

import com.bralatro.timesprimeandroid.TpBaseActivity;

import java.util.HashMap;

public abstract class Hilt_AddSubscriptionActivity extends TpBaseActivity {
  /**
   * Set before the injector call, so any later inject() call, from the listener or elsewhere, does
   * nothing.
   */
  private boolean injected = false;

  Hilt_AddSubscriptionActivity(boolean testing) {
    super(testing);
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
      injected = true;
      // Members are injected only once, through the generated component.
      ((AddSubscriptionActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectAddSubscriptionActivity(dagger.hilt.internal.UnsafeCasts.<AddSubscriptionActivity>unsafeCast(this));
    }
  }

  @Override
  public abstract void onInAppButtonClick(final HashMap<String, String> paymentTransaction);
}
