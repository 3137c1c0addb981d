/*
 * Holds typed references to the views of one inflated trivia_profile_game_item layout so callers
 * avoid repeated ID lookups. Both inflate overloads pass the new root to bind. bind resolves each
 * required child by ID and builds the holder only when every one is found. Otherwise it throws,
 * naming the first missing ID.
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

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class TriviaProfileGameItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View clickableView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reputation;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  private TriviaProfileGameItemBinding(@NonNull CardView rootView, @NonNull CircleImageView avatar,
      @NonNull View clickableView, @NonNull CardView container, @NonNull ImageView indicator,
      @NonNull TextView name, @NonNull TextView reputation, @NonNull TextView state,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clickableView = clickableView;
    this.container = container;
    this.indicator = indicator;
    this.name = name;
    this.reputation = reputation;
    this.state = state;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaProfileGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaProfileGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the layout's own root. With attach true it would return parent instead, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.trivia_profile_game_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaProfileGameItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so after a break id names the absent view.
    // Lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CardView.
      CardView container = (CardView) rootView;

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

      id = R.id.reputation;
      TextView reputation = ViewBindings.findChildViewById(rootView, id);
      if (reputation == null) {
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

      return new TriviaProfileGameItemBinding((CardView) rootView, avatar, clickableView, container,
          indicator, name, reputation, state, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into a name of the form package:id/entry, such as one
    // ending in id/time, so the message points at the layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
