/*
 * Holds typed references to the views of the fragment_bingo_find_opponents layout so callers can
 * reach them without repeated id lookups. The inflate overloads build the view tree and hand its
 * root to bind, which finds each required child by id and passes them all to the private
 * constructor; bind can also be called directly on a tree inflated elsewhere. Lookups run in a
 * fixed order and stop at the first missing view, which is reported by resource name in a
 * NullPointerException. The root must be a ConstraintLayout, since bind casts it and also uses it
 * as revealContainer.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.games.bingo.game.find.CustomBingoAnimation;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentBingoFindOpponentsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; in this binding the same object is also
   * exposed as revealContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final ImageView background;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final View centerLine;

  @NonNull
  public final TextView gamePrize;

  @NonNull
  public final TextView gamePrizeTitle;

  @NonNull
  public final TextView message;

  /**
   * Not a child view: bind sets this to the root itself, so it is the same ConstraintLayout as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout revealContainer;

  @NonNull
  public final ConstraintLayout rewardBox;

  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final TextView timer;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final CustomBingoAnimation topImage;

  @NonNull
  public final SingleTouchRecyclerView users;

  @NonNull
  public final TextView winnerPrize;

  @NonNull
  public final TextView winnerPrizeTitle;

  /**
   * Private, and called only from bind, which has already checked every argument for null; the
   * final fields keep these references for the binding's lifetime.
   */
  private FragmentBingoFindOpponentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView avatarRing, @NonNull ImageView background,
      @NonNull MaterialButton cancel, @NonNull View centerLine, @NonNull TextView gamePrize,
      @NonNull TextView gamePrizeTitle, @NonNull TextView message,
      @NonNull ConstraintLayout revealContainer, @NonNull ConstraintLayout rewardBox,
      @NonNull NestedScrollView scrollView2, @NonNull Guideline statusBarGuide,
      @NonNull TextView timer, @NonNull LinearLayout toolbar, @NonNull CustomBingoAnimation topImage,
      @NonNull SingleTouchRecyclerView users, @NonNull TextView winnerPrize,
      @NonNull TextView winnerPrizeTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRing = avatarRing;
    this.background = background;
    this.cancel = cancel;
    this.centerLine = centerLine;
    this.gamePrize = gamePrize;
    this.gamePrizeTitle = gamePrizeTitle;
    this.message = message;
    this.revealContainer = revealContainer;
    this.rewardBox = rewardBox;
    this.scrollView2 = scrollView2;
    this.statusBarGuide = statusBarGuide;
    this.timer = timer;
    this.toolbar = toolbar;
    this.topImage = topImage;
    this.users = users;
    this.winnerPrize = winnerPrize;
    this.winnerPrizeTitle = winnerPrizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBingoFindOpponentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root from its layout
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBingoFindOpponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so LayoutInflater returns the layout's own root
    // rather than the parent; parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_bingo_find_opponents, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise this fails with a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only reads the tree: it finds and casts views but changes none of them.
   */
  @NonNull
  public static FragmentBingoFindOpponentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still holding the id that was not found; reaching the return skips that code.
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns null when no descendant has the id; its generic result is cast
      // to the variable's type, so a view of the wrong class fails with ClassCastException rather
      // than the missing-view error.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      ImageView avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.game_prize;
      TextView gamePrize = ViewBindings.findChildViewById(rootView, id);
      if (gamePrize == null) {
        break missingId;
      }

      id = R.id.game_prize_title;
      TextView gamePrizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (gamePrizeTitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes revealContainer, so a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout revealContainer = (ConstraintLayout) rootView;

      id = R.id.reward_box;
      ConstraintLayout rewardBox = ViewBindings.findChildViewById(rootView, id);
      if (rewardBox == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      NestedScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_image;
      CustomBingoAnimation topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.users;
      SingleTouchRecyclerView users = ViewBindings.findChildViewById(rootView, id);
      if (users == null) {
        break missingId;
      }

      id = R.id.winner_prize;
      TextView winnerPrize = ViewBindings.findChildViewById(rootView, id);
      if (winnerPrize == null) {
        break missingId;
      }

      id = R.id.winner_prize_title;
      TextView winnerPrizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (winnerPrizeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument is null.
      return new FragmentBingoFindOpponentsBinding((ConstraintLayout) rootView, avatar, avatarRing,
          background, cancel, centerLine, gamePrize, gamePrizeTitle, message, revealContainer,
          rewardBox, scrollView2, statusBarGuide, timer, toolbar, topImage, users, winnerPrize,
          winnerPrizeTitle);
    }
    // Example: if cancel is missing, the lookups for avatar through background have passed, id
    // holds R.id.cancel, and the message names it in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
