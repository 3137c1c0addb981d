/*
 * Holds the inflated vip_dialog_layout root together with its single list child, built either by
 * inflating the layout or by binding a given root. bind requires the recycler id somewhere under
 * the root and throws, naming that id, when it is absent.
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

public final class VipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final SingleTouchRecyclerView recycler;

  private VipDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull SingleTouchRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. Attaching to the
    // parent is done separately, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.vip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipDialogLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // With only one lookup, a break here always reports recycler.
    missingId: {
      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new VipDialogLayoutBinding((RoundedConstraintLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
