/*
 * Binds the fragment_ludo_customization layout, exposing its back button, the buttons recycler,
 * the status bar guideline and the title as fields. The inflate overloads create the view tree and
 * hand it to bind. bind looks up the four children in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class FragmentLudoCustomizationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SingleTouchRecyclerView buttons;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private FragmentLudoCustomizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull SingleTouchRecyclerView buttons,
      @NonNull Guideline statusBarGuide, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttons = buttons;
    this.statusBarGuide = statusBarGuide;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLudoCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are dropped and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLudoCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching happens below when
    // requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_ludo_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLudoCustomizationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Because id is set just before every lookup, a break leaves it holding the missing view's id.
    // Of the four required views, only the first missing one in this order is reported.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      SingleTouchRecyclerView buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.status_bar_guide;
      Guideline statusBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGuide == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new FragmentLudoCustomizationBinding((ConstraintLayout) rootView, backButton, buttons,
          statusBarGuide, toolbarTitle);
    }
    // The message carries the resource name rather than the raw int, for example one ending in
    // id/buttons when that recycler is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
