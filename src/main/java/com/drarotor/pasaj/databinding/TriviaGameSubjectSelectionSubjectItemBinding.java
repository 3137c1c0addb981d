/*
 * Binds trivia_game_subject_selection_subject_item: a FrameLayout root containing a plain View
 * clickableView, a ConstraintLayout container, an ImageView hero and a TextView title. inflate
 * builds the tree and bind resolves the four IDs in that order. A binding is returned only when
 * every lookup succeeds; otherwise bind throws with the first missing ID's resource name.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class TriviaGameSubjectSelectionSubjectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget may sit under R.id.clickable_view.
   */
  @NonNull
  public final View clickableView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView title;

  /**
   * Private, with bind as the only caller, so all four child references are non-null.
   */
  private TriviaGameSubjectSelectionSubjectItemBinding(@NonNull FrameLayout rootView, @NonNull View clickableView, @NonNull ConstraintLayout container, @NonNull ImageView hero, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.container = container;
    this.hero = hero;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaGameSubjectSelectionSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaGameSubjectSelectionSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit addView below is the only place the root
    // joins parent.
    View root = inflater.inflate(R.layout.trivia_game_subject_selection_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaGameSubjectSelectionSubjectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clickable_view is resolved first, so it is the ID reported when several are missing.
      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Example: if clickable_view and container exist but hero does not, id is R.id.hero at the
      // break and the message names hero.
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

      // The cast requires the root to be a FrameLayout; container is a separate ConstraintLayout
      // found by ID.
      return new TriviaGameSubjectSelectionSubjectItemBinding((FrameLayout) rootView, clickableView, container, hero, title);
    }
    // Only the break path arrives here, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
