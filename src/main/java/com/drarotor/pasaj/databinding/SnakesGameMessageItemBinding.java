/*
 * Binds the game message item layout: a ConstraintLayout root containing one PivotedTextView.
 * inflate loads the layout resource and hands it to bind, which finds the message view and builds
 * the binding, or throws when the view is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.PivotedTextView;

public final class SnakesGameMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PivotedTextView message;

  private SnakesGameMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PivotedTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnakesGameMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesGameMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so suitable layout params can be built. Attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.snakes_game_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesGameMessageItemBinding bind(@NonNull View rootView) {
    // There is a single required child, so one null check is enough. The exception message names
    // the missing id by its resource name.
    int id = R.id.message;
    PivotedTextView message = ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new SnakesGameMessageItemBinding((ConstraintLayout) rootView, message);
  }
}
