/*
 * Wraps an inflated opacity row, a ConstraintLayout root holding two ImageViews and a seek bar, so
 * callers reach those children through final fields instead of repeated lookups. Both inflate
 * overloads load the row layout and hand its root to bind. bind resolves the three child IDs in a
 * fixed order and either builds the binding or throws, naming the first ID it could not find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ChatPersonalizationOpacityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView full;

  @NonNull
  public final ImageView no;

  @NonNull
  public final AppCompatSeekBar seek;

  /**
   * Private, so bind is the only path to an instance, and each field is non-null once assigned.
   */
  private ChatPersonalizationOpacityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView full, @NonNull ImageView no, @NonNull AppCompatSeekBar seek) {
    this.rootView = rootView;
    this.full = full;
    this.no = no;
    this.seek = seek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPersonalizationOpacityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPersonalizationOpacityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by hand below, so
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.chat_personalization_opacity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPersonalizationOpacityItemBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.full;
      ImageView full = ViewBindings.findChildViewById(rootView, id);
      if (full == null) {
        break missingId;
      }

      id = R.id.no;
      ImageView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.seek;
      AppCompatSeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all three
      // children were found.
      return new ChatPersonalizationOpacityItemBinding((ConstraintLayout) rootView, full, no, seek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
