/*
 * Binds one row of the base_bingo_actions_dialog_action_item layout, a title text and a
 * SwitchCompat toggle, both required. inflate builds the row and bind finds the two views by id,
 * throwing a NullPointerException that names the first one absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class BaseBingoActionsDialogActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchCompat toggle;

  private BaseBingoActionsDialogActionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBingoActionsDialogActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBingoActionsDialogActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. The row is added next when
    // attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.base_bingo_actions_dialog_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBingoActionsDialogActionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title is checked before toggle, so when both are absent the error names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The root is cast, so a root other than a LinearLayout throws a ClassCastException here.
      return new BaseBingoActionsDialogActionItemBinding((LinearLayout) rootView, title, toggle);
    }
    // The id left by the failed lookup becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
