/*
 * Binds the unlimited-timer row layout's card container and message text to typed fields. inflate
 * builds the layout and hands it to bind. bind returns a binding only when both children exist and
 * throws a NullPointerException naming the first missing id otherwise.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class TriviaProfileUnlimitedTimerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextView message;

  private TriviaProfileUnlimitedTimerItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView container, @NonNull TextView message) {
    this.rootView = rootView;
    this.container = container;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaProfileUnlimitedTimerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaProfileUnlimitedTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root, not parent, is the view passed to bind; parent is
    // added to manually and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.trivia_profile_unlimited_timer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaProfileUnlimitedTimerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // container is checked before message; if container is absent the block exits at once, and the
    // exception names container whether or not message exists.
    missingId: {
      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, since the root field and getRoot both use that type
      // and this cast enforces it.
      return new TriviaProfileUnlimitedTimerItemBinding((FrameLayout) rootView, container, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
