/*
 * Binds one comment_sort_item tree, whose ConstraintLayout root holds three required children.
 * inflate builds the tree from the layout and optionally attaches it, and bind resolves each child
 * in order and constructs the binding. If a child is absent, bind throws a NullPointerException
 * naming that child's resource id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class CommentSortItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatSpinner spinner;

  private CommentSortItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView label, @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.label = label;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and addView is called only when asked. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.comment_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSortItemBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps that child's id for the error message.
    int id;
    missingId: {
      // The lookups go arrow, label, spinner, so a layout missing both label and spinner reports
      // label.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root type
      // shows up here as ClassCastException.
      return new CommentSortItemBinding((ConstraintLayout) rootView, arrow, label, spinner);
    }
    // Example: a missing spinner leaves id as R.id.spinner, giving the message "Missing required
    // view with ID: com.drarotor.pasaj:id/spinner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
