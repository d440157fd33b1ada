/*
 * Binds the fragment_preference_selection layout to typed fields for its content, error, loader
 * and preference list views. inflate creates the view tree and hands it to bind. bind looks up
 * each required child by id and wraps the two included layouts in their own bindings. It fails
 * with a NullPointerException naming the first id it cannot find. The root ConstraintLayout is
 * stored twice: as the private root returned by getRoot and as the public fragmentFrameContainer
 * field.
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

public final class FragmentPreferenceSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * Binding for the included error layout, built from the view found under R.id.error_layout.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final ConstraintLayout fragmentFrameContainer;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LoadingBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final RecyclerView rvPreferences;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentPreferenceSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull ConstraintLayout errorL,
      @NonNull ErrorClBinding errorLayout, @NonNull ConstraintLayout fragmentFrameContainer,
      @NonNull ImageView ivSelectAll, @NonNull LoadingBinding layoutLoader,
      @NonNull ConstraintLayout loading, @NonNull RecyclerView rvPreferences,
      @NonNull TextView tvHeader, @NonNull TextView tvSelectAll, @NonNull TextView tvSubmit,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.fragmentFrameContainer = fragmentFrameContainer;
    this.ivSelectAll = ivSelectAll;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
    this.rvPreferences = rvPreferences;
    this.tvHeader = tvHeader;
    this.tvSelectAll = tvSelectAll;
    this.tvSubmit = tvSubmit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferenceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent-generated layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferenceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so LayoutInflater can build layout params from it,
    // while the explicit addView below decides attachment; with attachToParent true the parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_preference_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the lookups see the full inflated tree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentPreferenceSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the constructor and falls through to the throw; the
    // return at its end runs only when all twelve lookups succeed.
    missingId: {
      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Only after the null check is the included view handed to ErrorClBinding.bind, which builds
      // the nested binding.
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      // The frame container is the root itself rather than a child, so it is cast instead of
      // looked up; ViewBindings.findChildViewById searches below rootView and would not return the
      // root. A root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout fragmentFrameContainer = (ConstraintLayout) rootView;

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_loader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      LoadingBinding binding_layoutLoader = LoadingBinding.bind(layoutLoader);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_preferences;
      RecyclerView rvPreferences = ViewBindings.findChildViewById(rootView, id);
      if (rvPreferences == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and fragmentFrameContainer
      // refer to one view.
      return new FragmentPreferenceSelectionBinding((ConstraintLayout) rootView, clContentContainer,
          errorL, binding_errorLayout, fragmentFrameContainer, ivSelectAll, binding_layoutLoader,
          loading, rvPreferences, tvHeader, tvSelectAll, tvSubmit, tvSubtitle, tvTitle);
    }
    // id now holds the first id whose lookup failed; getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
