/*
 * Binds the odp_lite_gallery_v layout by inflating it and then finding an ImageView, a
 * RecyclerView and a TextView by id under its ConstraintLayout root. Both inflate overloads end in
 * bind, which keeps the found views in final fields. If any lookup fails, bind throws instead of
 * returning a partial binding, so every instance holds all three views.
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

public final class OdpLiteGalleryVBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView galleryIv;

    @NonNull
    public final RecyclerView galleryRv;

    @NonNull
    public final TextView galleryTv;

    private OdpLiteGalleryVBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView galleryIv,
            @NonNull RecyclerView galleryRv, @NonNull TextView galleryTv) {
        this.rootView = rootView;
        this.galleryIv = galleryIv;
        this.galleryRv = galleryRv;
        this.galleryTv = galleryTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OdpLiteGalleryVBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OdpLiteGalleryVBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params for that
        // parent type. Attaching is left false here and done by hand below.
        View root = inflater.inflate(R.layout.odp_lite_gallery_v, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OdpLiteGalleryVBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the id just
        // tried. The exception below therefore names the first missing view in lookup order: iv,
        // then rv, then tv.
        missingId: {
            id = R.id.gallery_iv;
            ImageView galleryIv = ViewBindings.findChildViewById(rootView, id);
            if (galleryIv == null) {
                break missingId;
            }

            id = R.id.gallery_rv;
            RecyclerView galleryRv = ViewBindings.findChildViewById(rootView, id);
            if (galleryRv == null) {
                break missingId;
            }

            id = R.id.gallery_tv;
            TextView galleryTv = ViewBindings.findChildViewById(rootView, id);
            if (galleryTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here, after all three lookups have succeeded.
            return new OdpLiteGalleryVBinding((ConstraintLayout) rootView, galleryIv, galleryRv,
                    galleryTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
