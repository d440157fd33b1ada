/*
 * Base fragment that wires its subclass into Hilt injection. On attach it wraps the host context
 * in a component-aware wrapper, builds the component manager on first use and injects the fragment
 * once through OlpBundleSuccessFragmentComponent. getContext and the layout inflater hand out
 * wrapped contexts, and the default view-model factory is routed through Hilt. Attach must come
 * before injection, because the wrapper is built from the attached context.
 */
package com.bralatro.timesprimeandroid.presentation.bundleOffer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bralatro.timesprimeandroid.TpBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltOlpBundleSuccessFragment extends TpBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * The ContextWrapper for {@link #getContext()}
   */
  private ContextWrapper componentContext;

  /**
   * Read together with the wrapper. When true, getContext keeps returning the wrapper even while
   * super.getContext() is null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so that the double-checked locking in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Runs only while no wrapper exists, so the first wrapper and flag stick for the fragment's
   * lifetime. It is meant to run once super.getContext() holds the attached host.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
              FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager(), so the first call also creates the manager.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Return null before attach unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models can be built with their injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag lets both onAttach overloads call this, but only the first call injects. The cast
   * assumes the component implements OlpBundleSuccessFragmentComponent and this instance is an
   * OlpBundleSuccessFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OlpBundleSuccessFragmentComponent) generatedComponent()).injectOlpBundleSuccessFragment(UnsafeCasts.<OlpBundleSuccessFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Call super first so super.getContext() is set before the wrapper is built from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone wraps the inflater's context so views inflated here can reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // The first attach passes because no wrapper exists yet. A later attach fails if the wrapper's
    // activity differs from the new one.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
