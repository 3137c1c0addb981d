/*
 * Holds typed references to the views of the messaging_promoted_club_ad_item layout, whose root is
 * a ConstraintLayout. Both inflate overloads end in bind. bind looks up seven child views by ID in
 * a fixed order and either builds the binding or throws an exception naming the first ID it could
 * not find. Every field is final and set once in the private constructor, so a binding always
 * refers to the view tree it was built from. Callers reach that tree's root through getRoot.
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

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class MessagingPromotedClubAdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper, so changing its visibility also changes the visibility of
   * every view the layout lists as referenced by it.
   */
  @NonNull
  public final Group adContainer;

  @NonNull
  public final View bottomSeparator;

  /**
   * Typed as plain View, so only View-level members such as click listeners are available without
   * a cast.
   */
  @NonNull
  public final View clickableView;

  @NonNull
  public final MaterialButton cta;

  @NonNull
  public final TextView detail;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView title;

  private MessagingPromotedClubAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group adContainer, @NonNull View bottomSeparator, @NonNull View clickableView,
      @NonNull MaterialButton cta, @NonNull TextView detail, @NonNull CircleImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomSeparator = bottomSeparator;
    this.clickableView = clickableView;
    this.cta = cta;
    this.detail = detail;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingPromotedClubAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is left detached, for
    // callers that add it somewhere themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingPromotedClubAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params suited to
    // parent without adding the view to it. Attaching then happens only in the branch below.
    View root = inflater.inflate(R.layout.messaging_promoted_club_ad_item, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because this call
      // dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingPromotedClubAdItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID currently being looked up, so any failed lookup breaks out with id
    // naming the missing view. For example, if both detail and title are absent, the search stops
    // at detail and the error reports only detail.
    missingId: {
      id = R.id.ad_container;
      Group adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_container);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, R.id.bottom_separator);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, R.id.clickable_view);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.cta;
      MaterialButton cta = ViewBindings.findChildViewById(rootView, R.id.cta);
      if (cta == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, R.id.detail);
      if (detail == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. rootView must really be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new MessagingPromotedClubAdItemBinding((ConstraintLayout) rootView, adContainer,
          bottomSeparator, clickableView, cta, detail, image, title);
    }
    // The name is resolved only on failure and produces text such as package:id/name, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
