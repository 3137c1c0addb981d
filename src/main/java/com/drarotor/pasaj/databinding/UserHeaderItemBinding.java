/*
 * Holds typed references to the views of the user header layout so callers can use them without
 * their own id lookups. Either inflate overload creates the layout and passes its root to bind.
 * bind looks up each required child by id in a fixed order and builds the holder only when every
 * one is present; otherwise it throws, naming the first missing id. All fields are final and set
 * once in the private constructor, so an instance always refers to the single view tree it was
 * bound to.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InaccessibleMaterialButton;

public final class UserHeaderItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object that rootUserLayout holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonsHelper;

  @NonNull
  public final TextView coins;

  @NonNull
  public final MaterialButton coinsClickableView;

  @NonNull
  public final ConstraintLayout coinsContainer;

  @NonNull
  public final MaterialButton coinsCta;

  @NonNull
  public final TextView coinsTitle;

  @NonNull
  public final InaccessibleMaterialButton follow;

  @NonNull
  public final ConstraintLayout followContainer;

  @NonNull
  public final TextView followSubtext;

  @NonNull
  public final TextView followText;

  @NonNull
  public final MaterialButton message;

  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final View nameVerticalHelper;

  /**
   * Not looked up by id: bind fills it with the root view cast to ConstraintLayout, so this field
   * and getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout rootUserLayout;

  /**
   * Private, so instances only come from bind, which has already checked that no lookup returned
   * null.
   */
  private UserHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonsHelper,
      @NonNull TextView coins, @NonNull MaterialButton coinsClickableView,
      @NonNull ConstraintLayout coinsContainer, @NonNull MaterialButton coinsCta,
      @NonNull TextView coinsTitle, @NonNull InaccessibleMaterialButton follow,
      @NonNull ConstraintLayout followContainer, @NonNull TextView followSubtext,
      @NonNull TextView followText, @NonNull MaterialButton message, @NonNull Barrier nameBarrier,
      @NonNull View nameVerticalHelper, @NonNull ConstraintLayout rootUserLayout) {
    this.rootView = rootView;
    this.buttonsHelper = buttonsHelper;
    this.coins = coins;
    this.coinsClickableView = coinsClickableView;
    this.coinsContainer = coinsContainer;
    this.coinsCta = coinsCta;
    this.coinsTitle = coinsTitle;
    this.follow = follow;
    this.followContainer = followContainer;
    this.followSubtext = followSubtext;
    this.followText = followText;
    this.message = message;
    this.nameBarrier = nameBarrier;
    this.nameVerticalHelper = nameVerticalHelper;
    this.rootUserLayout = rootUserLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params
    // while leaving attachment to the next step. bind then receives the inflated root rather than
    // parent, which inflate would return if told to attach.
    View root = inflater.inflate(R.layout.user_header_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup sets id before searching, so on break id names the view that failed. For
    // example, if coins_cta is absent, the four lookups before it succeed and the exception names
    // coins_cta.
    missingId: {
      id = R.id.buttons_helper;
      View buttonsHelper = ViewBindings.findChildViewById(rootView, id);
      if (buttonsHelper == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.coins_clickable_view;
      MaterialButton coinsClickableView = ViewBindings.findChildViewById(rootView, id);
      if (coinsClickableView == null) {
        break missingId;
      }

      id = R.id.coins_container;
      ConstraintLayout coinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinsContainer == null) {
        break missingId;
      }

      id = R.id.coins_cta;
      MaterialButton coinsCta = ViewBindings.findChildViewById(rootView, id);
      if (coinsCta == null) {
        break missingId;
      }

      id = R.id.coins_title;
      TextView coinsTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinsTitle == null) {
        break missingId;
      }

      id = R.id.follow;
      InaccessibleMaterialButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_container;
      ConstraintLayout followContainer = ViewBindings.findChildViewById(rootView, id);
      if (followContainer == null) {
        break missingId;
      }

      id = R.id.follow_subtext;
      TextView followSubtext = ViewBindings.findChildViewById(rootView, id);
      if (followSubtext == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialButton message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name_barrier;
      Barrier nameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nameBarrier == null) {
        break missingId;
      }

      id = R.id.name_vertical_helper;
      View nameVerticalHelper = ViewBindings.findChildViewById(rootView, id);
      if (nameVerticalHelper == null) {
        break missingId;
      }

      // The root itself supplies rootUserLayout. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout rootUserLayout = (ConstraintLayout) rootView;

      return new UserHeaderItemBinding((ConstraintLayout) rootView, buttonsHelper, coins,
          coinsClickableView, coinsContainer, coinsCta, coinsTitle, follow, followContainer,
          followSubtext, followText, message, nameBarrier, nameVerticalHelper, rootUserLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here at bind time as NullPointerException rather than later as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
