/*
 * Gives typed access to the views of the fragment_user_profile layout. inflate builds the tree
 * detached, attaches it if asked, and then delegates to bind. bind looks up each required child id
 * under the root and throws a NullPointerException naming the first one it cannot find. Two
 * included layouts, the error container and the savings cell, are wrapped in their own binding
 * objects. All fields are final and set once by the private constructor.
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

/**
 * An instance exists only when every listed view was found, so none of its public fields is null.
 */
public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * This is the layout root returned by getRoot. bind casts the supplied view to ConstraintLayout
   * only at the end, after all lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersionTv;

  @NonNull
  public final TextView companyTv;

  /**
   * This is typed as plain View, so only View methods are available on it without a cast by the
   * caller.
   */
  @NonNull
  public final View dashedCircleV;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final ConstraintLayout erTagCl;

  @NonNull
  public final ImageView erTagIv;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * This is built by ErrorClBinding.bind on the view found under layout_error_container.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final View leftCircleV;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView poweredTv;

  @NonNull
  public final View profileHeaderV;

  @NonNull
  public final ImageView profilePictureIv;

  @NonNull
  public final RecyclerView profileRv;

  /**
   * This wraps the view under savings_v through SavingsLedgerCellBinding.bind. Its children are
   * reached through that binding.
   */
  @NonNull
  public final SavingsLedgerCellBinding savingsV;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final View view6;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which checks
   * each argument before calling it.
   */
  private FragmentUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appVersionTv, @NonNull TextView companyTv, @NonNull View dashedCircleV,
      @NonNull ImageView editIv, @NonNull TextView emailTv, @NonNull ConstraintLayout erTagCl,
      @NonNull ImageView erTagIv, @NonNull ConstraintLayout errorL,
      @NonNull ErrorClBinding layoutErrorContainer, @NonNull View leftCircleV,
      @NonNull ConstraintLayout loading, @NonNull TextView mobileTv, @NonNull TextView poweredTv,
      @NonNull View profileHeaderV, @NonNull ImageView profilePictureIv,
      @NonNull RecyclerView profileRv, @NonNull SavingsLedgerCellBinding savingsV,
      @NonNull TextView userNameTv, @NonNull View view6) {
    this.rootView = rootView;
    this.appVersionTv = appVersionTv;
    this.companyTv = companyTv;
    this.dashedCircleV = dashedCircleV;
    this.editIv = editIv;
    this.emailTv = emailTv;
    this.erTagCl = erTagCl;
    this.erTagIv = erTagIv;
    this.errorL = errorL;
    this.layoutErrorContainer = layoutErrorContainer;
    this.leftCircleV = leftCircleV;
    this.loading = loading;
    this.mobileTv = mobileTv;
    this.poweredTv = poweredTv;
    this.profileHeaderV = profileHeaderV;
    this.profilePictureIv = profilePictureIv;
    this.profileRv = profileRv;
    this.savingsV = savingsV;
    this.userNameTv = userNameTv;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order. If both company_tv and view6 are absent, for example, the
      // message names company_tv, because it is checked first.
      id = R.id.app_version_tv;
      // The generic result is cast by this assignment, so a view of another type under
      // app_version_tv throws ClassCastException here.
      TextView appVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.company_tv;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.dashed_circle_v;
      View dashedCircleV = ViewBindings.findChildViewById(rootView, id);
      if (dashedCircleV == null) {
        break missingId;
      }

      id = R.id.edit_iv;
      ImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.er_tag_cl;
      ConstraintLayout erTagCl = ViewBindings.findChildViewById(rootView, id);
      if (erTagCl == null) {
        break missingId;
      }

      id = R.id.er_tag_iv;
      ImageView erTagIv = ViewBindings.findChildViewById(rootView, id);
      if (erTagIv == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      // Exceptions from the nested bind surface here, before the later ids such as left_circle_v
      // are checked.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.left_circle_v;
      View leftCircleV = ViewBindings.findChildViewById(rootView, id);
      if (leftCircleV == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.powered_tv;
      TextView poweredTv = ViewBindings.findChildViewById(rootView, id);
      if (poweredTv == null) {
        break missingId;
      }

      id = R.id.profile_header_v;
      View profileHeaderV = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderV == null) {
        break missingId;
      }

      id = R.id.profile_picture_iv;
      ImageView profilePictureIv = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureIv == null) {
        break missingId;
      }

      id = R.id.profile_rv;
      RecyclerView profileRv = ViewBindings.findChildViewById(rootView, id);
      if (profileRv == null) {
        break missingId;
      }

      id = R.id.savings_v;
      View savingsV = ViewBindings.findChildViewById(rootView, id);
      if (savingsV == null) {
        break missingId;
      }
      // This runs only after savings_v has been found, so SavingsLedgerCellBinding.bind is never
      // given null from this code.
      SavingsLedgerCellBinding binding_savingsV = SavingsLedgerCellBinding.bind(savingsV);

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The root cast happens here. A root that is not a ConstraintLayout fails with
      // ClassCastException even though every child was found.
      return new FragmentUserProfileBinding((ConstraintLayout) rootView, appVersionTv, companyTv,
          dashedCircleV, editIv, emailTv, erTagCl, erTagIv, errorL, binding_layoutErrorContainer,
          leftCircleV, loading, mobileTv, poweredTv, profileHeaderV, profilePictureIv, profileRv,
          binding_savingsV, userNameTv, view6);
    }
    // id keeps the last value assigned before the break, so the resource name reported is that of
    // the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
