/*
 * Binds the odp_lite_numbering_item layout, a ConstraintLayout root with two required TextViews
 * found by id. inflate builds the tree and forwards it to bind. bind either returns a binding with
 * both TextViews set or throws naming the first one missing.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpLiteNumberingItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView numberingDescriptionTv;

    @NonNull
    public final TextView numberingText;

    private OdpLiteNumberingItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView numberingDescriptionTv, @NonNull TextView numberingText) {
        this.rootView = rootView;
        this.numberingDescriptionTv = numberingDescriptionTv;
        this.numberingText = numberingText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OdpLiteNumberingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root's layout attributes unresolved until it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OdpLiteNumberingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When called with a parent and false, the root gets layout params for that parent but
        // stays detached, which is the usual form for list item views.
        View root = inflater.inflate(R.layout.odp_lite_numbering_item, parent, false);
        // Attaching requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OdpLiteNumberingItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the id of the missing view for the message.
        // numbering_description_tv is checked before numbering_text.
        missingId: {
            id = R.id.numbering_description_tv;
            TextView numberingDescriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (numberingDescriptionTv == null) {
                break missingId;
            }

            id = R.id.numbering_text;
            TextView numberingText = ViewBindings.findChildViewById(rootView, id);
            if (numberingText == null) {
                break missingId;
            }

            // Both arguments are TextViews, so swapping them would compile yet bind each field to
            // the other view. Order must match the constructor's.
            return new OdpLiteNumberingItemBinding((ConstraintLayout) rootView,
                    numberingDescriptionTv, numberingText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
