/*
 * Binds apps_featured_links_item to typed fields: a RelativeLayout root with an inner
 * RelativeLayout container, a RecyclerView used as pager indicator, and a SingleTouchRecyclerView.
 * The inflate overloads build the tree, optionally add it to a parent, and hand the root to bind.
 * bind resolves the three children in order and stops at the first one missing with a
 * NullPointerException naming its resource. Only after all three resolve does the private
 * constructor store them.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class AppsFeaturedLinksItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Declared as a plain RecyclerView, unlike recyclerView, so any RecyclerView subclass with this
   * ID is accepted.
   */
  @NonNull
  public final RecyclerView pagerIndicator;

  /**
   * bind casts the lookup result to SingleTouchRecyclerView, so a plain RecyclerView under this ID
   * fails with ClassCastException rather than a null check.
   */
  @NonNull
  public final SingleTouchRecyclerView recyclerView;

  private AppsFeaturedLinksItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RecyclerView pagerIndicator,
      @NonNull SingleTouchRecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.pagerIndicator = pagerIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppsFeaturedLinksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsFeaturedLinksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root because attachToRoot is false, which bind relies on; parent only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.apps_featured_links_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsFeaturedLinksItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in order container, pager_indicator, recycler_view; the first null breaks out
    // with id naming that view.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      RecyclerView pagerIndicator = ViewBindings.findChildViewById(rootView, R.id.pager_indicator);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SingleTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      return new AppsFeaturedLinksItemBinding((RelativeLayout) rootView, container, pagerIndicator,
          recyclerView);
    }
    // The failed ID is resolved to a full resource name for the message, for example a missing
    // pager indicator reports id/pager_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
