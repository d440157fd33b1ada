/*
 * Binds the detail_confirmation_sheet layout to typed fields so callers reach its children without
 * their own lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds six required children by id, wraps one of them in a nested CtaLayoutBinding, and
 * returns a new instance. bind can also be used on a tree inflated elsewhere. If any required
 * child is absent, it throws a NullPointerException naming the first missing id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class DetailConfirmationSheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final CtaLayoutBinding continueL;

    @NonNull
    public final TextView detailsTv;

    @NonNull
    public final ImageView editIv;

    @NonNull
    public final TextView identifierTv;

    @NonNull
    public final TextView nameTv;

    private DetailConfirmationSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView confirmTv, @NonNull CtaLayoutBinding continueL,
            @NonNull TextView detailsTv, @NonNull ImageView editIv,
            @NonNull TextView identifierTv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.confirmTv = confirmTv;
        this.continueL = continueL;
        this.detailsTv = detailsTv;
        this.editIv = editIv;
        this.identifierTv = identifierTv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailConfirmationSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the returned root sits in no view hierarchy until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailConfirmationSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because with true the inflater would return the
        // parent instead of the layout root; the parent still supplies layout params, and the root
        // is added by hand below.
        View root = inflater.inflate(R.layout.detail_confirmation_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailConfirmationSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error path below; id
        // is set before each lookup, so after a break it holds the id of the view that was not
        // found.
        missingId: {
            id = R.id.confirm_tv;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.continue_l;
            View continueL = ViewBindings.findChildViewById(rootView, id);
            if (continueL == null) {
                break missingId;
            }
            CtaLayoutBinding binding_continueL = CtaLayoutBinding.bind(continueL);

            id = R.id.details_tv;
            TextView detailsTv = ViewBindings.findChildViewById(rootView, id);
            if (detailsTv == null) {
                break missingId;
            }

            id = R.id.edit_iv;
            ImageView editIv = ViewBindings.findChildViewById(rootView, id);
            if (editIv == null) {
                break missingId;
            }

            id = R.id.identifier_tv;
            TextView identifierTv = ViewBindings.findChildViewById(rootView, id);
            if (identifierTv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type fails here
            // with a ClassCastException.
            return new DetailConfirmationSheetBinding((ConstraintLayout) rootView, confirmTv,
                    binding_continueL, detailsTv, editIv, identifierTv, nameTv);
        }
        // Turns the numeric id into its resource name, so the message shows the readable id of the
        // first missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
