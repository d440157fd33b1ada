package com.bralatro.timesprimeandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding type for odp2_saving_card, included by odp_2_header_title_layout. Its one view is
 * the card that ODP2Fragment shows or hides.
 */
public abstract class Odp2SavingCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout savingCard;

  protected Odp2SavingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout savingCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savingCard = savingCard;
  }
}
