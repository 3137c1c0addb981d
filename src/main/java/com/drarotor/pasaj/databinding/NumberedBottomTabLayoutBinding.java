/*
 * Binds a bottom tab layout made of a ConstraintLayout root with an icon, title, two extra image
 * views and an unseen indicator with its text. inflate produces the hierarchy, and bind finds the
 * six children by id in a fixed order. bind returns a holder only when all six exist and throws on
 * the first missing one, naming its resource. Callers therefore receive either a binding with
 * every field set or an exception.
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

public final class NumberedBottomTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView happyIcon;

  @NonNull
  public final ImageView happyIconBg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unseenIndicator;

  @NonNull
  public final TextView unseenText;

  private NumberedBottomTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView happyIcon, @NonNull ImageView happyIconBg, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull ImageView unseenIndicator, @NonNull TextView unseenText) {
    this.rootView = rootView;
    this.happyIcon = happyIcon;
    this.happyIconBg = happyIconBg;
    this.icon = icon;
    this.title = title;
    this.unseenIndicator = unseenIndicator;
    this.unseenText = unseenText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberedBottomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberedBottomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives parent-based layout params; the optional
    // addView attaches afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.numbered_bottom_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberedBottomTabLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so its value after a break is the id of the child that
    // was not found.
    int id;
    missingId: {
      id = R.id.happy_icon;
      // findChildViewById returns null when the root contains no view with this id; its generic
      // result type makes a view of the wrong class throw ClassCastException here.
      ImageView happyIcon = ViewBindings.findChildViewById(rootView, id);
      if (happyIcon == null) {
        break missingId;
      }

      id = R.id.happy_icon_bg;
      ImageView happyIconBg = ViewBindings.findChildViewById(rootView, id);
      if (happyIconBg == null) {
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

      id = R.id.unseen_indicator;
      ImageView unseenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unseenIndicator == null) {
        break missingId;
      }

      id = R.id.unseen_text;
      TextView unseenText = ViewBindings.findChildViewById(rootView, id);
      if (unseenText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast requires the layout root
      // to be a ConstraintLayout.
      return new NumberedBottomTabLayoutBinding((ConstraintLayout) rootView, happyIcon, happyIconBg,
          icon, title, unseenIndicator, unseenText);
    }
    // For example, if unseen_text is the only absent id, the first five lookups succeed, the sixth
    // breaks, and the exception message ends with the full resource name of unseen_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
