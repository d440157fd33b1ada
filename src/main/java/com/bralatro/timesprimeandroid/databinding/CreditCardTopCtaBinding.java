/*
 * Binds a credit-card top call-to-action: a CustomGlowButton, a container and an icon go to slots
 * 1 through 3, with the root LinearLayout at slot 0. With no variables and no observed fields,
 * each pass scheduled by invalidateAll only clears flag 0x1.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CreditCardTopCtaBinding extends CreditCardTopCtaLabelLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.btn_cta_header, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.credit_card_top_cta_label_layout_container, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.img_cta_icon, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CreditCardTopCtaBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three mapped ids; the size must stay one above the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CreditCardTopCtaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a CustomGlowButton and slot 3 an AppCompatImageView, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.bralatro.timesprimeandroid.views.CustomGlowButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so assigning it also replaces the all-ones starting value
                // of mDirtyFlags.
                mDirtyFlags = 0x1L;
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
            // Every id is reported as set and the value is ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; no view is written afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
