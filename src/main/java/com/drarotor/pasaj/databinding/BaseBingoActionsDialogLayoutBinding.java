/*
 * Binds the base_bingo_actions_dialog_layout layout, a ConstraintLayout holding a back button, a
 * leave button and a recycler, all required. inflate builds the tree and bind looks up each child
 * by id. Callers reach the views through the final fields and use getRoot as the dialog content.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.drarotor.pasaj.R;

public final class BaseBingoActionsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton leave;

  @NonNull
  public final RecyclerView recycler;

  private BaseBingoActionsDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton, @NonNull MaterialButton leave, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.leave = leave;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBingoActionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBingoActionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. When attachToParent is set the
    // view is added next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.base_bingo_actions_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBingoActionsDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back_button, leave, recycler in that order. The first absent view breaks out
    // with its id in id, and the later ones are not checked.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.leave;
      MaterialButton leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast, so it must be a ConstraintLayout or this throws a ClassCastException.
      return new BaseBingoActionsDialogLayoutBinding((ConstraintLayout) rootView, backButton, leave, recycler);
    }
    // The failed id is turned into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
