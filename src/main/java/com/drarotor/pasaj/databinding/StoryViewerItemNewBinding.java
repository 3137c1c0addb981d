/*
 * Gives typed access to the story viewer row layout: an avatar, a clickable overlay view, title
 * and detail texts, and a reaction image under a ConstraintLayout root. inflate creates the row
 * and passes it to bind. bind resolves the five required children in a fixed order and returns a
 * binding only when all are present. Otherwise it throws, naming the first absent view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.view.image.CircleImageView;

import com.drarotor.pasaj.R;

public final class StoryViewerItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View clickableView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView reaction;

  @NonNull
  public final TextView title;

  private StoryViewerItemNewBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar, @NonNull View clickableView, @NonNull TextView detail, @NonNull ImageView reaction, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clickableView = clickableView;
    this.detail = detail;
    this.reaction = reaction;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryViewerItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have nothing to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryViewerItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so this returns the row root. The parent's only role is supplying
    // layout params until addView, if requested.
    View root = inflater.inflate(R.layout.story_viewer_item_new, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryViewerItemNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it at the first missing view in the order
    // avatar, clickable_view, detail, reaction, title.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.reaction;
      ImageView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed. The root must be a ConstraintLayout for the
      // cast.
      return new StoryViewerItemNewBinding((ConstraintLayout) rootView, avatar, clickableView, detail, reaction, title);
    }
    // Uses the resource name of the failing id so the NullPointerException message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
