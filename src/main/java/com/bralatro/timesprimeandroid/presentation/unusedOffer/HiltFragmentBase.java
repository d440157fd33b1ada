/*
 * Wires a payment fragment into Hilt. A lazily built FragmentComponentManager supplies the
 * dependency component, and both onAttach overloads wrap the host context and run injection once.
 * getContext and onGetLayoutInflater hand out context wrappers tied to this fragment. Because
 * componentContext is built once and reused, re-attaching to a different activity fails the state
 * check.
 */
package com.bralatro.timesprimeandroid.presentation.unusedOffer;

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

public abstract class HiltFragmentBase extends PaymentBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Host-context wrapper, built on first need and kept for the fragment's life; a non-null value
     * means the fragment has been attached before.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read together with the wrapper; when true, getContext returns the wrapper even after detach.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Only the first call builds the wrapper and reads the flag, so later attaches and getContext
     * calls reuse both.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later reads skip the lock, and the inner
        // check stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach passes only if its activity is the one already wrapped; a fragment kept
        // across a new activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // While detached, null is returned unless the get-context fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag makes injection happen once even when both onAttach overloads reach this method.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((OdpLiteFragmentComponent) generatedComponent()).injectOdpLiteFragment((OdpLiteFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a context wrapped with this fragment rather
        // than the bare host context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }
}
