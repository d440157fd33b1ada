/*
 * Binds the saving card layout to an ODP2SharedViewModel. Setting the view model marks the binding
 * dirty and asks for a rebind; executeBindings later copies the saving label and savings amount
 * into two TextViews and applies the card visibility to savingCard. Dirty state lives in one long
 * guarded by the instance lock, shared by the setters, invalidateAll and the rebind pass. Because
 * onFieldChange reports no changes, edits inside the view model reach the views only when the view
 * model is set again or invalidateAll runs.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class Odp2SavingCardContentBinding extends Odp2SavingCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only saving_card is located by id, into slot 1; mapBindings fills slots 0, 2 and 3 with
        // the root and the two bound TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.saving_card, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public Odp2SavingCardContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root (0), savingCard (1) and the two TextViews (2 and 3); the
        // private constructor unpacks this array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Odp2SavingCardContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setTag(null) clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the card shows the view model's values, or the null
        // defaults, before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x2 is the catch-all bit, and 0x1 comes only from the
                // view model setter; both fall inside the 0x3 mask in executeBindings.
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
        // 14 is the id this class pairs with the shared view model here and in
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable was
        // not taken.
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
        // The reference is stored before the flag is raised, so the scheduled pass reads this view
        // model.
        this.mOdp2SharedViewModel = odp2SharedViewModel;
        synchronized(this) {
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
            // The bits are copied and zeroed under one lock, so a setter running afterwards raises
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String odp2SharedViewModelSavingLabel = null;
        java.lang.String odp2SharedViewModelSavingsAmount = null;
        int odp2SharedViewModelSavingCardVisibility = 0;
        com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel odp2SharedViewModel = mOdp2SharedViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model the defaults stay: both labels get null text and the
                // visibility is 0, which is View.VISIBLE, so the card shows with empty labels.
                if (odp2SharedViewModel != null) {
                    // read odp2SharedViewModel.getSavingLabel()
                    odp2SharedViewModelSavingLabel = odp2SharedViewModel.getSavingLabel();
                    // read odp2SharedViewModel.getSavingsAmount()
                    odp2SharedViewModelSavingsAmount = odp2SharedViewModel.getSavingsAmount();
                    // read odp2SharedViewModel.getSavingCardVisibility()
                    odp2SharedViewModelSavingCardVisibility = odp2SharedViewModel.getSavingCardVisibility();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, odp2SharedViewModelSavingLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, odp2SharedViewModelSavingsAmount);
            // Visibility is set on savingCard, the superclass field from slot 1, rather than on
            // the root LinearLayout.
            this.savingCard.setVisibility(odp2SharedViewModelSavingCardVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): odp2SharedViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
