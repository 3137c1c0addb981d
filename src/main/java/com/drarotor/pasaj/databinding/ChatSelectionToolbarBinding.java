/*
 * Binds the chat_selection_toolbar layout, a LinearLayout root holding five image buttons and a
 * title text. inflate creates the layout and passes its root to bind. bind checks each child id in
 * turn and builds the binding only when all six are found. selectionToolbar is the root itself,
 * taken by a cast.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ChatSelectionToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelSelectionButton;

  @NonNull
  public final ImageButton copyButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ImageButton replyButton;

  @NonNull
  public final TextView selectionTitle;

  /**
   * The same object as rootView and as getRoot.
   */
  @NonNull
  public final LinearLayout selectionToolbar;

  /**
   * The five ImageButton parameters sit side by side, so bind must pass them in this exact order;
   * a swap would still compile and wire the wrong button.
   */
  private ChatSelectionToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelSelectionButton, @NonNull ImageButton copyButton,
      @NonNull ImageButton deleteButton, @NonNull ImageButton forwardButton,
      @NonNull ImageButton replyButton, @NonNull TextView selectionTitle,
      @NonNull LinearLayout selectionToolbar) {
    this.rootView = rootView;
    this.cancelSelectionButton = cancelSelectionButton;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.forwardButton = forwardButton;
    this.replyButton = replyButton;
    this.selectionTitle = selectionTitle;
    this.selectionToolbar = selectionToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSelectionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSelectionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. Attaching, when requested, is a
    // separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_selection_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSelectionToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The checks run in order from cancel_selection_button to selection_title. The first null
    // breaks out with id set to that view, and the later ids are not checked.
    missingId: {
      id = R.id.cancel_selection_button;
      ImageButton cancelSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSelectionButton == null) {
        break missingId;
      }

      id = R.id.copy_button;
      ImageButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.forward_button;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.reply_button;
      ImageButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.selection_title;
      TextView selectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitle == null) {
        break missingId;
      }

      // The cast comes after all six lookups, so a missing child is reported before a wrong root
      // type would be.
      LinearLayout selectionToolbar = (LinearLayout) rootView;

      return new ChatSelectionToolbarBinding((LinearLayout) rootView, cancelSelectionButton,
          copyButton, deleteButton, forwardButton, replyButton, selectionTitle, selectionToolbar);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
