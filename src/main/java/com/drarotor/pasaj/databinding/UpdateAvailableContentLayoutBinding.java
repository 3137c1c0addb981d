/*
 * Binds the hero image and title text of the update_available_content_layout layout to typed
 * fields. inflate builds the tree and passes its root to bind, which looks up both children in
 * order. The binding is created only when both are found; otherwise a NullPointerException names
 * the first absent id.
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

public final class UpdateAvailableContentLayoutBinding implements ViewBinding {
  /**
   * Filled by casting the root to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView title;

  private UpdateAvailableContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hero, @NonNull TextView title) {
    this.rootView = rootView;
    this.hero = hero;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAvailableContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAvailableContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_available_content_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAvailableContentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      // Example: when hero is missing, the break happens before this assignment, so the message
      // names hero even if title is also absent.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both hero and title were found.
      return new UpdateAvailableContentLayoutBinding((LinearLayout) rootView, hero, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
