/*
 * Binds the explore stories item: a ConstraintLayout root with two title texts, a like icon, a
 * like holder view and a SingleTouchRecyclerView list. inflate builds the view tree and hands it
 * to bind. bind checks the six children in a fixed order and either builds the binding or throws
 * with the first missing id. The fields are final and set once in the private constructor, so a
 * binding always refers to the views it was bound with.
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
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class ExploreStoriesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blbTitle;

  @NonNull
  public final TextView getCoinWithLike;

  @NonNull
  public final ImageView likeIc;

  @NonNull
  public final View likeViewHolder;

  @NonNull
  public final SingleTouchRecyclerView list;

  @NonNull
  public final TextView title;

  private ExploreStoriesItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blbTitle,
      @NonNull TextView getCoinWithLike, @NonNull ImageView likeIc, @NonNull View likeViewHolder,
      @NonNull SingleTouchRecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.blbTitle = blbTitle;
    this.getCoinWithLike = getCoinWithLike;
    this.likeIc = likeIc;
    this.likeViewHolder = likeViewHolder;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreStoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreStoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Changing this layout's ids or view types must be matched by the lookups in bind.
    View root = inflater.inflate(R.layout.explore_stories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreStoriesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.blb_title;
      TextView blbTitle = ViewBindings.findChildViewById(rootView, id);
      if (blbTitle == null) {
        break missingId;
      }

      id = R.id.get_coin_with_like;
      TextView getCoinWithLike = ViewBindings.findChildViewById(rootView, id);
      if (getCoinWithLike == null) {
        break missingId;
      }

      id = R.id.like_ic;
      ImageView likeIc = ViewBindings.findChildViewById(rootView, id);
      if (likeIc == null) {
        break missingId;
      }

      id = R.id.like_view_holder;
      // likeViewHolder is typed as a plain View, so a view of any class under like_view_holder
      // passes this lookup.
      View likeViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (likeViewHolder == null) {
        break missingId;
      }

      id = R.id.list;
      // The result is cast to SingleTouchRecyclerView; a different class under the list id fails
      // with ClassCastException, not with the missing-view exception.
      SingleTouchRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ExploreStoriesItemBinding((ConstraintLayout) rootView, blbTitle, getCoinWithLike,
          likeIc, likeViewHolder, list, title);
    }
    // Example: if like_ic is absent while blb_title and get_coin_with_like exist, id still holds
    // R.id.like_ic, and the message ends with its resource name, such as package:id/like_ic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
