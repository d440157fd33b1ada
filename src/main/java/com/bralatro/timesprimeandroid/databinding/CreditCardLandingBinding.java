/*
 * Turns the credit card landing screen's inflated view tree into typed view references, and keeps
 * one included layout's bindings running alongside its own. The public constructor asks
 * mapBindings to fill a 40-slot array, using sViewsWithIds to place views by resource id and
 * sIncludes to place the included layout's binding in slot 6. The private constructor then hands
 * each slot, cast to its type, to the superclass. The only tracked state is mDirtyFlags: the
 * included binding can mark it dirty through onFieldChange, and executeBindings clears it. Each
 * rebind, pending-check and lifecycle call is passed on to that included binding.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bralatro.timesprimeandroid.R;

public class CreditCardLandingBinding extends FragmentCreditCardLandingBinding {

    /**
     * Describes the single include hosted by slot 1: its root goes into slot 6 and is inflated
     * from credit_card_top_cta_label_layout, so mapBindings stores a binding object there rather
     * than a plain View.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its index in the bindings array, covering slots 2–5 and 7–39;
     * slots 0, 1 and 6 are filled outside this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The 40 here must equal the array size passed to mapBindings and exceed the highest slot
        // used, 39; a smaller value would make the slot-39 lookup fall outside the array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(1,
                new String[]{"credit_card_top_cta_label_layout"},
                new int[]{6},
                new int[]{R.layout.credit_card_top_cta_label_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_card_container, 2);
        sViewsWithIds.put(R.id.credit_card_suggestion_cta_container, 3);
        sViewsWithIds.put(R.id.layout_tooltip, 4);
        sViewsWithIds.put(R.id.layout_no_filter_cards, 5);
        sViewsWithIds.put(R.id.iv_bg_glow, 7);
        sViewsWithIds.put(R.id.img_back, 8);
        sViewsWithIds.put(R.id.tv_heading, 9);
        sViewsWithIds.put(R.id.tv_subheading, 10);
        sViewsWithIds.put(R.id.ll_edit, 11);
        sViewsWithIds.put(R.id.iv_edit, 12);
        sViewsWithIds.put(R.id.tv_edit, 13);
        sViewsWithIds.put(R.id.credit_card_container_view, 14);
        sViewsWithIds.put(R.id.rv_cards, 15);
        sViewsWithIds.put(R.id.iv_blur_card_cover_1, 16);
        sViewsWithIds.put(R.id.credit_overlap_container, 17);
        sViewsWithIds.put(R.id.card_position_text, 18);
        sViewsWithIds.put(R.id.credit_card_suggestion_layout_container, 19);
        sViewsWithIds.put(R.id.card_title, 20);
        sViewsWithIds.put(R.id.card_suggestion_data_container, 21);
        sViewsWithIds.put(R.id.card_suggestion_image, 22);
        sViewsWithIds.put(R.id.card_label_text, 23);
        sViewsWithIds.put(R.id.card_value_text, 24);
        sViewsWithIds.put(R.id.tv_charges_label, 25);
        sViewsWithIds.put(R.id.vw_fee_container, 26);
        sViewsWithIds.put(R.id.vw_joining_fee, 27);
        sViewsWithIds.put(R.id.tv_joining_fee_label, 28);
        sViewsWithIds.put(R.id.tv_joining_fee, 29);
        sViewsWithIds.put(R.id.vw_renewal_fee, 30);
        sViewsWithIds.put(R.id.tv_renewal_fee_label, 31);
        sViewsWithIds.put(R.id.tv_renewal_fee, 32);
        sViewsWithIds.put(R.id.iv_blur_card_cover_2, 33);
        sViewsWithIds.put(R.id.cl_filter_category, 34);
        sViewsWithIds.put(R.id.rv_categories, 35);
        sViewsWithIds.put(R.id.cl_filters, 36);
        sViewsWithIds.put(R.id.tv_filter_label, 37);
        sViewsWithIds.put(R.id.iv_filter_icon, 38);
        sViewsWithIds.put(R.id.cv_filter_dot, 39);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // Stale state flags for reaction to binding changes
    private long mDirtyFlags = -1L;

    public CreditCardLandingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the slot array that the private constructor then
        // unpacks; sIncludes and sViewsWithIds must already be set, which the static block
        // guarantees.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private CreditCardLandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; the one field is the included binding,
        // handled as localFieldId 0 in onFieldChange. Slots 2–5 are wrapped with their own bind()
        // only when the view was found and are otherwise passed as null, so those superclass
        // fields can be null. Slot 6 is cast straight to a binding because mapBindings already
        // built it.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (android.widget.RelativeLayout) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (androidx.core.widget.NestedScrollView) bindings[14]
                , bindings[3] != null ? com.bralatro.timesprimeandroid.databinding.BottomCtaLayoutBinding.bind((android.view.View) bindings[3]) : null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (com.bralatro.timesprimeandroid.databinding.CreditCardTopCtaLabelLayoutBinding) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[39]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[33]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
                , bindings[5] != null ? com.bralatro.timesprimeandroid.databinding.NoFilteredCardLayoutBinding.bind((android.view.View) bindings[5]) : null
                , bindings[4] != null ? com.bralatro.timesprimeandroid.databinding.CreditCardToolTipBinding.bind((android.view.View) bindings[4]) : null
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                , bindings[2] != null ? com.bralatro.timesprimeandroid.databinding.NoSuggestedCreditCardLayoutBinding.bind((android.view.View) bindings[2]) : null
                , (com.jackandphantom.carouselrecyclerview.CarouselRecyclerview) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        );
        // Registers the included binding as contained in this one, so rebinds requested by the
        // include are handled through this binding instead of running separately.
        setContainedBinding(this.creditCardTopCtaLabelLayoutContainer);
        // The root and the include's host view have no superclass field, so they are kept here;
        // their tags are cleared once mapping has used them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view, so looking up the binding from that view later
        // returns this instance.
        setRootTag(root);
        // Marks everything dirty from the start, so the first frame runs executeBindings even
        // though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means the whole layout is invalidated, while bit 0x1 is set when the
            // included binding reports a change; the lock guards against onFieldChange writing at
            // the same time.
            mDirtyFlags = 0x2L;
        }
        // The include must be invalidated as well, or its own dirty flags would stay clear and
        // executeBindingsOn would have nothing to run for it.
        creditCardTopCtaLabelLayoutContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending while the included layout still has work, even when this
        // binding's own flags are zero.
        if (creditCardTopCtaLabelLayoutContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing, because executeBindings reads no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the included layout the same owner, so any LiveData it observes follows
        // this screen's lifecycle.
        creditCardTopCtaLabelLayoutContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included binding, which matches the local field count of 1
                // passed to the superclass; any other id falls through and returns false.
                return onChangeCreditCardTopCtaLabelLayoutContainer((com.bralatro.timesprimeandroid.databinding.CreditCardTopCtaLabelLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreditCardTopCtaLabelLayoutContainer(CreditCardTopCtaLabelLayoutBinding CreditCardTopCtaLabelLayoutContainer1, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            // Records the include's change in bit 0x1; returning true tells the base class that a
            // rebind is needed.
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the child runs, so a change that arrives
            // during execution sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work now; this binding has no expressions of its own
        // to evaluate.
        executeBindingsOn(creditCardTopCtaLabelLayoutContainer);
    }

}
