/*
 * Binds a native ad row made of a ConstraintLayout root and four required children: a button, a
 * logo image and two text views. inflate builds the hierarchy from the layout and passes its root
 * to bind. bind finds each child by id and builds the final-field holder only when all four are
 * found. A missing child stops the lookups and raises an exception naming that id, so a returned
 * binding never holds a null view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class NotificationsNativeAdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root ConstraintLayout itself, the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final MaterialButton tapsellNativeadCta;

  @NonNull
  public final TextView tapsellNativeadDescription;

  @NonNull
  public final CircleImageView tapsellNativeadLogo;

  @NonNull
  public final TextView tapsellNativeadTitle;

  private NotificationsNativeAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull MaterialButton tapsellNativeadCta,
      @NonNull TextView tapsellNativeadDescription, @NonNull CircleImageView tapsellNativeadLogo,
      @NonNull TextView tapsellNativeadTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.tapsellNativeadCta = tapsellNativeadCta;
    this.tapsellNativeadDescription = tapsellNativeadDescription;
    this.tapsellNativeadLogo = tapsellNativeadLogo;
    this.tapsellNativeadTitle = tapsellNativeadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsNativeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsNativeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params from that
    // parent, and addView then attaches it; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.notifications_native_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsNativeAdItemBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, so after a break it names the first child that was
    // not found.
    int id;
    missingId: {
      ConstraintLayout adContainer = (ConstraintLayout) rootView;

      id = R.id.tapsell_nativead_cta;
      // The lookup searches inside the root and returns null if the id is absent; the view's type
      // is taken from the variable, so a view of another class throws ClassCastException instead
      // of the missing-id error.
      MaterialButton tapsellNativeadCta = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadCta == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_description;
      TextView tapsellNativeadDescription = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadDescription == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_logo;
      CircleImageView tapsellNativeadLogo = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadLogo == null) {
        break missingId;
      }

      id = R.id.tapsell_nativead_title;
      TextView tapsellNativeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tapsellNativeadTitle == null) {
        break missingId;
      }

      return new NotificationsNativeAdItemBinding((ConstraintLayout) rootView, adContainer,
          tapsellNativeadCta, tapsellNativeadDescription, tapsellNativeadLogo, tapsellNativeadTitle);
    }
    // This is reached only through a break. For example, if the logo is absent, id is
    // R.id.tapsell_nativead_logo, the title is never searched, and the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
