/*
 * Binds the small fragment_call layout, an icon and a shimmer layout under a RelativeLayout root,
 * to typed fields through bind, which both inflate methods call after creating the root.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class FragmentCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView callingIcon;

  @NonNull
  public final ShimmerLayout callingLayout;

  /**
   * Same object as the private root; bind fills both from the root view.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  private FragmentCallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView callingIcon,
      @NonNull ShimmerLayout callingLayout, @NonNull RelativeLayout mainContainer) {
    this.rootView = rootView;
    this.callingIcon = callingIcon;
    this.callingLayout = callingLayout;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order calling_icon, then calling_layout, and id keeps the one being tried
    // so the code after this block can name it if the search returned null.
    missingId: {
      id = R.id.calling_icon;
      ImageView callingIcon = ViewBindings.findChildViewById(rootView, id);
      if (callingIcon == null) {
        break missingId;
      }

      id = R.id.calling_layout;
      ShimmerLayout callingLayout = ViewBindings.findChildViewById(rootView, id);
      if (callingLayout == null) {
        break missingId;
      }

      // The root needs no search; the cast fails with ClassCastException if fragment_call's root
      // is not a RelativeLayout.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      return new FragmentCallBinding((RelativeLayout) rootView, callingIcon, callingLayout,
          mainContainer);
    }
    // Only reached via break, so id here is always the missing view's id; the exception stops the
    // caller from ever holding a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
