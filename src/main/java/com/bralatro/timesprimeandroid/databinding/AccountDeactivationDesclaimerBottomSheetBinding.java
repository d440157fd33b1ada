/*
 * Holds typed references to the views of the account-deactivation bottom-sheet layout and offers
 * static entry points that either inflate that layout or attach to a view that is already
 * inflated. Every inflate and bind overload ends in a library call on ViewDataBinding with the
 * same layout resource. The overloads without a component argument pass DataBindingUtil's default
 * component, and each result comes back typed as this abstract class.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.R;

public abstract class AccountDeactivationDesclaimerBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deleteUserRv;

  @NonNull
  public final AppCompatButton noButton;

  @NonNull
  public final AppCompatImageView profileIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userPhTv;

  @NonNull
  public final AppCompatButton yesButton;

  /**
   * Receives the views already found in the layout and stores them in final fields. The first
   * three arguments go unchanged to ViewDataBinding.
   */
  protected AccountDeactivationDesclaimerBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView deleteUserRv, AppCompatButton noButton,
      AppCompatImageView profileIcon, TextView title, TextView tvFirstName, TextView tvLastName,
      ConstraintLayout userInfoLayout, TextView userPhTv, AppCompatButton yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteUserRv = deleteUserRv;
    this.noButton = noButton;
    this.profileIcon = profileIcon;
    this.title = title;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
    this.userInfoLayout = userInfoLayout;
    this.userPhTv = userPhTv;
    this.yesButton = yesButton;
  }

  @NonNull
  public static AccountDeactivationDesclaimerBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, this reaches the component overload below, which inflates with a null root
    // and attachToRoot false. The caller must therefore add the returned root to a view tree
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountDeactivationDesclaimerBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountDeactivationDesclaimerBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The explicit type argument types the library result as this binding. root and attachToRoot
    // keep their usual LayoutInflater meaning.
    return ViewDataBinding.<AccountDeactivationDesclaimerBottomSheetBinding>inflateInternal(inflater, R.layout.account_deactivation_desclaimer_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountDeactivationDesclaimerBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<AccountDeactivationDesclaimerBottomSheetBinding>inflateInternal(inflater, R.layout.account_deactivation_desclaimer_bottom_sheet, null, false, component);
  }

  public static AccountDeactivationDesclaimerBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountDeactivationDesclaimerBottomSheetBinding bind(@NonNull View view,
      Object component) {
    // The library's bind takes the component first and the view second, the reverse of this
    // method's parameter order, plus this layout's id. Its result is cast to this type.
    return (AccountDeactivationDesclaimerBottomSheetBinding)bind(component, view, R.layout.account_deactivation_desclaimer_bottom_sheet);
  }
}
