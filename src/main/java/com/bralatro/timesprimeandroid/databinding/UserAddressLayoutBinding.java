/*
 * Binds a form layout with a ConstraintLayout root holding name, two address-line and pincode edit
 * fields, city and state labels, per-field error and limit labels, submit and title texts, plus
 * loading, error and shimmer areas. Three of those areas are wrapped in their own binding types,
 * built by passing the found view to their bind methods, so callers reach nested views through
 * errorLayout, layoutLoader and shimmer. The inflate overloads funnel into bind, which resolves
 * every required view by id in a fixed order and throws naming the first one absent, so a returned
 * binding has every field set.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class UserAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * Holds the nested binding made from the view found under error_layout, not that view itself.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final AppCompatEditText etAddress1;

  @NonNull
  public final AppCompatEditText etAddress2;

  @NonNull
  public final TextView etCity;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPincode;

  @NonNull
  public final TextView etState;

  /**
   * Refers to the same object as rootView; bind assigns the root itself here instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout fragmentFrameContainer;

  @NonNull
  public final ImageView icPincode;

  @NonNull
  public final ImageView imageView16;

  /**
   * Holds the nested binding made from the layout_loader view; the raw view is not stored.
   */
  @NonNull
  public final LoadingBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Holds the nested binding made from the shimmer view; the raw view is not stored.
   */
  @NonNull
  public final AddressDetailShimmerLayoutBinding shimmer;

  @NonNull
  public final ConstraintLayout shimmerLayout;

  @NonNull
  public final TextView tvAddress1Limit;

  @NonNull
  public final TextView tvAddress2Limit;

  @NonNull
  public final TextView tvErrorAddress;

  @NonNull
  public final TextView tvErrorCity;

  @NonNull
  public final TextView tvErrorName;

  @NonNull
  public final TextView tvErrorPincode;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private UserAddressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorL, @NonNull ErrorClBinding errorLayout,
      @NonNull AppCompatEditText etAddress1, @NonNull AppCompatEditText etAddress2,
      @NonNull TextView etCity, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etPincode, @NonNull TextView etState,
      @NonNull ConstraintLayout fragmentFrameContainer, @NonNull ImageView icPincode,
      @NonNull ImageView imageView16, @NonNull LoadingBinding layoutLoader,
      @NonNull ConstraintLayout loading, @NonNull ScrollView scrollView2,
      @NonNull AddressDetailShimmerLayoutBinding shimmer, @NonNull ConstraintLayout shimmerLayout,
      @NonNull TextView tvAddress1Limit, @NonNull TextView tvAddress2Limit,
      @NonNull TextView tvErrorAddress, @NonNull TextView tvErrorCity,
      @NonNull TextView tvErrorName, @NonNull TextView tvErrorPincode, @NonNull TextView tvSubmit,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etCity = etCity;
    this.etName = etName;
    this.etPincode = etPincode;
    this.etState = etState;
    this.fragmentFrameContainer = fragmentFrameContainer;
    this.icPincode = icPincode;
    this.imageView16 = imageView16;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
    this.scrollView2 = scrollView2;
    this.shimmer = shimmer;
    this.shimmerLayout = shimmerLayout;
    this.tvAddress1Limit = tvAddress1Limit;
    this.tvAddress2Limit = tvAddress2Limit;
    this.tvErrorAddress = tvErrorAddress;
    this.tvErrorCity = tvErrorCity;
    this.tvErrorName = tvErrorName;
    this.tvErrorPincode = tvErrorPincode;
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
  public static UserAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be built; attaching separately keeps the returned
    // view the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.user_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAddressLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, and each nested binding is built as soon as its view is
      // found, so it is constructed even when a later lookup then fails.
      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Looked up as a plain View because only its presence is checked here; the typed access
      // comes from ErrorClBinding.bind on the next line, and any exception that call throws leaves
      // this method before later lookups run.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      id = R.id.et_address_1;
      AppCompatEditText etAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress1 == null) {
        break missingId;
      }

      id = R.id.et_address_2;
      AppCompatEditText etAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.et_city;
      TextView etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      AppCompatEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.et_state;
      TextView etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups: when the first eight ids resolve but
      // the root is not a ConstraintLayout, a ClassCastException is thrown at this step, while a
      // missing view among those eight still gives the NullPointerException.
      ConstraintLayout fragmentFrameContainer = (ConstraintLayout) rootView;

      id = R.id.ic_pincode;
      ImageView icPincode = ViewBindings.findChildViewById(rootView, id);
      if (icPincode == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      // Same pattern as error_layout: presence is checked on a plain View, then
      // LoadingBinding.bind wraps it before the next lookup.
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

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // Same pattern again: AddressDetailShimmerLayoutBinding.bind wraps the found view, and that
      // call happens before shimmerLayout and the text views are checked.
      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      AddressDetailShimmerLayoutBinding binding_shimmer = AddressDetailShimmerLayoutBinding.bind(shimmer);

      id = R.id.shimmerLayout;
      ConstraintLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_address1_limit;
      TextView tvAddress1Limit = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress1Limit == null) {
        break missingId;
      }

      id = R.id.tv_address2_limit;
      TextView tvAddress2Limit = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress2Limit == null) {
        break missingId;
      }

      id = R.id.tv_error_address;
      TextView tvErrorAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorAddress == null) {
        break missingId;
      }

      id = R.id.tv_error_city;
      TextView tvErrorCity = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCity == null) {
        break missingId;
      }

      id = R.id.tv_error_name;
      TextView tvErrorName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorName == null) {
        break missingId;
      }

      id = R.id.tv_error_pincode;
      TextView tvErrorPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPincode == null) {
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

      // Nested bindings are passed in place of the raw views found for error_layout, layout_loader
      // and shimmer, and the root is cast a second time for rootView.
      return new UserAddressLayoutBinding((ConstraintLayout) rootView, errorL,
          binding_errorLayout, etAddress1, etAddress2, etCity, etName, etPincode, etState,
          fragmentFrameContainer, icPincode, imageView16, binding_layoutLoader, loading,
          scrollView2, binding_shimmer, shimmerLayout, tvAddress1Limit, tvAddress2Limit,
          tvErrorAddress, tvErrorCity, tvErrorName, tvErrorPincode, tvSubmit, tvSubtitle, tvTitle);
    }
    // id still holds the last id assigned before the break, so the reported name is the first
    // absent view in lookup order; with both tv_submit and tv_title absent, the message names
    // tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
