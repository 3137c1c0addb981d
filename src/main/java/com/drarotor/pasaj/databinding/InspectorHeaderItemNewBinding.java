/*
 * Binds a header layout with a back button, an end image, a timer and a toolbar title, exposing
 * each as a final field. inflate creates the view tree and delegates to bind, which looks up each
 * child by id and either returns the binding or throws naming the id not found.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class InspectorHeaderItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView headerEnd;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; the only way to get an instance is bind, called directly or through inflate.
   */
  private InspectorHeaderItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView headerEnd, @NonNull TextView timer,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerEnd = headerEnd;
    this.timer = timer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectorHeaderItemNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order is back_button, header_end, timer, toolbar_title; only the first absent one is
    // reported, and the ones after it are not checked.
    missingId: {
      id = R.id.back_button;
      // Throws ClassCastException at the assignment if the view with this id is not an
      // ImageButton.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_end;
      ImageView headerEnd = ViewBindings.findChildViewById(rootView, id);
      if (headerEnd == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new InspectorHeaderItemNewBinding((ConstraintLayout) rootView, backButton, headerEnd,
          timer, toolbarTitle);
    }
    // Only reached through break, with id holding the last id tried, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InspectorHeaderItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectorHeaderItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the step below decides whether the view is added to
    // parent.
    View root = inflater.inflate(R.layout.inspector_header_item_new, parent, false);
    // Requires a non-null parent when attachToParent is true, else addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
