/*
 * Binds sticker_offer_feature_item, a ConstraintLayout holding an image view, a placeholder image
 * and a title text view, to typed fields. The root is also exposed as mainContainer. bind resolves
 * the three children in order and throws naming the first id absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class StickerOfferFeatureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object as rootView; it is cast from the root rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView titleText;

  private StickerOfferFeatureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout mainContainer,
      @NonNull ImageView placeholderImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mainContainer = mainContainer;
    this.placeholderImage = placeholderImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerOfferFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerOfferFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params while leaving attachment to the addView below.
    View root = inflater.inflate(R.layout.sticker_offer_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerOfferFeatureItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run image_view, placeholder_image, title_text; a break skips construction with id
    // still set to the one that failed.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No id is assigned here, and the next line overwrites id before any later break, so the
      // message still names the right view. The cast runs mid-sequence, so a root that is not a
      // ConstraintLayout throws ClassCastException before placeholder_image and title_text are
      // searched.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.placeholder_image;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through the earlier mainContainer
      // cast.
      return new StickerOfferFeatureItemBinding((ConstraintLayout) rootView, imageView,
          mainContainer, placeholderImage, titleText);
    }
    // Looks up the failing id's resource name so the exception message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
