/*
 * Binds the all_nearby_users_bottom_sheet layout to typed fields: a LinearLayout root with a back
 * button, a toolbar and its title, a sheet title and a SingleTouchRecyclerView. The inflate
 * overloads build the tree and pass its root to bind. bind finds each child by ID in turn and
 * stops at the first one absent, throwing a NullPointerException with that view's resource name.
 * Only a complete set of views reaches the private constructor, so every public field holds a
 * non-null view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class AllNearbyUsersBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton allBackButton;

  @NonNull
  public final LinearLayout allToolbar;

  @NonNull
  public final TextView allToolbarTitle;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout allUsersContainer;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  private AllNearbyUsersBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton allBackButton, @NonNull LinearLayout allToolbar,
      @NonNull TextView allToolbarTitle, @NonNull LinearLayout allUsersContainer,
      @NonNull TextView bottomSheetTitle, @NonNull SingleTouchRecyclerView recycler) {
    this.rootView = rootView;
    this.allBackButton = allBackButton;
    this.allToolbar = allToolbar;
    this.allToolbarTitle = allToolbarTitle;
    this.allUsersContainer = allUsersContainer;
    this.bottomSheetTitle = bottomSheetTitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllNearbyUsersBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllNearbyUsersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the new root, not parent; when requested, it is
    // attached by hand just below.
    View root = inflater.inflate(R.layout.all_nearby_users_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllNearbyUsersBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id naming the missing view; success returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      id = R.id.all_back_button;
      ImageButton allBackButton = ViewBindings.findChildViewById(rootView, R.id.all_back_button);
      if (allBackButton == null) {
        break missingId;
      }

      id = R.id.all_toolbar;
      LinearLayout allToolbar = ViewBindings.findChildViewById(rootView, R.id.all_toolbar);
      if (allToolbar == null) {
        break missingId;
      }

      id = R.id.all_toolbar_title;
      TextView allToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.all_toolbar_title);
      if (allToolbarTitle == null) {
        break missingId;
      }

      // The root itself has this ID, so the cast replaces a search and id keeps the previous
      // value; a root that is not a LinearLayout fails with ClassCastException.
      LinearLayout allUsersContainer = (LinearLayout) rootView;

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_title);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The generic result is cast to SingleTouchRecyclerView at this assignment, so a view of
      // another type under this ID throws ClassCastException rather than returning null.
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      return new AllNearbyUsersBottomSheetBinding((LinearLayout) rootView, allBackButton,
          allToolbar, allToolbarTitle, allUsersContainer, bottomSheetTitle, recycler);
    }
    // Reached only through a break, so id always holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
