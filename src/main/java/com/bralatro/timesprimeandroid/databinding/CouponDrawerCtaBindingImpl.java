/*
 * Binds a coupon drawer's call-to-action block to an ODP2SharedViewModel held as variable 14.
 * Setting that model raises flag 0x1, and invalidateAll raises 0x2; either one schedules
 * executeBindings. That pass copies fourteen values from the model's getters into locals, then
 * writes them to the partner button and to the next-code, billing and subscription-date views. The
 * model's own properties are not observed, so the views change only when the model is set again or
 * invalidateAll is called, and each getter is read once per pass.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CouponDrawerCtaBindingImpl extends LayoutCouponDrawerCtaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 22 of the bindings array, with slot 0 for the root; several
        // of these views, such as the icons and the title labels, get no value in executeBindings.
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.btn_cta_partner, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.cta_layout, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.generate_next_gems_layout, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.ic_gems, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_calendar, 5);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_cta_loading_gif, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_info, 7);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.ll_message_next_code, 8);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.ll_show_billing, 9);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.ll_subs_date_cta, 10);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_cta_gems_title, 11);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_cta_nxt_code, 12);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_cta_title, 13);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_date, 14);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_date_label, 15);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_message_next_code, 16);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_show_billing_message, 17);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_sm_date_label, 18);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_cta_nxt_code, 19);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_drawer_cta, 20);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_partner_cta, 21);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_subs_date_cta, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CouponDrawerCtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 slots are the 22 mapped ids plus the root at 0; the size must stay one above the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CouponDrawerCtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked; each slot is cast to the type the superclass expects,
        // and a view of another class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after every field is assigned, so the scheduled pass finds a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, kept apart from 0x1, which marks a new model.
                // Replacing any pending bits loses nothing, because executeBindings tests both
                // bits with the same mask 0x3.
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
        // 14 is this layout's id for the view-model variable. Any other id returns false, telling
        // the caller the layout lacks that variable; a value of another class throws
        // ClassCastException in the cast.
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
        // The model is stored before the flag is raised and the rebind requested, so the pass
        // reads the new model.
        this.mOdp2SharedViewModel = odp2SharedViewModel;
        synchronized(this) {
            // ORs in 0x1 so that a pending 0x2 from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that variable 14 changed.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field. Nothing inside the model is observed, so a change to one
        // of its values reaches the views only after the model is set again or invalidateAll is
        // called.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setter that runs during the pass raises
        // its flag again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when the model is null: a visibility of 0 equals View.VISIBLE, texts
        // and the drawable are null, and both clickables are false.
        int odp2SharedViewModelNextCodeMsgVisibility = 0;
        java.lang.String odp2SharedViewModelNextCodeAvailabilityMsg = null;
        int odp2SharedViewModelShowBillingCtaVisibility = 0;
        java.lang.String odp2SharedViewModelShowBillingMessage = null;
        int odp2SharedViewModelSubsDateCtaVisibility = 0;
        java.lang.String odp2SharedViewModelSMDate = null;
        java.lang.String odp2SharedViewModelSMDateLabel = null;
        int odp2SharedViewModelNxtCodeCtaVisibility = 0;
        boolean odp2SharedViewModelNxtCodeCtaClickable = false;
        java.lang.String odp2SharedViewModelNxtCodeCtaLabel = null;
        int odp2SharedViewModelPartnerCtaVisibility = 0;
        java.lang.String odp2SharedViewModelPartnerCtaLabel = null;
        android.graphics.drawable.Drawable odp2SharedViewModelPartnerCtaDrawable = null;
        boolean odp2SharedViewModelPartnerCtaClickable = false;
        // Read into a local once, so every getter in this pass uses the same model even if the
        // setter runs meanwhile.
        com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel odp2SharedViewModel = mOdp2SharedViewModel;
        // Example: after setOdp2SharedViewModel on a clean binding, dirtyFlags is 0x1, and 0x1 &
        // 0x3 is nonzero, so the getters run; after invalidateAll it is 0x2, which is also
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the getters are skipped and the defaults remain, so the writes
                // below make every bound view visible, pass null text and background, and make
                // both CTAs unclickable.
                if (odp2SharedViewModel != null) {
                    // read odp2SharedViewModel.getNextCodeMsgVisibility()
                    odp2SharedViewModelNextCodeMsgVisibility = odp2SharedViewModel.getNextCodeMsgVisibility();
                    // read odp2SharedViewModel.getNextCodeAvailabilityMsg()
                    odp2SharedViewModelNextCodeAvailabilityMsg = odp2SharedViewModel.getNextCodeAvailabilityMsg();
                    // read odp2SharedViewModel.getShowBillingCtaVisibility()
                    odp2SharedViewModelShowBillingCtaVisibility = odp2SharedViewModel.getShowBillingCtaVisibility();
                    // read odp2SharedViewModel.getShowBillingMessage()
                    odp2SharedViewModelShowBillingMessage = odp2SharedViewModel.getShowBillingMessage();
                    // read odp2SharedViewModel.getSubsDateCtaVisibility()
                    odp2SharedViewModelSubsDateCtaVisibility = odp2SharedViewModel.getSubsDateCtaVisibility();
                    // read odp2SharedViewModel.getSMDate()
                    odp2SharedViewModelSMDate = odp2SharedViewModel.getSMDate();
                    // read odp2SharedViewModel.getSMDateLabel()
                    odp2SharedViewModelSMDateLabel = odp2SharedViewModel.getSMDateLabel();
                    // read odp2SharedViewModel.getNxtCodeCtaVisibility()
                    odp2SharedViewModelNxtCodeCtaVisibility = odp2SharedViewModel.getNxtCodeCtaVisibility();
                    // read odp2SharedViewModel.isNxtCodeCtaClickable()
                    odp2SharedViewModelNxtCodeCtaClickable = odp2SharedViewModel.isNxtCodeCtaClickable();
                    // read odp2SharedViewModel.getNxtCodeCtaLabel()
                    odp2SharedViewModelNxtCodeCtaLabel = odp2SharedViewModel.getNxtCodeCtaLabel();
                    // read odp2SharedViewModel.getPartnerCtaVisibility()
                    odp2SharedViewModelPartnerCtaVisibility = odp2SharedViewModel.getPartnerCtaVisibility();
                    // read odp2SharedViewModel.getPartnerCtaLabel()
                    odp2SharedViewModelPartnerCtaLabel = odp2SharedViewModel.getPartnerCtaLabel();
                    // read odp2SharedViewModel.getPartnerCtaDrawable()
                    odp2SharedViewModelPartnerCtaDrawable = odp2SharedViewModel.getPartnerCtaDrawable();
                    // read odp2SharedViewModel.isPartnerCtaClickable()
                    odp2SharedViewModelPartnerCtaClickable = odp2SharedViewModel.isPartnerCtaClickable();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnCtaPartner, odp2SharedViewModelPartnerCtaDrawable);
            // PartnerCtaClickable drives only this button; vwCtaNxtCode below takes its
            // clickability from NxtCodeCtaClickable.
            this.btnCtaPartner.setClickable(odp2SharedViewModelPartnerCtaClickable);
            // TextViewBindingAdapter.setText leaves the view alone when the new text matches what
            // it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCtaPartner, odp2SharedViewModelPartnerCtaLabel);
            // Visibility ints from the model go straight to setVisibility, so the model must
            // supply View.VISIBLE, INVISIBLE or GONE.
            this.llMessageNextCode.setVisibility(odp2SharedViewModelNextCodeMsgVisibility);
            this.llShowBilling.setVisibility(odp2SharedViewModelShowBillingCtaVisibility);
            this.llSubsDateCta.setVisibility(odp2SharedViewModelSubsDateCtaVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCtaNxtCode, odp2SharedViewModelNxtCodeCtaLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, odp2SharedViewModelSMDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageNextCode, odp2SharedViewModelNextCodeAvailabilityMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowBillingMessage, odp2SharedViewModelShowBillingMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSmDateLabel, odp2SharedViewModelSMDateLabel);
            // Clickability and visibility of the next-code container come from separate getters,
            // so it can be shown yet not respond to taps.
            this.vwCtaNxtCode.setClickable(odp2SharedViewModelNxtCodeCtaClickable);
            this.vwCtaNxtCode.setVisibility(odp2SharedViewModelNxtCodeCtaVisibility);
            this.vwPartnerCta.setVisibility(odp2SharedViewModelPartnerCtaVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): odp2SharedViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
