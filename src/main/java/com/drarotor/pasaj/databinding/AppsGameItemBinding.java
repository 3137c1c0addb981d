/*
 * Binds apps_game_item to typed fields: a RelativeLayout root holding a content container, cover,
 * image and placeholder image views, an overlay and a title text. The inflate overloads create the
 * item and give its root to bind. bind looks up each child by ID in order, except mainContainer,
 * which is the root itself. The first child not found aborts with a NullPointerException naming
 * its resource. Otherwise the private constructor stores all views, with rootView and
 * mainContainer referring to one object.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class AppsGameItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView; bind fills it from the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  /**
   * Plain View, so bind accepts any view class with this ID.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView titleText;

  private AppsGameItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull ImageView cover,
      @NonNull ImageView imageView, @NonNull RelativeLayout mainContainer, @NonNull View overlay,
      @NonNull ImageView placeholderImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.cover = cover;
    this.imageView = imageView;
    this.mainContainer = mainContainer;
    this.overlay = overlay;
    this.placeholderImage = placeholderImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppsGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.apps_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsGameItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null lookup breaks here with id set to its ID; cover, image_view and placeholder_image are
    // separate IDs, so each is checked and reported on its own.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      // The root carries this ID, so it is cast instead of searched for, and id still holds the
      // image_view ID; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, R.id.placeholder_image);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      return new AppsGameItemBinding((RelativeLayout) rootView, contentContainer, cover, imageView,
          mainContainer, overlay, placeholderImage, titleText);
    }
    // Reached only through a break, so the message names exactly the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
