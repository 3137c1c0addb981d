/*
 * Gives typed access to the wrongway_actions_dialog_item layout, a LinearLayout row holding a
 * title TextView and a WrongWaySwitch toggle. The inflate overloads create the views and hand them
 * to bind, which looks up both children by id and throws a NullPointerException naming the first
 * one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.swiitch.WrongWaySwitch;

public final class WrongwayActionsDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final WrongWaySwitch toggle;

  private WrongwayActionsDialogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull WrongWaySwitch toggle) {
    this.rootView = rootView;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongwayActionsDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayActionsDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params; the root is attached afterwards only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.wrongway_actions_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayActionsDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      WrongWaySwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; title and toggle are looked up
      // by id from that root.
      return new WrongwayActionsDialogItemBinding((LinearLayout) rootView, title, toggle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; title is
    // checked first, so if both views are absent only title is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
