/*
 * Binds the club_theme_description_item layout, a ConstraintLayout with a description text, a hero
 * image and its CardView container, into final fields. bind looks up description, hero and
 * hero_container in that order. It returns the binding when all three exist; otherwise it throws
 * with the resource name of the first that does not.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ClubThemeDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final CardView heroContainer;

  private ClubThemeDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView hero, @NonNull CardView heroContainer) {
    this.rootView = rootView;
    this.description = description;
    this.hero = hero;
    this.heroContainer = heroContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubThemeDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubThemeDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself because attachToRoot is false; parent is used for layout
    // params, and the attachToParent branch adds the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.club_theme_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubThemeDescriptionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      id = R.id.hero_container;
      // hero_container is checked last, so a layout lacking both hero and hero_container reports
      // only hero.
      CardView heroContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroContainer == null) {
        break missingId;
      }

      return new ClubThemeDescriptionItemBinding((ConstraintLayout) rootView, description, hero,
          heroContainer);
    }
    // getResourceName gives the package:type/entry name for id, so the message names the absent
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
