/*
 * Binds the pesonalized_offer_chevron_layout, whose ConstraintLayout root holds a single image
 * view reached through imageView. inflate builds the layout and calls bind. bind requires
 * image_view below the root and throws an exception naming that ID if it is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;

public final class PesonalizedOfferChevronLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  private PesonalizedOfferChevronLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PesonalizedOfferChevronLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PesonalizedOfferChevronLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Adding to the parent happens below,
    // so bind always receives the layout root.
    View root = inflater.inflate(R.layout.pesonalized_offer_chevron_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PesonalizedOfferChevronLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      // The image must be a descendant of the root. If the root itself carried image_view, this
      // would still return null.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast after the lookup succeeds. A root that is not a ConstraintLayout fails
      // with ClassCastException.
      return new PesonalizedOfferChevronLayoutBinding((ConstraintLayout) rootView, imageView);
    }
    // Resolves the ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
