/*
 * Holds typed references to the story viewer layout. It covers header texts, a progress bar and a
 * StoriesProgressView, image and video areas, a fragment container, a horizontal scroll view with
 * a linear layout, three call-to-action texts plus a centred one, and two plain Views, clickVLeft
 * and clickVRight. Both inflate overloads build the tree from R.layout.activity_stories and hand
 * the root to bind. bind resolves nineteen children by id, takes parentCl as the root itself, and
 * passes everything to the private constructor. A single missing child makes bind throw instead of
 * returning, so every public field of a returned binding is non-null.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.stories.StoriesProgressView;

public final class ActivityStoriesBinding implements ViewBinding {
  /**
   * Returned by getRoot; parentCl holds the same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bigHeaderTv;

  @NonNull
  public final TextView centerCtaTv1;

  /**
   * Typed as a plain View, so only base View APIs such as visibility and click listeners are
   * available without casting.
   */
  @NonNull
  public final View clickVLeft;

  @NonNull
  public final View clickVRight;

  @NonNull
  public final TextView ctaTv1;

  @NonNull
  public final TextView ctaTv2;

  @NonNull
  public final TextView ctaTv3;

  /**
   * A FrameLayout located by id below the root; this binding does not manage its contents.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Not looked up by id: bind assigns the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The generic findChildViewById result is assigned straight to this type. A view of another
   * class under R.id.stories_pv would fail with ClassCastException inside bind.
   */
  @NonNull
  public final StoriesProgressView storiesPv;

  @NonNull
  public final FrameLayout storiesVideoV;

  @NonNull
  public final ImageView storyCrossIv;

  @NonNull
  public final TextView storyHeaderTv;

  @NonNull
  public final ImageView storyIconIv;

  @NonNull
  public final ImageView storyIv;

  /**
   * storyLinkHsv and storyLinkLl are each found independently from the root; bind does not check
   * how they are nested.
   */
  @NonNull
  public final HorizontalScrollView storyLinkHsv;

  @NonNull
  public final LinearLayout storyLinkLl;

  @NonNull
  public final TextView storySubHeaderTv;

  @NonNull
  public final TextView storyTitleTv;

  /**
   * Called only from bind, after every lookup has succeeded. Its parameters follow the same
   * alphabetical order as the fields.
   */
  private ActivityStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bigHeaderTv,
      @NonNull TextView centerCtaTv1, @NonNull View clickVLeft, @NonNull View clickVRight,
      @NonNull TextView ctaTv1, @NonNull TextView ctaTv2, @NonNull TextView ctaTv3,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout parentCl,
      @NonNull ProgressBar progressBar, @NonNull StoriesProgressView storiesPv,
      @NonNull FrameLayout storiesVideoV, @NonNull ImageView storyCrossIv,
      @NonNull TextView storyHeaderTv, @NonNull ImageView storyIconIv, @NonNull ImageView storyIv,
      @NonNull HorizontalScrollView storyLinkHsv, @NonNull LinearLayout storyLinkLl,
      @NonNull TextView storySubHeaderTv, @NonNull TextView storyTitleTv) {
    this.rootView = rootView;
    this.bigHeaderTv = bigHeaderTv;
    this.centerCtaTv1 = centerCtaTv1;
    this.clickVLeft = clickVLeft;
    this.clickVRight = clickVRight;
    this.ctaTv1 = ctaTv1;
    this.ctaTv2 = ctaTv2;
    this.ctaTv3 = ctaTv3;
    this.fragmentContainer = fragmentContainer;
    this.parentCl = parentCl;
    this.progressBar = progressBar;
    this.storiesPv = storiesPv;
    this.storiesVideoV = storiesVideoV;
    this.storyCrossIv = storyCrossIv;
    this.storyHeaderTv = storyHeaderTv;
    this.storyIconIv = storyIconIv;
    this.storyIv = storyIv;
    this.storyLinkHsv = storyLinkHsv;
    this.storyLinkLl = storyLinkLl;
    this.storySubHeaderTv = storySubHeaderTv;
    this.storyTitleTv = storyTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no container to resolve against, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The manual addView that follows requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here to the throw. Because the checks follow alphabetical field
    // order, the reported id is the alphabetically first missing one.
    missingId: {
      id = R.id.big_header_tv;
      // findChildViewById returns null both when no descendant has the id and when rootView is not
      // a ViewGroup; either case ends in the throw.
      TextView bigHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (bigHeaderTv == null) {
        break missingId;
      }

      id = R.id.center_cta_tv_1;
      TextView centerCtaTv1 = ViewBindings.findChildViewById(rootView, id);
      if (centerCtaTv1 == null) {
        break missingId;
      }

      id = R.id.click_v_left;
      View clickVLeft = ViewBindings.findChildViewById(rootView, id);
      if (clickVLeft == null) {
        break missingId;
      }

      id = R.id.click_v_right;
      View clickVRight = ViewBindings.findChildViewById(rootView, id);
      if (clickVRight == null) {
        break missingId;
      }

      id = R.id.cta_tv_1;
      TextView ctaTv1 = ViewBindings.findChildViewById(rootView, id);
      if (ctaTv1 == null) {
        break missingId;
      }

      id = R.id.cta_tv_2;
      TextView ctaTv2 = ViewBindings.findChildViewById(rootView, id);
      if (ctaTv2 == null) {
        break missingId;
      }

      id = R.id.cta_tv_3;
      TextView ctaTv3 = ViewBindings.findChildViewById(rootView, id);
      if (ctaTv3 == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Sits in alphabetical order with the lookups but needs none, since findChildViewById cannot
      // return the root. The cast fails if the root is not a ConstraintLayout.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stories_pv;
      StoriesProgressView storiesPv = ViewBindings.findChildViewById(rootView, id);
      if (storiesPv == null) {
        break missingId;
      }

      id = R.id.stories_video_v;
      FrameLayout storiesVideoV = ViewBindings.findChildViewById(rootView, id);
      if (storiesVideoV == null) {
        break missingId;
      }

      id = R.id.story_cross_iv;
      ImageView storyCrossIv = ViewBindings.findChildViewById(rootView, id);
      if (storyCrossIv == null) {
        break missingId;
      }

      id = R.id.story_header_tv;
      TextView storyHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (storyHeaderTv == null) {
        break missingId;
      }

      id = R.id.story_icon_iv;
      ImageView storyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (storyIconIv == null) {
        break missingId;
      }

      id = R.id.story_iv;
      ImageView storyIv = ViewBindings.findChildViewById(rootView, id);
      if (storyIv == null) {
        break missingId;
      }

      id = R.id.story_link_hsv;
      HorizontalScrollView storyLinkHsv = ViewBindings.findChildViewById(rootView, id);
      if (storyLinkHsv == null) {
        break missingId;
      }

      id = R.id.story_link_ll;
      LinearLayout storyLinkLl = ViewBindings.findChildViewById(rootView, id);
      if (storyLinkLl == null) {
        break missingId;
      }

      id = R.id.story_sub_header_tv;
      TextView storySubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (storySubHeaderTv == null) {
        break missingId;
      }

      id = R.id.story_title_tv;
      TextView storyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (storyTitleTv == null) {
        break missingId;
      }

      // rootView is cast again here for the private field; it is the same object as parentCl.
      return new ActivityStoriesBinding((ConstraintLayout) rootView, bigHeaderTv, centerCtaTv1,
          clickVLeft, clickVRight, ctaTv1, ctaTv2, ctaTv3, fragmentContainer, parentCl, progressBar,
          storiesPv, storiesVideoV, storyCrossIv, storyHeaderTv, storyIconIv, storyIv, storyLinkHsv,
          storyLinkLl, storySubHeaderTv, storyTitleTv);
    }
    // Example: if only story_link_ll is absent, every earlier lookup succeeds and id is left at
    // R.id.story_link_ll. The exception message then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
