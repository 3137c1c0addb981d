/*
 * Binds the views of the challenges_level_item layout to typed, final fields so callers reach them
 * without repeated id lookups. Callers either inflate the layout, which hands the new root to
 * bind, or call bind on a root they already hold. bind looks up thirteen children by id in a fixed
 * order and, if every one is found, passes them to the private constructor. The first missing view
 * stops the lookups and raises a NullPointerException naming that id. The root is kept separately
 * and returned by getRoot.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class ChallengesLevelItemBinding implements ViewBinding {
  /**
   * Kept private; callers get the root through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentLabel;

  @NonNull
  public final TextView currentLevel;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView levelUpHint;

  @NonNull
  public final TextView nextLabel;

  @NonNull
  public final TextView nextLevel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView rank;

  @NonNull
  public final Group rankContainer;

  @NonNull
  public final TextView reputation;

  @NonNull
  public final MaterialButton statsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton tops;

  /**
   * Private, so every instance comes from bind, which passes only views it has found non-null.
   */
  private ChallengesLevelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentLabel, @NonNull TextView currentLevel, @NonNull TextView description,
      @NonNull TextView levelUpHint, @NonNull TextView nextLabel, @NonNull TextView nextLevel,
      @NonNull ProgressBar progress, @NonNull TextView rank, @NonNull Group rankContainer,
      @NonNull TextView reputation, @NonNull MaterialButton statsLayout, @NonNull TextView title,
      @NonNull MaterialButton tops) {
    this.rootView = rootView;
    this.currentLabel = currentLabel;
    this.currentLevel = currentLevel;
    this.description = description;
    this.levelUpHint = levelUpHint;
    this.nextLabel = nextLabel;
    this.nextLevel = nextLevel;
    this.progress = progress;
    this.rank = rank;
    this.rankContainer = rankContainer;
    this.reputation = reputation;
    this.statsLayout = statsLayout;
    this.title = title;
    this.tops = tops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengesLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengesLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to inflate as false, so the call returns the inflated root
    // rather than the parent, while a non-null parent still supplies layout params; the root is
    // then added by hand only if asked.
    View root = inflater.inflate(R.layout.challenges_level_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengesLevelItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the error below with id still holding the failed lookup's id.
    missingId: {
      id = R.id.currentLabel;
      // The search is scoped to the views under rootView, so the same id used in other layouts
      // does not matter here.
      TextView currentLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLabel == null) {
        break missingId;
      }

      id = R.id.currentLevel;
      TextView currentLevel = ViewBindings.findChildViewById(rootView, id);
      if (currentLevel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.levelUpHint;
      TextView levelUpHint = ViewBindings.findChildViewById(rootView, id);
      if (levelUpHint == null) {
        break missingId;
      }

      id = R.id.nextLabel;
      TextView nextLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.nextLevel;
      TextView nextLevel = ViewBindings.findChildViewById(rootView, id);
      if (nextLevel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rankContainer;
      Group rankContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = R.id.reputation;
      TextView reputation = ViewBindings.findChildViewById(rootView, id);
      if (reputation == null) {
        break missingId;
      }

      id = R.id.statsLayout;
      MaterialButton statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tops;
      MaterialButton tops = ViewBindings.findChildViewById(rootView, id);
      if (tops == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails with a ClassCastException on a root of
      // another type.
      return new ChallengesLevelItemBinding((ConstraintLayout) rootView, currentLabel,
          currentLevel, description, levelUpHint, nextLabel, nextLevel, progress, rank,
          rankContainer, reputation, statsLayout, title, tops);
    }
    // getResourceName gives the full name, such as com.drarotor.pasaj:id/title when the title
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
