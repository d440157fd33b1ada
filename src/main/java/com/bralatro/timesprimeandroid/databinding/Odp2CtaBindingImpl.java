/*
 * Drives a call-to-action block from the shared view model: the button's background, label,
 * clickability and click handler, an unlock-tracker line, a header message with its own background
 * and visibility, and the visibility of a discount-details group. The model is the only variable
 * this binding takes. Setting it marks a dirty bit and requests a rebind. executeBindings then
 * takes a snapshot of the bits under the instance lock, clears them, reads all eight model values
 * and writes them to the views together. Of the fourteen mapped views, only five receive values
 * here; the others are handed to the base class untouched.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class Odp2CtaBindingImpl extends LayoutOdp2CtaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers given here are the indexes the constructor casts from, so adding or
        // reordering an id means updating both places.
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.cta_layout, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.discount_bigger_tv, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.discount_small_tv, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.generate_code_btn, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.generate_code_tv, 5);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.generatecode_cta_progress_iv, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.image_view15, 7);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.layout_generate_code, 8);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.offer_unlock_tv, 9);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.popular, 10);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.sub_title, 11);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_cta_header_msg, 12);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.unlock_iv, 13);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_cta_discount_details, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Odp2CtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: slot 0 for the root LinearLayout plus the fourteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private Odp2CtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type at a given id differs from the cast target fails here with
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x2 replaces the all-ones starting value; that bit falls inside the 0x3
                // mask, so the next pass reads every model value.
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
        // Only variable id 14 is handled; for any other id the method returns false and stores
        // nothing.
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
            // OR-ing preserves a pending invalidate bit, so after construction plus a model set
            // the flags read 0x3.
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
            // The snapshot is taken and cleared atomically, so a setter running concurrently sets
            // a new bit and triggers another pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable odp2SharedViewModelCtaDrawable = null;
        android.text.Spanned odp2SharedViewModelCtaLabel = null;
        // These defaults stand when no model is set: null drawables and texts, not clickable, and
        // visibility 0, which is View.VISIBLE.
        boolean odp2SharedViewModelCtaClickable = false;
        android.graphics.drawable.Drawable odp2SharedViewModelCtaHeaderBGDrawable = null;
        android.text.Spanned odp2SharedViewModelCtaHeaderMsg = null;
        int odp2SharedViewModelCtaHeaderMsgVisibility = 0;
        int odp2SharedViewModelDiscountDetailsVisibility = 0;
        java.lang.String odp2SharedViewModelUnlockTrackerLabel = null;
        com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel odp2SharedViewModel = mOdp2SharedViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
                if (odp2SharedViewModel != null) {
                    // read odp2SharedViewModel.getCtaDrawable()
                    odp2SharedViewModelCtaDrawable = odp2SharedViewModel.getCtaDrawable();
                    // read odp2SharedViewModel.getCtaLabel()
                    odp2SharedViewModelCtaLabel = odp2SharedViewModel.getCtaLabel();
                    // read odp2SharedViewModel.isCtaClickable()
                    odp2SharedViewModelCtaClickable = odp2SharedViewModel.isCtaClickable();
                    // read odp2SharedViewModel.getCtaHeaderBGDrawable()
                    odp2SharedViewModelCtaHeaderBGDrawable = odp2SharedViewModel.getCtaHeaderBGDrawable();
                    // read odp2SharedViewModel.getCtaHeaderMsg()
                    odp2SharedViewModelCtaHeaderMsg = odp2SharedViewModel.getCtaHeaderMsg();
                    // read odp2SharedViewModel.getCtaHeaderMsgVisibility()
                    odp2SharedViewModelCtaHeaderMsgVisibility = odp2SharedViewModel.getCtaHeaderMsgVisibility();
                    // read odp2SharedViewModel.getDiscountDetailsVisibility()
                    odp2SharedViewModelDiscountDetailsVisibility = odp2SharedViewModel.getDiscountDetailsVisibility();
                    // read odp2SharedViewModel.getUnlockTrackerLabel()
                    odp2SharedViewModelUnlockTrackerLabel = odp2SharedViewModel.getUnlockTrackerLabel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0 && odp2SharedViewModel != null) {
            // The lambda captures the model read at the start of this pass, so clicks reach that
            // instance until a later pass replaces the listener. With no model, this step is
            // skipped.
            this.generateCodeBtn.setOnClickListener(v -> odp2SharedViewModel.onCtaClicked());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.generateCodeBtn, odp2SharedViewModelCtaDrawable);
            // This runs after the listener is set because setOnClickListener makes a view
            // clickable; applying the model's flag afterward lets a false value take effect.
            this.generateCodeBtn.setClickable(odp2SharedViewModelCtaClickable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.generateCodeTv, odp2SharedViewModelCtaLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerUnlockTv, odp2SharedViewModelUnlockTrackerLabel);
            // The header takes its background, text and visibility from three separate model
            // values, so a hidden header still has its text and background refreshed.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvCtaHeaderMsg, odp2SharedViewModelCtaHeaderBGDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCtaHeaderMsg, odp2SharedViewModelCtaHeaderMsg);
            this.tvCtaHeaderMsg.setVisibility(odp2SharedViewModelCtaHeaderMsgVisibility);
            this.vwCtaDiscountDetails.setVisibility(odp2SharedViewModelDiscountDetailsVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): odp2SharedViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
