/*
 * Binds the follow-requests section, with its main LinearLayout and a SingleTouchRecyclerView, to
 * a RelativeLayout root. Both inflate overloads pass the new root to bind. bind finds the two
 * children in order and throws a NullPointerException naming the first missing one, or returns a
 * holder with final references.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class NotificationsFollowRequestsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Typed as this recycler subclass, so a view with this id of any other type fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  private NotificationsFollowRequestsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainContainer, @NonNull SingleTouchRecyclerView recyclerView) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsFollowRequestsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsFollowRequestsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root for bind. Attaching happens below only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.notifications_follow_requests_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsFollowRequestsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so missing children are reported first.
      return new NotificationsFollowRequestsItemBinding((RelativeLayout) rootView, mainContainer,
          recyclerView);
    }
    // If main_container is found but recycler_view is not, id is R.id.recycler_view here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
