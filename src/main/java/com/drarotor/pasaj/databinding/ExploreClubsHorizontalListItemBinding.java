/*
 * Binds the explore_clubs_horizontal_list_item layout, whose root view is itself a
 * SingleTouchRecyclerView. The same object is therefore exposed as both the root and the recycler,
 * and no child lookup is done.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class ExploreClubsHorizontalListItemBinding implements ViewBinding {
  @NonNull
  private final SingleTouchRecyclerView rootView;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  private ExploreClubsHorizontalListItemBinding(@NonNull SingleTouchRecyclerView rootView,
      @NonNull SingleTouchRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public SingleTouchRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreClubsHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreClubsHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, because inflating with attach true
    // would return the parent rather than the new view that bind needs.
    View root = inflater.inflate(R.layout.explore_clubs_horizontal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreClubsHorizontalListItemBinding bind(@NonNull View rootView) {
    // Throws even though the parameter is marked NonNull, so a null view fails here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A direct cast: a root of any other type throws ClassCastException here.
    SingleTouchRecyclerView recycler = (SingleTouchRecyclerView) rootView;

    return new ExploreClubsHorizontalListItemBinding((SingleTouchRecyclerView) rootView, recycler);
  }
}
