/*
 * Binds the error_cl layout to typed fields: two images, a title and sub-title text, and a retry
 * button. inflate creates the view tree and hands it to bind, which looks up the five children in
 * a fixed order and builds the binding only if all are present. The first missing child ends
 * binding with a NullPointerException naming it.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ErrorClBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView errorCrossIv;

    @NonNull
    public final ImageView errorIv;

    @NonNull
    public final TextView errorSubTv;

    @NonNull
    public final TextView errorTv;

    @NonNull
    public final AppCompatButton retryB;

    private ErrorClBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorCrossIv,
            @NonNull ImageView errorIv, @NonNull TextView errorSubTv, @NonNull TextView errorTv,
            @NonNull AppCompatButton retryB) {
        this.rootView = rootView;
        this.errorCrossIv = errorCrossIv;
        this.errorIv = errorIv;
        this.errorSubTv = errorSubTv;
        this.errorTv = errorTv;
        this.retryB = retryB;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorClBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller owns adding getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorClBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than the parent;
        // attaching is done by addView below.
        View root = inflater.inflate(R.layout.error_cl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorClBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it at the first missing view, for
        // example R.id.error_tv when only that view is absent.
        missingId: {
            id = R.id.error_cross_iv;
            ImageView errorCrossIv = ViewBindings.findChildViewById(rootView, id);
            if (errorCrossIv == null) {
                break missingId;
            }

            id = R.id.error_iv;
            ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
            if (errorIv == null) {
                break missingId;
            }

            id = R.id.error_sub_tv;
            TextView errorSubTv = ViewBindings.findChildViewById(rootView, id);
            if (errorSubTv == null) {
                break missingId;
            }

            id = R.id.error_tv;
            TextView errorTv = ViewBindings.findChildViewById(rootView, id);
            if (errorTv == null) {
                break missingId;
            }

            id = R.id.retry_b;
            AppCompatButton retryB = ViewBindings.findChildViewById(rootView, id);
            if (retryB == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, otherwise a ClassCastException is thrown
            // here after all lookups succeed.
            return new ErrorClBinding((ConstraintLayout) rootView, errorCrossIv, errorIv, errorSubTv,
                    errorTv, retryB);
        }
        // getResourceName maps the numeric id back to its name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
