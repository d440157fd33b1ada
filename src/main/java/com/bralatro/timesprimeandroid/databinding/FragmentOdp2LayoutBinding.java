/*
 * Binds the fragment_odp2_layout layout through the data binding library rather than plain view
 * binding. This abstract class holds one required view, parentCl, and offers static inflate and
 * bind entry points. Each entry point passes R.layout.fragment_odp2_layout to ViewDataBinding,
 * which builds the actual instance.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;

public abstract class FragmentOdp2LayoutBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout parentCl;

  /**
   * Protected and abstract, so instances come from ViewDataBinding, which passes the root and
   * local field count straight to the superclass.
   */
  protected FragmentOdp2LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout parentCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentCl = parentCl;
  }

  @NonNull
  public static FragmentOdp2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() so callers need not supply a binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOdp2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout id and returns the binding; unlike the view-binding
    // classes, attachment is left entirely to it.
    return ViewDataBinding.<FragmentOdp2LayoutBinding>inflateInternal(inflater, R.layout.fragment_odp2_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOdp2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOdp2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Same as the overload above with no parent and no attach.
    return ViewDataBinding.<FragmentOdp2LayoutBinding>inflateInternal(inflater, R.layout.fragment_odp2_layout, null, false, component);
  }

  public static FragmentOdp2LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOdp2LayoutBinding bind(@NonNull View view, Object component) {
    // ViewDataBinding.bind resolves the view against this layout id and returns a ViewDataBinding,
    // hence the cast to this type.
    return (FragmentOdp2LayoutBinding)bind(component, view, R.layout.fragment_odp2_layout);
  }
}
