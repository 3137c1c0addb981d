/*
 * Holds references to the views of a special-offer info layout in final fields. These are
 * description and expiry-hint texts, three text, label and layout triples named hour, min and sec,
 * and a SingleScrollRecyclerView for offers. Instances come only from bind, called directly or
 * through either inflate overload. bind requires all twelve ids to resolve before it builds a
 * binding and reports the first one missing by resource name.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleScrollRecyclerView;

public final class SpecialOfferInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView expiryHint;

  @NonNull
  public final TextView hourLabel;

  /**
   * This field is typed as plain View, as are minLayout and secLayout, so only View methods such
   * as setVisibility are usable without a further cast.
   */
  @NonNull
  public final View hourLayout;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final View minLayout;

  @NonNull
  public final TextView minText;

  /**
   * The field is typed as the app's SingleScrollRecyclerView, so a different class under
   * offers_recycler makes bind throw ClassCastException.
   */
  @NonNull
  public final SingleScrollRecyclerView offersRecycler;

  @NonNull
  public final TextView secLabel;

  @NonNull
  public final View secLayout;

  @NonNull
  public final TextView secText;

  private SpecialOfferInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView expiryHint, @NonNull TextView hourLabel,
      @NonNull View hourLayout, @NonNull TextView hourText, @NonNull TextView minLabel,
      @NonNull View minLayout, @NonNull TextView minText,
      @NonNull SingleScrollRecyclerView offersRecycler, @NonNull TextView secLabel,
      @NonNull View secLayout, @NonNull TextView secText) {
    this.rootView = rootView;
    this.description = description;
    this.expiryHint = expiryHint;
    this.hourLabel = hourLabel;
    this.hourLayout = hourLayout;
    this.hourText = hourText;
    this.minLabel = minLabel;
    this.minLayout = minLayout;
    this.minText = minText;
    this.offersRecycler = offersRecycler;
    this.secLabel = secLabel;
    this.secLayout = secLayout;
    this.secText = secText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOfferInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOfferInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens through
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.special_offer_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOfferInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in field order, so the first absent id is the one reported. If min_label and
    // sec_text are both missing, id holds R.id.min_label when the block is left, and sec_text is
    // never searched.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expiry_hint;
      TextView expiryHint = ViewBindings.findChildViewById(rootView, id);
      if (expiryHint == null) {
        break missingId;
      }

      id = R.id.hour_label;
      TextView hourLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourLabel == null) {
        break missingId;
      }

      id = R.id.hour_layout;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // class mismatch.
      View hourLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourLayout == null) {
        break missingId;
      }

      id = R.id.hour_text;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.min_label;
      TextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      id = R.id.min_layout;
      View minLayout = ViewBindings.findChildViewById(rootView, id);
      if (minLayout == null) {
        break missingId;
      }

      id = R.id.min_text;
      TextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.offers_recycler;
      SingleScrollRecyclerView offersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (offersRecycler == null) {
        break missingId;
      }

      id = R.id.sec_label;
      TextView secLabel = ViewBindings.findChildViewById(rootView, id);
      if (secLabel == null) {
        break missingId;
      }

      id = R.id.sec_layout;
      View secLayout = ViewBindings.findChildViewById(rootView, id);
      if (secLayout == null) {
        break missingId;
      }

      id = R.id.sec_text;
      TextView secText = ViewBindings.findChildViewById(rootView, id);
      if (secText == null) {
        break missingId;
      }

      // This line is reached only with all twelve views found; the root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new SpecialOfferInfoItemBinding((ConstraintLayout) rootView, description, expiryHint,
          hourLabel, hourLayout, hourText, minLabel, minLayout, minText, offersRecycler, secLabel,
          secLayout, secText);
    }
    // The saved id is converted to its full resource name so the NullPointerException message
    // points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
