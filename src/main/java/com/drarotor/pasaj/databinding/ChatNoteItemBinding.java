/*
 * Binds the chat_note_item layout, a ConstraintLayout root holding a Group, a MaterialButton and a
 * TextView. inflate builds the tree and passes its root to bind, which finds the three children by
 * id in order and either returns a binding with all three set or throws naming the first one it
 * could not find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class ChatNoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view, yet it is looked up by id like
   * the others.
   */
  @NonNull
  public final Group container;

  @NonNull
  public final MaterialButton info;

  @NonNull
  public final TextView note;

  private ChatNoteItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group container,
      @NonNull MaterialButton info, @NonNull TextView note) {
    this.rootView = rootView;
    this.container = container;
    this.info = info;
    this.note = note;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself; attaching, if asked for,
    // is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNoteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run container, info, note; the first null breaks out with id still set to that
    // view's id, so if info and note are both absent the error names only info.
    missingId: {
      id = R.id.container;
      Group container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all three
      // children were found.
      return new ChatNoteItemBinding((ConstraintLayout) rootView, container, info, note);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
