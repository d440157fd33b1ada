/*
 * Binds the early_renew_icon_item layout, whose only required child is the icOffer image, to typed
 * fields. inflate creates the view tree and calls bind, which finds that image, casts the root to
 * ConstraintLayout and returns the binding. If the image is not found, a NullPointerException
 * names the missing id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class EarlyRenewIconItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icOffer;

    private EarlyRenewIconItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icOffer) {
        this.rootView = rootView;
        this.icOffer = icOffer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EarlyRenewIconItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EarlyRenewIconItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is always requested, and then attached by hand if asked, so bind gets
        // the item's own root.
        View root = inflater.inflate(R.layout.early_renew_icon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarlyRenewIconItemBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, id is always R.id.icOffer when the error path below runs.
        missingId: {
            id = R.id.icOffer;
            ImageView icOffer = ViewBindings.findChildViewById(rootView, id);
            if (icOffer == null) {
                break missingId;
            }

            return new EarlyRenewIconItemBinding((ConstraintLayout) rootView, icOffer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
