/*
 * Binds the game player item layout: a ConstraintLayout root with six children, among them the
 * avatar, its ring, a lives list, a name button, a progress-bar timer and a token image. inflate
 * loads the layout resource and passes it to bind. bind looks up each child in a fixed order and
 * only constructs the binding once all six are found. Fields are final and assigned once, so a
 * binding always refers to the views of one inflated tree.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView;

public final class SnakesGamePlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final UnTouchableRecyclerView lives;

  @NonNull
  public final MaterialButton name;

  @NonNull
  public final ProgressBar timer;

  @NonNull
  public final ImageView token;

  /**
   * The constructor is private, so instances come only from bind, which passes non-null views.
   */
  private SnakesGamePlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView avatarRing,
      @NonNull UnTouchableRecyclerView lives, @NonNull MaterialButton name,
      @NonNull ProgressBar timer, @NonNull ImageView token) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRing = avatarRing;
    this.lives = lives;
    this.name = name;
    this.timer = timer;
    this.token = token;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnakesGamePlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesGamePlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below when requested, so inflation
    // itself never attaches.
    View root = inflater.inflate(R.layout.snakes_game_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesGamePlayerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out skips the constructor, and the code after the block runs only on failure. The
    // lookup order decides which view is reported. For example, if both timer and token are
    // missing, timer is checked first, so id holds R.id.timer and the exception names it.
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

      // The lives list is looked up like any other view and cast to UnTouchableRecyclerView. A
      // view with this id of another type fails the assignment.
      id = R.id.lives;
      UnTouchableRecyclerView lives = ViewBindings.findChildViewById(rootView, id);
      if (lives == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialButton name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.timer;
      ProgressBar timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.token;
      ImageView token = ViewBindings.findChildViewById(rootView, id);
      if (token == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SnakesGamePlayerItemBinding((ConstraintLayout) rootView, avatar, avatarRing,
          lives, name, timer, token);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
