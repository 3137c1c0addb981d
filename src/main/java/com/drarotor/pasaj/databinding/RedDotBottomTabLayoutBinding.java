/*
 * Binds the red dot bottom tab layout: a ConstraintLayout with an icon ImageView, a title TextView
 * and a second ImageView used as an unseen indicator. inflate inflates the layout and passes the
 * root to bind, which finds icon, title and unseen_indicator in that order and throws on the first
 * one missing, so each field of a returned binding is non-null.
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

public final class RedDotBottomTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unseenIndicator;

  private RedDotBottomTabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull ImageView unseenIndicator) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.unseenIndicator = unseenIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedDotBottomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedDotBottomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; attaching
    // happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.red_dot_bottom_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedDotBottomTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always names the latest lookup, so with icon and title found but unseen_indicator absent,
    // the exception names unseen_indicator.
    missingId: {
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

      // The cast requires the root to be a ConstraintLayout.
      return new RedDotBottomTabLayoutBinding((ConstraintLayout) rootView, icon, title,
          unseenIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
