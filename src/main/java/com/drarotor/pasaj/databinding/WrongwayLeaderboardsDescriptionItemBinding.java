/*
 * Binds the two text views of a leaderboards description layout to typed fields. inflate builds
 * the layout, adds it to the parent when asked, and passes the root to bind. bind finds
 * description and then hint by id and throws NullPointerException naming the first one that is
 * absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class WrongwayLeaderboardsDescriptionItemBinding implements ViewBinding {
  /**
   * Must be a LinearLayoutCompat, because bind casts the given root to this type before storing
   * it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hint;

  private WrongwayLeaderboardsDescriptionItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView description, @NonNull TextView hint) {
    this.rootView = rootView;
    this.description = description;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongwayLeaderboardsDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayLeaderboardsDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit that
    // parent. addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.wrongway_leaderboards_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayLeaderboardsDescriptionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      return new WrongwayLeaderboardsDescriptionItemBinding((LinearLayoutCompat) rootView,
          description, hint);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, it holds
    // hint's id when description was found but hint was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
