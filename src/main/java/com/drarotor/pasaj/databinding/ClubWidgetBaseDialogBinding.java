/*
 * Wraps the inflated club_widget_base_dialog layout, whose root is a RoundedConstraintLayout, and
 * holds typed references to that root and to the recycler inside it. Callers either use an inflate
 * overload, which ends in bind, or call bind on a view they already have. bind resolves each
 * reference once and throws if the recycler is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class ClubWidgetBaseDialogBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  /**
   * Same object as the root view, exposed under a second name.
   */
  @NonNull
  public final RoundedConstraintLayout container;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  private ClubWidgetBaseDialogBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull RoundedConstraintLayout container, @NonNull SingleTouchRecyclerView recycler) {
    this.rootView = rootView;
    this.container = container;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubWidgetBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubWidgetBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent with attach set to false so the parent's layout params apply,
    // then adds the view only when asked. attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.club_widget_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubWidgetBaseDialogBinding bind(@NonNull View rootView) {
    RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ClubWidgetBaseDialogBinding((RoundedConstraintLayout) rootView, container, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
