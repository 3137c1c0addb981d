/*
 * Gives typed access to the one TextView with id unseen inside the chat_unseen_item layout, which
 * has a ConstraintLayout root. It is built either by inflating that layout or by binding an
 * existing root, and bind fails if the unseen view is absent.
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

import com.drarotor.pasaj.R;

public final class ChatUnseenItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView unseen;

  private ChatUnseenItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView unseen) {
    this.rootView = rootView;
    this.unseen = unseen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUnseenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUnseenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_unseen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUnseenItemBinding bind(@NonNull View rootView) {
    int id;
    // The block has a single check, but it follows the same pattern as the larger bindings: break
    // with id set, then report that id below.
    missingId: {
      id = R.id.unseen;
      TextView unseen = ViewBindings.findChildViewById(rootView, id);
      if (unseen == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new ChatUnseenItemBinding((ConstraintLayout) rootView, unseen);
    }
    // Only reached when unseen is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
