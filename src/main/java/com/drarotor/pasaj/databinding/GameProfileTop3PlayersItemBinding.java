/*
 * Binds the game_profile_top_3_players_item layout to typed fields for three numbered player
 * slots. Callers get an instance from inflate, which builds the view tree and passes its root to
 * bind, or from bind directly on an existing tree. bind looks up 24 child ids in a fixed order and
 * stops at the first one that is absent. If all are found, it passes them with the root to the
 * private constructor. Otherwise it throws with the missing id's resource name, so no binding ever
 * holds a missing view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class GameProfileTop3PlayersItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The text fields come in sets of three numbered 1 to 3, each bound from the id ending in the
   * same number. The binding only maps ids to fields and does not relate one set to another, so
   * code filling them must keep the numbers consistent.
   */
  @NonNull
  public final TextView name1Text;

  @NonNull
  public final TextView name2Text;

  @NonNull
  public final TextView name3Text;

  /**
   * Each player slot n has four views: an avatar, a background RelativeLayout, a background
   * ImageView and a FrameLayout container. Each is bound from the player_n ids.
   */
  @NonNull
  public final CircleImageView player1Avatar;

  @NonNull
  public final RelativeLayout player1Bg;

  @NonNull
  public final ImageView player1BgImage;

  @NonNull
  public final FrameLayout player1Container;

  @NonNull
  public final CircleImageView player2Avatar;

  @NonNull
  public final RelativeLayout player2Bg;

  @NonNull
  public final ImageView player2BgImage;

  @NonNull
  public final FrameLayout player2Container;

  @NonNull
  public final CircleImageView player3Avatar;

  @NonNull
  public final RelativeLayout player3Bg;

  @NonNull
  public final ImageView player3BgImage;

  @NonNull
  public final FrameLayout player3Container;

  @NonNull
  public final TextView rank1Text;

  @NonNull
  public final TextView rank2Text;

  @NonNull
  public final TextView rank3Text;

  @NonNull
  public final TextView score1Text;

  @NonNull
  public final TextView score2Text;

  @NonNull
  public final TextView score3Text;

  @NonNull
  public final TextView username1Text;

  @NonNull
  public final TextView username2Text;

  @NonNull
  public final TextView username3Text;

  /**
   * Takes 25 views: the root plus 24 children. They arrive in the same order as the field
   * declarations and the lookups in bind. Swapping two arguments of the same type would still
   * compile but would put views in the wrong fields.
   */
  private GameProfileTop3PlayersItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView name1Text, @NonNull TextView name2Text, @NonNull TextView name3Text,
      @NonNull CircleImageView player1Avatar, @NonNull RelativeLayout player1Bg,
      @NonNull ImageView player1BgImage, @NonNull FrameLayout player1Container,
      @NonNull CircleImageView player2Avatar, @NonNull RelativeLayout player2Bg,
      @NonNull ImageView player2BgImage, @NonNull FrameLayout player2Container,
      @NonNull CircleImageView player3Avatar, @NonNull RelativeLayout player3Bg,
      @NonNull ImageView player3BgImage, @NonNull FrameLayout player3Container,
      @NonNull TextView rank1Text, @NonNull TextView rank2Text, @NonNull TextView rank3Text,
      @NonNull TextView score1Text, @NonNull TextView score2Text, @NonNull TextView score3Text,
      @NonNull TextView username1Text, @NonNull TextView username2Text,
      @NonNull TextView username3Text) {
    this.rootView = rootView;
    this.name1Text = name1Text;
    this.name2Text = name2Text;
    this.name3Text = name3Text;
    this.player1Avatar = player1Avatar;
    this.player1Bg = player1Bg;
    this.player1BgImage = player1BgImage;
    this.player1Container = player1Container;
    this.player2Avatar = player2Avatar;
    this.player2Bg = player2Bg;
    this.player2BgImage = player2BgImage;
    this.player2Container = player2Container;
    this.player3Avatar = player3Avatar;
    this.player3Bg = player3Bg;
    this.player3BgImage = player3BgImage;
    this.player3Container = player3Container;
    this.rank1Text = rank1Text;
    this.rank2Text = rank2Text;
    this.rank3Text = rank3Text;
    this.score1Text = score1Text;
    this.score2Text = score2Text;
    this.score3Text = score3Text;
    this.username1Text = username1Text;
    this.username2Text = username2Text;
    this.username3Text = username3Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outermost RelativeLayout, the single view a caller adds to a container or
    // displays.
    return rootView;
  }

  @NonNull
  public static GameProfileTop3PlayersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root carries no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameProfileTop3PlayersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned View is this layout's root and not the parent,
    // which only supplies layout params. If attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.game_profile_top_3_players_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameProfileTop3PlayersItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call, with id set to the
    // view that was not found.
    missingId: {
      id = R.id.name_1_text;
      TextView name1Text = ViewBindings.findChildViewById(rootView, id);
      if (name1Text == null) {
        break missingId;
      }

      id = R.id.name_2_text;
      TextView name2Text = ViewBindings.findChildViewById(rootView, id);
      if (name2Text == null) {
        break missingId;
      }

      id = R.id.name_3_text;
      TextView name3Text = ViewBindings.findChildViewById(rootView, id);
      if (name3Text == null) {
        break missingId;
      }

      // Lookups run in declaration order. The first absent id ends the block, so views after it
      // are never searched for.
      id = R.id.player_1_avatar;
      CircleImageView player1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player1Avatar == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so if the view at this id is not a
      // RelativeLayout the assignment throws ClassCastException instead of yielding null.
      id = R.id.player_1_bg;
      RelativeLayout player1Bg = ViewBindings.findChildViewById(rootView, id);
      if (player1Bg == null) {
        break missingId;
      }

      id = R.id.player_1_bg_image;
      ImageView player1BgImage = ViewBindings.findChildViewById(rootView, id);
      if (player1BgImage == null) {
        break missingId;
      }

      id = R.id.player_1_container;
      FrameLayout player1Container = ViewBindings.findChildViewById(rootView, id);
      if (player1Container == null) {
        break missingId;
      }

      id = R.id.player_2_avatar;
      CircleImageView player2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player2Avatar == null) {
        break missingId;
      }

      id = R.id.player_2_bg;
      RelativeLayout player2Bg = ViewBindings.findChildViewById(rootView, id);
      if (player2Bg == null) {
        break missingId;
      }

      id = R.id.player_2_bg_image;
      ImageView player2BgImage = ViewBindings.findChildViewById(rootView, id);
      if (player2BgImage == null) {
        break missingId;
      }

      id = R.id.player_2_container;
      FrameLayout player2Container = ViewBindings.findChildViewById(rootView, id);
      if (player2Container == null) {
        break missingId;
      }

      id = R.id.player_3_avatar;
      CircleImageView player3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (player3Avatar == null) {
        break missingId;
      }

      id = R.id.player_3_bg;
      RelativeLayout player3Bg = ViewBindings.findChildViewById(rootView, id);
      if (player3Bg == null) {
        break missingId;
      }

      id = R.id.player_3_bg_image;
      ImageView player3BgImage = ViewBindings.findChildViewById(rootView, id);
      if (player3BgImage == null) {
        break missingId;
      }

      id = R.id.player_3_container;
      FrameLayout player3Container = ViewBindings.findChildViewById(rootView, id);
      if (player3Container == null) {
        break missingId;
      }

      // All 24 lookups must succeed before any binding is returned. There is no partial result
      // with some fields left null.
      id = R.id.rank_1_text;
      TextView rank1Text = ViewBindings.findChildViewById(rootView, id);
      if (rank1Text == null) {
        break missingId;
      }

      id = R.id.rank_2_text;
      TextView rank2Text = ViewBindings.findChildViewById(rootView, id);
      if (rank2Text == null) {
        break missingId;
      }

      id = R.id.rank_3_text;
      TextView rank3Text = ViewBindings.findChildViewById(rootView, id);
      if (rank3Text == null) {
        break missingId;
      }

      id = R.id.score_1_text;
      TextView score1Text = ViewBindings.findChildViewById(rootView, id);
      if (score1Text == null) {
        break missingId;
      }

      id = R.id.score_2_text;
      TextView score2Text = ViewBindings.findChildViewById(rootView, id);
      if (score2Text == null) {
        break missingId;
      }

      id = R.id.score_3_text;
      TextView score3Text = ViewBindings.findChildViewById(rootView, id);
      if (score3Text == null) {
        break missingId;
      }

      id = R.id.username_1_text;
      TextView username1Text = ViewBindings.findChildViewById(rootView, id);
      if (username1Text == null) {
        break missingId;
      }

      id = R.id.username_2_text;
      TextView username2Text = ViewBindings.findChildViewById(rootView, id);
      if (username2Text == null) {
        break missingId;
      }

      id = R.id.username_3_text;
      TextView username3Text = ViewBindings.findChildViewById(rootView, id);
      if (username3Text == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root class throws
      // ClassCastException here, after every lookup has already succeeded.
      return new GameProfileTop3PlayersItemBinding((RelativeLayout) rootView, name1Text, name2Text,
          name3Text, player1Avatar, player1Bg, player1BgImage, player1Container, player2Avatar,
          player2Bg, player2BgImage, player2Container, player3Avatar, player3Bg, player3BgImage,
          player3Container, rank1Text, rank2Text, rank3Text, score1Text, score2Text, score3Text,
          username1Text, username2Text, username3Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only the view with id score_2_text is absent, the message ends with that
    // entry's full resource name, because id was last set at that lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
