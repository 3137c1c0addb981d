/*
 * Binds the views of the login_register_scrollable_content layout, which is inflated directly into
 * a given parent that then acts as the binding root. Only the top guide is required: bind throws
 * with its id if it is absent, while logo and typo are kept even when null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class LoginRegisterScrollableContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final ImageView logo;

  @NonNull
  public final Guideline topGuide;

  @Nullable
  public final ImageView typo;

  private LoginRegisterScrollableContentBinding(@NonNull View rootView, @Nullable ImageView logo,
      @NonNull Guideline topGuide, @Nullable ImageView typo) {
    this.rootView = rootView;
    this.logo = logo;
    this.topGuide = topGuide;
    this.typo = typo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterScrollableContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);

      // The only required lookup; if it fails, id still holds top_guide's id, so the error message
      // names that resource.
      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.typo;
      ImageView typo = ViewBindings.findChildViewById(rootView, id);

      return new LoginRegisterScrollableContentBinding(rootView, logo, topGuide, typo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginRegisterScrollableContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no attach flag adds the layout's views to that parent,
    // so bind must search the parent rather than a separately inflated root.
    inflater.inflate(R.layout.login_register_scrollable_content, parent);
    return bind(parent);
  }
}
