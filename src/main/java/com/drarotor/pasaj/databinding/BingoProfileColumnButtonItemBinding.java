/*
 * Holds the bingo_profile_column_button_item layout: a ConstraintLayout root that is also exposed
 * as container, plus a hero image and newGame, subtitle and ticket texts. inflate builds the tree
 * and passes it to bind. bind takes the container from the root itself, then looks up the other
 * four children by id, returning a holder or throwing for the first missing one.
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

import com.drarotor.pasaj.R;

public final class BingoProfileColumnButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView newGame;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView ticket;

  private BingoProfileColumnButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView hero, @NonNull TextView newGame,
      @NonNull TextView subtitle, @NonNull TextView ticket) {
    this.rootView = rootView;
    this.container = container;
    this.hero = hero;
    this.newGame = newGame;
    this.subtitle = subtitle;
    this.ticket = ticket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoProfileColumnButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoProfileColumnButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bingo_profile_column_button_item, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoProfileColumnButtonItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by a cast rather than by a lookup, so it cannot be missing. A root
      // that is not a ConstraintLayout fails here with ClassCastException before any child is
      // searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      ImageView hero = ViewBindings.findChildViewById(rootView, R.id.hero);
      if (hero == null) {
        id = R.id.hero;
        break missingId;
      }

      // The newGame field maps to R.id.new_game; a missing view here sets id and skips the
      // remaining subtitle and ticket lookups.
      TextView newGame = ViewBindings.findChildViewById(rootView, R.id.new_game);
      if (newGame == null) {
        id = R.id.new_game;
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }

      TextView ticket = ViewBindings.findChildViewById(rootView, R.id.ticket);
      if (ticket == null) {
        id = R.id.ticket;
        break missingId;
      }

      return new BingoProfileColumnButtonItemBinding((ConstraintLayout) rootView, container, hero,
          newGame, subtitle, ticket);
    }
    // The message uses the resource name, for example one ending in id/ticket when only the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
