/*
 * Wraps the views of the share_dialog_confirm_layout resource in typed fields so callers reach
 * them without their own id lookups. Both inflate overloads end in bind, which checks that each
 * required child is present, casts it, and throws on the first one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ShareDialogConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout confirmContainer;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final TextView confirmText;

  private ShareDialogConfirmLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout confirmContainer, @NonNull LinearLayout confirmLayout,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.confirmContainer = confirmContainer;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
  }

  /**
   * Returns the FrameLayout cast in bind, which is the same object as confirmContainer.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent while
    // leaving the attach to the next step; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.share_dialog_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogConfirmLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // The container is the root view itself, so it needs no lookup and cannot be reported
      // missing; a root of another type fails here with a ClassCastException.
      FrameLayout confirmContainer = (FrameLayout) rootView;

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

      return new ShareDialogConfirmLayoutBinding((FrameLayout) rootView, confirmContainer,
          confirmLayout, confirmText);
    }
    // Reached only by a break, so id names the first view that failed: with confirm_layout found
    // and confirm_text absent it holds R.id.confirm_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
