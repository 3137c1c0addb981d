/*
 * Gives typed access to the promotion_top_banner_item layout, whose root is a CardView rather than
 * a ConstraintLayout; the inner ConstraintLayout is exposed as the container field. The inflate
 * overloads expand the layout and end in bind. bind resolves button, clickable_view, container and
 * message in that order and refuses to build an instance if any of them is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;

public final class PromotionTopBannerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final View clickableView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView message;

  private PromotionTopBannerItemBinding(@NonNull CardView rootView, @NonNull TextView button,
      @NonNull View clickableView, @NonNull ConstraintLayout container, @NonNull TextView message) {
    this.rootView = rootView;
    this.button = button;
    this.clickableView = clickableView;
    this.container = container;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root, so callers of getRoot get the card itself and reach the inner
    // layout through container.
    return rootView;
  }

  @NonNull
  public static PromotionTopBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionTopBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching is left to the addView step. That step
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.promotion_top_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionTopBannerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; a root of any other type throws
      // ClassCastException.
      return new PromotionTopBannerItemBinding((CardView) rootView, button, clickableView, container,
          message);
    }
    // Example: with button and clickable_view present but container absent, id still holds
    // R.id.container, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
