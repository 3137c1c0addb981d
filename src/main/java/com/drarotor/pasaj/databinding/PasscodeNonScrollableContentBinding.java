/*
 * Binds passcode_non_scrollable_content, which is inflated straight into a caller's parent rather
 * than built as a standalone root. Here the binding's root is that parent, kept as a plain View
 * with no cast. back_button and background are required and stop bind with a NullPointerException
 * when absent. center_guide, logo, logo_divider, logo_space and typo are looked up but may be
 * null, so callers must null-check those fields.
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

public final class PasscodeNonScrollableContentBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or whatever view was given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView background;

  /**
   * Null whenever bind finds no view with this id, and the same holds for the other nullable
   * fields below.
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

  private PasscodeNonScrollableContentBinding(@NonNull View rootView,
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
  public static PasscodeNonScrollableContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent carries a NonNull annotation but is still checked, because the layout is inflated
    // into it. A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the layout to parent. The binding
    // is then built by searching parent, so getRoot returns the parent.
    inflater.inflate(R.layout.passcode_non_scrollable_content, parent);
    return bind(parent);
  }

  @NonNull
  public static PasscodeNonScrollableContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Only the first two lookups can end the block, so the exception can name only back_button
      // or background.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // From here id is still updated before each lookup, but no break follows. A null result is
      // stored as is and never reaches the exception.
      Guideline centerGuide;
      id = R.id.center_guide;
      centerGuide = ViewBindings.findChildViewById(rootView, id);

      ImageView logo;
      id = R.id.logo;
      logo = ViewBindings.findChildViewById(rootView, id);

      View logoDivider;
      id = R.id.logo_divider;
      logoDivider = ViewBindings.findChildViewById(rootView, id);

      Space logoSpace;
      id = R.id.logo_space;
      logoSpace = ViewBindings.findChildViewById(rootView, id);

      ImageView typo;
      id = R.id.typo;
      typo = ViewBindings.findChildViewById(rootView, id);

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new PasscodeNonScrollableContentBinding(rootView, backButton, background, centerGuide,
          logo, logoDivider, logoSpace, typo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
