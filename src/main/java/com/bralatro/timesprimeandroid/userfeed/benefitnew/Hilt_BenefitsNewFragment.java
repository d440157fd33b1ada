/*
 * Ties BenefitsNewFragment to the dependency graph. componentManager() creates a
 * FragmentComponentManager on first request. On first attach the component is cast to
 * BenefitsNewFragmentInjector and injects the fragment's fields. getContext and the layout
 * inflater both hand out contexts wrapped with this fragment, so views inflated here can reach its
 * component. The default view model factory is wrapped, so viewModels() can build view models that
 * are injected.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for BenefitsNewFragment, as Hilt generates it for an entry point: wraps the host Context, owns the
 * component manager, injects members on first attach and gives the Hilt view model factory.
 */
public abstract class Hilt_BenefitsNewFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * The volatile field and the synchronized accessor together give one manager per fragment,
     * created when first asked for.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    private ContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final synchronized FragmentComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag limits injection to the first attach, even if the fragment is attached again
        // later.
        if (!injected) {
            injected = true;
            ((BenefitsNewFragmentInjector) generatedComponent()).injectBenefitsNewFragment(UnsafeCasts.<BenefitsNewFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached, it returns null like a plain fragment. Otherwise the wrapper built from the
        // first context seen is cached and returned from then on.
        if (super.getContext() == null) return null;
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapped context, so views it inflates see this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it, so view models that are not
        // injected are still built by the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
