/*
 * Binds one compete_game_item tree, a MaterialCardView root with seven required children. inflate
 * builds the tree and optionally attaches it, and bind checks the children in a fixed order and
 * constructs the binding. The first child found missing aborts with a NullPointerException that
 * names its resource id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.RoundedCornersImageView;

public final class CompeteGameItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton clickableView;

  /**
   * Not a separate child: bind assigns the cast root here, so container and getRoot() return the
   * same MaterialCardView.
   */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final TextView description;

  @NonNull
  public final RoundedCornersImageView hero;

  @NonNull
  public final View heroOverlay;

  @NonNull
  public final TextView neww;

  @NonNull
  public final Guideline overlayTop;

  @NonNull
  public final TextView title;

  private CompeteGameItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton clickableView, @NonNull MaterialCardView container,
      @NonNull TextView description, @NonNull RoundedCornersImageView hero,
      @NonNull View heroOverlay, @NonNull TextView neww, @NonNull Guideline overlayTop,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.container = container;
    this.description = description;
    this.hero = hero;
    this.heroOverlay = heroOverlay;
    this.neww = neww;
    this.overlayTop = overlayTop;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompeteGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompeteGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and the parent supplies only layout params. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.compete_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompeteGameItemBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps that child's id for the error message.
    int id;
    missingId: {
      // clickable_view is checked before the root is cast. A tree missing it therefore reports the
      // missing view, even if the root is also the wrong type.
      id = R.id.clickable_view;
      MaterialButton clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      // The cast happens midway through the lookups. With clickable_view present and a root that
      // is not a MaterialCardView, this line throws ClassCastException, and no later id is
      // checked.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The remaining lookups run in declaration order, so when both hero and title are missing,
      // hero is the one reported.
      id = R.id.hero;
      RoundedCornersImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.hero_overlay;
      View heroOverlay = ViewBindings.findChildViewById(rootView, id);
      if (heroOverlay == null) {
        break missingId;
      }

      id = R.id.neww;
      TextView neww = ViewBindings.findChildViewById(rootView, id);
      if (neww == null) {
        break missingId;
      }

      id = R.id.overlay_top;
      Guideline overlayTop = ViewBindings.findChildViewById(rootView, id);
      if (overlayTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CompeteGameItemBinding((MaterialCardView) rootView, clickableView, container,
          description, hero, heroOverlay, neww, overlayTop, title);
    }
    // Example: if neww is absent, id keeps R.id.neww, and the message reads "Missing required view
    // with ID: com.drarotor.pasaj:id/neww".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
