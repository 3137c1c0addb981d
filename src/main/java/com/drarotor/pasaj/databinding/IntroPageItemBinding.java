/*
 * Binds one intro page layout in which description, hero image and title are required, while the
 * center guideline may be absent and is then null. inflate creates the page and hands its root to
 * bind. bind resolves the children by id and either builds the binding or throws naming the first
 * missing required id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class IntroPageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no center_guide, so callers must check it before use.
   */
  @Nullable
  public final Guideline centerGuide;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView title;

  private IntroPageItemBinding(@NonNull ConstraintLayout rootView, @Nullable Guideline centerGuide,
      @NonNull TextView description, @NonNull ImageView hero, @NonNull TextView title) {
    this.rootView = rootView;
    this.centerGuide = centerGuide;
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
  public static IntroPageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing; the guide is optional.
    int id;
    missingId: {
      id = R.id.center_guide;
      // There is no null check, and id is overwritten on the next line, so a missing guide can
      // never appear in the exception message.
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);

      // Required lookups run in the order description, hero, title, and the first one that is null
      // is reported.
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

      // centerGuide is passed through even when it is null.
      return new IntroPageItemBinding((ConstraintLayout) rootView, centerGuide, description, hero,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IntroPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the attach step below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.intro_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
