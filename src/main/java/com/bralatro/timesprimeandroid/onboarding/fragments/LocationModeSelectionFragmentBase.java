/*
 * Supplies Hilt wiring to the location-mode fragment subclass. On attach, it wraps the host
 * context once, builds a component manager on first use, and injects the subclass through
 * LocationModeSelectionInjector at most once. The wrapped context is what getContext and cloned
 * layout inflaters return, and ViewModels are built by a Hilt-aware factory.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class LocationModeSelectionFragmentBase extends com.bralatro.timesprimeandroid.TpBaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean disableGetContextFix;

    /**
     * The null check makes this idempotent, and nothing resets the field. The wrapper and the flag
     * stay tied to the first host context seen.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Only componentManager calls this, and only once, under componentManagerLock.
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
        // The flag defaults to false, so a fragment that was never attached returns null here.
        // With the flag set, a wrapper cached earlier is returned even when the host context is
        // null.
        if (super.getContext() == null && !disableGetContextFix){
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the framework's default factory alongside this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    // Non-static fields.
    private final Object componentManagerLock = new Object();
    // only set if this object is injected by Hilt
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // Setting the flag first makes the second onAttach overload's call a no-op. Either
            // cast throws ClassCastException if the component is not a
            // LocationModeSelectionInjector or this object is not a LocationModeSelectionFragment.
            injected = true;
            ((LocationModeSelectionInjector) generatedComponent()).injectLocationModeSelectionFragment(
                    (LocationModeSelectionFragment) dagger.hilt.internal.UnsafeCasts.<LocationModeSelectionFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Comes before wrapping, because initializeComponentContext reads super.getContext(),
        // which is only set once the superclass has attached.
        super.onAttach(context);

        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater clone carries a wrapper bound to this fragment, so inflated views reach
        // its component.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The volatile read skips the lock once the manager exists; the second check inside the
        // lock keeps creation to one instance.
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
        // Throws IllegalStateException if a cached wrapper belongs to a different activity than
        // the one now attaching. A null componentContext, as on the first attach, always passes.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }
}
