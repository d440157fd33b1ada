/*
 * Binds the odp_lite_header layout, whose ConstraintLayout root holds ten required child views:
 * six TextViews, two plain Views, an ImageView and a nested ConstraintLayout. inflate builds the
 * view tree and hands it to bind. bind looks up each child by id and stops at the first one it
 * does not find. Otherwise it passes all ten to the private constructor, which stores them in the
 * public final fields. The root is reached only through getRoot.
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

public final class OdpLiteHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView actualPriceTv;

    @NonNull
    public final View bottomDivider;

    /**
     * chevronV and bottomDivider are typed as plain View, so only the base View API is available
     * on them without a cast.
     */
    @NonNull
    public final View chevronV;

    @NonNull
    public final TextView discountedPriceTv;

    @NonNull
    public final TextView headerTv;

    @NonNull
    public final ImageView icPriceRange;

    @NonNull
    public final TextView percentageTv;

    @NonNull
    public final TextView priceRangeTv;

    /**
     * This is a ConstraintLayout found under the root and is a different object from rootView.
     * bind fails if it is missing, just as for the leaf views.
     */
    @NonNull
    public final ConstraintLayout rangeLayout;

    @NonNull
    public final TextView subHeaderTv;

    private OdpLiteHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actualPriceTv,
            @NonNull View bottomDivider, @NonNull View chevronV,
            @NonNull TextView discountedPriceTv, @NonNull TextView headerTv,
            @NonNull ImageView icPriceRange, @NonNull TextView percentageTv,
            @NonNull TextView priceRangeTv, @NonNull ConstraintLayout rangeLayout,
            @NonNull TextView subHeaderTv) {
        this.rootView = rootView;
        this.actualPriceTv = actualPriceTv;
        this.bottomDivider = bottomDivider;
        this.chevronV = chevronV;
        this.discountedPriceTv = discountedPriceTv;
        this.headerTv = headerTv;
        this.icPriceRange = icPriceRange;
        this.percentageTv = percentageTv;
        this.priceRangeTv = priceRangeTv;
        this.rangeLayout = rangeLayout;
        this.subHeaderTv = subHeaderTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OdpLiteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not resolved against any container
        // until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OdpLiteHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params suited to
        // parent without adding the view. The addView call below does the adding.
        View root = inflater.inflate(R.layout.odp_lite_header, parent, false);
        // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OdpLiteHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below, and a missing view breaks out to the throw with id set
        // to that view's id. For example, if header_tv and sub_header_tv are both absent, the
        // message names only header_tv, because it is checked first.
        missingId: {
            id = R.id.actual_price_tv;
            TextView actualPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (actualPriceTv == null) {
                break missingId;
            }

            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.chevron_v;
            View chevronV = ViewBindings.findChildViewById(rootView, id);
            if (chevronV == null) {
                break missingId;
            }

            id = R.id.discounted_price_tv;
            TextView discountedPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (discountedPriceTv == null) {
                break missingId;
            }

            id = R.id.header_tv;
            TextView headerTv = ViewBindings.findChildViewById(rootView, id);
            if (headerTv == null) {
                break missingId;
            }

            id = R.id.icPriceRange;
            ImageView icPriceRange = ViewBindings.findChildViewById(rootView, id);
            if (icPriceRange == null) {
                break missingId;
            }

            id = R.id.percentage_tv;
            TextView percentageTv = ViewBindings.findChildViewById(rootView, id);
            if (percentageTv == null) {
                break missingId;
            }

            id = R.id.priceRangeTv;
            TextView priceRangeTv = ViewBindings.findChildViewById(rootView, id);
            if (priceRangeTv == null) {
                break missingId;
            }

            id = R.id.rangeLayout;
            // findChildViewById takes its result type from the assignment target. A view with this
            // id that is not a ConstraintLayout would therefore fail with ClassCastException here
            // rather than yield null.
            ConstraintLayout rangeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rangeLayout == null) {
                break missingId;
            }

            id = R.id.sub_header_tv;
            TextView subHeaderTv = ViewBindings.findChildViewById(rootView, id);
            if (subHeaderTv == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Six of them are TextViews,
            // so swapping two of those would still compile but would bind the wrong views to the
            // fields.
            return new OdpLiteHeaderBinding((ConstraintLayout) rootView, actualPriceTv, bottomDivider,
                chevronV, discountedPriceTv, headerTv, icPriceRange, percentageTv, priceRangeTv,
                rangeLayout, subHeaderTv);
        }
        // getResourceName turns the numeric id into its resource name for the message. The
        // exception type is NullPointerException whichever view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
