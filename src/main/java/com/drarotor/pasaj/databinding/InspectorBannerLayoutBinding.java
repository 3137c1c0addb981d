/*
 * Holds typed references to the views of the inspector_banner_layout layout. Its ConstraintLayout
 * root holds title, subtitle, action and stalkers texts, an image, a separator view and an
 * InaccessibleView. inflate inflates the layout and hands the root to bind. bind fetches each view
 * by ID and returns an instance only when every one is present, otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import com.drarotor.pasaj.view.InaccessibleView;

public final class InspectorBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final View commentEditSeparator;

  @NonNull
  public final TextView inspectorAction;

  /**
   * This is the same object as rootView: bind casts the root to obtain it instead of searching by
   * ID.
   */
  @NonNull
  public final ConstraintLayout inspectorActionLayout;

  /**
   * Typed to the project's InaccessibleView; a view with this ID of another class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final InaccessibleView inspectorHolder;

  @NonNull
  public final ImageView inspectorImage;

  @NonNull
  public final TextView inspectorSubtitle;

  @NonNull
  public final TextView inspectorTitle;

  @NonNull
  public final TextView stalkers;

  @NonNull
  private final ConstraintLayout rootView;

  private InspectorBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commentEditSeparator, @NonNull TextView inspectorAction,
      @NonNull ConstraintLayout inspectorActionLayout, @NonNull InaccessibleView inspectorHolder,
      @NonNull ImageView inspectorImage, @NonNull TextView inspectorSubtitle,
      @NonNull TextView inspectorTitle, @NonNull TextView stalkers) {
    this.rootView = rootView;
    this.commentEditSeparator = commentEditSeparator;
    this.inspectorAction = inspectorAction;
    this.inspectorActionLayout = inspectorActionLayout;
    this.inspectorHolder = inspectorHolder;
    this.inspectorImage = inspectorImage;
    this.inspectorSubtitle = inspectorSubtitle;
    this.inspectorTitle = inspectorTitle;
    this.stalkers = stalkers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectorBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectorBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it is attached below solely when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.inspector_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectorBannerLayoutBinding bind(@NonNull View rootView) {
    // After a break this holds the ID that failed, for the message at the end.
    int id;
    // A null lookup breaks past the constructor call to the throw; checks run in field order, so
    // the first absent ID is the one reported.
    missingId: {
      id = R.id.comment_edit_separator;
      View commentEditSeparator = ViewBindings.findChildViewById(rootView, id);
      if (commentEditSeparator == null) {
        break missingId;
      }

      id = R.id.inspector_action;
      TextView inspectorAction = ViewBindings.findChildViewById(rootView, id);
      if (inspectorAction == null) {
        break missingId;
      }

      // The root is cast here, so a root of another type fails with ClassCastException after the
      // first two lookups have passed.
      ConstraintLayout inspectorActionLayout = (ConstraintLayout) rootView;

      id = R.id.inspector_holder;
      InaccessibleView inspectorHolder = ViewBindings.findChildViewById(rootView, id);
      if (inspectorHolder == null) {
        break missingId;
      }

      id = R.id.inspector_image;
      ImageView inspectorImage = ViewBindings.findChildViewById(rootView, id);
      if (inspectorImage == null) {
        break missingId;
      }

      id = R.id.inspector_subtitle;
      TextView inspectorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (inspectorSubtitle == null) {
        break missingId;
      }

      id = R.id.inspector_title;
      TextView inspectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (inspectorTitle == null) {
        break missingId;
      }

      id = R.id.stalkers;
      TextView stalkers = ViewBindings.findChildViewById(rootView, id);
      if (stalkers == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views.
      return new InspectorBannerLayoutBinding((ConstraintLayout) rootView, commentEditSeparator,
          inspectorAction, inspectorActionLayout, inspectorHolder, inspectorImage, inspectorSubtitle,
          inspectorTitle, stalkers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into its package-qualified name, so the message is
    // readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
