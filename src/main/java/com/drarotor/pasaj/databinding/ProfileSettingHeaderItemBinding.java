/*
 * Gives typed access to the views of the profile_setting_header_item layout. Both inflate
 * overloads expand that layout and pass its root to bind. bind looks up the divider_line, title
 * and title_line children by id and keeps them in final fields beside the ConstraintLayout root.
 * Calling bind directly on an already inflated root runs the same checks, so an instance only
 * exists when all three children were found.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;

public final class ProfileSettingHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleLine;

  private ProfileSettingHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull TextView title, @NonNull View titleLine) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.title = title;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the root. A non-null parent only lends its layout
    // params, and attaching is left to the step below, so the root is added once.
    View root = inflater.inflate(R.layout.profile_setting_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      return new ProfileSettingHeaderItemBinding((ConstraintLayout) rootView, dividerLine, title,
          titleLine);
    }
    // For example, when divider_line is found but title is not, id still holds R.id.title, so the
    // message ends with the title entry's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
