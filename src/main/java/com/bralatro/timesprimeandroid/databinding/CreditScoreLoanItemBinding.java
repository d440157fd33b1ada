/*
 * Binds a layout with a guideline and four text views under a LinearLayout root, and holds one
 * Boolean variable set through setIsActiveLoan. Setting it, directly or through setVariable with
 * id 7, stores the value, ORs dirty bit 0x1, notifies id 7 and requests a rebind, while
 * invalidateAll sets bit 0x2 for a full refresh. executeBindings snapshots the flags and the
 * variable, then clears the flags.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CreditScoreLoanItemBinding extends CreditScoreLoanRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.mid_guideline, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_bank_name, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_loan_status, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_loan_type, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_loan_value, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CreditScoreLoanItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CreditScoreLoanItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 belongs to isActiveLoan, so 0x2 marks a full refresh; assigning drops a
                // pending 0x1, yet the 0x3 test in executeBindings still fires for 0x2 alone.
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
        // Only id 7 is accepted, and its value must be a Boolean or the cast throws
        // ClassCastException; any other id stores nothing and returns false.
        if (7 == variableId) {
            setIsActiveLoan((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsActiveLoan(@Nullable java.lang.Boolean isActiveLoan) {
        this.mIsActiveLoan = isActiveLoan;
        synchronized(this) {
            // OR keeps a pending full refresh: invalidateAll followed by this setter leaves the
            // flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a value set in between is picked up now and also
        // flagged again for the next pass.
        java.lang.Boolean isActiveLoan = mIsActiveLoan;
        // 0x3 matches either the variable bit or the full-refresh bit, for example 0x1 after a
        // setter call or 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isActiveLoan
        flag 1 (0x2L): null
    flag mapping end*/
}
