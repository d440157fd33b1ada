/*
 * Binds an offer header that nests two child bindings, a coupon card and a saving card, and fills
 * in the offer title and subtitle itself. During executeBindings the shared view model set here is
 * passed down to both children, and executeBindingsOn then runs each child's pending work in the
 * same pass, so parent and children update together. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all reach the children too, which ties their dirty state and lifecycle to this
 * parent.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class Odp2HeaderTitleLayoutBindingImpl extends Odp2HeaderTitleLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout; the included layouts are its direct children.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The two included layouts take slots 2 and 9, which the constructor casts to the child
        // binding types. sViewsWithIds leaves those numbers out, so no slot is claimed twice.
        sIncludes.setIncludes(0, 
            new String[] {"odp2_coupon_card", "odp2_saving_card"},
            new int[] {2, 9},
            new int[] {com.bralatro.timesprimeandroid.R.layout.odp2_coupon_card, com.bralatro.timesprimeandroid.R.layout.odp2_saving_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.button_ll, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.iv_trending, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.offer_header_title_container, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.offer_logo_card, 5);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.offer_logo_image, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.offer_name_subtitle_text, 7);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.offer_name_title, 8);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.stories_progress_view, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Odp2HeaderTitleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0, eight plain views and two included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private Odp2HeaderTitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.bralatro.timesprimeandroid.databinding.Odp2CouponCardBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.bralatro.timesprimeandroid.databinding.Odp2SavingCardBinding) bindings[9]
            , (com.bralatro.timesprimeandroid.stories.StoriesProgressView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each included binding to this one as its container, alongside the typed fields the
        // base class received.
        setContainedBinding(this.couponCard);
        setContainedBinding(this.savingCard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the children as well means a full refresh of the header also redraws both
        // cards.
        couponCard.invalidateAll();
        savingCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, because this binding's pass is what
        // runs the children's bindings.
        if (couponCard.hasPendingBindings()) {
            return true;
        }
        if (savingCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is handled; other ids return false, and a value of the wrong type
        // fails the cast.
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
            // OR-ing keeps a pending invalidate bit, so after construction plus a model set the
            // flags read 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded so that both included cards observe under the same
        // owner as the header.
        super.setLifecycleOwner(lifecycleOwner);
        couponCard.setLifecycleOwner(lifecycleOwner);
        savingCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a model set during this pass schedules a
            // further pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String odp2SharedViewModelOfferNameTitle = null;
        java.lang.String odp2SharedViewModelOfferNameSubtitle = null;
        com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel odp2SharedViewModel = mOdp2SharedViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
                // With no model, the title and subtitle are cleared to null, and null is also
                // handed to both children below.
                if (odp2SharedViewModel != null) {
                    // read odp2SharedViewModel.getOfferNameTitle()
                    odp2SharedViewModelOfferNameTitle = odp2SharedViewModel.getOfferNameTitle();
                    // read odp2SharedViewModel.getOfferNameSubtitle()
                    odp2SharedViewModelOfferNameSubtitle = odp2SharedViewModel.getOfferNameSubtitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            this.couponCard.setOdp2SharedViewModel(odp2SharedViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerNameSubtitleText, odp2SharedViewModelOfferNameSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerNameTitle, odp2SharedViewModelOfferNameTitle);
            // Each child setter marks that child's own dirty bit; the two executeBindingsOn calls
            // below then carry out that work.
            this.savingCard.setOdp2SharedViewModel(odp2SharedViewModel);
        }
        // Runs each child's pending bindings immediately after it received the model above, so the
        // cards are filled in the same pass as the header.
        executeBindingsOn(couponCard);
        executeBindingsOn(savingCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): odp2SharedViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
