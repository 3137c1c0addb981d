/*
 * Wraps trivia_game_subject_selection_change_item, a FrameLayout root holding a MaterialButton
 * under R.id.button. inflate creates the tree and bind looks the button up once. bind either
 * returns a binding or throws with the button ID's resource name.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.drarotor.pasaj.R;

public final class TriviaGameSubjectSelectionChangeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under R.id.button must be a MaterialButton; a different type fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * Private, so a binding exists only after bind has found the button.
   */
  private TriviaGameSubjectSelectionChangeItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaGameSubjectSelectionChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent or attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaGameSubjectSelectionChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the inflater a source for layout params, while attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.trivia_game_subject_selection_change_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaGameSubjectSelectionChangeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a failure can only report R.id.button.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new TriviaGameSubjectSelectionChangeItemBinding((FrameLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
