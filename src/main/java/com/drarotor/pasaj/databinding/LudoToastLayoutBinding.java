/*
 * Binds the ludo_toast_layout layout, whose root ConstraintLayout must contain a MaterialButton
 * with id text; inflate creates the tree and bind checks that child, then returns a holder in
 * which toastLayoutRoot and the private rootView are the same object.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class LudoToastLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton text;

  @NonNull
  public final ConstraintLayout toastLayoutRoot;

  private LudoToastLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton text,
      @NonNull ConstraintLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.text = text;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent; attaching is done
    // by hand below when asked.
    View root = inflater.inflate(R.layout.ludo_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoToastLayoutBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block: a null result throws at once with
    // the resource name of R.id.text.
    MaterialButton text = ViewBindings.findChildViewById(rootView, R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.text)));
    }

    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
    ConstraintLayout toastLayoutRoot = (ConstraintLayout) rootView;

    return new LudoToastLayoutBinding((ConstraintLayout) rootView, text, toastLayoutRoot);
  }
}
