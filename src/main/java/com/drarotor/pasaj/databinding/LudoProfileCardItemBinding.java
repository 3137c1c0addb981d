/*
 * Exposes the views of the ludo_profile_card_item layout: title, content and prize texts, a hero
 * image and a clickable button, inside a ConstraintLayout root. bind looks up the children by ID,
 * stopping at the first missing one and reporting its resource name, while the container field is
 * taken directly from the root. The inflate overloads differ only in whether a parent is supplied
 * and whether the root is then attached to it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class LudoProfileCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clickableView;

  /**
   * Refers to the root view, not a separate child, so it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView prize;

  @NonNull
  public final TextView title;

  private LudoProfileCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clickableView, @NonNull ConstraintLayout container,
      @NonNull TextView content, @NonNull ImageView hero, @NonNull TextView prize,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.container = container;
    this.content = content;
    this.hero = hero;
    this.prize = prize;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoProfileCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoProfileCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call so the returned view is the card root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.ludo_profile_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoProfileCardItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order clickable_view, content, hero, prize, title. id tracks the
    // current step so the exception names the missing view.
    missingId: {
      id = R.id.clickable_view;
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      // Taken without a lookup, so container cannot be missing. The cast fails instead if the root
      // has another type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.prize;
      TextView prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, with the root passed both as rootView and as
      // container.
      return new LudoProfileCardItemBinding((ConstraintLayout) rootView, clickableView, container,
          content, hero, prize, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
