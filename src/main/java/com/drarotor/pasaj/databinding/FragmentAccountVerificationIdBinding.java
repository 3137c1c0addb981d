/*
 * Gives typed access to the views of the identity-document step of account verification, so
 * callers use final fields instead of repeated id lookups. Both inflate methods end in bind, and
 * bind can also be called on a view inflated elsewhere. bind looks up each required child id in a
 * fixed order. It builds an instance only when all six views are found, and throws otherwise. The
 * private constructor sets every field once, and the fields never change afterwards.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

/**
 * Views of the identity document step of account verification: the chosen image, the select button
 * and the confirm bar.
 */
public final class FragmentAccountVerificationIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView selectButton;

  @NonNull
  public final ImageView selectIcon;

  private FragmentAccountVerificationIdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView confirmIcon, @NonNull LinearLayout confirmLayout, @NonNull TextView confirmText, @NonNull ImageView image, @NonNull TextView selectButton, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.confirmIcon = confirmIcon;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.image = image;
    this.selectButton = selectButton;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has no container to resolve the root's layout_ attributes
   * against.
   */
  @NonNull
  public static FragmentAccountVerificationIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountVerificationIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params, but the call returns the layout root instead of the parent, and the addView below
    // attaches it.
    View root = inflater.inflate(R.layout.fragment_account_verification_id, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountVerificationIdBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first missing view in this order. For example, if both confirm_layout and image
    // are absent, the error names confirm_layout.
    missingId: {
      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.select_button;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast needs the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentAccountVerificationIdBinding((ConstraintLayout) rootView, confirmIcon, confirmLayout, confirmText, image, selectButton, selectIcon);
    }
    // Expands the failing id to its full resource name for the message, and reports the missing
    // view as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
