/*
 * Wraps the chat_suspended_layout, whose root is itself a TextView. bind therefore needs no child
 * lookups: it casts the root once and stores it both as rootView and as suspendedText.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;

public final class ChatSuspendedLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView. This field only gives the layout's single TextView its own name.
   */
  @NonNull
  public final TextView suspendedText;

  private ChatSuspendedLayoutBinding(@NonNull TextView rootView, @NonNull TextView suspendedText) {
    this.rootView = rootView;
    this.suspendedText = suspendedText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSuspendedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSuspendedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_suspended_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSuspendedLayoutBinding bind(@NonNull View rootView) {
    // This explicit check is the only source of a NullPointerException here. A cast of null would
    // pass silently and build a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView suspendedText = (TextView) rootView;

    return new ChatSuspendedLayoutBinding((TextView) rootView, suspendedText);
  }
}
