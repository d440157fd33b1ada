/*
 * Binds the order detail bottom sheet layout, keeping its RelativeLayout root and six typed child
 * views: a line image, a header container with header and sub-header labels, a second container
 * and an order list. The inflate overloads build the tree and hand it to bind, which resolves each
 * child by id in a fixed order and fails on the first one it cannot find. A binding is therefore
 * returned only when every field can be filled.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class TransactionOrderDetailBottomsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final RelativeLayout mainCl;

  @NonNull
  public final RecyclerView orderRv;

  @NonNull
  public final TextView subHeaderTv;

  private TransactionOrderDetailBottomsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomLine, @NonNull RelativeLayout headerLayout,
      @NonNull TextView headerTv, @NonNull RelativeLayout mainCl, @NonNull RecyclerView orderRv,
      @NonNull TextView subHeaderTv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.headerLayout = headerLayout;
    this.headerTv = headerTv;
    this.mainCl = mainCl;
    this.orderRv = orderRv;
    this.subHeaderTv = subHeaderTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionOrderDetailBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionOrderDetailBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be built; attachment is done separately so that
    // bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.transaction_order_detail_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionOrderDetailBottomsheetBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides the reported view: if both headerTv and orderRv are absent, the error
      // names headerTv because its check runs first.
      id = R.id.bottomLine;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.main_cl;
      RelativeLayout mainCl = ViewBindings.findChildViewById(rootView, id);
      if (mainCl == null) {
        break missingId;
      }

      id = R.id.orderRv;
      RecyclerView orderRv = ViewBindings.findChildViewById(rootView, id);
      if (orderRv == null) {
        break missingId;
      }

      id = R.id.subHeaderTv;
      TextView subHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass; otherwise a ClassCastException is
      // thrown even though every child was found.
      return new TransactionOrderDetailBottomsheetBinding((RelativeLayout) rootView, bottomLine,
          headerLayout, headerTv, mainCl, orderRv, subHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
