/*
 * Binds a layout whose LinearLayout root holds a checkbox, three edit texts, a ConstraintLayout,
 * an image, a ScrollView, a ReadMoreTextView, eight text views and a Toolbar. The constructor maps
 * the inflated tree once into eighteen slots and hands slots 1 to 17 to the superclass as typed
 * fields, so callers reach the views without looking them up. No variables are declared and
 * onFieldChange never reacts, so the dirty bit is set only by invalidateAll and cleared only by
 * executeBindings. Nothing here sets text or listeners on the views.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CreditScoreUserDetailLayoutBindingImpl extends CreditScoreUserDetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // IDs are listed alphabetically and numbered 1 to 17 in that order; the super call reads
        // slot n as its nth view argument, so if the numbering is redone every later slot and its
        // cast must move with it.
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.cb_tnc, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.et_first_name, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.et_last_name, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.et_mobile, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.fragmentFrameContainer, 5);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.ic_experian_logo, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.scrollView2, 7);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_consent_message, 8);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_error_first_name, 9);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_error_last_name, 10);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_error_mobile, 11);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_otp_message, 12);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_powered_by, 13);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_submit, 14);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_subtitle, 15);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_title, 16);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.vw_toolbar, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CreditScoreUserDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen is the root slot plus seventeen mapped views; a smaller size would leave no
        // room for slot 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CreditScoreUserDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast type must match the view inflated for that ID, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ScrollView) bindings[7]
            , (com.bralatro.timesprimeandroid.views.ReadMoreTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            );
        // The root is not listed in sViewsWithIds; mapBindings places the root view in slot 0
        // itself.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set all bits, replacing them with just 0x1 and
        // scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough because 0x1 is the only flag defined.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag swap under the lock is the whole pass; no view is written.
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
