/*
 * Wraps a layout whose only mapped view is its root CoordinatorLayout, exposed by the superclass
 * as parentCl. It has no variables, observed fields or binding expressions, so its dirty flag only
 * tracks whether an empty rebind pass is still pending.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class Odp2Binding extends FragmentOdp2LayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public Odp2Binding(DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot is enough because only the root, slot 0, is mapped; there are no includes
        // and no views placed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private Odp2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // it.
        this.parentCl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables to track; it only marks that a
            // rebind is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing, because executeBindings reads no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the only work done, which leaves hasPendingBindings false until
        // invalidateAll is called again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
