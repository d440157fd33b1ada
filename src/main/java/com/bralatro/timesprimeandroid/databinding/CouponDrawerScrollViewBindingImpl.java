/*
 * Binds a coupon drawer's scroll area. It maps ten view ids to slots 1 through 10, passes the cast
 * views to the superclass, and accepts an ODP2SharedViewModel as variable 14. Setting the model or
 * calling invalidateAll raises a dirty flag and schedules executeBindings. That pass reads the
 * model but writes to no view, so none of the model's values reach a view through this binding.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CouponDrawerScrollViewBindingImpl extends LayoutCouponDrawerScrollViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout maps no nested layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.ic_unlocked_gems, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_collapse, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.layout_inactive_coupon, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.rv_active_coupon, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.rv_inactive_coupon, 5);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_inactive_cnt, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_title_active, 7);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_title_inactive, 8);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_unlocked_gems, 9);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_scroll, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CouponDrawerScrollViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten mapped ids; the size must stay one above the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CouponDrawerScrollViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked; a view whose class differs from its slot's cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and 0x1 marks a new model; assigning it replaces
                // any pending bits, and the mask 0x3 in executeBindings covers both.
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
        // Any id other than 14 returns false, telling the caller that this layout has no such
        // variable.
        if (14 == variableId) {
            setOdp2SharedViewModel((com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOdp2SharedViewModel(@Nullable com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel odp2SharedViewModel) {
        // The model is stored and flag 0x1 is raised before the rebind is requested, so the pass
        // reads the new model.
        this.mOdp2SharedViewModel = odp2SharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that variable 14 changed.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of the model is observed, so changes inside it schedule no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during the pass raises its
            // flag again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel odp2SharedViewModel = mOdp2SharedViewModel;
        // The mask accepts either flag, yet the block is empty, so a pass only clears the flags.
        if ((dirtyFlags & 0x3L) != 0) {
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): odp2SharedViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
