/*
 * Connects a 29-slot view hierarchy to typed fields and one shared view model. The static tables
 * tell mapBindings which views carry ids and which slots hold included layouts, and the private
 * constructor casts the resulting array into the parent binding's fields. Four included child
 * bindings are registered here and kept in step with this one. Bits in mDirtyFlags record what
 * changed: setOdp2SharedViewModel and invalidateAll set bits and request a rebind, and
 * executeBindings later clears them, hands the view model to two children and runs each child's
 * pending bindings.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class Odp2OfferDetailsBindingImpl extends LayoutOdp2FragmentBinding  {

    /**
     * Maps a parent slot to the included layouts it holds. Slot 1 holds one include bound into
     * slot 9, slot 2 holds two bound into slots 10 and 11, and slot 3 holds one bound into slot
     * 12. The 29 is the total slot count and must match the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a resource id to the slot for a view found by id. Slots 5 to 8 and 13 to 28 come from
     * here; with slots 0 to 4 and the include slots 9 to 12 they fill all 29.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, 
            new String[] {"odp_2_header_title_layout"},
            new int[] {9},
            new int[] {com.bralatro.timesprimeandroid.R.layout.odp_2_header_title_layout});
        sIncludes.setIncludes(2, 
            new String[] {"odp2_key_highlight_tab_layout", "layout_similar_offers_odp2"},
            new int[] {10, 11},
            new int[] {com.bralatro.timesprimeandroid.R.layout.odp2_key_highlight_tab_layout, com.bralatro.timesprimeandroid.R.layout.layout_similar_offers_odp2});
        sIncludes.setIncludes(3, 
            new String[] {"layout_odp_2_cta"},
            new int[] {12},
            new int[] {com.bralatro.timesprimeandroid.R.layout.layout_odp_2_cta});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.odp2_facilities_layout_view, 5);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.odp2_fnq_tnc_about_conatiner_view, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.progress_l, 7);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.layout_error_container, 8);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.app_bar, 13);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.cover_cl, 14);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.frame_image_container, 15);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.back_cl, 16);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.back_iv, 17);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.share_iv, 18);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.toolbar_v, 19);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.toolbar_back_iv, 20);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.toolbar_offer_name_tv, 21);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.scroll_view_offer_details, 22);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.odp2_must_try_container_view, 23);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.gems_layout, 24);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.ll_gems_title, 25);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_title, 26);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.ic_gems, 27);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_gems_title, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public Odp2OfferDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds every view once and stores it in a 29-element array indexed by slot, which the
        // private constructor then casts into fields. Adding a view to the layout means updating
        // the count and both static tables together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private Odp2OfferDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field ids handled by onFieldChange (0 to 3). Slots 5 to 8
        // are wrapped with the matching binding's bind only when present; for example, a null
        // bindings[8] passes null for that field instead of failing. Included bindings in slots 9
        // to 12 are already binding objects in the array and are only cast.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (bindings[8] != null) ? com.bralatro.timesprimeandroid.databinding.ErrorClBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (com.bralatro.timesprimeandroid.databinding.LayoutOdp2CtaBinding) bindings[12]
            , (bindings[5] != null) ? com.bralatro.timesprimeandroid.databinding.Odp2FacilitiesLayoutBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[6] != null) ? com.bralatro.timesprimeandroid.databinding.Odp2FnqTncAboutContainerLayoutBinding.bind((android.view.View) bindings[6]) : null
            , (com.bralatro.timesprimeandroid.databinding.Odp2HeaderTitleLayoutBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[23]
            , (com.bralatro.timesprimeandroid.databinding.LayoutSimilarOffersOdp2Binding) bindings[11]
            , (com.bralatro.timesprimeandroid.databinding.Odp2KeyHighlightTabLayoutBinding) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (bindings[7] != null) ? com.bralatro.timesprimeandroid.databinding.ErrorLayoutBinding.bind((android.view.View) bindings[7]) : null
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            );
        // Clears the tags on the directly bound views once the array is built. mboundView2 is kept
        // as a field of this class because slot 2 is not handed to the parent constructor.
        this.errorL.setTag(null);
        this.logoLayout.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registers each included binding as contained in this one, so a rebind requested by a
        // child is passed up to this binding.
        setContainedBinding(this.odp2CtaLayout);
        setContainedBinding(this.odp2HeaderTitleLayoutConatainer);
        setContainedBinding(this.odp2SimilarOffersContainer);
        setContainedBinding(this.odp2TabLayoutContainer);
        this.parentCl.setTag(null);
        this.tpGemsLayout.setTag(null);
        setRootTag(root);
        // Starts from flag 5, so the first executeBindings pushes the current view model, even if
        // it is null, to the children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs any pending bits with flag 5, which executeBindings
                // treats the same as a view model change. The children are invalidated afterwards,
                // outside the lock.
                mDirtyFlags = 0x20L;
        }
        odp2HeaderTitleLayoutConatainer.invalidateAll();
        odp2TabLayoutContainer.invalidateAll();
        odp2SimilarOffersContainer.invalidateAll();
        odp2CtaLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first. Otherwise it returns true if any of the four
        // children has pending work, testing them in order and stopping at the first.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (odp2HeaderTitleLayoutConatainer.hasPendingBindings()) {
            return true;
        }
        if (odp2TabLayoutContainer.hasPendingBindings()) {
            return true;
        }
        if (odp2SimilarOffersContainer.hasPendingBindings()) {
            return true;
        }
        if (odp2CtaLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14: variable id of odp2SharedViewModel
        if (14 == variableId) {
            setOdp2SharedViewModel((com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel) variable);
        }
        else {
            // Any other id returns false and leaves the state unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOdp2SharedViewModel(@Nullable com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel OdpSharedViewModel) {
        // Null is accepted and later passed on to the children as null. Setting bit 0x10 before
        // the rebind request makes the next executeBindings forward the new model.
        // notifyPropertyChanged(14) reports the change to listeners of this binding.
        this.mOdp2SharedViewModel = OdpSharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to all four included bindings, so they use the same lifecycle owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        odp2HeaderTitleLayoutConatainer.setLifecycleOwner(lifecycleOwner);
        odp2TabLayoutContainer.setLifecycleOwner(lifecycleOwner);
        odp2SimilarOffersContainer.setLifecycleOwner(lifecycleOwner);
        odp2CtaLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id: 0 goes to the header container, 1 to odp2CtaLayout, 2 to the
        // similar offers container and 3 to the tab container, and each handler sets its own bit.
        // Any id outside 0 to 3 returns false, meaning nothing here changed.
        switch (localFieldId) {
            case 0 :
                return onChangeOdp2HeaderTitleLayoutConatainer((com.bralatro.timesprimeandroid.databinding.Odp2HeaderTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeOdp2CtaLayout((com.bralatro.timesprimeandroid.databinding.LayoutOdp2CtaBinding) object, fieldId);
            case 2 :
                return onChangeOdp2SimilarOffersContainer((com.bralatro.timesprimeandroid.databinding.LayoutSimilarOffersOdp2Binding) object, fieldId);
            case 3 :
                return onChangeOdp2TabLayoutContainer((com.bralatro.timesprimeandroid.databinding.Odp2KeyHighlightTabLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOdp2HeaderTitleLayoutConatainer(com.bralatro.timesprimeandroid.databinding.Odp2HeaderTitleLayoutBinding OdpHeaderTitleLayoutConatainer, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOdp2CtaLayout(com.bralatro.timesprimeandroid.databinding.LayoutOdp2CtaBinding OdpCtaLayout, int fieldId) {
        // Only fieldId 0 marks bit 0x2; a specific property id returns false and sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOdp2SimilarOffersContainer(com.bralatro.timesprimeandroid.databinding.LayoutSimilarOffersOdp2Binding OdpSimilarOffersContainer, int fieldId) {
        // Same rule as the other handlers, using bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOdp2TabLayoutContainer(com.bralatro.timesprimeandroid.databinding.Odp2KeyHighlightTabLayoutBinding OdpTabLayoutContainer, int fieldId) {
        // Same rule, using bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A change arriving while bindings run then
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel odp2SharedViewModel = mOdp2SharedViewModel;
        // 0x30 covers flag 4 (view model set) and flag 5 (invalidateAll). For example, after
        // setOdp2SharedViewModel the bits are 0x10, and 0x10 & 0x30 = 0x10, so the model goes to
        // the CTA and header children. A lone child change such as 0x1 gives 0 and skips this
        // block. The tab and similar-offers children never receive the model here.
        if ((dirtyFlags & 0x30L) != 0) {

                this.odp2CtaLayout.setOdp2SharedViewModel(odp2SharedViewModel);
                this.odp2HeaderTitleLayoutConatainer.setOdp2SharedViewModel(odp2SharedViewModel);
        }
        // All four children are run on every pass, whichever bits were set here.
        executeBindingsOn(odp2HeaderTitleLayoutConatainer);
        executeBindingsOn(odp2TabLayoutContainer);
        executeBindingsOn(odp2SimilarOffersContainer);
        executeBindingsOn(odp2CtaLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): odp2HeaderTitleLayoutConatainer
        flag 1 (0x2L): odp2CtaLayout
        flag 2 (0x4L): odp2SimilarOffersContainer
        flag 3 (0x8L): odp2TabLayoutContainer
        flag 4 (0x10L): odp2SharedViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
