/*
 * Binds the odp_offerings layout. Its ConstraintLayout root is kept both as rootView and as the
 * public field offeringsCl. Five more required views are found by id: two RecyclerViews, a
 * CardView, a TextView and a plain View. inflate passes the inflated root to bind. bind runs the
 * lookups in field order and throws naming the first missing id. Otherwise it hands all seven
 * references to the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpOfferingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView multipleOfferingsRv;

    /**
     * Same object as rootView. bind assigns the root here instead of looking up a child by id.
     */
    @NonNull
    public final ConstraintLayout offeringsCl;

    @NonNull
    public final CardView offeringsCv;

    @NonNull
    public final TextView offeringsTv;

    /**
     * Typed as plain View, so only base View methods are available on it without a cast.
     */
    @NonNull
    public final View offeringsV;

    @NonNull
    public final RecyclerView singleOfferingsRv;

    private OdpOfferingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView multipleOfferingsRv, @NonNull ConstraintLayout offeringsCl,
            @NonNull CardView offeringsCv, @NonNull TextView offeringsTv,
            @NonNull View offeringsV, @NonNull RecyclerView singleOfferingsRv) {
        this.rootView = rootView;
        this.multipleOfferingsRv = multipleOfferingsRv;
        this.offeringsCl = offeringsCl;
        this.offeringsCv = offeringsCv;
        this.offeringsTv = offeringsTv;
        this.offeringsV = offeringsV;
        this.singleOfferingsRv = singleOfferingsRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OdpOfferingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OdpOfferingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params; it is not attached by the inflater.
        View root = inflater.inflate(R.layout.odp_offerings, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OdpOfferingsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw with id holding the id last tried. The message thus
        // names the first missing view in this order: multiple_offerings_rv, offerings_cv,
        // offerings_tv, offerings_v, single_offerings_rv.
        missingId: {
            id = R.id.multiple_offerings_rv;
            RecyclerView multipleOfferingsRv = ViewBindings.findChildViewById(rootView, id);
            if (multipleOfferingsRv == null) {
                break missingId;
            }

            // The root is cast between the first and second lookups. If multiple_offerings_rv is
            // missing, the NullPointerException comes first. If it is found and the root is not a
            // ConstraintLayout, ClassCastException is thrown here before any later lookup runs.
            ConstraintLayout offeringsCl = (ConstraintLayout) rootView;

            id = R.id.offerings_cv;
            CardView offeringsCv = ViewBindings.findChildViewById(rootView, id);
            if (offeringsCv == null) {
                break missingId;
            }

            id = R.id.offerings_tv;
            TextView offeringsTv = ViewBindings.findChildViewById(rootView, id);
            if (offeringsTv == null) {
                break missingId;
            }

            id = R.id.offerings_v;
            View offeringsV = ViewBindings.findChildViewById(rootView, id);
            if (offeringsV == null) {
                break missingId;
            }

            id = R.id.single_offerings_rv;
            RecyclerView singleOfferingsRv = ViewBindings.findChildViewById(rootView, id);
            if (singleOfferingsRv == null) {
                break missingId;
            }

            // Two RecyclerView arguments share a type, so exchanging multipleOfferingsRv and
            // singleOfferingsRv would compile but bind the lists to the wrong fields.
            return new OdpOfferingsBinding((ConstraintLayout) rootView, multipleOfferingsRv,
                    offeringsCl, offeringsCv, offeringsTv, offeringsV, singleOfferingsRv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
