/*
 * Wires the location-search fragment subclass into Hilt. On attach, it wraps the host context
 * once, creates a component manager lazily, and injects the subclass through
 * LocationSearchInjector at most once. getContext and cloned inflaters return the wrapped context,
 * and ViewModels come from a Hilt-aware factory.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class LocationSearchFragmentBase extends com.bralatro.timesprimeandroid.TpBaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean disableGetContextFix;

    /**
     * Runs its body only while componentContext is null. After the first attachment, the wrapper
     * and the flag are fixed and never recomputed.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Invoked a single time from componentManager inside the lock; an override here changes where
     * the component comes from.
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
        // An unattached fragment returns null because the flag starts false. With the flag set,
        // any wrapper cached earlier is returned even when the host context is null.
        if (super.getContext() == null && !disableGetContextFix){
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory in Hilt's fragment factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    // Non-static fields.
    private final Object componentManagerLock = new Object();
    // only set if this object is injected by Hilt
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so calls from both onAttach overloads inject only once. The
            // casts require the component to implement LocationSearchInjector and this object to
            // be a LocationSearchFragment; otherwise a ClassCastException is thrown.
            injected = true;
            ((LocationSearchInjector) generatedComponent()).injectLocationSearchFragment(
                    (LocationSearchFragment) dagger.hilt.internal.UnsafeCasts.<LocationSearchFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Has to precede wrapping, or super.getContext() would still be null.
        super.onAttach(context);

        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflates views against a context bound to this fragment, so they can reach its
        // component.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: at most one manager is created, and readers
        // see it fully built.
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
        // Rejects a re-attach to a different activity than the one behind the cached wrapper. The
        // first attach passes because nothing is cached yet.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }
}
