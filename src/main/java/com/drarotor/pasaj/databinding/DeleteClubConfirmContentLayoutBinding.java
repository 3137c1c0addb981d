/*
 * Binds the delete_club_confirm_content_layout layout: a LinearLayout root holding an ImageView
 * and a TextView, exposed as the fields hero and title. inflate creates the views and calls bind.
 * bind looks up hero and then title, and builds the binding only when both exist; a missing one
 * ends in a NullPointerException carrying its resource name.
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

public final class DeleteClubConfirmContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hero;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after both lookups returned non-null views.
   */
  private DeleteClubConfirmContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hero, @NonNull TextView title) {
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
  public static DeleteClubConfirmContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with a null parent and no attaching, for when no
    // container is known yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteClubConfirmContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_club_confirm_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteClubConfirmContentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.hero;
      ImageView hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      // Checked after hero, so when both are missing the error names hero, not title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DeleteClubConfirmContentLayoutBinding((LinearLayout) rootView, hero, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
