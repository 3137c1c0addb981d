/*
 * Binds sticker_item, a ConstraintLayout holding an audio play ImageButton, a LottieAnimationView,
 * a placeholder ImageView and an InaccessibleImageView, to typed fields. inflate builds the tree
 * and bind resolves the four children in a fixed order. It returns the binding only when all are
 * present, and otherwise throws an exception that names the first absent id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.InaccessibleImageView;

public final class StickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton audioPlayButton;

  @NonNull
  public final LottieAnimationView lottieSticker;

  @NonNull
  public final ImageView placeholder;

  /**
   * Typed as InaccessibleImageView, so the view under R.id.sticker must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InaccessibleImageView sticker;

  private StickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton audioPlayButton, @NonNull LottieAnimationView lottieSticker,
      @NonNull ImageView placeholder, @NonNull InaccessibleImageView sticker) {
    this.rootView = rootView;
    this.audioPlayButton = audioPlayButton;
    this.lottieSticker = lottieSticker;
    this.placeholder = placeholder;
    this.sticker = sticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the parent while
    // addView decides attachment.
    View root = inflater.inflate(R.layout.sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves id on the lookup that failed. Example: if lottie_sticker is absent,
    // audio_play_button was found, id holds R.id.lottie_sticker, and placeholder and sticker are
    // not searched.
    missingId: {
      id = R.id.audio_play_button;
      ImageButton audioPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayButton == null) {
        break missingId;
      }

      id = R.id.lottie_sticker;
      LottieAnimationView lottieSticker = ViewBindings.findChildViewById(rootView, id);
      if (lottieSticker == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.sticker;
      InaccessibleImageView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new StickerItemBinding((ConstraintLayout) rootView, audioPlayButton, lottieSticker,
          placeholder, sticker);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
