/*
 * Binds a layout that nests two included layouts, a LayoutCouponDrawerCtaBinding and a
 * LayoutCouponDrawerScrollViewBinding, plus a loading view and two ConstraintLayouts, and shares
 * one ODP2SharedViewModel with both includes. Setting the view model raises bit 0x1 and requests a
 * rebind; executeBindings then pushes the model into both includes when bit 0x1 or 0x2 is set, and
 * afterwards runs each include's own bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all cascade to the two includes, so parent and children refresh and observe
 * together.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCouponDrawerBindingImpl extends FragmentCouponDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout; the included layouts are its direct children.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Declares that the root, slot 0, includes the two named layouts, whose bindings
        // mapBindings stores in slots 3 and 5; names, slots and layout IDs are matched by
        // position.
        sIncludes.setIncludes(0, 
            new String[] {"layout_coupon_drawer_cta", "layout_coupon_drawer_scroll_view"},
            new int[] {3, 5},
            new int[] {com.bralatro.timesprimeandroid.R.layout.layout_coupon_drawer_cta, com.bralatro.timesprimeandroid.R.layout.layout_coupon_drawer_scroll_view});
        // Slots 1, 2 and 4 hold plain views found by ID; 3 and 5 are already taken by the
        // includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.cl_main_container, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.rl_main_container, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_loading, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCouponDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCouponDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The loading view arrives as a plain view and is wrapped with LoadingBinding.bind; if it
        // is missing, the slot is null and the field gets null instead of a bind call on null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.bralatro.timesprimeandroid.databinding.LayoutCouponDrawerCtaBinding) bindings[3]
            , (bindings[4] != null) ? com.bralatro.timesprimeandroid.databinding.LoadingBinding.bind((android.view.View) bindings[4]) : null
            , (com.bralatro.timesprimeandroid.databinding.LayoutCouponDrawerScrollViewBinding) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each include as a child of this binding; both must be present, since
        // invalidateAll and the other cascading methods call them without a null check.
        setContainedBinding(this.vwDrawerCta);
        setContainedBinding(this.vwScroll);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit because 0x1 is taken by the view model; assigning
                // drops a pending 0x1, but the 0x3 test in executeBindings still fires.
                mDirtyFlags = 0x2L;
        }
        // Each include is invalidated too, so a full refresh reaches their views and not just this
        // layout's.
        vwDrawerCta.invalidateAll();
        vwScroll.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in either include counts as pending here, even when this binding's own
        // flags are zero.
        if (vwDrawerCta.hasPendingBindings()) {
            return true;
        }
        if (vwScroll.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is accepted, and its value must be an ODP2SharedViewModel or the cast throws;
        // any other id stores nothing and returns false.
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
        this.mOdp2SharedViewModel = odp2SharedViewModel;
        synchronized(this) {
            // ORed so an outstanding full refresh survives: invalidateAll followed by this setter
            // leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the includes observe lifecycle-aware data with the same owner as the
        // parent.
        vwDrawerCta.setLifecycleOwner(lifecycleOwner);
        vwScroll.setLifecycleOwner(lifecycleOwner);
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
        com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel odp2SharedViewModel = mOdp2SharedViewModel;
        // Pushes the model only when it changed or on a full refresh: flags 0x1 or 0x2 both pass,
        // while 0 skips the push.
        if ((dirtyFlags & 0x3L) != 0) {
            this.vwDrawerCta.setOdp2SharedViewModel(odp2SharedViewModel);
            this.vwScroll.setOdp2SharedViewModel(odp2SharedViewModel);
        }
        // Runs whatever the flags, so changes pending inside an include are applied in the same
        // pass as this binding's.
        executeBindingsOn(vwDrawerCta);
        executeBindingsOn(vwScroll);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): odp2SharedViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
