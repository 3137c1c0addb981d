/*
 * Connects the change_log_header_item layout to its ImageView hero and TextView title under a
 * LinearLayout root. inflate produces the tree and passes it to bind. bind checks hero first and
 * then title, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming whichever of the two was missing first.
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

public final class ChangeLogHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView title;

  private ChangeLogHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView hero,
      @NonNull TextView title) {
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
  public static ChangeLogHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeLogHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. The addView below
    // performs any requested attach, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.change_log_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLogHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // A null result breaks to the throw below. Because hero is checked first, it is the one
    // reported when both views are missing.
    missingId: {
      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ChangeLogHeaderItemBinding((LinearLayout) rootView, hero, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
