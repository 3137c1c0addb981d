/*
 * Connects the change_log_version_history_item layout to a SingleTouchRecyclerView named logs and
 * a TextView title under a ConstraintLayout root. inflate builds the tree and passes it to bind.
 * bind looks up logs and then title, and builds the binding only when both exist. Otherwise it
 * throws a NullPointerException that names the first missing ID.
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
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class ChangeLogVersionHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView logs;

  @NonNull
  public final TextView title;

  private ChangeLogVersionHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleTouchRecyclerView logs, @NonNull TextView title) {
    this.rootView = rootView;
    this.logs = logs;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeLogVersionHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeLogVersionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this item's root. The parent only supplies
    // LayoutParams, and the addView below does any attaching, requiring a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.change_log_version_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLogVersionHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // A missing view breaks out to the throw below. logs is checked before title, so it is the one
    // named when both are absent.
    missingId: {
      id = R.id.logs;
      SingleTouchRecyclerView logs = ViewBindings.findChildViewById(rootView, id);
      if (logs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after both lookups
      // have succeeded.
      return new ChangeLogVersionHistoryItemBinding((ConstraintLayout) rootView, logs, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
