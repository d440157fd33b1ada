/*
 * Binds the credit score details screen: 52 view slots are mapped from the root, and four label
 * strings are pushed into their TextViews. Each label setter stores its string, sets its own dirty
 * bit, notifies observers and requests a rebind. executeBindings then takes a snapshot of the
 * flags and writes only the labels whose bits, or the full-invalidation bit 0x10, are set. The
 * flags word is shared between the setters and executeBindings and is only touched under the
 * instance lock.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bralatro.timesprimeandroid.R;

/**
 * Has no included layouts and no observable local fields; all its dynamic content comes from the
 * four String variables.
 */
public class CreditScoreDetailsBinding extends FragmentCreditScoreDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places views by resource id in slots 5–51; slots 1–4 are the four label TextViews that carry
     * binding expressions, and slot 0 is the root, so none of the five are in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 6);
        sViewsWithIds.put(R.id.vw_collapsing_container, 7);
        sViewsWithIds.put(R.id.iv_back_toolbar, 8);
        sViewsWithIds.put(R.id.vw_bureau_container, 9);
        sViewsWithIds.put(R.id.tv_powered_by_label, 10);
        sViewsWithIds.put(R.id.iv_bureau_logo, 11);
        sViewsWithIds.put(R.id.vw_toolbar_expanded, 12);
        sViewsWithIds.put(R.id.tv_toolbar_title_label_expanded, 13);
        sViewsWithIds.put(R.id.tv_toolbar_title_score_expanded, 14);
        sViewsWithIds.put(R.id.credit_toolbar, 15);
        sViewsWithIds.put(R.id.vw_toolbar, 16);
        sViewsWithIds.put(R.id.tv_toolbar_title_label, 17);
        sViewsWithIds.put(R.id.tv_toolbar_title_score, 18);
        sViewsWithIds.put(R.id.vw_main_container, 19);
        sViewsWithIds.put(R.id.vw_container, 20);
        sViewsWithIds.put(R.id.vw_score_graph_pager, 21);
        sViewsWithIds.put(R.id.vw_indicator, 22);
        sViewsWithIds.put(R.id.vw_refresh_cta, 23);
        sViewsWithIds.put(R.id.refresh_img, 24);
        sViewsWithIds.put(R.id.refresh_cta_label, 25);
        sViewsWithIds.put(R.id.tv_apply_credit_card_message, 26);
        sViewsWithIds.put(R.id.vw_apply_credit_card_container, 27);
        sViewsWithIds.put(R.id.tv_apply_credit_card_label, 28);
        sViewsWithIds.put(R.id.vw_separator_credit_card, 29);
        sViewsWithIds.put(R.id.tv_credit_apply, 30);
        sViewsWithIds.put(R.id.btn_eligible_credit_card, 31);
        sViewsWithIds.put(R.id.tv_eligible_card, 32);
        sViewsWithIds.put(R.id.ic_credit_card_holder, 33);
        sViewsWithIds.put(R.id.tv_credit_report_title, 34);
        sViewsWithIds.put(R.id.vw_loan_container, 35);
        sViewsWithIds.put(R.id.vw_separator_loans, 36);
        sViewsWithIds.put(R.id.rv_loans, 37);
        sViewsWithIds.put(R.id.vw_credit_card_container, 38);
        sViewsWithIds.put(R.id.vw_separator_cards, 39);
        sViewsWithIds.put(R.id.rv_credit_cards, 40);
        sViewsWithIds.put(R.id.vw_delayed_payments_container, 41);
        sViewsWithIds.put(R.id.vw_separator_delayed_payments, 42);
        sViewsWithIds.put(R.id.rv_delayed_payments, 43);
        sViewsWithIds.put(R.id.vw_report_summary_container, 44);
        sViewsWithIds.put(R.id.rv_report_summary, 45);
        sViewsWithIds.put(R.id.vw_grievance_container, 46);
        sViewsWithIds.put(R.id.tv_grievance_label, 47);
        sViewsWithIds.put(R.id.tv_grievance_action, 48);
        sViewsWithIds.put(R.id.vw_credit_bureau_details, 49);
        sViewsWithIds.put(R.id.tv_credit_bureau_label, 50);
        sViewsWithIds.put(R.id.iv_credit_bureau_logo, 51);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Stale state flags for reaction to binding changes
    private long mDirtyFlags = -1L;

    public CreditScoreDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 must exceed the highest slot, 51, used in sViewsWithIds and in the cast list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    private CreditScoreDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false. Slots 1–4 go to the superclass as the label TextViews used later by
        // executeBindings.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[15]
                , (android.widget.ImageView) bindings[33]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
                , (android.widget.TextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.recyclerview.widget.RecyclerView) bindings[40]
                , (androidx.recyclerview.widget.RecyclerView) bindings[43]
                , (androidx.recyclerview.widget.RecyclerView) bindings[37]
                , (androidx.recyclerview.widget.RecyclerView) bindings[45]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[49]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[46]
                , (me.relex.circleindicator.CircleIndicator3) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (androidx.core.widget.NestedScrollView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
                , (androidx.viewpager2.widget.ViewPager2) bindings[21]
                , (android.view.View) bindings[39]
                , (android.view.View) bindings[29]
                , (android.view.View) bindings[42]
                , (android.view.View) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the four label views carrying binding expressions have their tags
        // cleared after mapping; views placed by id keep theirs.
        this.tvCreditCardLabel.setTag(null);
        this.tvDelayedPaymentsLabel.setTag(null);
        this.tvLoanLabel.setTag(null);
        this.tvSummaryLabel.setTag(null);
        // Attaches this binding to the root view, so looking up the binding from that view later
        // returns this instance.
        setRootTag(root);
        // Combined with the initial -1L, every label mask matches on the first pass, so all four
        // TextViews are written once even if no setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 stands for invalidate all; each label mask in executeBindings includes it,
            // so this one bit refreshes all four labels.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 3, 16, 10 and 4 select the four label setters; passing a non-String value
        // for any of them throws ClassCastException at the cast, and an unknown id returns false
        // without touching any state.
        if (3 == variableId) {
            setCreditCardLabel((String) variable);
        } else if (16 == variableId) {
            setReportSummaryLabel((String) variable);
        } else if (10 == variableId) {
            setLoansLabel((String) variable);
        } else if (4 == variableId) {
            setDelayedPaymentsLabel((String) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreditCardLabel(@Nullable String CreditCardLabel) {
        // The field is written before the dirty bit is set, so executeBindings, which reads the
        // field after taking the flags, sees the new value.
        this.mCreditCardLabel = CreditCardLabel;
        synchronized (this) {
            // Bit 0x1 belongs to the credit card label; setting it without clearing other bits
            // lets several setters called back to back be merged into one rebind.
            mDirtyFlags |= 0x1L;
        }
        // Id 3 is the same id that setVariable routes to this setter, so observers keyed on it see
        // the change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setReportSummaryLabel(@Nullable String ReportSummaryLabel) {
        this.mReportSummaryLabel = ReportSummaryLabel;
        synchronized (this) {
            // Bit 0x2 belongs to the report summary label, tested by the 0x12 mask in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setLoansLabel(@Nullable String LoansLabel) {
        this.mLoansLabel = LoansLabel;
        synchronized (this) {
            // Bit 0x4 belongs to the loans label, tested by the 0x14 mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setDelayedPaymentsLabel(@Nullable String DelayedPaymentsLabel) {
        this.mDelayedPaymentsLabel = DelayedPaymentsLabel;
        synchronized (this) {
            // Bit 0x8 belongs to the delayed payments label, tested by the 0x18 mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to a local under the lock means a setter running during this pass
        // marks a fresh bit for the next pass instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The label fields are read once into locals, so each TextView receives a single
        // consistent value even if a setter runs while the views are being updated.
        java.lang.String creditCardLabel = mCreditCardLabel;
        java.lang.String reportSummaryLabel = mReportSummaryLabel;
        java.lang.String loansLabel = mLoansLabel;
        java.lang.String delayedPaymentsLabel = mDelayedPaymentsLabel;
        // Each mask is one label bit plus 0x10. For example, after only setLoansLabel, dirtyFlags
        // is 0x4: 0x4 & 0x14 is nonzero, so tvLoanLabel is written, while 0x11, 0x18 and 0x12 all
        // give 0 and those three views are skipped.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreditCardLabel, creditCardLabel);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDelayedPaymentsLabel, delayedPaymentsLabel);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoanLabel, loansLabel);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSummaryLabel, reportSummaryLabel);
        }
    }

}
