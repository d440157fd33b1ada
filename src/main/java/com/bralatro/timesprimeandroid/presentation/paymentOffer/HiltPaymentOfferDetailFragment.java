/*
 * Fragment base, over PaymentBaseFragment, that ties PaymentOfferDetailFragment to a Hilt fragment
 * component. On attach it wraps the host context in a component-aware ContextWrapper and then
 * injects members once. getContext, the layout inflater and the default ViewModel factory all go
 * through that wrapper or component. The component manager is built lazily on first request. The
 * instance must be a PaymentOfferDetailFragment, or the cast in inject fails.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bralatro.timesprimeandroid.PaymentBaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltPaymentOfferDetailFragment extends PaymentBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once, on first attach or the first getContext call; onAttach(Activity) checks it against
   * later activities.
   */
  private ContextWrapper componentContext;
  /**
   * Read with componentContext; until then it is false, so getContext returns null while the
   * fragment has no context.
   */
  private boolean disableGetContextFix;

  // Guards the lazy creation of componentManager
  private final Object componentManagerLock = new Object();

  /**
   * Volatile so the double-checked creation in componentManager hands other threads a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Both onAttach overloads call internalOnAttach, so one attach can reach inject twice; this flag
   * keeps injection to one pass.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A first attach passes because componentContext is null; a reattach to another activity
    // fails, since the cached wrapper still wraps the old one.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    internalOnAttach(activity);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    internalOnAttach(context);
  }

  private void internalOnAttach(Context context) {
    // The wrapper is built before injection, so getContext already returns it while members are
    // injected.
    initializeComponentContext();

    inject();
  }

  @Override
  public Context getContext() {
    // Once detached, super.getContext() is null and this returns null rather than the cached
    // wrapper; if the fix is disabled, the stale wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    // Passes the superclass factory to Hilt's fragment factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before the injector call, so any later call, even one made during injection,
    // does nothing.
    if (!injected) {
      injected = true;

      ((PaymentOfferDetailFragmentInjector) generatedComponent()).injectPaymentOfferDetailFragment((PaymentOfferDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // The first call creates the component manager.
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check skips locking once the manager exists; the inner check stops two threads
    // that both saw null from each creating one.
    if (componentManager == null) {
        Object componentManagerLock;
        componentManagerLock = this.componentManagerLock;
        synchronized (componentManagerLock) {
          if (componentManager == null) {
            componentManager = createComponentManager();
          }
        }
    }
    return componentManager;
  }

  /**
   * Overridable hook; componentManager calls it at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflates views through a wrapper of the inflater's context, so they can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
