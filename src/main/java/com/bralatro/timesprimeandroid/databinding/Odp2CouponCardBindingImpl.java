/*
 * Keeps a coupon card's views in step with a shared view model: the active-coupon text, the
 * available-and-total count, the coupon label and the visibility of the coupon container. Setting
 * the model marks a dirty bit and asks the binding base class to schedule a rebind.
 * executeBindings later takes a snapshot of the bits under the instance lock, clears them and,
 * when any bit is set, copies the model's getter values onto the views. The constructor resolves
 * the views once through mapBindings and leaves the binding dirty, so the first pass runs even
 * before a model is set.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class Odp2CouponCardBindingImpl extends Odp2CouponCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot in the array that mapBindings returns, and the constructor
        // reads the views back from those same slot numbers, so the two lists must change
        // together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.active_coupon_tv, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.coupon_card_container, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.coupon_cl, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.coupon_divider_v, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.coupon_iv, 5);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.coupon_no_tv, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.couponsTV, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Odp2CouponCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 for the root plus one for each of the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private Odp2CouponCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the base class expects; if the view at that id has
        // another type, this throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting value with the
                // single bit 0x2. That bit alone passes the 0x3 mask in executeBindings, so a full
                // pass follows.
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
        // Only variable id 14 is accepted. Any other id returns false and the value is dropped,
        // and a value of the wrong type fails the cast with ClassCastException.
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
            // OR-ing keeps any pending invalidate bit: right after construction the flags are 0x2,
            // and setting a model makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
            // Copying and zeroing the flags under one lock means a model set while this pass runs
            // sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String odp2SharedViewModelActiveCouponText = null;
        java.lang.String odp2SharedViewModelAvailAndTotalCouponText = null;
        java.lang.String odp2SharedViewModelCouponLabel = null;
        int odp2SharedViewModelCouponLayoutVisibility = 0;
        com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel odp2SharedViewModel = mOdp2SharedViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the locals keep their defaults, so all three texts are set to
                // null and the container gets visibility 0, which is View.VISIBLE.
                if (odp2SharedViewModel != null) {
                    // read odp2SharedViewModel.getActiveCouponText()
                    odp2SharedViewModelActiveCouponText = odp2SharedViewModel.getActiveCouponText();
                    // read odp2SharedViewModel.getAvailAndTotalCouponText()
                    odp2SharedViewModelAvailAndTotalCouponText = odp2SharedViewModel.getAvailAndTotalCouponText();
                    // read odp2SharedViewModel.getCouponLabel()
                    odp2SharedViewModelCouponLabel = odp2SharedViewModel.getCouponLabel();
                    // read odp2SharedViewModel.getCouponLayoutVisibility()
                    odp2SharedViewModelCouponLayoutVisibility = odp2SharedViewModel.getCouponLayoutVisibility();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activeCouponTv, odp2SharedViewModelActiveCouponText);
            // The container's visibility comes from the model as a plain int, so the model decides
            // between visible, invisible and gone.
            this.couponCl.setVisibility(odp2SharedViewModelCouponLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponNoTv, odp2SharedViewModelAvailAndTotalCouponText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponsTV, odp2SharedViewModelCouponLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): odp2SharedViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
