/*
 * Adds Hilt wiring on top of LocationProviderBaseFragment for the location-selection fragment
 * subclass. On attach, it wraps the host context once, builds a component manager on demand, and
 * injects the subclass through LocationSelectionInjector at most once. getContext and cloned
 * inflaters return the wrapped context, and ViewModels come from a Hilt-aware factory. The two
 * location callbacks are left abstract for the subclass.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class LocationSelectionFragmentBase extends com.bralatro.timesprimeandroid.LocationProviderBaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean disableGetContextFix;

    /**
     * Only the first call does any work, and the field is never cleared. Later attachments keep
     * the wrapper and the flag from the first host context.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called exactly once from componentManager while it holds the lock.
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
        // The flag is false until the first attachment, so an unattached fragment gets null. When
        // the flag is set, a cached wrapper is returned even with no host context.
        if (super.getContext() == null && !disableGetContextFix){
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is handed to Hilt's factory for this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    // Non-static fields.
    private final Object componentManagerLock = new Object();
    // only set if this object is injected by Hilt
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // The flag goes up first, so a second onAttach pass skips injection. A
            // ClassCastException follows if the component is not a LocationSelectionInjector or
            // this object is not a LocationSelectionFragment.
            injected = true;
            ((LocationSelectionInjector) generatedComponent()).injectLocationSelectionFragment(
                    (LocationSelectionFragment) dagger.hilt.internal.UnsafeCasts.<LocationSelectionFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Runs before wrapping so that super.getContext() already holds the host context.
        super.onAttach(context);

        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is bound to this fragment, so inflated views reach its component.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The volatile field keeps the fast path lock-free; the inner check prevents a second
        // manager when threads race.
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
        // Throws if a wrapper cached on an earlier attach belongs to another activity. On the
        // first attach, componentContext is null and the check passes.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    /**
     * Redeclared abstract, so a concrete subclass has to provide this callback.
     */
    @Override
    abstract public void onLocationChanged(Location location);

    /**
     * Also left for the concrete subclass to implement.
     */
    @Override
    abstract public void onLocationFailed(int type);
}
