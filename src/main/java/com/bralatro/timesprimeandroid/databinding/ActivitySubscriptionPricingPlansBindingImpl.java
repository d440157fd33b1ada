/*
 * Binds the subscription pricing-plans screen's views. It maps 32 view ids to fixed slots, casts
 * each view found to its type and passes them to the superclass, and wraps two nested layouts in
 * their own bindings. The layout declares no variables and watches no observable fields. Its
 * dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings therefore only sets
 * and clears one flag and writes to no view. Construction ends with invalidateAll, which schedules
 * the first pass once every field is in place.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySubscriptionPricingPlansBindingImpl extends ActivitySubscriptionPricingPlansBinding  {

    /**
     * Null because no nested layout is resolved through an include table; the two nested layouts
     * in slots 10 and 11 are found by id like any other view and wrapped in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings returns; index 0 is kept
        // for the root, so the ids take 1 through 32.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.applied_tv, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.apply_coupon_layout, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.coupon_arrow_iv, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.coupon_iv, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.coupon_tv, 5);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.error_l, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.ic_gems, 7);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_back, 8);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_wallet_info, 9);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.layout_error, 10);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.layout_waiting, 11);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.loading, 12);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.parent_layout, 13);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.pay_cta_layout, 14);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.pay_tv, 15);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.payable_amount_tv, 16);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.remove_tv, 17);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.rv_logos, 18);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.rv_subs_plans, 19);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.strike_off_amount_tv, 20);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.table_subs_items, 21);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_benefits_subtitle, 22);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_benefits_title, 23);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_gems_title, 24);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_plan_title, 25);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_referral_code_text, 26);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_title, 27);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_coupon_layout, 28);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_cta_container, 29);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_gems_msg_container, 30);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_subs_plan, 31);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.waiting, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySubscriptionPricingPlansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an array of 33 slots, which is 32 mapped
        // ids plus the root; this size must stay one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionPricingPlansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no observable fields are tracked. Each slot is cast to
        // the type the superclass expects, so a view whose class differs from its slot's cast
        // throws ClassCastException here. Slots 10 and 11 are wrapped with ErrorClBinding.bind and
        // WaitingBinding.bind, and null is passed when the slot is empty.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (bindings[10] != null) ? com.bralatro.timesprimeandroid.databinding.ErrorClBinding.bind((android.view.View) bindings[10]) : null
            , (bindings[11] != null) ? com.bralatro.timesprimeandroid.databinding.WaitingBinding.bind((android.view.View) bindings[11]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.bralatro.timesprimeandroid.tableview.TableView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the root LinearLayout in slot 0 carried while its bindings were
        // mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        // Runs last so the first pass is scheduled only after every field above has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1 is the only bit this layout uses. This also
                // replaces the all-ones starting value of mDirtyFlags, since field initializers
                // run after super(...) but before the constructor body calls this.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flags to 0; callers use it
            // to tell whether a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here: every variableId is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the same lock that invalidateAll uses, so a request
        // that arrives during the pass marks the binding dirty again; with nothing bound, the pass
        // ends after this reset.
        synchronized(this) {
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
