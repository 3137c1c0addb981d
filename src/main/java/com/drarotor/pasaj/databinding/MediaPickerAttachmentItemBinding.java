/*
 * Binds the media_picker_attachment_item layout to a plain View clickableView, an ImageView icon
 * and a TextView title inside a ConstraintLayout root. inflate creates the tree from the layout
 * and passes the root to bind, which finds the three children in order and either builds the
 * holder or throws, naming the first missing id.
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

public final class MediaPickerAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with the clickable_view id satisfies the lookup.
   */
  @NonNull
  public final View clickableView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private MediaPickerAttachmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickableView, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPickerAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPickerAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root for bind; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.media_picker_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPickerAttachmentItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break on the first null lookup, e.g. a missing icon leaves id
    // as R.id.icon.
    missingId: {
      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MediaPickerAttachmentItemBinding((ConstraintLayout) rootView, clickableView, icon,
          title);
    }
    // getResourceName converts that id into its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
