/*
 * Binds a layout with no binding expressions. mapBindings gathers the root and nine views with ids
 * into one array. The constructor passes views 1 to 9 to the superclass in index order and keeps
 * the root LinearLayout itself. The dirty-flag methods only track whether a rebind is pending,
 * because executeBindings updates no view.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AccountDeactivationDisclaimerSheetBindingImpl extends AccountDeactivationDesclaimerBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; the slots must match
        // the casts in the private constructor, e.g. no_button goes to slot 2, which is cast to
        // AppCompatButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.delete_user_rv, 1);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.no_button, 2);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.profile_icon, 3);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.title, 4);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_first_name, 5);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.tv_last_name, 6);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.user_info_layout, 7);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.user_ph_tv, 8);
        sViewsWithIds.put(com.bralatro.timesprimeandroid.R.id.yes_button, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AccountDeactivationDisclaimerSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: slot 0 for the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AccountDeactivationDisclaimerSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag; it replaces the all-ones starting value, so after
                // construction exactly one bit is pending.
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
        // Accepts any variableId, stores nothing and reports true.
        boolean variableSet = true;
            return variableSet;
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
            // The flags are read and cleared together under the lock, so an invalidateAll that
            // comes later sets the flag again instead of being wiped.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
