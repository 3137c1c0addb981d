/*
 * Binds the views of the fragment_ludo_find_opponents layout to typed final fields, so callers can
 * reach them without looking up ids themselves. Both inflate overloads build the view tree and
 * pass it to bind. bind fetches each required child by id in a fixed order, then either builds an
 * instance holding all of them or throws, naming the first id it could not find. The root must
 * itself be a LozengeRevealConstraintLayout, and it is stored twice: as the private root and as
 * the public revealContainer.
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
import com.drarotor.pasaj.view.group.LozengeRevealConstraintLayout;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class FragmentLudoFindOpponentsBinding implements ViewBinding {
  /**
   * The inflated tree's root, returned by getRoot; bind passes the same object for this field and
   * for revealContainer.
   */
  @NonNull
  private final LozengeRevealConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final ImageView magnifier;

  @NonNull
  public final CircleImageView myAvatar;

  @NonNull
  public final MaterialButton myName;

  @NonNull
  public final TextView notice;

  @NonNull
  public final CircleImageView opponent1;

  @NonNull
  public final CircleImageView opponent2;

  @NonNull
  public final CircleImageView opponent3;

  /**
   * Not looked up by id: bind casts the root view itself to this type, so this field always refers
   * to the same object getRoot() returns.
   */
  @NonNull
  public final LozengeRevealConstraintLayout revealContainer;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView state;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final TextView stateHint;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final ImageView table;

  @NonNull
  public final View topShadow;

  /**
   * Private, so every instance comes from bind, which passes each view only after checking it is
   * non-null; the constructor just stores the references.
   */
  private FragmentLudoFindOpponentsBinding(@NonNull LozengeRevealConstraintLayout rootView,
      @NonNull ImageView background, @NonNull View bottomDivider, @NonNull MaterialButton cancel,
      @NonNull ConstraintLayout container, @NonNull TextView hint,
      @NonNull LinearLayout hintContainer, @NonNull ImageView magnifier,
      @NonNull CircleImageView myAvatar, @NonNull MaterialButton myName, @NonNull TextView notice,
      @NonNull CircleImageView opponent1, @NonNull CircleImageView opponent2,
      @NonNull CircleImageView opponent3, @NonNull LozengeRevealConstraintLayout revealContainer,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView state,
      @NonNull LinearLayout stateContainer, @NonNull TextView stateHint,
      @NonNull Guideline statusBarGuide, @NonNull ImageView table, @NonNull View topShadow) {
    this.rootView = rootView;
    this.background = background;
    this.bottomDivider = bottomDivider;
    this.cancel = cancel;
    this.container = container;
    this.hint = hint;
    this.hintContainer = hintContainer;
    this.magnifier = magnifier;
    this.myAvatar = myAvatar;
    this.myName = myName;
    this.notice = notice;
    this.opponent1 = opponent1;
    this.opponent2 = opponent2;
    this.opponent3 = opponent3;
    this.revealContainer = revealContainer;
    this.scrollContainer = scrollContainer;
    this.state = state;
    this.stateContainer = stateContainer;
    this.stateHint = stateHint;
    this.statusBarGuide = statusBarGuide;
    this.table = table;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public LozengeRevealConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLudoFindOpponentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLudoFindOpponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, while the parent is still used to create layout params. If attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ludo_find_opponents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLudoFindOpponentsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each step sets id before searching, so when a lookup returns null and breaks out, id still
    // names the missing view. findChildViewById searches only the children of rootView and their
    // subtrees, never rootView itself.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint_container;
      LinearLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.magnifier;
      ImageView magnifier = ViewBindings.findChildViewById(rootView, id);
      if (magnifier == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      CircleImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.my_name;
      MaterialButton myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.opponent_1;
      CircleImageView opponent1 = ViewBindings.findChildViewById(rootView, id);
      if (opponent1 == null) {
        break missingId;
      }

      id = R.id.opponent_2;
      CircleImageView opponent2 = ViewBindings.findChildViewById(rootView, id);
      if (opponent2 == null) {
        break missingId;
      }

      id = R.id.opponent_3;
      CircleImageView opponent3 = ViewBindings.findChildViewById(rootView, id);
      if (opponent3 == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, since findChildViewById skips the
      // root. If the inflated root is not a LozengeRevealConstraintLayout, this cast throws
      // ClassCastException before any later lookup runs.
      LozengeRevealConstraintLayout revealContainer = (LozengeRevealConstraintLayout) rootView;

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

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.table;
      ImageView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Reached only when all twenty child lookups succeeded; the root is cast again here for the
      // private rootView field.
      return new FragmentLudoFindOpponentsBinding((LozengeRevealConstraintLayout) rootView,
          background, bottomDivider, cancel, container, hint, hintContainer, magnifier, myAvatar,
          myName, notice, opponent1, opponent2, opponent3, revealContainer, scrollContainer, state,
          stateContainer, stateHint, statusBarGuide, table, topShadow);
    }
    // Reached only by a break. The numeric id is turned into its package-qualified resource name,
    // so a missing table view is reported as the name ending in id/table rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a layout that lacks any required view fail at
    // bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
