/*
 * Makes TransactionSubscriptionFragment injectable by Hilt and exposes a context wrapper tied to
 * this fragment's component. Each onAttach overload builds the wrapper once through
 * initializeComponentContext and then calls inject(), whose injected flag limits injection to one
 * run per instance. getContext() returns that cached wrapper, and onGetLayoutInflater() clones the
 * inflater with a fresh wrapper, so lookups made through either go via the fragment's component.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.bralatro.timesprimeandroid.offerDetails.fragment.OfferRedirectionBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_TransactionSubscriptionFragment extends OfferRedirectionBaseFragment {
  /**
   * Created on the first attach or non-null getContext() call and never replaced, so it stays
   * bound to the first activity.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Before attach the flag is false, so this returns null. After detach, the cached wrapper is
    // returned only if the flag, read when the wrapper was built, disabled the fix.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // Members are injected only once, through the generated component.
      ((TransactionSubscriptionFragmentInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectTransactionSubscriptionFragment(dagger.hilt.internal.UnsafeCasts.<TransactionSubscriptionFragment>unsafeCast(this));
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
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // A retained fragment reattached to another activity would keep a wrapper around the old one,
    // so this throws IllegalStateException with the message below instead.
    dagger.hilt.internal.Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
