/*
 * Binds a large layout: under a LinearLayout root the constructor maps forty-one views by ID into
 * a forty-two-slot array and passes them to the superclass, among them an AppBarLayout, a Toolbar,
 * two RecyclerViews, a NestedScrollView and many text views and ConstraintLayouts. Slots 2, 6 and
 * 13 are not handed over as views; they are wrapped with the bind methods of
 * BottomCtaLayoutBinding, ErrorClBinding and LayoutConsentErrorBinding, so the superclass receives
 * bindings for those sub-layouts. Nothing is data-bound here: there are no variables, observed
 * fields or expressions, so the single dirty bit is set by invalidateAll and cleared by
 * executeBindings.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCreditCardDetailsBindingImpl extends FragmentCreditCardDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The IDs are numbered 1 to 41 in alphabetical order, and each number is both the bindings
        // slot and the position of its argument in the super call; renumbering one means moving
        // its cast as well.
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.app_bar, 1);
        // Slot 2 is not cast to a view type; the constructor wraps it with
        // BottomCtaLayoutBinding.bind.
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.card_detail_cta, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.cb_tnc, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.cl_toolbar, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.error_l, 5);
        // Slot 6, like slots 2 and 13, is wrapped in a binding below, while error_l at slot 5
        // stays a plain ConstraintLayout.
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.error_layout, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.gb_down, 7);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_back, 8);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_bg_glow, 9);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_card, 10);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_suggestion, 11);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_toolbar_back, 12);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.layout_consent_error, 13);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.rv_benefits, 14);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.rv_more_benefits, 15);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.toolbar, 16);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_benefits_label, 17);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_card_title, 18);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_charges_label, 19);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_consent_label, 20);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_consent_message, 21);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_joining_fee, 22);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_joining_fee_label, 23);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_more_benefits_label, 24);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_more_details, 25);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_renewal_fee, 26);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_renewal_fee_label, 27);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_suggestion_label, 28);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_suggestion_text, 29);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_toolbar_title, 30);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_blank, 31);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_blank2, 32);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_collapse, 33);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_consent, 34);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_fee_container, 35);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_joining_fee, 36);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_more_benefit_container, 37);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_renewal_fee, 38);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_scroll, 39);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_scroll_container, 40);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_suggestion_box, 41);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCreditCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Forty-two slots: slot 0 for the root and slots 1 to 41 from sViewsWithIds; the size must
        // rise with any new ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentCreditCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A null slot passes through the plain casts, but the three wrapped slots are checked
        // first, so bind is never called on null and the superclass gets a null binding instead.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (bindings[2] != null) ? com.bralatro.timesprimeandroid.databinding.BottomCtaLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (bindings[6] != null) ? com.bralatro.timesprimeandroid.databinding.ErrorClBinding.bind((android.view.View) bindings[6]) : null
            , (com.bralatro.timesprimeandroid.views.CustomGlowButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (bindings[13] != null) ? com.bralatro.timesprimeandroid.databinding.LayoutConsentErrorBinding.bind((android.view.View) bindings[13]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (com.bralatro.timesprimeandroid.views.ReadMoreTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.core.widget.NestedScrollView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            );
        // The root is the LinearLayout in slot 0, which mapBindings fills from the root view
        // itself rather than from sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step of construction: the field initializer left all flag bits set, and this
        // replaces them with the full-refresh bit 0x1 before requesting the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, since 0x1 is the only flag in the mapping.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the next frame fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked; the three wrapped bindings are not
            // registered as contained bindings and are not consulted here.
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
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock shared with invalidateAll and
            // hasPendingBindings; since no view takes a bound value, this swap is the whole pass.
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
