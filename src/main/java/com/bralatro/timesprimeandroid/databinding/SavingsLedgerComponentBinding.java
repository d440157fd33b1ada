/*
 * Binds the savings_ledger_component layout, whose only required child is an included savings
 * ledger cell bound in turn by SavingsLedgerCellBinding.bind. Inflation follows the same path as
 * the cell's own binding: inflate, optionally add to the parent, then bind by id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SavingsLedgerComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the nested cell, built from the child view found under cell_saving_ledger.
   */
  @NonNull
  public final SavingsLedgerCellBinding cellSavingLedger;

  private SavingsLedgerComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SavingsLedgerCellBinding cellSavingLedger) {
    this.rootView = rootView;
    this.cellSavingLedger = cellSavingLedger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsLedgerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavingsLedgerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so attaching happens only through addView below; a true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.savings_ledger_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsLedgerComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_saving_ledger;
      View cellSavingLedger = ViewBindings.findChildViewById(rootView, id);
      if (cellSavingLedger == null) {
        break missingId;
      }
      // The nested bind runs its own checks, so a view missing inside the cell raises that class's
      // exception with the inner id, not cell_saving_ledger.
      SavingsLedgerCellBinding binding_cellSavingLedger = SavingsLedgerCellBinding.bind(cellSavingLedger);

      // The root is cast to ConstraintLayout only after the nested binding has succeeded.
      return new SavingsLedgerComponentBinding((ConstraintLayout) rootView, binding_cellSavingLedger
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
