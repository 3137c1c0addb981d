/*
 * Gives typed access to the quick_reply_settings_phrase_item layout: a ConstraintLayout root
 * holding an ImageButton delete_button, an ImageView drag_handle and a TextView phrase_text. The
 * inflate overloads expand the layout and end in bind. bind finds the three children by id in that
 * order and throws a NullPointerException naming the first one it cannot find, so the public
 * fields are never null after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;

public final class QuickReplySettingsPhraseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView phraseText;

  private QuickReplySettingsPhraseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull ImageView dragHandle,
      @NonNull TextView phraseText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.dragHandle = dragHandle;
    this.phraseText = phraseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickReplySettingsPhraseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplySettingsPhraseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When parent is given it only supplies layout params, and
    // the addView below attaches the root a single time.
    View root = inflater.inflate(R.layout.quick_reply_settings_phrase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplySettingsPhraseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.delete_button;
      // Assigning to ImageButton means a view with this id of another type throws
      // ClassCastException instead of reaching the null check.
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.phrase_text;
      TextView phraseText = ViewBindings.findChildViewById(rootView, id);
      if (phraseText == null) {
        break missingId;
      }

      return new QuickReplySettingsPhraseItemBinding((ConstraintLayout) rootView, deleteButton,
          dragHandle, phraseText);
    }
    // Example: when delete_button and drag_handle exist but phrase_text does not, id holds
    // R.id.phrase_text, and the thrown message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
