/*
 * Connects a TpSubsPlan to a plan row layout through the data binding library. The constructor
 * splits the layout into fourteen view slots, passes slots 1 to 13 to the parent binding, keeps
 * slot 0 as the root and queues a first bind. setMPlan and invalidateAll set bits in mDirtyFlags
 * under the instance lock and request a rebind. executeBindings then takes and clears those bits
 * and copies the label, tag and duration into three text views.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SubsPlanBindingImpl extends ItemSubsPlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings builds. Slot 0 is
        // the root, so numbering starts at 1, and each number must match the cast at the same
        // index in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_plan_selected_tick, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_amount_currency, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_gc_savings, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_pg_amount, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_plan_label, 5);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_plan_tag, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_strike_off_amount, 7);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_subs_duration, 8);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_plan_container, 9);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_plan_details_container, 10);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_plan_tag, 11);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_price_tag, 12);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_strike_off, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SubsPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the root plus the 13 ids above. sIncludes is null because no included layouts
        // are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SubsPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a bind so the three texts are set even if setMPlan is never called; with no plan
        // they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full rebind. It replaces pending bits instead of adding to
                // them, which still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock pairs with the writers, because Java does not guarantee that a plain long
            // is written atomically.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted here, and any other id returns false. A value of another type
        // fails the cast with ClassCastException.
        if (12 == variableId) {
            setMPlan((com.bralatro.timesprimeandroid.models.subs.TpSubsPlan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMPlan(@Nullable com.bralatro.timesprimeandroid.models.subs.TpSubsPlan mPlan) {
        // The field is written before the bit is set, so a bind that sees bit 0 also sees this
        // plan.
        this.mMPlan = mPlan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no change inside a plan object causes a rebind; such edits show only
        // after the next setMPlan or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setMPlan that arrives during this
        // pass sets new bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralatro.timesprimeandroid.models.subs.TpSubsPlan mPlan = mMPlan;
        // Either bit sets the texts. After construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so
        // the views are filled, with null if no plan has been set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlanLabel, mPlan != null ? mPlan.getLabel() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlanTag, mPlan != null ? mPlan.getTag() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubsDuration, mPlan != null ? mPlan.getDuration() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mPlan
        flag 1 (0x2L): null
    flag mapping end*/
}
