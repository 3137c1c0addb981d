/*
 * Binds the views of the club_join_requests_button_layout layout, a FrameLayout root holding an
 * image button and a text view, into final fields so callers reach them without repeated lookups.
 * Both inflate overloads end in bind. bind resolves each required child by id and reuses the root
 * itself as the container field. If a child cannot be found, it throws with the resource name of
 * the first one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ClubJoinRequestsButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton joinRequestsButton;

  @NonNull
  public final FrameLayout joinRequestsContainer;

  @NonNull
  public final TextView unhandledJoinRequestsText;

  private ClubJoinRequestsButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton joinRequestsButton, @NonNull FrameLayout joinRequestsContainer,
      @NonNull TextView unhandledJoinRequestsText) {
    this.rootView = rootView;
    this.joinRequestsButton = joinRequestsButton;
    this.joinRequestsContainer = joinRequestsContainer;
    this.unhandledJoinRequestsText = unhandledJoinRequestsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubJoinRequestsButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubJoinRequestsButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params and attaching is
    // done separately below; a true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.club_join_requests_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubJoinRequestsButtonLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.join_requests_button;
      ImageButton joinRequestsButton = ViewBindings.findChildViewById(rootView, id);
      if (joinRequestsButton == null) {
        break missingId;
      }

      // The container is the root view itself, so joinRequestsContainer and getRoot() return the
      // same object; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout joinRequestsContainer = (FrameLayout) rootView;

      id = R.id.unhandled_join_requests_text;
      TextView unhandledJoinRequestsText = ViewBindings.findChildViewById(rootView, id);
      if (unhandledJoinRequestsText == null) {
        break missingId;
      }

      return new ClubJoinRequestsButtonLayoutBinding((FrameLayout) rootView, joinRequestsButton,
          joinRequestsContainer, unhandledJoinRequestsText);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
