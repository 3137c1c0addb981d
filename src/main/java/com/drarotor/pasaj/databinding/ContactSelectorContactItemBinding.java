/*
 * Gives typed access to the views of one contact row in the contact selector layout. bind looks up
 * each required child by id in a fixed order and throws on the first one absent, naming it. Both
 * inflate overloads build the view tree and go through bind, so every instance holds non-null
 * views.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class ContactSelectorContactItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adminSelector;

  @NonNull
  public final TextView detailText;

  /**
   * Declared as CircleImageView, so the layout's image_view must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final TextView nameIndicatorText;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind once all six children are found; the fields are final and never
   * reassigned.
   */
  private ContactSelectorContactItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adminSelector, @NonNull TextView detailText,
      @NonNull CircleImageView imageView, @NonNull TextView nameIndicatorText,
      @NonNull LinearLayout textContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adminSelector = adminSelector;
    this.detailText = detailText;
    this.imageView = imageView;
    this.nameIndicatorText = nameIndicatorText;
    this.textContainer = textContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSelectorContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the caller must attach the
    // root itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated against parent only
   * to get its layout params, and it is added to parent before bind runs.
   */
  @NonNull
  public static ContactSelectorContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_selector_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSelectorContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // this order.
    missingId: {
      id = R.id.admin_selector;
      ImageView adminSelector = ViewBindings.findChildViewById(rootView, id);
      if (adminSelector == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.image_view;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name_indicator_text;
      TextView nameIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (nameIndicatorText == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all six lookups succeed, so a root of
      // another class throws ClassCastException rather than the missing-view error.
      return new ContactSelectorContactItemBinding((RelativeLayout) rootView, adminSelector,
          detailText, imageView, nameIndicatorText, textContainer, titleText);
    }
    // Reached only by a break; the id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
