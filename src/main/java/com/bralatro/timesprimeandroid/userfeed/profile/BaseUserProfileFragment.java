/*
 * Gives the user profile fragment Hilt dependency injection on top of TpBaseFragment. The first
 * attach wraps the host context, lazily creates a FragmentComponentManager, and injects this
 * instance through UserProfileInjector after casting it to UserProfileFragment, which the concrete
 * subclass must be. getContext, onGetLayoutInflater and the default ViewModel factory then hand
 * out the component-backed context or factory.
 */
package com.bralatro.timesprimeandroid.userfeed.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bralatro.timesprimeandroid.TpBaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseUserProfileFragment extends TpBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach and kept afterwards; onAttach(Activity) checks later attaches
   * against it.
   */
  private ContextWrapper componentContext;
  /**
   * volatile so threads reading through componentManager see the instance only after it is fully
   * built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  /**
   * False until initializeComponentContext reads it, so before then getContext returns null
   * whenever no context is attached.
   */
  private boolean disableGetContextFix;
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Creates the component manager returned by {@link #componentManager()}.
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
    // Without an attached context, report none unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default one so ViewModels can be built with injected
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so the other onAttach overload or any later call does not inject
      // again.
      injected = true;
      ((UserProfileInjector) generatedComponent()).injectUserProfileFragment(
          ((UserProfileFragment) UnsafeCasts.<UserProfileFragment>unsafeCast(this)));
    }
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
    // Views inflated from this inflater resolve Hilt components through the fragment's wrapped
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Gets the component manager. It will get created if it wasn't already.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so concurrent first callers share one manager.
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
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
