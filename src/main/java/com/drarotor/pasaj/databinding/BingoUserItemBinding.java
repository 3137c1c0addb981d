/*
 * Binds the bingo_user_item layout, a ConstraintLayout whose four required children include two
 * project view classes, CircleImageView and BingoPlayerView. The inflate overloads create the tree
 * and hand it to bind. bind resolves avatar, avatar_ring, player_bingo and tv_user_name in that
 * order and throws a NullPointerException naming the first absent id. The binding holds references
 * only and adds no behaviour of its own.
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
import com.drarotor.pasaj.games.bingo.game.BingoPlayerView;
import com.drarotor.pasaj.view.image.CircleImageView;

/**
 * Views of one player's seat at the bingo table: the avatar and its ring, the name, and the player's card.
 */
public final class BingoUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarRing;

  /**
   * A BingoPlayerView from the bingo game package. bind only finds it and leaves it as it was
   * inflated.
   */
  @NonNull
  public final BingoPlayerView playerBingo;

  @NonNull
  public final TextView tvUserName;

  private BingoUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar, @NonNull ImageView avatarRing, @NonNull BingoPlayerView playerBingo, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRing = avatarRing;
    this.playerBingo = playerBingo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root itself. If parent is given, the root still gets
    // layout params built for that container.
    View root = inflater.inflate(R.layout.bingo_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoUserItemBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.player_bingo;
      // If the layout declares player_bingo on a class other than BingoPlayerView, the cast on
      // assignment fails with ClassCastException instead of breaking out of the block.
      BingoPlayerView playerBingo = ViewBindings.findChildViewById(rootView, id);
      if (playerBingo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast requires the top element of the layout to be a ConstraintLayout.
      return new BingoUserItemBinding((ConstraintLayout) rootView, avatar, avatarRing, playerBingo, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
