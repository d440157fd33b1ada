/*
 * Binds the odp_lite_image_v layout. Its ConstraintLayout root is exposed twice, as rootView
 * through getRoot and as the public field imageParentCl. One required ImageView child is found by
 * id. inflate hands the inflated tree to bind, which throws if that ImageView is missing.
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

public final class OdpLiteImageVBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind stores the root itself here rather than searching for a child.
     */
    @NonNull
    public final ConstraintLayout imageParentCl;

    @NonNull
    public final ImageView olpIv;

    private OdpLiteImageVBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout imageParentCl, @NonNull ImageView olpIv) {
        this.rootView = rootView;
        this.imageParentCl = imageParentCl;
        this.olpIv = olpIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OdpLiteImageVBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OdpLiteImageVBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; it is attached below only when asked, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.odp_lite_image_v, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OdpLiteImageVBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is taken by cast instead of a lookup. A root that is not a ConstraintLayout
            // throws ClassCastException here, before olp_iv is searched for.
            ConstraintLayout imageParentCl = (ConstraintLayout) rootView;

            id = R.id.olp_iv;
            ImageView olpIv = ViewBindings.findChildViewById(rootView, id);
            // olp_iv is the only lookup, so the exception below can only ever name olp_iv.
            if (olpIv == null) {
                break missingId;
            }

            return new OdpLiteImageVBinding((ConstraintLayout) rootView, imageParentCl, olpIv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
