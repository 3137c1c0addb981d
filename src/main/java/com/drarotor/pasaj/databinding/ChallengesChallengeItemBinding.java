/*
 * Connects the challenges_challenge_item layout to typed references to six child views under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which looks each child up
 * by ID in a fixed order. Only when all six are found does bind call the private constructor, so
 * every public field is non-null. Otherwise it throws a NullPointerException naming the first
 * absent ID.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ChallengesChallengeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickableView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView reputation;

  @NonNull
  public final TextView title;

  private ChallengesChallengeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickableView, @NonNull TextView hint, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull TextView reputation, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.hint = hint;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.reputation = reputation;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengesChallengeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengesChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is done by hand below, so bind always
    // receives the item's own root.
    View root = inflater.inflate(R.layout.challenges_challenge_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengesChallengeItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the error path. Lookups run in field order, so if
    // both hint and title are missing, only hint is reported.
    missingId: {
      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.reputation;
      TextView reputation = ViewBindings.findChildViewById(rootView, id);
      if (reputation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new ChallengesChallengeItemBinding((ConstraintLayout) rootView, clickableView, hint,
          progressBar, progressText, reputation, title);
    }
    // id is the ID whose lookup returned null; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
