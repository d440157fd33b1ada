/*
 * Declares the data-binding type for a layout that pairs a TabLayout with a ViewPager2 inside a
 * LinearLayout, exposing the three views as public fields. It is abstract and declares no variable
 * setters. Construction goes through ViewDataBinding.inflateInternal or bind with this layout's
 * ID, and the convenience overloads supply DataBindingUtil's default component before delegating.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralatro.timesprimeandroid.R;

public abstract class Odp2KeyHighlightTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout odp2TabLayout;

  @NonNull
  public final LinearLayout odp2TabNViewpagerLayout;

  @NonNull
  public final ViewPager2 odp2TabViewPager;

  /**
   * Protected, so only a concrete subclass calls this, passing the views it found. The superclass
   * receives the component, root and local field count before the views are stored.
   */
  protected Odp2KeyHighlightTabLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout odp2TabLayout, LinearLayout odp2TabNViewpagerLayout,
      ViewPager2 odp2TabViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.odp2TabLayout = odp2TabLayout;
    this.odp2TabNViewpagerLayout = odp2TabNViewpagerLayout;
    this.odp2TabViewPager = odp2TabViewPager;
  }

  @NonNull
  public static Odp2KeyHighlightTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and no attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Odp2KeyHighlightTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Odp2KeyHighlightTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through to inflateInternal, so they carry the same meaning
    // they have in LayoutInflater.inflate.
    return ViewDataBinding.<Odp2KeyHighlightTabLayoutBinding>inflateInternal(inflater, R.layout.odp2_key_highlight_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Odp2KeyHighlightTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Odp2KeyHighlightTabLayoutBinding>inflateInternal(inflater, R.layout.odp2_key_highlight_tab_layout, null, false, component);
  }

  public static Odp2KeyHighlightTabLayoutBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Odp2KeyHighlightTabLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind finds the binding for this layout ID on an existing view; the cast
    // assumes the view was inflated from this layout.
    return (Odp2KeyHighlightTabLayoutBinding)bind(component, view, R.layout.odp2_key_highlight_tab_layout);
  }
}
