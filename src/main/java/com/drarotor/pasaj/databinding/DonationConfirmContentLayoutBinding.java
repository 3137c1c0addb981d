/*
 * Binds the donation_confirm_content_layout layout, a LinearLayout root with an ImageView hero and
 * a TextView message, so callers can set them without searching the tree. Either inflate overload
 * creates the views and passes the root to bind. bind finds hero and then message by id and
 * constructs the binding only when both are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class DonationConfirmContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView message;

  private DonationConfirmContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hero, @NonNull TextView message) {
    this.rootView = rootView;
    this.hero = hero;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonationConfirmContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the result is a detached root that the caller must
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationConfirmContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root, which bind expects; the
    // parent only informs the LayoutParams.
    View root = inflater.inflate(R.layout.donation_confirm_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonationConfirmContentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DonationConfirmContentLayoutBinding((LinearLayout) rootView, hero, message);
    }
    // Reached only through a break, with id set to hero or message, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
