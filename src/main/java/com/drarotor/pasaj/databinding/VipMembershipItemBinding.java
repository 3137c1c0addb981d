/*
 * Binds the vip_membership_item layout and exposes its named children as public final fields fixed
 * at construction. Both inflate overloads create the view tree and delegate to bind. bind searches
 * the root's descendants for each id and builds the holder only when every lookup succeeds. A
 * missing id stops binding at once and is reported by resource name through a
 * NullPointerException.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class VipMembershipItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vipButton;

  /**
   * Declared as plain View, so bind accepts any widget class that carries vip_clickable_view.
   */
  @NonNull
  public final View vipClickableView;

  /**
   * A ConstraintLayout Group is itself a View in the tree, so it is found by id like the other
   * children.
   */
  @NonNull
  public final Group vipContainer;

  @NonNull
  public final TextView vipMessage;

  private VipMembershipItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vipButton,
      @NonNull View vipClickableView, @NonNull Group vipContainer, @NonNull TextView vipMessage) {
    this.rootView = rootView;
    this.vipButton = vipButton;
    this.vipClickableView = vipClickableView;
    this.vipContainer = vipContainer;
    this.vipMessage = vipMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMembershipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMembershipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned. If attachToParent is true, the
    // parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.vip_membership_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMembershipItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Example: if vip_button and vip_clickable_view are found but vip_container is not, id equals
    // R.id.vip_container at the break and the exception names vip_container. vip_message is then
    // never looked up.
    missingId: {
      id = R.id.vip_button;
      TextView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.vip_clickable_view;
      View vipClickableView = ViewBindings.findChildViewById(rootView, id);
      if (vipClickableView == null) {
        break missingId;
      }

      id = R.id.vip_container;
      Group vipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipContainer == null) {
        break missingId;
      }

      id = R.id.vip_message;
      TextView vipMessage = ViewBindings.findChildViewById(rootView, id);
      if (vipMessage == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a wrong root class surfaces as
      // ClassCastException only when no id is missing.
      return new VipMembershipItemBinding((ConstraintLayout) rootView, vipButton, vipClickableView,
          vipContainer, vipMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
