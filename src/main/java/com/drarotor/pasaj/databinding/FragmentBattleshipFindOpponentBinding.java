/*
 * Binds the views of the fragment_battleship_find_opponent layout to typed final fields, with a
 * CircularRectRevealConstraintLayout as the root instead of a plain ConstraintLayout. The inflate
 * overloads build the tree and pass its root to bind. bind looks up each required child by id in
 * order and throws an error naming the first one that is absent. The root itself doubles as the
 * revealContainer field, so that field and getRoot return the same object without any lookup. Once
 * built, the binding keeps fixed references and no other state.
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
import com.drarotor.pasaj.view.group.CircularRectRevealConstraintLayout;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class FragmentBattleshipFindOpponentBinding implements ViewBinding {
  /**
   * Typed as the custom reveal layout, so callers of getRoot get that type without casting.
   */
  @NonNull
  private final CircularRectRevealConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final MaterialButton cancel;

  /**
   * Guidelines are layout helpers, but bind finds them by id and requires them like any other
   * view.
   */
  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView myAvatar;

  @NonNull
  public final TextView myName;

  @NonNull
  public final TextView myTitle;

  @NonNull
  public final CircleImageView opponentAvatar;

  @NonNull
  public final TextView opponentName;

  @NonNull
  public final TextView opponentTitle;

  /**
   * Same instance as rootView: bind assigns the root to both, so this is never a separate child.
   */
  @NonNull
  public final CircularRectRevealConstraintLayout revealContainer;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView state;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final TextView stateHint;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final Guideline statusBarGuide;

  private FragmentBattleshipFindOpponentBinding(
      @NonNull CircularRectRevealConstraintLayout rootView, @NonNull ImageView background,
      @NonNull View backgroundOverlay, @NonNull MaterialButton cancel,
      @NonNull Guideline centerGuide, @NonNull ConstraintLayout container,
      @NonNull CircleImageView myAvatar, @NonNull TextView myName, @NonNull TextView myTitle,
      @NonNull CircleImageView opponentAvatar, @NonNull TextView opponentName,
      @NonNull TextView opponentTitle,
      @NonNull CircularRectRevealConstraintLayout revealContainer,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView state,
      @NonNull LinearLayout stateContainer, @NonNull TextView stateHint, @NonNull ImageView stateIcon,
      @NonNull Guideline statusBarGuide) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundOverlay = backgroundOverlay;
    this.cancel = cancel;
    this.centerGuide = centerGuide;
    this.container = container;
    this.myAvatar = myAvatar;
    this.myName = myName;
    this.myTitle = myTitle;
    this.opponentAvatar = opponentAvatar;
    this.opponentName = opponentName;
    this.opponentTitle = opponentTitle;
    this.revealContainer = revealContainer;
    this.scrollContainer = scrollContainer;
    this.state = state;
    this.stateContainer = stateContainer;
    this.stateHint = stateHint;
    this.stateIcon = stateIcon;
    this.statusBarGuide = statusBarGuide;
  }

  @Override
  @NonNull
  public CircularRectRevealConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattleshipFindOpponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against one, and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattleshipFindOpponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind casts, rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_battleship_find_opponent, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattleshipFindOpponentBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so after a break it names the first missing view.
    int id;
    // Labeled block: seventeen id lookups plus the root cast. The first null result jumps to the
    // error after the block, and the return is reached only if all succeed.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.center_guide;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      // The generic lookup casts to CircleImageView on assignment, so a view of another class
      // under this id throws ClassCastException rather than returning null.
      CircleImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.my_name;
      TextView myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.my_title;
      TextView myTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTitle == null) {
        break missingId;
      }

      id = R.id.opponent_avatar;
      CircleImageView opponentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (opponentAvatar == null) {
        break missingId;
      }

      id = R.id.opponent_name;
      TextView opponentName = ViewBindings.findChildViewById(rootView, id);
      if (opponentName == null) {
        break missingId;
      }

      id = R.id.opponent_title;
      TextView opponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (opponentTitle == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so this step cannot break out, and a root of
      // another type throws ClassCastException before the remaining lookups run. id still holds
      // the opponent_title id at this point, but a later failed lookup overwrites it before it is
      // read.
      CircularRectRevealConstraintLayout revealContainer = (CircularRectRevealConstraintLayout) rootView;

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_container;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.state_hint;
      TextView stateHint = ViewBindings.findChildViewById(rootView, id);
      if (stateHint == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one above and cannot fail once that one has
      // passed.
      return new FragmentBattleshipFindOpponentBinding((CircularRectRevealConstraintLayout) rootView,
          background, backgroundOverlay, cancel, centerGuide, container, myAvatar, myName, myTitle,
          opponentAvatar, opponentName, opponentTitle, revealContainer, scrollContainer, state,
          stateContainer, stateHint, stateIcon, statusBarGuide);
    }
    // Maps the id to its resource name, for example one ending in id/state_icon, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no constructed binding ever has a null field, in line with the @NonNull
    // annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
