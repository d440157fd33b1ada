/*
 * Binds the odp_share layout. Its ConstraintLayout root is kept as rootView and also exposed as
 * the public field shareCl. bind finds a required TextView and two required CardViews by id.
 * inflate passes the inflated tree to bind. bind throws naming the first missing id, or returns a
 * binding with all four views set.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView availedTv;

    /**
     * Same object as rootView, assigned from the root in bind rather than looked up.
     */
    @NonNull
    public final ConstraintLayout shareCl;

    @NonNull
    public final CardView shareCv;

    @NonNull
    public final CardView shareParentCv;

    private OdpShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView availedTv,
            @NonNull ConstraintLayout shareCl, @NonNull CardView shareCv,
            @NonNull CardView shareParentCv) {
        this.rootView = rootView;
        this.availedTv = availedTv;
        this.shareCl = shareCl;
        this.shareCv = shareCv;
        this.shareParentCv = shareParentCv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OdpShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OdpShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; attaching is done separately below.
        View root = inflater.inflate(R.layout.odp_share, parent, false);
        // Attaching requires a non-null parent, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OdpShareBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being looked up so that a break leaves the missing view's id for the
        // message. The checks run availed_tv, share_cv, then share__parent_cv.
        missingId: {
            id = R.id.availed_tv;
            TextView availedTv = ViewBindings.findChildViewById(rootView, id);
            if (availedTv == null) {
                break missingId;
            }

            // The root is cast after availed_tv is found. A non-ConstraintLayout root throws
            // ClassCastException here before the CardView lookups run.
            ConstraintLayout shareCl = (ConstraintLayout) rootView;

            id = R.id.share_cv;
            CardView shareCv = ViewBindings.findChildViewById(rootView, id);
            if (shareCv == null) {
                break missingId;
            }

            // The id share__parent_cv, with its double underscore, must match the layout's id
            // exactly; the field name shareParentCv does not carry it.
            id = R.id.share__parent_cv;
            CardView shareParentCv = ViewBindings.findChildViewById(rootView, id);
            if (shareParentCv == null) {
                break missingId;
            }

            // shareCv and shareParentCv are both CardViews, so swapping them would compile but
            // bind each field to the other card.
            return new OdpShareBinding((ConstraintLayout) rootView, availedTv, shareCl, shareCv,
                    shareParentCv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
