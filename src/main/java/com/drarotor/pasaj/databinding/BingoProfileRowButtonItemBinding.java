/*
 * Binds the bingo_profile_row_button_item layout, giving typed access to a hero image plus title
 * and detail texts inside a ConstraintLayout root. Either inflate overload inflates the layout and
 * defers to bind. bind finds each child by id and assembles the holder only when all three exist.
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

public final class BingoProfileRowButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView title;

  private BingoProfileRowButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detail, @NonNull ImageView hero, @NonNull TextView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.hero = hero;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoProfileRowButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoProfileRowButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the view detached while still using parent's layout
    // params. The optional addView then attaches it, and fails if parent is null.
    View root = inflater.inflate(R.layout.bingo_profile_row_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoProfileRowButtonItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup. For a tree lacking hero, detail
    // is found, id becomes R.id.hero, and the code after the block reports that name.
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BingoProfileRowButtonItemBinding((ConstraintLayout) rootView, detail, hero,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
