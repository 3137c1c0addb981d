/*
 * Binds the views of the login_register_non_scrollable_content layout into typed fields after the
 * layout is inflated straight into a caller-supplied parent. inflate adds the layout's views to
 * that parent and then runs bind on it, so the parent itself becomes the view returned by getRoot.
 * bind requires the back button and the background and throws on the first one missing. The guide,
 * logo, divider, space and typo views are looked up too, but are kept as null when the layout
 * lacks them.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class LoginRegisterNonScrollableContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView background;

  /**
   * Null whenever the inflated content has no view with this id, so callers must check before use,
   * as with each nullable field below.
   */
  @Nullable
  public final Guideline centerGuide;

  @Nullable
  public final ImageView logo;

  @Nullable
  public final View logoDivider;

  @Nullable
  public final Space logoSpace;

  @Nullable
  public final ImageView typo;

  private LoginRegisterNonScrollableContentBinding(@NonNull View rootView,
      @NonNull ImageButton backButton, @NonNull ImageView background,
      @Nullable Guideline centerGuide, @Nullable ImageView logo, @Nullable View logoDivider,
      @Nullable Space logoSpace, @Nullable ImageView typo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.centerGuide = centerGuide;
    this.logo = logo;
    this.logoDivider = logoDivider;
    this.logoSpace = logoSpace;
    this.typo = typo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterNonScrollableContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each required lookup jump straight to the error code while id still
    // holds the failing lookup's id; reaching the return inside the block means every required
    // view was found.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // No null checks from here on: the remaining views are optional and go to the constructor as
      // found, possibly null.
      id = R.id.center_guide;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.logo_divider;
      View logoDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.logo_space;
      Space logoSpace = ViewBindings.findChildViewById(rootView, id);

      id = R.id.typo;
      ImageView typo = ViewBindings.findChildViewById(rootView, id);

      return new LoginRegisterNonScrollableContentBinding(rootView, backButton, background,
          centerGuide, logo, logoDivider, logoSpace, typo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginRegisterNonScrollableContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is added to it directly and it then serves as the
    // binding root; null is rejected before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.login_register_non_scrollable_content, parent);
    return bind(parent);
  }
}
