/*
 * Binds the views of the fragment_snakes_find_opponents layout to typed fields so callers can
 * reach them without repeated lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up each required child by ID and builds the object only when every one
 * is found; otherwise it throws, naming the first ID that is absent. The root must itself be a
 * CircularRectRevealConstraintLayout, and that one object is exposed both through getRoot and
 * through revealContainer.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.CircularRectRevealConstraintLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentSnakesFindOpponentsBinding implements ViewBinding {
  @NonNull
  private final CircularRectRevealConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final CircularProgressBar progress;

  /**
   * Same object as the root view, not a separate child: bind casts rootView into this field
   * instead of looking up an ID.
   */
  @NonNull
  public final CircularRectRevealConstraintLayout revealContainer;

  @NonNull
  public final MaterialButton state;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final SingleTouchRecyclerView users;

  private FragmentSnakesFindOpponentsBinding(@NonNull CircularRectRevealConstraintLayout rootView,
      @NonNull ImageView background, @NonNull MaterialButton cancel, @NonNull ImageView hero,
      @NonNull CircularProgressBar progress,
      @NonNull CircularRectRevealConstraintLayout revealContainer, @NonNull MaterialButton state,
      @NonNull Guideline statusBarGuide, @NonNull SingleTouchRecyclerView users) {
    this.rootView = rootView;
    this.background = background;
    this.cancel = cancel;
    this.hero = hero;
    this.progress = progress;
    this.revealContainer = revealContainer;
    this.state = state;
    this.statusBarGuide = statusBarGuide;
    this.users = users;
  }

  @Override
  @NonNull
  public CircularRectRevealConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnakesFindOpponentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_
    // attributes take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnakesFindOpponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always inflating with attach set to false lets the inflater derive
    // layout params from the parent without adding the view; attaching is done explicitly
    // afterwards. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_snakes_find_opponents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnakesFindOpponentsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the ID that was not found,
    // so the code after the block can report it; only a complete set of views reaches the return.
    missingId: {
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

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Cast without a check: a root of another type throws ClassCastException instead of the
      // missing-view error.
      CircularRectRevealConstraintLayout revealContainer = (CircularRectRevealConstraintLayout) rootView;

      id = R.id.state;
      MaterialButton state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.users;
      SingleTouchRecyclerView users = ViewBindings.findChildViewById(rootView, id);
      if (users == null) {
        break missingId;
      }

      return new FragmentSnakesFindOpponentsBinding((CircularRectRevealConstraintLayout) rootView,
          background, cancel, hero, progress, revealContainer, state, statusBarGuide, users);
    }
    // getResourceName turns the numeric id into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
