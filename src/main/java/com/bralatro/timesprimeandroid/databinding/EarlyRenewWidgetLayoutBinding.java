/*
 * Binds the early_renew_widget_layout to typed fields: a header, a sub-header, a call-to-action
 * text and a RecyclerView of offers. inflate builds the tree and passes it to bind, which finds
 * the four child views by id and uses the root itself as renewRoot. The first child found missing
 * makes bind throw a NullPointerException with that view's resource name.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class EarlyRenewWidgetLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ctaEarlyRenew;

    @NonNull
    public final TextView headerTv;

    @NonNull
    public final RecyclerView offerRv;

    @NonNull
    public final ConstraintLayout renewRoot;

    @NonNull
    public final TextView subHeaderTv;

    private EarlyRenewWidgetLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ctaEarlyRenew, @NonNull TextView headerTv,
            @NonNull RecyclerView offerRv, @NonNull ConstraintLayout renewRoot,
            @NonNull TextView subHeaderTv) {
        this.rootView = rootView;
        this.ctaEarlyRenew = ctaEarlyRenew;
        this.headerTv = headerTv;
        this.offerRv = offerRv;
        this.renewRoot = renewRoot;
        this.subHeaderTv = subHeaderTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EarlyRenewWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates without a parent or attach, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EarlyRenewWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return value is the layout root and not the parent; addView
        // below performs the attach instead, which needs a non-null parent.
        View root = inflater.inflate(R.layout.early_renew_widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarlyRenewWidgetLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in field order and stop at the first null; a break leaves id at that lookup's
        // value, for example R.id.offerRv when the RecyclerView is absent.
        missingId: {
            id = R.id.ctaEarlyRenew;
            TextView ctaEarlyRenew = ViewBindings.findChildViewById(rootView, id);
            if (ctaEarlyRenew == null) {
                break missingId;
            }

            id = R.id.headerTv;
            TextView headerTv = ViewBindings.findChildViewById(rootView, id);
            if (headerTv == null) {
                break missingId;
            }

            id = R.id.offerRv;
            RecyclerView offerRv = ViewBindings.findChildViewById(rootView, id);
            if (offerRv == null) {
                break missingId;
            }

            // A cast, not a lookup, so id is unchanged; a non-ConstraintLayout root throws
            // ClassCastException here.
            ConstraintLayout renewRoot = (ConstraintLayout) rootView;

            id = R.id.subHeaderTv;
            TextView subHeaderTv = ViewBindings.findChildViewById(rootView, id);
            if (subHeaderTv == null) {
                break missingId;
            }

            // Receives the root twice, as rootView and as renewRoot.
            return new EarlyRenewWidgetLayoutBinding((ConstraintLayout) rootView, ctaEarlyRenew,
                    headerTv, offerRv, renewRoot, subHeaderTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
