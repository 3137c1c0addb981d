/*
 * Gives typed, non-null access to the two child views of the call-requests list item, so callers
 * do not repeat view lookups. Either inflate overload builds R.layout.calls_call_requests_item and
 * passes the root to bind. Callers may also call bind on a view they already hold. bind finds
 * main_container and then recycler_view, and throws a NullPointerException naming the first one it
 * cannot find. As a result, any binding it returns holds both views.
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

public final class CallsCallRequestsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  private CallsCallRequestsItemBinding(@NonNull RelativeLayout rootView,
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
  public static CallsCallRequestsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallsCallRequestsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that layout params can be built for it. Attaching
    // stays false here and is done by addView below, so both attach choices share one path.
    View root = inflater.inflate(R.layout.calls_call_requests_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallsCallRequestsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still set, so only the first missing view is
    // reported. For example, if main_container is found but recycler_view is not, the message
    // names recycler_view.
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

      // The root is cast rather than looked up. A layout whose top view is not a RelativeLayout
      // therefore fails here with ClassCastException, not with the missing-view message.
      return new CallsCallRequestsItemBinding((RelativeLayout) rootView, mainContainer,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
