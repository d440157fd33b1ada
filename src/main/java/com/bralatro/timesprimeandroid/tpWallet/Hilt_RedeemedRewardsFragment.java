/*
 * Base for RedeemedRewardsFragment that wires in Hilt injection. On attach, it wraps the host
 * context in a component context, then injects once through RedeemedRewardsComponent, which comes
 * from a lazily built FragmentComponentManager. getContext and onGetLayoutInflater hand out
 * wrapped contexts so lookups and inflated views reach this fragment's component. The default view
 * model factory is routed through Hilt's fragment factory. The null check on componentContext and
 * the injected flag make repeat attaches reuse the first wrapper and inject only once.
 */
package com.bralatro.timesprimeandroid.tpWallet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bralatro.timesprimeandroid.TpBaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RedeemedRewardsFragment extends TpBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach or getContext call, then kept.
   */
  private ContextWrapper componentContext;

  /**
   * Marked volatile so the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read from the host context when the wrapper is first built. It decides whether getContext
   * still returns the wrapper after the fragment loses its context.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached, with the flag false, this returns null rather than the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is given the fragment's usual default factory to fall back on.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeat call does nothing.
      injected = true;
      ((RedeemedRewardsComponent) generatedComponent()).injectRedeemedRewardsFragment((RedeemedRewardsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super runs first so that super.getContext() is set before the wrapper is built from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a wrapper so inflated views get a context tied to this
    // fragment's component.
    return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked locking: only the first caller builds the manager, and later calls skip the
    // lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = componentContext;
    // If a wrapper already exists but belongs to a different activity, as when a retained fragment
    // is re-attached elsewhere, the state check fails.
    Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
