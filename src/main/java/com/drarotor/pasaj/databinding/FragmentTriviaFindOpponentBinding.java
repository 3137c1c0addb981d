/*
 * Gives typed access to the trivia opponent-search layout: both players' avatars and names, the
 * separator, the state text, the magnifier and the cancel button. inflate creates the tree and
 * passes it to bind. bind resolves every child except the container by id, in a fixed order, and
 * throws on the first one it can't find. The container is the root itself, so getRoot() and
 * container return the same ConstraintLayout object.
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
import com.drarotor.pasaj.view.image.CircleImageView;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the trivia opponent search: both players' avatars and names, the search state, the magnifier and the cancel button.
 */
public final class FragmentTriviaFindOpponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View centerSeparator;

  /**
   * The root itself, which carries the container id the opponent-found constraints apply to.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView magnifier;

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

  private FragmentTriviaFindOpponentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancel, @NonNull View centerSeparator, @NonNull ConstraintLayout container, @NonNull ImageView magnifier, @NonNull CircleImageView myAvatar, @NonNull TextView myName, @NonNull CircleImageView opponentAvatar, @NonNull TextView opponentName, @NonNull TextView state) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.centerSeparator = centerSeparator;
    this.container = container;
    this.magnifier = magnifier;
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
  public static FragmentTriviaFindOpponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriviaFindOpponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent,
    // which bind needs as the container.
    View root = inflater.inflate(R.layout.fragment_trivia_find_opponent, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriviaFindOpponentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id under search, so after a break it names the first missing view. For example,
    // if my_name and state are both absent, my_name is reported because it is checked first.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.center_separator;
      View centerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (centerSeparator == null) {
        break missingId;
      }

      // No lookup is made for the container. findChildViewById searches only below the root, so
      // the root is cast directly, and this step can never break the block.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      // rootView is cast a second time for the private root field, so rootView and container end
      // up as the same instance.
      return new FragmentTriviaFindOpponentBinding((ConstraintLayout) rootView, cancel, centerSeparator, container, magnifier, myAvatar, myName, opponentAvatar, opponentName, state);
    }
    // Reports the absent view by resource name through a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
