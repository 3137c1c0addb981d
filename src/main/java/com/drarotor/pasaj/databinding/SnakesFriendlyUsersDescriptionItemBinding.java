/*
 * Binds the friendly-users description layout: a LinearLayoutCompat root holding one TextView.
 * inflate loads the layout resource and hands the tree to bind, which finds the description view
 * and wraps it together with the root.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class SnakesFriendlyUsersDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView description;

  private SnakesFriendlyUsersDescriptionItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SnakesFriendlyUsersDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesFriendlyUsersDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.snakes_friendly_users_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesFriendlyUsersDescriptionItemBinding bind(@NonNull View rootView) {
    // Only one child is required, so a single null check stands in for a labeled block. The
    // exception message carries the resource name of the missing id.
    int id = R.id.description;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    if (description == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
    return new SnakesFriendlyUsersDescriptionItemBinding((LinearLayoutCompat) rootView,
        description);
  }
}
