/*
 * Declares the data-binding type for the offer header. It exposes typed references to the logo,
 * titles, trending icon, button row and stories progress view, plus two nested card bindings and a
 * slot for the shared view model. The class is abstract: a concrete subclass supplies
 * setOdp2SharedViewModel, while these static methods route creation through ViewDataBinding with
 * this layout's resource ID. The non-deprecated overloads fill in DataBindingUtil's default
 * component and forward to the deprecated ones, which take a component explicitly.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;
import com.bralatro.timesprimeandroid.stories.StoriesProgressView;

public abstract class Odp2HeaderTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLl;

  /**
   * This is a binding object in its own right rather than a view; its own fields give access to
   * the card's children.
   */
  @NonNull
  public final Odp2CouponCardBinding couponCard;

  @NonNull
  public final ImageView ivTrending;

  @NonNull
  public final ConstraintLayout offerHeaderTitleContainer;

  @NonNull
  public final CardView offerLogoCard;

  @NonNull
  public final ImageView offerLogoImage;

  @NonNull
  public final TextView offerNameSubtitleText;

  @NonNull
  public final TextView offerNameTitle;

  /**
   * Like couponCard, this is a nested binding, so reach the saving card's views through its
   * fields.
   */
  @NonNull
  public final Odp2SavingCardBinding savingCard;

  @NonNull
  public final StoriesProgressView storiesProgressView;

  /**
   * Holds the model last given to the binding. Java's default leaves it null until something
   * assigns it, so the getter may return null.
   */
  protected ODP2SharedViewModel mOdp2SharedViewModel;

  protected Odp2HeaderTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLl, Odp2CouponCardBinding couponCard, ImageView ivTrending,
      ConstraintLayout offerHeaderTitleContainer, CardView offerLogoCard, ImageView offerLogoImage,
      TextView offerNameSubtitleText, TextView offerNameTitle, Odp2SavingCardBinding savingCard,
      StoriesProgressView storiesProgressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLl = buttonLl;
    this.couponCard = couponCard;
    this.ivTrending = ivTrending;
    this.offerHeaderTitleContainer = offerHeaderTitleContainer;
    this.offerLogoCard = offerLogoCard;
    this.offerLogoImage = offerLogoImage;
    this.offerNameSubtitleText = offerNameSubtitleText;
    this.offerNameTitle = offerNameTitle;
    this.savingCard = savingCard;
    this.storiesProgressView = storiesProgressView;
  }

  /**
   * The concrete subclass decides what storing a model does; the parameter allows null.
   */
  public abstract void setOdp2SharedViewModel(@Nullable ODP2SharedViewModel odp2SharedViewModel);

  @Nullable
  public ODP2SharedViewModel getOdp2SharedViewModel() {
    return mOdp2SharedViewModel;
  }

  @NonNull
  public static Odp2HeaderTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Odp2HeaderTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Odp2HeaderTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout and returns the binding for it, cast to this type.
    // root and attachToRoot are passed through with the same meaning they have in
    // LayoutInflater.inflate.
    return ViewDataBinding.<Odp2HeaderTitleLayoutBinding>inflateInternal(inflater, R.layout.odp_2_header_title_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Odp2HeaderTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attachment.
    return ViewDataBinding.<Odp2HeaderTitleLayoutBinding>inflateInternal(inflater, R.layout.odp_2_header_title_layout, null, false, component);
  }

  public static Odp2HeaderTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Odp2HeaderTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for this layout ID on a view that is already inflated; the cast assumes
    // the view came from this layout.
    return (Odp2HeaderTitleLayoutBinding)bind(component, view, R.layout.odp_2_header_title_layout);
  }
}
