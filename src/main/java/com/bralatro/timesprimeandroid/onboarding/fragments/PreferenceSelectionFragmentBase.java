/*
 * Connects the preference-selection fragment subclass to Hilt. On attach, it wraps the host
 * context once, lazily builds a component manager, and injects the subclass through
 * PreferenceSelectionInjector at most once. getContext and cloned inflaters return the wrapped
 * context, and ViewModels are created by a Hilt-aware factory.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class PreferenceSelectionFragmentBase extends com.bralatro.timesprimeandroid.TpBaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean disableGetContextFix;

    /**
     * Does nothing once componentContext is set, and nothing resets it. The wrapper and the flag
     * therefore come from the first attachment only.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Factory hook used once by componentManager under componentManagerLock.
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
        // Because the flag starts false, an unattached fragment returns null. If the flag is set,
        // an earlier cached wrapper is returned even when the host context is null.
        if (super.getContext() == null && !disableGetContextFix){
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the framework's default factory as well as this
        // fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    // Non-static fields.
    private final Object componentManagerLock = new Object();
    // only set if this object is injected by Hilt
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // Setting the flag first stops the second onAttach overload from injecting again. The
            // casts throw ClassCastException unless the component is a PreferenceSelectionInjector
            // and this object is a PreferenceSelectionFragment.
            injected = true;
            ((PreferenceSelectionInjector) generatedComponent()).injectPreferenceSelectionFragment(
                    (PreferenceSelectionFragment) dagger.hilt.internal.UnsafeCasts.<PreferenceSelectionFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Must come first: the wrapper is built from super.getContext(), which the superclass sets
        // here.
        super.onAttach(context);

        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by the clone get a context bound to this fragment.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking; volatile publication lets the unlocked read see a complete
        // manager, and the lock allows only one to be created.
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
        // Throws IllegalStateException if a previously cached wrapper comes from a different
        // activity. A first attach has no cached wrapper and passes.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }
}
