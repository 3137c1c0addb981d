/*
 * Holds the single recycler view of the icons item layout, under a ConstraintLayout root. inflate
 * builds the layout and passes the root to bind, which returns a holder once the recycler is found
 * or throws naming its id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class UserInterfaceIconsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  /**
   * Private; bind is the only caller, and only after the recycler lookup succeeds.
   */
  private UserInterfaceIconsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleTouchRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInterfaceIconsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInterfaceIconsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params here. Attaching follows below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_interface_icons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInterfaceIconsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With one required child, the only id that can reach the exception is recycler.
    missingId: {
      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new UserInterfaceIconsItemBinding((ConstraintLayout) rootView, recycler);
    }
    // Reports the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
