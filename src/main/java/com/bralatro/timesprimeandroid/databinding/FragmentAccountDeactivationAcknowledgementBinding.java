/*
 * Declares the data binding handle for the account deactivation acknowledgement layout, exposing
 * its button, image view and two text views as final fields. The class is abstract: every factory
 * goes through ViewDataBinding.inflateInternal or bind with this layout's resource id, and the
 * data binding library supplies the concrete subclass for that layout. The non-deprecated
 * overloads fill in DataBindingUtil.getDefaultComponent(), while the deprecated ones take the
 * component directly. No child lookups or null checks happen here; the views arrive already
 * resolved through the constructor.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;

public abstract class FragmentAccountDeactivationAcknowledgementBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatImageView ivAck;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  protected FragmentAccountDeactivationAcknowledgementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnOk, AppCompatImageView ivAck,
      TextView tvSubTitle, TextView tvTitle) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it to size its array of
    // listeners for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivAck = ivAck;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentAccountDeactivationAcknowledgementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Ends in the overload taking a component, which inflates with a null root and no attaching,
    // so the result is never added to a parent here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountDeactivationAcknowledgementBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountDeactivationAcknowledgementBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<FragmentAccountDeactivationAcknowledgementBinding>inflateInternal(
        inflater, R.layout.fragment_account_deactivation_acknowledgement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAccountDeactivationAcknowledgementBinding inflate(
      @NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentAccountDeactivationAcknowledgementBinding>inflateInternal(
        inflater, R.layout.fragment_account_deactivation_acknowledgement, null, false, component);
  }

  public static FragmentAccountDeactivationAcknowledgementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountDeactivationAcknowledgementBinding bind(@NonNull View view,
      Object component) {
    // The layout id lets the data binding library pick the concrete binding for the view, and the
    // cast narrows the ViewDataBinding result to this type.
    return (FragmentAccountDeactivationAcknowledgementBinding)bind(component, view, R.layout.fragment_account_deactivation_acknowledgement);
  }
}
