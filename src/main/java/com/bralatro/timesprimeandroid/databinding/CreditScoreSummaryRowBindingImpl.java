/*
 * Binds a layout whose LinearLayout root holds three image views, three text views and two
 * ConstraintLayouts, all exposed through the superclass. The constructor maps the tree into nine
 * slots, passes slots 1 to 8 up in the order the superclass constructor takes them and keeps slot
 * 0 as the root. There are no variables, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear one dirty bit.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CreditScoreSummaryRowBindingImpl extends CreditScoreSummaryRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the argument order of the super call below, so adding a view means
        // an ID here, a cast there and a larger array size.
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_close_hint_icon, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_delayed_icon, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_info_icon, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_hint, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_title, 5);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_title_value, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_hint_container, 7);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_summary_container, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CreditScoreSummaryRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus eight ID-mapped views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CreditScoreSummaryRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if the view inflated for an ID no longer has the listed
        // type, for example an image view replaced by a text view under the same ID.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        // Called last, after every view field is set, so the scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // Taking and zeroing the flags under one lock keeps an invalidateAll running on
            // another thread from being erased.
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
