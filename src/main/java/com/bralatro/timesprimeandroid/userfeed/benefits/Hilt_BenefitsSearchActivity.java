/*
 * Injects BenefitsSearchActivity's fields through its component. The constructor registers a
 * listener, and when the activity's context becomes available during creation that listener calls
 * inject. inject casts the activity's component to BenefitsSearchInjector.
 */
package com.bralatro.timesprimeandroid.userfeed.benefits;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.bralatro.timesprimeandroid.BaseActivity;
import com.bralatro.timesprimeandroid.BaseComponent;
import com.bralatro.timesprimeandroid.BasePresenter;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the activity through BenefitsSearchInjector once its context first becomes available.
 */
public abstract class Hilt_BenefitsSearchActivity<P extends BasePresenter<V>, V extends BaseComponent> extends BaseActivity<P, V> {
  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before the activity receives any
   * context.
   */
  Hilt_BenefitsSearchActivity() {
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

  protected void inject() {
    // The flag makes every later call a no-op, whoever calls it.
    if (!injected) {
      // The activity must implement GeneratedComponentManagerHolder, and its component must
      // implement BenefitsSearchInjector, or these casts throw ClassCastException.
      injected = true;
      ((BenefitsSearchInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBenefitsSearchActivity((BenefitsSearchActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
