/*
 * Collects typed references to the nine required child views of
 * R.layout.fragment_chat_background_picture, with a ConstraintLayout root. Inflation goes through
 * either inflate overload and always finishes in bind, which can also bind an already inflated
 * view. bind resolves the children by ID one after another and returns a new instance only if all
 * are found; otherwise it throws a NullPointerException naming the first missing ID. After
 * construction the fields never change.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.PaddedCheckBox;

public final class FragmentChatBackgroundPictureBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView background;

  /**
   * Typed as PaddedCheckBox, so the view bound under R.id.blurred must be of that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PaddedCheckBox blurred;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private FragmentChatBackgroundPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView background,
      @NonNull PaddedCheckBox blurred, @NonNull MaterialButton confirm,
      @NonNull ImageView confirmIcon, @NonNull CircularProgressBar progress,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.blurred = blurred;
    this.confirm = confirm;
    this.confirmIcon = confirmIcon;
    this.progress = progress;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBackgroundPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller is expected to add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBackgroundPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only provides layout params, because attachment is handled by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_chat_background_picture, parent, false);
    // This branch calls addView on the parent without a null check, so attachToParent true needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBackgroundPictureBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies the view that failed.
    int id;
    // Any break jumps past the return to the error path right after the block.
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

      id = R.id.blurred;
      // A null here ends binding at once, and the views after it in the sequence are not looked
      // up.
      PaddedCheckBox blurred = ViewBindings.findChildViewById(rootView, id);
      if (blurred == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The inflated layout's root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentChatBackgroundPictureBinding((ConstraintLayout) rootView, backButton,
          background, blurred, confirm, confirmIcon, progress, toolbar, toolbarBottomDivider,
          toolbarTitle);
    }
    // Example: if every lookup passes except toolbar_title, the ninth check breaks with id set to
    // R.id.toolbar_title, and the thrown message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
