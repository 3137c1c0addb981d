/*
 * Keeps typed references to the views of the trivia screen shown once an opponent is found: both
 * players' avatars and names, a status text, a cancel button and decorative parts. The inflate
 * methods create the layout and pass its root to bind, which can also be used on a root inflated
 * elsewhere. bind finds each required child by ID and either returns a filled instance or throws,
 * naming the first missing ID. The container field and getRoot return the same root object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class FragmentTriviaOpponentFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final View centerSeparator;

  @NonNull
  public final ImageView circles;

  /**
   * Set to the root itself rather than to a child found by ID, so it is the very object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView myAvatar;

  @NonNull
  public final TextView myName;

  @NonNull
  public final CircleImageView opponentAvatar;

  @NonNull
  public final TextView opponentName;

  @NonNull
  public final TextView state;

  private FragmentTriviaOpponentFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull Guideline centerGuide,
      @NonNull View centerSeparator, @NonNull ImageView circles,
      @NonNull ConstraintLayout container, @NonNull CircleImageView myAvatar,
      @NonNull TextView myName, @NonNull CircleImageView opponentAvatar,
      @NonNull TextView opponentName, @NonNull TextView state) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.centerGuide = centerGuide;
    this.centerSeparator = centerSeparator;
    this.circles = circles;
    this.container = container;
    this.myAvatar = myAvatar;
    this.myName = myName;
    this.opponentAvatar = opponentAvatar;
    this.opponentName = opponentName;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriviaOpponentFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriviaOpponentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params, while attaching stays with the
    // check below. Calling this with a true flag and a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_trivia_opponent_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriviaOpponentFoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // id always holds the ID of the lookup in progress. A null result breaks out with it, so the
    // earliest missing view in this order is the one reported.
    missingId: {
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

      id = R.id.center_separator;
      View centerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (centerSeparator == null) {
        break missingId;
      }

      id = R.id.circles;
      ImageView circles = ViewBindings.findChildViewById(rootView, id);
      if (circles == null) {
        break missingId;
      }

      // This cast runs between lookups. A root of another type throws ClassCastException here,
      // before the missing-ID check of any later view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.my_avatar;
      CircleImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.my_name;
      TextView myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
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

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // This is the same root cast again. It passes whenever the cast above passed.
      return new FragmentTriviaOpponentFoundBinding((ConstraintLayout) rootView, cancel,
          centerGuide, centerSeparator, circles, container, myAvatar, myName, opponentAvatar,
          opponentName, state);
    }
    // The numeric ID is turned into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
