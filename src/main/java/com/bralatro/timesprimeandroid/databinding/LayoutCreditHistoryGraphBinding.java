/*
 * Data-binding handle for the credit history graph layout, holding its container ConstraintLayout
 * and an MPAndroidChart LineChart. Unlike the coupon drawer bindings, it declares no bindable
 * variable, so callers only inflate or bind it and then configure the chart directly. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent and forward to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_credit_history_graph.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.bralatro.timesprimeandroid.R;

public abstract class LayoutCreditHistoryGraphBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout creditHistoryGraphContainer;

  @NonNull
  public final LineChart scoreHistoryGraph;

  protected LayoutCreditHistoryGraphBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout creditHistoryGraphContainer,
      LineChart scoreHistoryGraph) {
    // Hands the component, root and observed-field count to ViewDataBinding before the two view
    // references are kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.creditHistoryGraphContainer = creditHistoryGraphContainer;
    this.scoreHistoryGraph = scoreHistoryGraph;
  }

  @NonNull
  public static LayoutCreditHistoryGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with the default component; attachToRoot is passed
    // on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCreditHistoryGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCreditHistoryGraphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCreditHistoryGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the credit history graph layout and returns the binding class the data binding
    // library maps to it.
    return ViewDataBinding.<LayoutCreditHistoryGraphBinding>inflateInternal(inflater, R.layout.layout_credit_history_graph, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCreditHistoryGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCreditHistoryGraphBinding>inflateInternal(inflater, R.layout.layout_credit_history_graph, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCreditHistoryGraphBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the data binding mapper for the binding of this layout on view and casts the
    // ViewDataBinding result to this type.
    return (LayoutCreditHistoryGraphBinding)bind(component, view, R.layout.layout_credit_history_graph);
  }
}
