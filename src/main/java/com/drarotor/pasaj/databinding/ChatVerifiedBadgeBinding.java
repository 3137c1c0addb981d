/*
 * Wraps the chat_verified_badge layout, whose root is itself an ImageView. The root therefore
 * doubles as the badge, and no child lookup is needed.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class ChatVerifiedBadgeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView verifiedBadge;

  private ChatVerifiedBadgeBinding(@NonNull ImageView rootView, @NonNull ImageView verifiedBadge) {
    this.rootView = rootView;
    this.verifiedBadge = verifiedBadge;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatVerifiedBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatVerifiedBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_verified_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatVerifiedBadgeBinding bind(@NonNull View rootView) {
    // Explicit check despite the @NonNull annotation, since a Java caller can still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made, because the badge is the root itself; a root that is not an ImageView
    // throws ClassCastException here.
    ImageView verifiedBadge = (ImageView)rootView;

    // Both the root field and verifiedBadge end up referring to the same ImageView instance.
    return new ChatVerifiedBadgeBinding((ImageView) rootView, verifiedBadge);
  }
}
