/*
 * Binds the top-player result layout: a ConstraintLayout root with an avatar ring, a user name
 * text and a winner cup image, and no user image or background field. The inflate overloads
 * produce the view and pass it to bind, which checks the three children in order and throws for
 * the first one missing.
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

public final class ResultTopPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView winnerCup;

  private ResultTopPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarRing, @NonNull TextView tvUserName, @NonNull ImageView winnerCup) {
    this.rootView = rootView;
    this.avatarRing = avatarRing;
    this.tvUserName = tvUserName;
    this.winnerCup = winnerCup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultTopPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultTopPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same detached inflate-then-addView sequence; with attachToParent true, a null parent cannot
    // be added to.
    View root = inflater.inflate(R.layout.result_top_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultTopPlayerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.avatar_ring;
      // Each lookup reassigns id first, so a break leaves the id of the failing view; for example,
      // a missing winner_cup reports winner_cup after the two earlier finds succeed.
      ImageView avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.winner_cup;
      ImageView winnerCup = ViewBindings.findChildViewById(rootView, id);
      if (winnerCup == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a wrong root class surfaces as
      // ClassCastException, not as a missing-id error.
      return new ResultTopPlayerItemBinding((ConstraintLayout) rootView, avatarRing, tvUserName,
          winnerCup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
