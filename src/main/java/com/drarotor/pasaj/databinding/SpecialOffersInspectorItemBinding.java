/*
 * Binds the special_offers_inspector_item layout, a MaterialCardView card, to typed references for
 * nine child views. These are a button, a guideline, a clickable view, an inner container, an
 * image and text views for discount, offer and title, plus a DiagonalStrikeTextView. inflate
 * creates the tree and hands it to bind, which resolves the children by id one after another. It
 * returns the binding only when all nine exist, and otherwise throws with the name of the first id
 * missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.DiagonalStrikeTextView;

public final class SpecialOffersInspectorItemBinding implements ViewBinding {
  /**
   * Root card returned by getRoot; filled from the view passed to bind, cast to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final View clickableView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView offer;

  /**
   * Declared as DiagonalStrikeTextView, so the view found under R.id.striked must be that class;
   * the generic lookup result is cast on assignment in bind and throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final DiagonalStrikeTextView striked;

  @NonNull
  public final TextView title;

  private SpecialOffersInspectorItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button, @NonNull Guideline centerGuide, @NonNull View clickableView,
      @NonNull ConstraintLayout container, @NonNull TextView discount, @NonNull ImageView hero,
      @NonNull TextView offer, @NonNull DiagonalStrikeTextView striked, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.centerGuide = centerGuide;
    this.clickableView = clickableView;
    this.container = container;
    this.discount = discount;
    this.hero = hero;
    this.offer = offer;
    this.striked = striked;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOffersInspectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOffersInspectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater size the root from the parent's
    // layout params; the addView below then attaches it only when asked, so a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.special_offers_inspector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOffersInspectorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out with id naming it, so the error always reports the first gap
    // in this order. Example: with striked missing, button through offer succeed and the message
    // names R.id.striked; title is never looked up.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.center_guide;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.offer;
      TextView offer = ViewBindings.findChildViewById(rootView, id);
      if (offer == null) {
        break missingId;
      }

      id = R.id.striked;
      DiagonalStrikeTextView striked = ViewBindings.findChildViewById(rootView, id);
      if (striked == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast to MaterialCardView is
      // reached only after all nine children are found.
      return new SpecialOffersInspectorItemBinding((MaterialCardView) rootView, button, centerGuide,
          clickableView, container, discount, hero, offer, striked, title);
    }
    // Resolves the integer id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
