/*
 * Binds the clubs_non_joined_club_item layout: a FrameLayout root, also exposed as mainContainer,
 * with an ImageView placeholder inside it. The inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then call bind. bind finds the placeholder and fails
 * with NullPointerException if it is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ClubsNonJoinedClubItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as the root; bind assigns both from the one view.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView placeholder;

  private ClubsNonJoinedClubItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainContainer, @NonNull ImageView placeholder) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubsNonJoinedClubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubsNonJoinedClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clubs_non_joined_club_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubsNonJoinedClubItemBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException even when the placeholder exists.
    FrameLayout mainContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new ClubsNonJoinedClubItemBinding((FrameLayout) rootView, mainContainer, placeholder);
    }
    // Reached only by the break above, where id still holds R.id.placeholder, so the message
    // always names the placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
