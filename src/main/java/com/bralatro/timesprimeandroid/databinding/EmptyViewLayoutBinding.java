/*
 * Binds the empty_view_layout, an image plus a message text view, to typed fields. inflate builds
 * the view tree and passes it to bind, which finds both children, casts the root to
 * ConstraintLayout and returns the binding. If either child is missing, a NullPointerException
 * names the first one not found.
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

public final class EmptyViewLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icEmptyView;

    @NonNull
    public final TextView tvErrorMessage;

    private EmptyViewLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icEmptyView, @NonNull TextView tvErrorMessage) {
        this.rootView = rootView;
        this.icEmptyView = icEmptyView;
        this.tvErrorMessage = tvErrorMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so the layout root is returned, then attaches it manually when
        // asked.
        View root = inflater.inflate(R.layout.empty_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The image is checked before the message, so when both are absent the error names
        // ic_empty_view.
        missingId: {
            id = R.id.ic_empty_view;
            ImageView icEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (icEmptyView == null) {
                break missingId;
            }

            id = R.id.tv_error_message;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            return new EmptyViewLayoutBinding((ConstraintLayout) rootView, icEmptyView,
                    tvErrorMessage);
        }
        // Only reached after a break, so id holds the id that returned null; its resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
