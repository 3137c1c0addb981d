/*
 * Binds the trivia_record_purchase_heart_header_item layout, exposing its ConstraintLayout root
 * and three descendants: a description TextView, a hero ImageView and a title TextView. inflate
 * creates the tree and passes its root to bind. bind looks the three IDs up in the order
 * description, hero, title, and stops at the first one absent, throwing with that ID's resource
 * name. The binding is built only when all three are found.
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

public final class TriviaRecordPurchaseHeartHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView title;

  private TriviaRecordPurchaseHeartHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView hero, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.hero = hero;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaRecordPurchaseHeartHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaRecordPurchaseHeartHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout parameters come from parent, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.trivia_record_purchase_heart_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaRecordPurchaseHeartHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup. For example, if description and hero are found
    // but title is missing, id is R.id.title and the message names title.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      return new TriviaRecordPurchaseHeartHeaderItemBinding((ConstraintLayout) rootView, description,
          hero, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
