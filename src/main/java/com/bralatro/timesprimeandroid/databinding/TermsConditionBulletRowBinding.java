/*
 * Binds a terms-and-conditions item view model to a bullet row layout through the data binding
 * library. The constructor maps three view slots, passes the two text views to the parent and
 * keeps the root LinearLayout. setItemViewModel and invalidateAll set bits in mDirtyFlags under
 * the instance lock and request a rebind, and executeBindings takes and clears those bits.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TermsConditionBulletRowBinding extends TermsConditionBulletItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers 1 and 2 must match the bindings indexes cast in the private
        // constructor; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.bullet_description_tv, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.bullet_text, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TermsConditionBulletRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TermsConditionBulletRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind. mDirtyFlags starts with all bits set and becomes 0x2 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted, and any other id returns false. A value that is not a
        // TermsConditionItemViewModel fails the cast.
        if (8 == variableId) {
            setItemViewModel((com.bralatro.timesprimeandroid.models.paymentSummary.TermsConditionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable com.bralatro.timesprimeandroid.models.paymentSummary.TermsConditionItemViewModel itemViewModel) {
        // The model is stored before bit 0 is set, so a pass that sees the bit also reads this
        // model.
        this.mItemViewModel = itemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so changes inside the view model never request a rebind by themselves.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter call during this pass leaves new bits
        // behind for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralatro.timesprimeandroid.models.paymentSummary.TermsConditionItemViewModel itemViewModel = mItemViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
