/*
 * Backs the payment summary layout, whose 23 id-bearing views mapBindings locates in one pass and
 * hands to the FragmentPaymentSummaryBinding constructor in slot order. Two variables can be set,
 * a ProductOrderDetailResponse and a PaymentSummaryViewModel, each through its own setter or
 * through setVariable with its numeric id. Each setter raises its own dirty bit and requests a
 * rebind. executeBindings takes and clears those bits under the instance lock and reads both
 * variables, but writes nothing to any view, so the views get no content from this class.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PaymentSummaryBindingImpl extends FragmentPaymentSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed slot from 1 to 23, with slot 0 being the root. Reordering these
        // entries without reordering the constructor casts would hand views to the wrong
        // parameters or fail a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.card_order_details, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.card_order_summary, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.card_terms_condition, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.error_l, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_collapse, 5);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_cross, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_semi_circle_left, 7);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_semi_circle_right, 8);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_tnc, 9);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.layout_container, 10);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.layout_error_container, 11);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.loading, 12);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.rv_order_summary, 13);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.rv_product_detail, 14);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.rv_terms_condition, 15);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.success_iv, 16);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_order_title, 17);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_success_subtitle, 18);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_success_title, 19);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_summary_title, 20);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_tnc, 21);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.view_dash_line, 22);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.view_line, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PaymentSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root plus the 23 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private PaymentSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order and must match the superclass constructor's parameter order; the
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (bindings[11] != null) ? com.bralatro.timesprimeandroid.databinding.ErrorClBinding.bind((android.view.View) bindings[11]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only the catch-all bit 0x4 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 15 selects the order detail response and 23 the view model, the same ids each setter
        // passes to notifyPropertyChanged. A value of the wrong type for its id fails the cast
        // with ClassCastException.
        if (15 == variableId) {
            setProductDetailResponse((com.bralatro.timesprimeandroid.models.paymentSummary.ProductOrderDetailResponse) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductDetailResponse(@Nullable com.bralatro.timesprimeandroid.models.paymentSummary.ProductOrderDetailResponse productDetailResponse) {
        // Raises bit 0x1, while setViewModel raises 0x2, so both can be pending at once and a
        // single pass handles them.
        this.mProductDetailResponse = productDetailResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and zeroing them together means a setter racing this pass either
            // lands in this snapshot or triggers its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralatro.timesprimeandroid.models.paymentSummary.ProductOrderDetailResponse productDetailResponse = mProductDetailResponse;
        com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryViewModel viewModel = mViewModel;
        // The 0x7 mask covers both variable bits and the catch-all bit, and the block is empty, so
        // a pass only clears pending state.
        if ((dirtyFlags & 0x7L) != 0) {
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productDetailResponse
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
