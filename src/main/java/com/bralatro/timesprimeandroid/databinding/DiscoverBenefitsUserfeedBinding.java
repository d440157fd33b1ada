/*
 * Binds the discover_benefits_userfeed layout to typed fields for two RecyclerViews, their titles,
 * a header, a toggle card and related views. inflate builds the tree and hands its root to bind,
 * which checks that the required children exist and returns one instance holding them. Unlike the
 * other fields, fullCard is not searched for: it is the root view itself. A missing child stops
 * binding with a NullPointerException that names it.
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

public final class DiscoverBenefitsUserfeedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView categoriesRv;

    @NonNull
    public final TextView categoriesTv;

    /**
     * Set from the root view itself rather than from a lookup, so it never triggers the
     * missing-view error.
     */
    @NonNull
    public final ConstraintLayout fullCard;

    @NonNull
    public final TextView header;

    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView partnersRv;

    @NonNull
    public final TextView partnersTv;

    @NonNull
    public final TextView seeAll;

    @NonNull
    public final CardView toggle;

    @NonNull
    public final View toggleAnimation;

    private DiscoverBenefitsUserfeedBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView categoriesRv, @NonNull TextView categoriesTv,
            @NonNull ConstraintLayout fullCard, @NonNull TextView header, @NonNull View line,
            @NonNull RecyclerView partnersRv, @NonNull TextView partnersTv,
            @NonNull TextView seeAll, @NonNull CardView toggle, @NonNull View toggleAnimation) {
        this.rootView = rootView;
        this.categoriesRv = categoriesRv;
        this.categoriesTv = categoriesTv;
        this.fullCard = fullCard;
        this.header = header;
        this.line = line;
        this.partnersRv = partnersRv;
        this.partnersTv = partnersTv;
        this.seeAll = seeAll;
        this.toggle = toggle;
        this.toggleAnimation = toggleAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoverBenefitsUserfeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so layout params from a parent are not applied and the root is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverBenefitsUserfeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root, not the parent, comes back; when
        // attaching, addView below does it, and parent must then be non-null.
        View root = inflater.inflate(R.layout.discover_benefits_userfeed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverBenefitsUserfeedBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first null; for example, if both line and
        // see_all are missing, only line is reported, because id still holds R.id.line at the
        // break.
        missingId: {
            id = R.id.categories_rv;
            RecyclerView categoriesRv = ViewBindings.findChildViewById(rootView, id);
            if (categoriesRv == null) {
                break missingId;
            }

            id = R.id.categories_tv;
            TextView categoriesTv = ViewBindings.findChildViewById(rootView, id);
            if (categoriesTv == null) {
                break missingId;
            }

            // Only a cast, so it does not touch id; a root that is not a ConstraintLayout fails
            // here with ClassCastException before header is looked up.
            ConstraintLayout fullCard = (ConstraintLayout) rootView;

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.partners_rv;
            RecyclerView partnersRv = ViewBindings.findChildViewById(rootView, id);
            if (partnersRv == null) {
                break missingId;
            }

            id = R.id.partners_tv;
            TextView partnersTv = ViewBindings.findChildViewById(rootView, id);
            if (partnersTv == null) {
                break missingId;
            }

            id = R.id.see_all;
            TextView seeAll = ViewBindings.findChildViewById(rootView, id);
            if (seeAll == null) {
                break missingId;
            }

            id = R.id.toggle;
            CardView toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.toggle_animation;
            // A plain View, so any widget type under this id satisfies the lookup.
            View toggleAnimation = ViewBindings.findChildViewById(rootView, id);
            if (toggleAnimation == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as fullCard, so both fields
            // refer to one object.
            return new DiscoverBenefitsUserfeedBinding((ConstraintLayout) rootView, categoriesRv,
                    categoriesTv, fullCard, header, line, partnersRv, partnersTv, seeAll, toggle,
                    toggleAnimation);
        }
        // Reached only through a break, so id is always the id whose lookup returned null;
        // getResourceName gives its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
