/*
 * Binds the views of the activity_value_prop_profile layout to typed fields so callers can reach
 * them without repeated lookups. The static inflate methods build the view tree from the layout
 * and hand its root to bind. bind finds every required child by id, wraps two included sub-layouts
 * in their own binding classes, and passes all the references to the private constructor. bind
 * either returns an instance built from views that were all found, or throws before any instance
 * exists. The fields are final, and they point into the one view tree whose top getRoot returns.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityValuePropProfileBinding implements ViewBinding {
  /**
   * Top of the bound view tree: the view given to bind, cast to ConstraintLayout, and reachable
   * from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersionTv;

  @NonNull
  public final ConstraintLayout buttonCl;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final ConstraintLayout ctaCl;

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

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final ImageView icGems;

  /**
   * Holds a nested binding, not a View: ErrorClBinding.bind builds it from the view found under
   * layout_error_container, so the included layout's own views are reached through that binding
   * object.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final View leftCircleV;

  @NonNull
  public final LinearLayout llGemsTitle;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final TextView poweredTv;

  @NonNull
  public final ImageView profileCrossIV;

  @NonNull
  public final View profileHeaderV;

  @NonNull
  public final ImageView profilePictureIv;

  @NonNull
  public final RecyclerView profileRv;

  /**
   * A second nested binding, like layoutErrorContainer: SavingsLedgerCellBinding.bind wraps the
   * view found under savings_v.
   */
  @NonNull
  public final SavingsLedgerCellBinding savingsV;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ConstraintLayout tpGemsLayout;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final View view6;

  /**
   * Only bind calls this, after every lookup has succeeded; it just stores references, so all
   * checking happens in bind and none here.
   */
  private ActivityValuePropProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appVersionTv, @NonNull ConstraintLayout buttonCl,
      @NonNull TextView companyTv, @NonNull ConstraintLayout ctaCl, @NonNull View dashedCircleV,
      @NonNull ImageView editIv, @NonNull TextView emailTv, @NonNull ConstraintLayout erTagCl,
      @NonNull ImageView erTagIv, @NonNull ConstraintLayout errorL,
      @NonNull ConstraintLayout gemsLayout, @NonNull ImageView icGems,
      @NonNull ErrorClBinding layoutErrorContainer, @NonNull View leftCircleV,
      @NonNull LinearLayout llGemsTitle, @NonNull ConstraintLayout loading,
      @NonNull TextView mobileTv, @NonNull AppCompatButton payButton, @NonNull TextView poweredTv,
      @NonNull ImageView profileCrossIV, @NonNull View profileHeaderV,
      @NonNull ImageView profilePictureIv, @NonNull RecyclerView profileRv,
      @NonNull SavingsLedgerCellBinding savingsV, @NonNull View shadowView,
      @NonNull ConstraintLayout tpGemsLayout, @NonNull TextView tvGemsTitle,
      @NonNull TextView tvTitle, @NonNull TextView userNameTv, @NonNull View view6) {
    this.rootView = rootView;
    this.appVersionTv = appVersionTv;
    this.buttonCl = buttonCl;
    this.companyTv = companyTv;
    this.ctaCl = ctaCl;
    this.dashedCircleV = dashedCircleV;
    this.editIv = editIv;
    this.emailTv = emailTv;
    this.erTagCl = erTagCl;
    this.erTagIv = erTagIv;
    this.errorL = errorL;
    this.gemsLayout = gemsLayout;
    this.icGems = icGems;
    this.layoutErrorContainer = layoutErrorContainer;
    this.leftCircleV = leftCircleV;
    this.llGemsTitle = llGemsTitle;
    this.loading = loading;
    this.mobileTv = mobileTv;
    this.payButton = payButton;
    this.poweredTv = poweredTv;
    this.profileCrossIV = profileCrossIV;
    this.profileHeaderV = profileHeaderV;
    this.profilePictureIv = profilePictureIv;
    this.profileRv = profileRv;
    this.savingsV = savingsV;
    this.shadowView = shadowView;
    this.tpGemsLayout = tpGemsLayout;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
    this.userNameTv = userNameTv;
    this.view6 = view6;
  }

  /**
   * Returns the same root that bind received, so showing this view shows exactly the tree whose
   * children the public fields hold.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the layout_ attributes on the layout's root
   * element are not turned into layout parameters, and the caller decides where the view goes.
   */
  @NonNull
  public static ActivityValuePropProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValuePropProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false even when a parent is given. The parent is still
    // used to build layout parameters for the root, and inflate then returns the layout's own root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_value_prop_profile, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValuePropProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding that lookup's id. It skips
    // the remaining lookups and the constructor and falls through to the throw below, so reaching
    // the return means every required view was found.
    missingId: {
      // Lookups run in field order and stop at the first absent id. For example, if company_tv and
      // view6 were both missing, only company_tv is reported and view6 is never searched for.
      id = R.id.app_version_tv;
      TextView appVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.button_cl;
      ConstraintLayout buttonCl = ViewBindings.findChildViewById(rootView, id);
      if (buttonCl == null) {
        break missingId;
      }

      id = R.id.company_tv;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.cta_cl;
      ConstraintLayout ctaCl = ViewBindings.findChildViewById(rootView, id);
      if (ctaCl == null) {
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

      id = R.id.gems_layout;
      ConstraintLayout gemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsLayout == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      ImageView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      // The include's root view is passed to ErrorClBinding.bind only after the null check above,
      // so that call never receives null; what the nested bind requires of its own children is
      // settled inside it.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.left_circle_v;
      View leftCircleV = ViewBindings.findChildViewById(rootView, id);
      if (leftCircleV == null) {
        break missingId;
      }

      id = R.id.ll_gems_title;
      LinearLayout llGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGemsTitle == null) {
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

      id = R.id.pay_button;
      AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.powered_tv;
      TextView poweredTv = ViewBindings.findChildViewById(rootView, id);
      if (poweredTv == null) {
        break missingId;
      }

      id = R.id.profileCrossIV;
      ImageView profileCrossIV = ViewBindings.findChildViewById(rootView, id);
      if (profileCrossIV == null) {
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
      // Same pattern as the error container: the included view is null-checked first, then wrapped
      // so savingsV exposes a binding instead of a raw View.
      SavingsLedgerCellBinding binding_savingsV = SavingsLedgerCellBinding.bind(savingsV);

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tp_gems_layout;
      ConstraintLayout tpGemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tpGemsLayout == null) {
        break missingId;
      }

      id = R.id.tv_gems_title;
      TextView tvGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Last lookup; id is not reassigned after this, so a failure here is reported as view6.
      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, so a root of another type would throw
      // ClassCastException even after every child lookup had passed.
      return new ActivityValuePropProfileBinding((ConstraintLayout) rootView, appVersionTv,
          buttonCl, companyTv, ctaCl, dashedCircleV, editIv, emailTv, erTagCl, erTagIv, errorL,
          gemsLayout, icGems, binding_layoutErrorContainer, leftCircleV, llGemsTitle, loading,
          mobileTv, payButton, poweredTv, profileCrossIV, profileHeaderV, profilePictureIv,
          profileRv, binding_savingsV, shadowView, tpGemsLayout, tvGemsTitle, tvTitle, userNameTv,
          view6);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full name in the
    // package:id/entry form, for example ending in :id/company_tv, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
