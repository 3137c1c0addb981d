/*
 * Binds the post_details_native_ad1_item layout for a native ad item with a call-to-action button,
 * description, circular logo and title. The root ConstraintLayout doubles as adContainer, so the
 * root and adContainer fields point at the same view. inflate creates the layout and calls bind.
 * bind casts the root first, then looks up the four tapsell_nativead children in order and throws
 * naming the first one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class PostDetailsNativeAd1ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, because bind stores the cast root here. Anything done to
   * adContainer acts on the whole item.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final MaterialButton tapsellNativeadCta;

  @NonNull
  public final TextView tapsellNativeadDescription;

  @NonNull
  public final CircleImageView tapsellNativeadLogo;

  @NonNull
  public final TextView tapsellNativeadTitle;

  private PostDetailsNativeAd1ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull MaterialButton tapsellNativeadCta,
      @NonNull TextView tapsellNativeadDescription, @NonNull CircleImageView tapsellNativeadLogo,
      @NonNull TextView tapsellNativeadTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.tapsellNativeadCta = tapsellNativeadCta;
    this.tapsellNativeadDescription = tapsellNativeadDescription;
    this.tapsellNativeadLogo = tapsellNativeadLogo;
    this.tapsellNativeadTitle = tapsellNativeadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsNativeAd1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailsNativeAd1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. When attachToParent is true, a non-null parent is
    // required for addView.
    View root = inflater.inflate(R.layout.post_details_native_ad1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailsNativeAd1ItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root of another type therefore fails with
    // ClassCastException before any missing-child check is made.
    ConstraintLayout adContainer = (ConstraintLayout) rootView;

    int id;
    // On any break, control skips the constructor and reaches the exception code after this block,
    // with id set to the view that was not found.
    missingId: {
      id = R.id.tapsell_nativead_cta;
      // The lookups run in the order cta, description, logo, title. The first one that returns
      // null is the one named in the exception.
      MaterialButton tapsellNativeadCta = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadCta == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_description;
      TextView tapsellNativeadDescription = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadDescription == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_logo;
      CircleImageView tapsellNativeadLogo = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadLogo == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_title;
      TextView tapsellNativeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadTitle == null) {
        break missingId;
      }

      // The root is cast a second time and passed together with adContainer. Both arguments are
      // the same object.
      return new PostDetailsNativeAd1ItemBinding((ConstraintLayout) rootView, adContainer,
          tapsellNativeadCta, tapsellNativeadDescription, tapsellNativeadLogo, tapsellNativeadTitle);
    }
    // Converts the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
