/*
 * Gives typed access to the views of the ticket user detail form: three text inputs with their
 * wrapping layouts, two error labels, headings and buttons. The inflate overloads load
 * R.layout.ticket_user_detail_fragment and pass the root to bind. bind looks up each child by id,
 * stops at the first one it cannot find, and reports that id through a NullPointerException. A
 * binding is built only when all fifteen child lookups succeed, and mainLayout is the root itself.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bralatro.timesprimeandroid.R;

/**
 * All fields are final and set only by the constructor from bind, so none is null on a created
 * instance.
 */
public final class TicketUserDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final AppCompatButton ctaBtn;

  @NonNull
  public final TextView emailErrorTv;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView headingTv;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final AppCompatEditText mailET;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatEditText mobileET;

  @NonNull
  public final TextInputLayout mobilelLayout;

  @NonNull
  public final AppCompatEditText nameET;

  @NonNull
  public final TextView nameErrorTv;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextView subHeadingTv;

  /**
   * Private and positional. The three AppCompatEditText and three TextInputLayout parameters share
   * types, so their order at the call in bind must match exactly, or fields would silently point
   * at the wrong inputs.
   */
  private TicketUserDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView crossIv, @NonNull AppCompatButton ctaBtn,
      @NonNull TextView emailErrorTv, @NonNull TextInputLayout emailLayout,
      @NonNull TextView headingTv, @NonNull TextView locationTv, @NonNull AppCompatEditText mailET,
      @NonNull ConstraintLayout mainLayout, @NonNull AppCompatEditText mobileET,
      @NonNull TextInputLayout mobilelLayout, @NonNull AppCompatEditText nameET,
      @NonNull TextView nameErrorTv, @NonNull TextInputLayout nameLayout,
      @NonNull TextView subHeadingTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.crossIv = crossIv;
    this.ctaBtn = ctaBtn;
    this.emailErrorTv = emailErrorTv;
    this.emailLayout = emailLayout;
    this.headingTv = headingTv;
    this.locationTv = locationTv;
    this.mailET = mailET;
    this.mainLayout = mainLayout;
    this.mobileET = mobileET;
    this.mobilelLayout = mobilelLayout;
    this.nameET = nameET;
    this.nameErrorTv = nameErrorTv;
    this.nameLayout = nameLayout;
    this.subHeadingTv = subHeadingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketUserDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are not applied until it is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketUserDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root, then attaches by hand.
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.ticket_user_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketUserDetailFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; the first missing view breaks out and is reported.
    int id;
    // Each failed lookup breaks out with id still set to the missing view's id. This makes the
    // error path below name the exact view, for example R.id.mailET when the email field is
    // absent.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cross_iv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.ctaBtn;
      AppCompatButton ctaBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctaBtn == null) {
        break missingId;
      }

      id = R.id.emailErrorTv;
      TextView emailErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorTv == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.headingTv;
      TextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.mailET;
      AppCompatEditText mailET = ViewBindings.findChildViewById(rootView, id);
      if (mailET == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than with the missing-view message.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.mobileET;
      AppCompatEditText mobileET = ViewBindings.findChildViewById(rootView, id);
      if (mobileET == null) {
        break missingId;
      }

      id = R.id.mobilelLayout;
      TextInputLayout mobilelLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobilelLayout == null) {
        break missingId;
      }

      id = R.id.nameET;
      AppCompatEditText nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.nameErrorTv;
      TextView nameErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorTv == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.subHeadingTv;
      TextView subHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (subHeadingTv == null) {
        break missingId;
      }

      // Reached only if every lookup returned a view. The root is passed twice, as rootView and as
      // mainLayout.
      return new TicketUserDetailFragmentBinding((ConstraintLayout) rootView, backBtn, crossIv,
          ctaBtn, emailErrorTv, emailLayout, headingTv, locationTv, mailET, mainLayout, mobileET,
          mobilelLayout, nameET, nameErrorTv, nameLayout, subHeadingTv);
    }
    // Converts the numeric id into its resource name for the message. An id unknown to these
    // resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
