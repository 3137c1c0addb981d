/*
 * Binds a ConstraintLayout-rooted layout with hint and title texts, an icon image and two
 * MaterialButtons for rank and prize. Both inflate overloads delegate to bind, which requires all
 * five children and throws naming the first one it cannot find.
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

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class WrongwayLeaderboardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView icon;

  /**
   * The local variable in bind is typed MaterialButton, so a view of another class carrying this
   * id throws ClassCastException at the lookup.
   */
  @NonNull
  public final MaterialButton prize;

  @NonNull
  public final MaterialButton rank;

  @NonNull
  public final TextView title;

  private WrongwayLeaderboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hint, @NonNull ImageView icon, @NonNull MaterialButton prize,
      @NonNull MaterialButton rank, @NonNull TextView title) {
    this.rootView = rootView;
    this.hint = hint;
    this.icon = icon;
    this.prize = prize;
    this.rank = rank;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongwayLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. Attaching, when
    // asked, is a manual addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.wrongway_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayLeaderboardItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so on a break it identifies the first missing child;
    // hint is checked first and title last.
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.prize;
      MaterialButton prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.rank;
      MaterialButton rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WrongwayLeaderboardItemBinding((ConstraintLayout) rootView, hint, icon, prize,
          rank, title);
    }
    // For example, if icon is missing, hint passes, the icon lookup breaks, and the message
    // carries icon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
