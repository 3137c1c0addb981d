/*
 * Binds the personalization description item, a layout holding a sample message bubble (author,
 * avatar, message, time, preview) alongside description text and a pair of dark and light buttons.
 * inflate creates the view tree and always delegates to bind. bind finds each of the nine children
 * below the root and fills the final fields in a single pass. Callers get either a complete
 * binding or an exception naming the first missing child, so no field is ever left null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class ProfilePersonalizationDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final MaterialButton darkButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton lightButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView preview;

  @NonNull
  public final TextView time;

  private ProfilePersonalizationDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView author, @NonNull CircleImageView avatar, @NonNull LinearLayout bubble,
      @NonNull MaterialButton darkButton, @NonNull TextView description,
      @NonNull MaterialButton lightButton, @NonNull TextView message, @NonNull TextView preview,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.author = author;
    this.avatar = avatar;
    this.bubble = bubble;
    this.darkButton = darkButton;
    this.description = description;
    this.lightButton = lightButton;
    this.message = message;
    this.preview = preview;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePersonalizationDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePersonalizationDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the new root, so bind receives the
    // layout's own top view. If the parent were attached during inflation, the inflater would
    // return the parent instead. addView then attaches the new root only when asked, and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.profile_personalization_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePersonalizationDescriptionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks follow field order, author through time. With author, avatar and bubble found but
    // dark_button absent, id is left as R.id.dark_button. The code after the block then turns that
    // id into its resource name for the message.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bubble;
      // The bubble is expected to be a LinearLayout; a view with this id of another class causes a
      // ClassCastException on this assignment.
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.dark_button;
      MaterialButton darkButton = ViewBindings.findChildViewById(rootView, id);
      if (darkButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.light_button;
      MaterialButton lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed, so every field passed in is non-null; the root
      // must be a ConstraintLayout for the cast to succeed.
      return new ProfilePersonalizationDescriptionItemBinding((ConstraintLayout) rootView, author,
          avatar, bubble, darkButton, description, lightButton, message, preview, time);
    }
    // Runs only after a break, when id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
