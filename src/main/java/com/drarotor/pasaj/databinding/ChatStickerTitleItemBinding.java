/*
 * Binds the two required children of the chat_sticker_title_item layout, a FloatingActionButton
 * under remove and a TextView under title, to typed fields on a ConstraintLayout root. inflate
 * builds the layout and passes its root to bind, which returns the binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarotor.pasaj.R;

public final class ChatStickerTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton remove;

  @NonNull
  public final TextView title;

  private ChatStickerTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton remove, @NonNull TextView title) {
    this.rootView = rootView;
    this.remove = remove;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatStickerTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStickerTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout's own root for bind; attaching is done by hand,
    // so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_sticker_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatStickerTitleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If remove is found but title is not, id still holds R.id.title at the break, and the
    // exception message names title.
    missingId: {
      id = R.id.remove;
      FloatingActionButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ChatStickerTitleItemBinding((ConstraintLayout) rootView, remove, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
