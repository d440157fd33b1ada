/*
 * Binds the odp_lite_numbering layout, a ConstraintLayout root with a required ImageView,
 * RecyclerView and TextView found by id. Both inflate overloads inflate the layout and pass the
 * root to bind. bind either returns a binding holding all three views or throws naming the first
 * one it could not find. The views are exposed as public final fields and the root through
 * getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpLiteNumberingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView numberingIv;

    @NonNull
    public final RecyclerView numberingRv;

    @NonNull
    public final TextView numberingTv;

    private OdpLiteNumberingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView numberingIv, @NonNull RecyclerView numberingRv,
            @NonNull TextView numberingTv) {
        this.rootView = rootView;
        this.numberingIv = numberingIv;
        this.numberingRv = numberingRv;
        this.numberingTv = numberingTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OdpLiteNumberingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OdpLiteNumberingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to shape the root's layout params. Attaching happens below and never
        // inside the inflater.
        View root = inflater.inflate(R.layout.odp_lite_numbering, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers that attach must
        // supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OdpLiteNumberingBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that, on break, it holds the failing id. If
        // numbering_rv is absent, the message names numbering_rv even though numbering_iv was
        // found.
        missingId: {
            id = R.id.numbering_iv;
            ImageView numberingIv = ViewBindings.findChildViewById(rootView, id);
            if (numberingIv == null) {
                break missingId;
            }

            id = R.id.numbering_rv;
            // The RecyclerView comes back without an adapter or layout manager set here; both must
            // be supplied by the caller before it shows items.
            RecyclerView numberingRv = ViewBindings.findChildViewById(rootView, id);
            if (numberingRv == null) {
                break missingId;
            }

            id = R.id.numbering_tv;
            TextView numberingTv = ViewBindings.findChildViewById(rootView, id);
            if (numberingTv == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout root is not a
            // ConstraintLayout. That check happens only after all three lookups pass.
            return new OdpLiteNumberingBinding((ConstraintLayout) rootView, numberingIv, numberingRv,
                    numberingTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
