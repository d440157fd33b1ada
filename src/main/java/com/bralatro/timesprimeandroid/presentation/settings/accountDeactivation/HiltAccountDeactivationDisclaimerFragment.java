/*
 * Acts as the base of AccountDeactivationDisclaimerFragment and hooks the fragment's attach into
 * its component. Each onAttach overload first builds the context wrapper and then injects members,
 * and the injected flag keeps the second overload from injecting again. The component manager is
 * created on first request. getContext, the layout inflater and the default ViewModel factory are
 * all routed through this fragment's wrapper or component.
 */
package com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bralatro.timesprimeandroid.TpBaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltAccountDeactivationDisclaimerFragment extends TpBaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager componentManager;

  /**
   * Assigned only when still null, so the first base context decides the wrapper for the
   * fragment's lifetime.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // The flag is read together with the wrapper. Before this runs it is false, so getContext
      // returns null while the base context is null.
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Creates the FragmentComponentManager for this fragment.
   *
   * <p>Override this method to construct the FragmentComponentManager in a different way.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, the base context is null, and unless the fix is disabled this returns null
    // instead of the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injection, so a nested call does nothing. The cast succeeds only if
      // this object is an AccountDeactivationDisclaimerFragment.
      injected = true;
      ((AccountDeactivationDisclaimerFragmentInjector) generatedComponent()).injectAccountDeactivationDisclaimerFragment(((AccountDeactivationDisclaimerFragment) dagger.hilt.internal.UnsafeCasts.<AccountDeactivationDisclaimerFragment>unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // If TpBaseFragment keeps androidx's forwarding to onAttach(Activity), that overload has
    // already done both steps, and these calls are no-ops.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a fragment-bound wrapper gives views inflated here that wrapper as their
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  /**
   * Gets/Creates the FragmentComponentManager in a thread safe way.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The check repeated inside the lock ensures createComponentManager runs once even when
          // two threads race past the outer check.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // If a retained fragment is attached to another activity, checkState throws
    // IllegalStateException, since the existing wrapper can never be rebuilt for the new host.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
