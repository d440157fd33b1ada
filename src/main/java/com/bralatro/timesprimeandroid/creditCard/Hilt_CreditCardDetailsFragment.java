/*
 * Hooks CreditCardDetailsFragment into Hilt injection. On attach it wraps the host Context once
 * and then calls inject(), which casts the lazily built component to
 * CreditCardDetailsFragmentInjector and fills the fragment's members. getContext() and the layout
 * inflater hand out wrapped contexts, so code that uses them can reach the same component.
 */
package com.bralatro.timesprimeandroid.creditCard;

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

/**
 * Base for CreditCardDetailsFragment: wraps the host Context, lazily owns the component manager and
 * injects members on first attach.
 */
public abstract class Hilt_CreditCardDetailsFragment extends TpBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager() sees a manager that another
     * thread has fully built.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a later onAttach call from either overload does not inject the
     * fragment a second time.
     */
    private boolean injected = false;
    private boolean disableGetContextFix;
    private ContextWrapper componentContext;

    /**
     * The wrapper is built only on the first call; later calls keep it and the cached flag, so it
     * stays tied to the first host Context.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the component managers for this. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Returns a generated component to optionally inject the fragment. */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Returns the component managers for this. */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check stops two threads from each creating one.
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
        // An existing wrapper must belong to this same activity, so reattaching to a different
        // activity fails here.
        Preconditions.checkState(wrappedActivity == null
                        || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // While detached, super.getContext() is null and this returns null, unless the fix is
        // disabled, in which case the stored wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((CreditCardDetailsFragmentInjector) generatedComponent()).injectCreditCardDetailsFragment(UnsafeCasts.<CreditCardDetailsFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default ViewModel factory goes through Hilt's fragment factory, with the
        // superclass's factory passed in as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
