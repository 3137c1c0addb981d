/*
 * Binds the main confirmation dialog layout. Its LinearLayout root holds a title, a title
 * container and an icon, a content container, a buttons layout, and OK and cancel frames, each
 * frame with an InaccessibleTextView. inflate creates the views from the layout resource and
 * passes the root to bind. bind resolves all nine children by id and only then builds the binding,
 * so code holding an instance can use every field without null checks. A layout that drops or
 * renames any of these ids makes bind throw rather than return a partial binding.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.InaccessibleTextView;

public final class BaseConfirmationDialogLayoutBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, while each child is a public final
   * field set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final FrameLayout cancelLayout;

  @NonNull
  public final InaccessibleTextView cancelText;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout okLayout;

  @NonNull
  public final InaccessibleTextView okText;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  private BaseConfirmationDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull FrameLayout cancelLayout,
      @NonNull InaccessibleTextView cancelText, @NonNull LinearLayout contentContainer,
      @NonNull ImageView icon, @NonNull FrameLayout okLayout, @NonNull InaccessibleTextView okText,
      @NonNull TextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelLayout = cancelLayout;
    this.cancelText = cancelText;
    this.contentContainer = contentContainer;
    this.icon = icon;
    this.okLayout = okLayout;
    this.okText = okText;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the view
    // detached. The manual addView below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.base_confirmation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseConfirmationDialogLayoutBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // Nine lookups run in alphabetical field order, and each overwrites id before it searches, so
    // after a break id holds the first missing id. For example, if buttons_layout and
    // cancel_layout exist but cancel_text does not, the exception names cancel_text even when
    // later ids are also missing.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_layout;
      FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      InaccessibleTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ok_layout;
      FrameLayout okLayout = ViewBindings.findChildViewById(rootView, id);
      if (okLayout == null) {
        break missingId;
      }

      id = R.id.ok_text;
      InaccessibleTextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // This is reached only when all nine lookups returned non-null. Casting the root to
      // LinearLayout throws ClassCastException for any other root type.
      return new BaseConfirmationDialogLayoutBinding((LinearLayout) rootView, buttonsLayout,
          cancelLayout, cancelText, contentContainer, icon, okLayout, okText, title,
          titleContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message can be
    // read without looking the number up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
