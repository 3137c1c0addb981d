/*
 * Binds the no_empty_game_slots_dialog layout, a ConstraintLayout root holding two parallel sets
 * of views prefixed single and unlimited. Each set has a card, a clickable overlay view, an inner
 * container, hint, price and title text views, and an icon. inflate builds the tree and passes it
 * to bind. bind checks all fourteen IDs in a fixed order, all single views first, and throws an
 * exception naming the first one missing. Because the two sets share structure, code that drives
 * one set can usually be mirrored for the other by swapping the field prefix.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class NoEmptyGameSlotsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView for the single set. It is looked up by ID like its contents, so it need not be
   * their direct parent in the layout.
   */
  @NonNull
  public final CardView single;

  /**
   * Only View members are available without a cast, which is enough for attaching click listeners.
   */
  @NonNull
  public final View singleClickableView;

  /**
   * Typed as ConstraintLayout, so the layout must declare single_container with that type or the
   * assignment from the lookup fails.
   */
  @NonNull
  public final ConstraintLayout singleContainer;

  @NonNull
  public final TextView singleHint;

  @NonNull
  public final ImageView singleIcon;

  @NonNull
  public final TextView singlePrice;

  @NonNull
  public final TextView singleTitle;

  /**
   * Begins the unlimited set, which mirrors the seven single fields one for one.
   */
  @NonNull
  public final CardView unlimited;

  /**
   * The counterpart of singleClickableView, and likewise typed as plain View.
   */
  @NonNull
  public final View unlimitedClickableView;

  @NonNull
  public final ConstraintLayout unlimitedContainer;

  @NonNull
  public final TextView unlimitedHint;

  @NonNull
  public final ImageView unlimitedIcon;

  @NonNull
  public final TextView unlimitedPrice;

  @NonNull
  public final TextView unlimitedTitle;

  private NoEmptyGameSlotsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView single, @NonNull View singleClickableView,
      @NonNull ConstraintLayout singleContainer, @NonNull TextView singleHint,
      @NonNull ImageView singleIcon, @NonNull TextView singlePrice, @NonNull TextView singleTitle,
      @NonNull CardView unlimited, @NonNull View unlimitedClickableView,
      @NonNull ConstraintLayout unlimitedContainer, @NonNull TextView unlimitedHint,
      @NonNull ImageView unlimitedIcon, @NonNull TextView unlimitedPrice,
      @NonNull TextView unlimitedTitle) {
    this.rootView = rootView;
    this.single = single;
    this.singleClickableView = singleClickableView;
    this.singleContainer = singleContainer;
    this.singleHint = singleHint;
    this.singleIcon = singleIcon;
    this.singlePrice = singlePrice;
    this.singleTitle = singleTitle;
    this.unlimited = unlimited;
    this.unlimitedClickableView = unlimitedClickableView;
    this.unlimitedContainer = unlimitedContainer;
    this.unlimitedHint = unlimitedHint;
    this.unlimitedIcon = unlimitedIcon;
    this.unlimitedPrice = unlimitedPrice;
    this.unlimitedTitle = unlimitedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoEmptyGameSlotsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoEmptyGameSlotsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params, and attachment happens in the branch below.
    View root = inflater.inflate(R.layout.no_empty_game_slots_dialog, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so parent must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoEmptyGameSlotsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before searching, so a break leaves id on the view that failed. For
    // example, if single_price and unlimited_title are both missing, single_price is found absent
    // first and is the only one reported.
    missingId: {
      id = R.id.single;
      CardView single = ViewBindings.findChildViewById(rootView, R.id.single);
      if (single == null) {
        break missingId;
      }

      id = R.id.single_clickable_view;
      View singleClickableView = ViewBindings.findChildViewById(rootView, R.id.single_clickable_view);
      if (singleClickableView == null) {
        break missingId;
      }

      id = R.id.single_container;
      ConstraintLayout singleContainer = ViewBindings.findChildViewById(rootView, R.id.single_container);
      if (singleContainer == null) {
        break missingId;
      }

      id = R.id.single_hint;
      TextView singleHint = ViewBindings.findChildViewById(rootView, R.id.single_hint);
      if (singleHint == null) {
        break missingId;
      }

      id = R.id.single_icon;
      ImageView singleIcon = ViewBindings.findChildViewById(rootView, R.id.single_icon);
      if (singleIcon == null) {
        break missingId;
      }

      id = R.id.single_price;
      TextView singlePrice = ViewBindings.findChildViewById(rootView, R.id.single_price);
      if (singlePrice == null) {
        break missingId;
      }

      id = R.id.single_title;
      TextView singleTitle = ViewBindings.findChildViewById(rootView, R.id.single_title);
      if (singleTitle == null) {
        break missingId;
      }

      // From here the unlimited views are checked in the same order as the single ones. These
      // lookups run only after all seven single views are found.
      id = R.id.unlimited;
      CardView unlimited = ViewBindings.findChildViewById(rootView, R.id.unlimited);
      if (unlimited == null) {
        break missingId;
      }

      id = R.id.unlimited_clickable_view;
      View unlimitedClickableView = ViewBindings.findChildViewById(rootView, R.id.unlimited_clickable_view);
      if (unlimitedClickableView == null) {
        break missingId;
      }

      id = R.id.unlimited_container;
      ConstraintLayout unlimitedContainer = ViewBindings.findChildViewById(rootView, R.id.unlimited_container);
      if (unlimitedContainer == null) {
        break missingId;
      }

      id = R.id.unlimited_hint;
      TextView unlimitedHint = ViewBindings.findChildViewById(rootView, R.id.unlimited_hint);
      if (unlimitedHint == null) {
        break missingId;
      }

      id = R.id.unlimited_icon;
      ImageView unlimitedIcon = ViewBindings.findChildViewById(rootView, R.id.unlimited_icon);
      if (unlimitedIcon == null) {
        break missingId;
      }

      id = R.id.unlimited_price;
      TextView unlimitedPrice = ViewBindings.findChildViewById(rootView, R.id.unlimited_price);
      if (unlimitedPrice == null) {
        break missingId;
      }

      id = R.id.unlimited_title;
      TextView unlimitedTitle = ViewBindings.findChildViewById(rootView, R.id.unlimited_title);
      if (unlimitedTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast still requires a
      // ConstraintLayout.
      return new NoEmptyGameSlotsDialogBinding((ConstraintLayout) rootView, single,
          singleClickableView, singleContainer, singleHint, singleIcon, singlePrice, singleTitle,
          unlimited, unlimitedClickableView, unlimitedContainer, unlimitedHint, unlimitedIcon,
          unlimitedPrice, unlimitedTitle);
    }
    // Builds the message from the resource name of the failed ID, so it shows a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
