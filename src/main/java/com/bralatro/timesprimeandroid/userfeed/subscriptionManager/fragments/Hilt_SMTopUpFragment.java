/*
 * Provides Hilt injection for SMTopUpFragment. Attaching builds a single component-aware wrapper
 * over the host context and then injects the subclass one time. getContext and the layout inflater
 * both expose wrappers bound to this fragment, so resolution through them goes to its component;
 * reattaching to a different activity is rejected.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.bralatro.timesprimeandroid.offerDetails.fragment.OfferRedirectionBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_SMTopUpFragment extends OfferRedirectionBaseFragment {

  /**
   * Wrapper over the host context, made at the first attach and then reused.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  /**
   * Guarded by the null check so the wrapper and the flag are set together only once.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Gives null when the fragment has no host context and the fix is on. Before attach the flag
    // is false, so a call then also returns null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    // The flag makes injection one-shot, since both attach paths call here.
    if (!injected) {
      injected = true;
      ((SMTopUpFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSMTopUpFragment((SMTopUpFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Order matters here: wrapper setup comes first, then injection.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapping this fragment instead of the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Rejects being attached to a second, different activity, as happens with a retained instance
    // after recreation, by failing with the message shown.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
