/*
 * Gives typed access to the six child views of a wall-control layout rooted in a FrameLayout: two
 * plain Views, a LinearLayout, an icon and two text views. inflate builds the layout and forwards
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind resolves the
 * children in the order wall_depth, wall_face, wall_icon, wall_stroke, wall_subtitle, wall_title.
 * It throws NullPointerException with the resource name of the first one it cannot find, so a
 * returned binding has every field set.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class WrongwayWallControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so nothing beyond View methods is available without a cast. The same holds
   * for wallStroke.
   */
  @NonNull
  public final View wallDepth;

  @NonNull
  public final LinearLayout wallFace;

  @NonNull
  public final ImageView wallIcon;

  @NonNull
  public final View wallStroke;

  @NonNull
  public final TextView wallSubtitle;

  @NonNull
  public final TextView wallTitle;

  /**
   * Private; its only caller is bind, which passes views already checked for null.
   */
  private WrongwayWallControlBinding(@NonNull FrameLayout rootView, @NonNull View wallDepth,
      @NonNull LinearLayout wallFace, @NonNull ImageView wallIcon, @NonNull View wallStroke,
      @NonNull TextView wallSubtitle, @NonNull TextView wallTitle) {
    this.rootView = rootView;
    this.wallDepth = wallDepth;
    this.wallFace = wallFace;
    this.wallIcon = wallIcon;
    this.wallStroke = wallStroke;
    this.wallSubtitle = wallSubtitle;
    this.wallTitle = wallTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongwayWallControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayWallControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater. The View returned is
    // therefore the layout's own FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.wrongway_wall_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayWallControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.wall_depth;
      // findChildViewById searches the descendants of rootView for the id. A null here ends the
      // lookup before wall_face and the remaining views are tried.
      View wallDepth = ViewBindings.findChildViewById(rootView, id);
      if (wallDepth == null) {
        break missingId;
      }

      id = R.id.wall_face;
      LinearLayout wallFace = ViewBindings.findChildViewById(rootView, id);
      if (wallFace == null) {
        break missingId;
      }

      id = R.id.wall_icon;
      ImageView wallIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallIcon == null) {
        break missingId;
      }

      id = R.id.wall_stroke;
      View wallStroke = ViewBindings.findChildViewById(rootView, id);
      if (wallStroke == null) {
        break missingId;
      }

      id = R.id.wall_subtitle;
      TextView wallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (wallSubtitle == null) {
        break missingId;
      }

      id = R.id.wall_title;
      TextView wallTitle = ViewBindings.findChildViewById(rootView, id);
      if (wallTitle == null) {
        break missingId;
      }

      return new WrongwayWallControlBinding((FrameLayout) rootView, wallDepth, wallFace, wallIcon,
          wallStroke, wallSubtitle, wallTitle);
    }
    // id holds whichever lookup failed, for example wall_icon when depth and face were found. The
    // name is resolved only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
