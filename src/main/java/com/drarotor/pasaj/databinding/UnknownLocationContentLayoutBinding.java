/*
 * Binds the one required child, hero, of the unknown_location_content_layout layout to a typed
 * field. inflate builds the tree and passes its root to bind, which either builds the binding or
 * throws a NullPointerException that names the absent id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class UnknownLocationContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hero;

  private UnknownLocationContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hero) {
    this.rootView = rootView;
    this.hero = hero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnknownLocationContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left unattached, and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnknownLocationContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unknown_location_content_layout, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnknownLocationContentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hero;
      // Searches beneath rootView, so hero must be a descendant of the root, not the root itself.
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new UnknownLocationContentLayoutBinding((LinearLayout) rootView, hero);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
