/*
 * Wires Hilt dependency injection into ReferralScreenFragment, which extends this class. On attach
 * it wraps the host context once, then injects the fragment a single time through the component
 * that componentManager() builds lazily. After that, getContext() hands out the wrapper, and
 * layout inflation uses a context tied to this fragment. The default ViewModel factory goes
 * through Hilt's fragment factory, with the superclass factory as fallback.
 */
package com.bralatro.timesprimeandroid.referral.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bralatro.timesprimeandroid.TpBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ReferralScreenFragment extends TpBaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and never cleared here, so any later attach reuses it;
   * onAttach(Activity) rejects a reattach to a different activity.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked lock in componentManager() hands other threads a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(), and the androidx onAttach(Context) also calls
   * onAttach(Activity) when the host is an activity. This flag keeps injection to one run.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Read from the host context when the wrapper is built; it decides what getContext() does once
   * the host context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * Get the ComponentManager for this class.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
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
  public Context getContext() {
    // With no host context (before attach, or after detach) this returns null, unless the flag is
    // set; then the wrapper stored at attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested call returns at once instead of injecting twice.
      injected = true;
      ((ReferralScreenFragmentComponent) generatedComponent()).injectReferralScreenFragment((ReferralScreenFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // An existing wrapper must belong to this same activity, otherwise the fragment would keep a
    // component tied to the old one.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater get a context that wraps this fragment, so they
    // can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
