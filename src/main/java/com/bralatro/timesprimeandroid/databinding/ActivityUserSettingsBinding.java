/*
 * Gives the activity_user_settings layout typed access to its required views. Both inflate
 * overloads build the tree from R.layout.activity_user_settings and hand the root to bind. bind
 * searches for each child id in turn and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it did not find. The header and layout_error_container
 * views are wrapped in their own binding classes, and the parent field is simply the root itself.
 * All fields are final and set once by the private constructor.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Instances come only from bind, so a caller holding one can rely on every field being non-null.
 */
public final class ActivityUserSettingsBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout autoRenewal;

  @NonNull
  public final CardView autoRenewalCv;

  @NonNull
  public final SwitchCompat autoRenewalSwitch;

  @NonNull
  public final View autoRenewalView;

  @NonNull
  public final ImageView chevronIv;

  @NonNull
  public final CardView deleteUserContainer;

  @NonNull
  public final TextView deleteUserContainerTv;

  @NonNull
  public final ImageView deleteUserIv;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Wraps the view with id header in CustomToolbarHeaderProfileBinding, so its inner views are
   * reached through this nested binding.
   */
  @NonNull
  public final CustomToolbarHeaderProfileBinding header;

  @NonNull
  public final TextView heading;

  /**
   * Nested binding for the view with id layout_error_container; it is separate from errorL, which
   * is a plain ConstraintLayout found under its own id.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ConstraintLayout logout;

  @NonNull
  public final ImageView logoutIv;

  @NonNull
  public final View logoutView;

  /**
   * Not looked up by id: bind assigns the root cast to ConstraintLayout, so this is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView paymentSubTv;

  @NonNull
  public final TextView paymentTv;

  @NonNull
  public final CardView paymentsCv;

  @NonNull
  public final TextView subHeading;

  @NonNull
  public final CardView themeCv;

  @NonNull
  public final ImageView themeIv;

  @NonNull
  public final TextView themeTv;

  @NonNull
  public final TextView themeValueTv;

  /**
   * Private and unchecked; bind is the only caller and has already verified each argument.
   */
  private ActivityUserSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoRenewal, @NonNull CardView autoRenewalCv,
      @NonNull SwitchCompat autoRenewalSwitch, @NonNull View autoRenewalView,
      @NonNull ImageView chevronIv, @NonNull CardView deleteUserContainer,
      @NonNull TextView deleteUserContainerTv, @NonNull ImageView deleteUserIv,
      @NonNull ConstraintLayout errorL, @NonNull FrameLayout fragmentContainer,
      @NonNull CustomToolbarHeaderProfileBinding header, @NonNull TextView heading,
      @NonNull ErrorClBinding layoutErrorContainer, @NonNull ConstraintLayout loading,
      @NonNull ConstraintLayout logout, @NonNull ImageView logoutIv, @NonNull View logoutView,
      @NonNull ConstraintLayout parent, @NonNull TextView paymentSubTv,
      @NonNull TextView paymentTv, @NonNull CardView paymentsCv, @NonNull TextView subHeading,
      @NonNull CardView themeCv, @NonNull ImageView themeIv, @NonNull TextView themeTv,
      @NonNull TextView themeValueTv) {
    this.rootView = rootView;
    this.autoRenewal = autoRenewal;
    this.autoRenewalCv = autoRenewalCv;
    this.autoRenewalSwitch = autoRenewalSwitch;
    this.autoRenewalView = autoRenewalView;
    this.chevronIv = chevronIv;
    this.deleteUserContainer = deleteUserContainer;
    this.deleteUserContainerTv = deleteUserContainerTv;
    this.deleteUserIv = deleteUserIv;
    this.errorL = errorL;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.heading = heading;
    this.layoutErrorContainer = layoutErrorContainer;
    this.loading = loading;
    this.logout = logout;
    this.logoutIv = logoutIv;
    this.logoutView = logoutView;
    this.parent = parent;
    this.paymentSubTv = paymentSubTv;
    this.paymentTv = paymentTv;
    this.paymentsCv = paymentsCv;
    this.subHeading = subHeading;
    this.themeCv = themeCv;
    this.themeIv = themeIv;
    this.themeTv = themeTv;
    this.themeValueTv = themeValueTv;
  }

  /**
   * Narrows the ViewBinding return type from View to the layout's root class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root receives no layout
   * parameters derived from a container.
   */
  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // requires; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_user_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child in a fixed order and stops at the first null result; on success, all views
   * are handed to the constructor in its parameter order.
   */
  @NonNull
  public static ActivityUserSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block bypasses the return statement and leaves id set to the
    // failing lookup, which the error message after the block uses.
    missingId: {
      id = R.id.auto_renewal;
      // findChildViewById gives null rather than throwing when the id is absent, which is what
      // each null test below relies on.
      ConstraintLayout autoRenewal = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewal == null) {
        break missingId;
      }

      id = R.id.auto_renewal_cv;
      CardView autoRenewalCv = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewalCv == null) {
        break missingId;
      }

      id = R.id.auto_renewal_switch;
      SwitchCompat autoRenewalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewalSwitch == null) {
        break missingId;
      }

      id = R.id.auto_renewal_view;
      View autoRenewalView = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewalView == null) {
        break missingId;
      }

      id = R.id.chevron_iv;
      ImageView chevronIv = ViewBindings.findChildViewById(rootView, id);
      if (chevronIv == null) {
        break missingId;
      }

      id = R.id.delete_user_container;
      CardView deleteUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserContainer == null) {
        break missingId;
      }

      id = R.id.delete_user_container_tv;
      TextView deleteUserContainerTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserContainerTv == null) {
        break missingId;
      }

      id = R.id.delete_user_iv;
      ImageView deleteUserIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserIv == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound only once its view is confirmed non-null, which keeps a null out of
      // the nested bind call.
      CustomToolbarHeaderProfileBinding binding_header = CustomToolbarHeaderProfileBinding.bind(header);

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logout;
      ConstraintLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logout_iv;
      ImageView logoutIv = ViewBindings.findChildViewById(rootView, id);
      if (logoutIv == null) {
        break missingId;
      }

      id = R.id.logout_view;
      View logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view exception.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.payment_sub_tv;
      TextView paymentSubTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentSubTv == null) {
        break missingId;
      }

      id = R.id.payment_tv;
      TextView paymentTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentTv == null) {
        break missingId;
      }

      id = R.id.payments_cv;
      CardView paymentsCv = ViewBindings.findChildViewById(rootView, id);
      if (paymentsCv == null) {
        break missingId;
      }

      id = R.id.sub_heading;
      TextView subHeading = ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      id = R.id.theme_cv;
      CardView themeCv = ViewBindings.findChildViewById(rootView, id);
      if (themeCv == null) {
        break missingId;
      }

      id = R.id.theme_iv;
      ImageView themeIv = ViewBindings.findChildViewById(rootView, id);
      if (themeIv == null) {
        break missingId;
      }

      id = R.id.theme_tv;
      TextView themeTv = ViewBindings.findChildViewById(rootView, id);
      if (themeTv == null) {
        break missingId;
      }

      id = R.id.theme_value_tv;
      TextView themeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (themeValueTv == null) {
        break missingId;
      }

      // All lookups have succeeded at this point; the root is cast once more for the rootView
      // field.
      return new ActivityUserSettingsBinding((ConstraintLayout) rootView, autoRenewal, autoRenewalCv,
          autoRenewalSwitch, autoRenewalView, chevronIv, deleteUserContainer, deleteUserContainerTv,
          deleteUserIv, errorL, fragmentContainer, binding_header, heading,
          binding_layoutErrorContainer, loading, logout, logoutIv, logoutView, parent, paymentSubTv,
          paymentTv, paymentsCv, subHeading, themeCv, themeIv, themeTv, themeValueTv);
    }
    // If, say, theme_value_tv were absent, every earlier lookup would pass, id would hold
    // R.id.theme_value_tv, and the message would end with its full resource name, such as
    // com.bralatro.timesprimeandroid:id/theme_value_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
