/*
 * Gives typed access to the battleship_game_helper_item layout, a ConstraintLayout with coins,
 * count and title text views and an info image. The static inflate overloads create the view tree
 * and route it through bind. bind fetches the four children in field-name order and builds the
 * binding only when all of them are present. Otherwise it throws with the resource name of the
 * first absent one.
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

public final class BattleshipGameHelperItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView title;

  private BattleshipGameHelperItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coins, @NonNull TextView count, @NonNull ImageView info, @NonNull TextView title) {
    this.rootView = rootView;
    this.coins = coins;
    this.count = count;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleshipGameHelperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleshipGameHelperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.battleship_game_helper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleshipGameHelperItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If coins and count exist but info does not, control breaks out with id equal to R.id.info,
      // and title is never looked up.
      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BattleshipGameHelperItemBinding((ConstraintLayout) rootView, coins, count, info, title);
    }
    // Reached only through a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
