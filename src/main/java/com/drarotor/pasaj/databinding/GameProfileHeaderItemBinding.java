/*
 * Binds the game_profile_header_item layout and exposes its views as typed, non-null fields,
 * including a separate icon and icon placeholder inside their own container. The path is inflate,
 * then bind, then the private constructor. bind looks up eight IDs under the root and throws for
 * the first one it does not find, so the constructor only receives views that exist.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class GameProfileHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final View coverOverlay;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView iconPlaceholder;

  @NonNull
  public final RelativeLayout imagesContainer;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind, after checking every view, can create an instance.
   */
  private GameProfileHeaderItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull View coverOverlay, @NonNull TextView description, @NonNull ImageView icon,
      @NonNull FrameLayout iconContainer, @NonNull ImageView iconPlaceholder,
      @NonNull RelativeLayout imagesContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverOverlay = coverOverlay;
    this.description = description;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.iconPlaceholder = iconPlaceholder;
    this.imagesContainer = imagesContainer;
    this.title = title;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers need no cast to use the root as its
   * concrete layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the tree being attached; the explicit addView
    // below attaches it when requested, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.game_profile_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameProfileHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // The first null lookup breaks out with id still set, so only that one ID is reported. If icon
    // and title are both absent, icon is checked fourth and title last, so the message names icon.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_overlay;
      View coverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (coverOverlay == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_placeholder;
      ImageView iconPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (iconPlaceholder == null) {
        break missingId;
      }

      id = R.id.images_container;
      RelativeLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      // R.id.title is also used by the profile layout's binding; the lookup only searches this
      // header's tree, so the shared ID does not clash.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new GameProfileHeaderItemBinding((RelativeLayout) rootView, cover, coverOverlay,
          description, icon, iconContainer, iconPlaceholder, imagesContainer, title);
    }
    // getResourceName yields the package:type/entry form of the absent ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
