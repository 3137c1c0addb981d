/*
 * Binds a user list row with an avatar, detail text, follow button, separator, title and unseen
 * indicator, all of them required. inflate creates the row from its layout and hands the root to
 * bind. bind looks up the six children in turn and builds the binding, or throws naming the first
 * id not found. The fields are final, so a binding always refers to one row's views.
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

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InaccessibleMaterialButton;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class InspectorListUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView detail;

  @NonNull
  public final InaccessibleMaterialButton follow;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unseenIndicator;

  /**
   * Private; every instance comes from bind after all six lookups succeed.
   */
  private InspectorListUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView detail,
      @NonNull InaccessibleMaterialButton follow, @NonNull View separator, @NonNull TextView title,
      @NonNull ImageView unseenIndicator) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.detail = detail;
    this.follow = follow;
    this.separator = separator;
    this.title = title;
    this.unseenIndicator = unseenIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectorListUserItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is avatar, detail, follow, separator, title, unseen_indicator; a row lacking only
    // separator and title is reported as missing separator.
    missingId: {
      id = R.id.avatar;
      // CircleImageView and InaccessibleMaterialButton are project types; the layout must use
      // these classes or subclasses, or the assignment throws ClassCastException.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.follow;
      InaccessibleMaterialButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unseen_indicator;
      ImageView unseenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unseenIndicator == null) {
        break missingId;
      }

      // The root cast is checked last, after all children have been found.
      return new InspectorListUserItemBinding((ConstraintLayout) rootView, avatar, detail, follow,
          separator, title, unseenIndicator);
    }
    // id holds the value that failed the null check, since every step assigns id just before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InspectorListUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectorListUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params derived from the parent
    // without adding it.
    View root = inflater.inflate(R.layout.inspector_list_user_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }
}
