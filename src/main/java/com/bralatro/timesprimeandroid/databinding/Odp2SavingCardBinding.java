package com.bralatro.timesprimeandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;

/**
 * Data-binding type for odp2_saving_card, included by odp_2_header_title_layout. Its one view is
 * the card that ODP2Fragment shows or hides; the card's label and amount are bound from the shared
 * view model.
 */
public abstract class Odp2SavingCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout savingCard;

  protected ODP2SharedViewModel mOdp2SharedViewModel;

  protected Odp2SavingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout savingCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savingCard = savingCard;
  }

  public abstract void setOdp2SharedViewModel(@Nullable ODP2SharedViewModel odp2SharedViewModel);

  @Nullable
  public ODP2SharedViewModel getOdp2SharedViewModel() {
    return mOdp2SharedViewModel;
  }
}
