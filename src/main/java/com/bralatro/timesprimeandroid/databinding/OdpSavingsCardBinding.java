/*
 * Binds the odp_savings_card layout, whose root is a CardView rather than a ConstraintLayout.
 * getRoot returns a CardView, and the same root is also exposed as the public field parentCv. Six
 * more required views are found by id: three TextViews for text, a plain View, an ImageView and
 * one more TextView. inflate hands the inflated tree to bind. bind looks each child up in field
 * order and throws on the first missing id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpSavingsCardBinding implements ViewBinding {
    /**
     * Typed as CardView, so the layout root must be a CardView. Both casts in bind rely on that.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView lastUpdateDate;

    @NonNull
    public final View line;

    @NonNull
    public final ImageView logo;

    /**
     * Same object as rootView: bind passes the cast root here instead of a looked-up child.
     */
    @NonNull
    public final CardView parentCv;

    @NonNull
    public final TextView savingAmount;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView viewSavingDetails;

    private OdpSavingsCardBinding(@NonNull CardView rootView, @NonNull TextView lastUpdateDate,
            @NonNull View line, @NonNull ImageView logo, @NonNull CardView parentCv,
            @NonNull TextView savingAmount, @NonNull TextView title,
            @NonNull TextView viewSavingDetails) {
        this.rootView = rootView;
        this.lastUpdateDate = lastUpdateDate;
        this.line = line;
        this.logo = logo;
        this.parentCv = parentCv;
        this.savingAmount = savingAmount;
        this.title = title;
        this.viewSavingDetails = viewSavingDetails;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static OdpSavingsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OdpSavingsCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; adding to it is done below and only on request.
        View root = inflater.inflate(R.layout.odp_savings_card, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OdpSavingsCardBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with id still set to it, so the message names the first gap.
        // For example, if logo is absent, the message names logo even when saving_amount is also
        // missing.
        missingId: {
            id = R.id.last_update_date;
            TextView lastUpdateDate = ViewBindings.findChildViewById(rootView, id);
            if (lastUpdateDate == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // The root cast sits after the logo lookup. A non-CardView root therefore throws
            // ClassCastException only once last_update_date, line and logo have been found.
            CardView cardView = (CardView) rootView;

            id = R.id.saving_amount;
            TextView savingAmount = ViewBindings.findChildViewById(rootView, id);
            if (savingAmount == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_saving_details;
            TextView viewSavingDetails = ViewBindings.findChildViewById(rootView, id);
            if (viewSavingDetails == null) {
                break missingId;
            }

            // The root is cast again for rootView, and cardView is the same object passed as
            // parentCv. Four arguments are TextViews, so their order must match the constructor
            // exactly.
            return new OdpSavingsCardBinding((CardView) rootView, lastUpdateDate, line, logo, cardView,
                    savingAmount, title, viewSavingDetails);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
