/*
 * Binds the game_profile_current_player_item layout, whose root is a RelativeLayout, and exposes
 * each of its named views as a typed, non-null field. Instances come only from bind, which both
 * inflate overloads call after building the tree. bind checks eight IDs in alphabetical order and
 * throws for the first one it does not find, so an object is created only when the whole layout is
 * present.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class GameProfileCurrentPlayerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout paddingContainer;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final TextView usernameText;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private GameProfileCurrentPlayerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull View bottomSeparator,
      @NonNull TextView nameText, @NonNull LinearLayout paddingContainer,
      @NonNull TextView rankText, @NonNull TextView scoreText, @NonNull LinearLayout userContainer,
      @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.bottomSeparator = bottomSeparator;
    this.nameText = nameText;
    this.paddingContainer = paddingContainer;
    this.rankText = rankText;
    this.scoreText = scoreText;
    this.userContainer = userContainer;
    this.usernameText = usernameText;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers need no cast to use the root as its
   * concrete layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameProfileCurrentPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameProfileCurrentPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent, while inflate still returns the item root instead of the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.game_profile_current_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameProfileCurrentPlayerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Any null lookup breaks out to the code after this block with id naming the absent view. If
    // avatar_image and username_text are both missing, avatar_image is checked first and is the
    // one reported.
    missingId: {
      id = R.id.avatar_image;
      // CircleImageView is an app type, so the view with this ID must be that class or a subclass
      // for the implicit cast to succeed.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.padding_container;
      LinearLayout paddingContainer = ViewBindings.findChildViewById(rootView, id);
      if (paddingContainer == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.user_container;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a non-RelativeLayout root throws
      // ClassCastException here, not while the views are being looked up.
      return new GameProfileCurrentPlayerItemBinding((RelativeLayout) rootView, avatarImage,
          bottomSeparator, nameText, paddingContainer, rankText, scoreText, userContainer,
          usernameText);
    }
    // The resource name gives a readable ID in the exception message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
