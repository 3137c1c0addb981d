/*
 * Binds the profile header layout to a CircleImageView avatar, an avatarRing image, a
 * SnakesCoinsBalanceView coins view and a freeMatch button, all inside a ConstraintLayout root.
 * Either inflate overload inflates that layout and passes its root to bind, which can also be
 * called on a view built elsewhere. bind finds the four children in a fixed order and throws an
 * exception naming the first missing one, so a constructed binding holds every view. Two of the
 * children use custom view classes, so the layout must declare those exact types under their ids.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.SnakesCoinsBalanceView;

public final class SnakesProfileHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final SnakesCoinsBalanceView coins;

  @NonNull
  public final MaterialButton freeMatch;

  private SnakesProfileHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView avatarRing,
      @NonNull SnakesCoinsBalanceView coins, @NonNull MaterialButton freeMatch) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRing = avatarRing;
    this.coins = coins;
    this.freeMatch = freeMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnakesProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. The parent is passed so the root gets layout params
    // suited to it, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.snakes_profile_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesProfileHeaderItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any lookup that returns null exits this block with id still set to that view's id. The order
    // below decides which view is named when several are missing.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      ImageView avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.coins;
      // If the view with this id is not a SnakesCoinsBalanceView, this assignment fails with
      // ClassCastException rather than reaching the missing-view path.
      SnakesCoinsBalanceView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.free_match;
      MaterialButton freeMatch = ViewBindings.findChildViewById(rootView, id);
      if (freeMatch == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast throws if the layout's top
      // element is not a ConstraintLayout.
      return new SnakesProfileHeaderItemBinding((ConstraintLayout) rootView, avatar, avatarRing,
          coins, freeMatch);
    }
    // Example: with avatar and avatarRing found but coins missing, id equals R.id.coins, so the
    // message reads as the fixed prefix followed by the coins resource name. The freeMatch lookup
    // never runs in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
