/*
 * Wraps chat_selection_image, a layout whose root is a single ImageView with no children to look
 * up, so bind only checks for null and casts the root.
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

public final class ChatSelectionImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView messageSelectionImage;

  /**
   * Both parameters receive the same ImageView from bind.
   */
  private ChatSelectionImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView messageSelectionImage) {
    this.rootView = rootView;
    this.messageSelectionImage = messageSelectionImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSelectionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSelectionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_selection_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSelectionImageBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check bind would return an instance with
    // null fields; here null throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an ImageView throws ClassCastException here.
    ImageView messageSelectionImage = (ImageView) rootView;

    return new ChatSelectionImageBinding((ImageView) rootView, messageSelectionImage);
  }
}
