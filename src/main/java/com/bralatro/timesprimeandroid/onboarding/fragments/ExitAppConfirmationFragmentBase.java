/*
 * Gives the exit-confirmation fragment subclass its Hilt wiring. On attach, it wraps the host
 * context once, builds a component manager lazily, and injects the subclass through
 * ExitAppConfirmationInjector at most once. getContext and cloned inflaters hand out the wrapped
 * context, and ViewModels come from a Hilt-aware factory.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class ExitAppConfirmationFragmentBase extends com.bralatro.timesprimeandroid.TpBaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean disableGetContextFix;

    /**
     * Wraps only on the first call and never clears the result. The wrapper and the flag read
     * beside it therefore keep reflecting the first attachment for the fragment's lifetime.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called once by componentManager while it holds the lock; a subclass may override it to
     * supply a different manager.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before any attachment the flag is still false, so an unattached fragment returns null.
        // Once the flag is set, a previously cached wrapper is returned even after the host
        // context is gone.
        if (super.getContext() == null && !disableGetContextFix){
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework's default factory to Hilt's fragment factory, so ViewModels can
        // receive injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    // Non-static fields.
    private final Object componentManagerLock = new Object();
    // only set if this object is injected by Hilt
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so repeat onAttach passes do nothing. The explicit
            // casts throw ClassCastException unless the component implements
            // ExitAppConfirmationInjector and this object is an ExitAppConfirmationFragment.
            injected = true;
            ((com.bralatro.timesprimeandroid.onboarding.fragments.ExitAppConfirmationInjector) generatedComponent()).injectExitAppConfirmationFragment(
                    (com.bralatro.timesprimeandroid.onboarding.fragments.ExitAppConfirmationFragment) dagger.hilt.internal.UnsafeCasts.<ExitAppConfirmationFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Must run first so that super.getContext() is non-null when initializeComponentContext
        // wraps it.
        super.onAttach(context);

        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see a context bound to this fragment instead of the
        // plain host context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from creating two.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when an earlier attach already wrapped a context from a different activity. The
        // first attach passes because componentContext is still null.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }
}
