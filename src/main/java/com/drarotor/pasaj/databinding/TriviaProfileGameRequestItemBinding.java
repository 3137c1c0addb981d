/*
 * Holds typed references to the views of the trivia_profile_game_request_item layout, a card
 * carrying accept and decline buttons. The inflate overloads create the layout and hand its root
 * to bind. bind resolves accept, avatar, decline, indicator, name, state and time in that order
 * and fails on the first one absent. container is the root CardView itself rather than a separate
 * child.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class TriviaProfileGameRequestItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Alias of the private rootView, exposed as a field alongside the getRoot accessor.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final MaterialButton decline;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  private TriviaProfileGameRequestItemBinding(@NonNull CardView rootView,
      @NonNull MaterialButton accept, @NonNull CircleImageView avatar, @NonNull CardView container,
      @NonNull MaterialButton decline, @NonNull ImageView indicator, @NonNull TextView name,
      @NonNull TextView state, @NonNull TextView time) {
    this.rootView = rootView;
    this.accept = accept;
    this.avatar = avatar;
    this.container = container;
    this.decline = decline;
    this.indicator = indicator;
    this.name = name;
    this.state = state;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaProfileGameRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaProfileGameRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root rather than parent.
    // parent is still used to build the root's layout params, and adding happens separately below.
    View root = inflater.inflate(R.layout.trivia_profile_game_request_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaProfileGameRequestItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the constructor and falls through to the throw
    // below. id still holds the ID whose lookup returned null.
    missingId: {
      id = R.id.accept;
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root must be a CardView. Anything else fails here with ClassCastException before the
      // later lookups run.
      CardView container = (CardView) rootView;

      id = R.id.decline;
      MaterialButton decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new TriviaProfileGameRequestItemBinding((CardView) rootView, accept, avatar, container,
          decline, indicator, name, state, time);
    }
    // The failure surfaces as a NullPointerException whose message carries the resource name. For
    // example, a layout lacking the decline button yields a name ending in id/decline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
