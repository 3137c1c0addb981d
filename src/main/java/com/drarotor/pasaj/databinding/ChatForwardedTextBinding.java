/*
 * Wraps the chat_forwarded_text layout, whose root is itself the single TextView, in a binding
 * obtained through inflate or bind.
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

public final class ChatForwardedTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView forwardedText;

  private ChatForwardedTextBinding(@NonNull TextView rootView, @NonNull TextView forwardedText) {
    this.rootView = rootView;
    this.forwardedText = forwardedText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatForwardedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatForwardedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that the inflated TextView, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.chat_forwarded_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatForwardedTextBinding bind(@NonNull View rootView) {
    // This explicit check turns a null argument into a NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so forwardedText and rootView end up as the same object. A root
    // that is not a TextView fails this cast.
    TextView forwardedText = (TextView) rootView;

    return new ChatForwardedTextBinding((TextView) rootView, forwardedText);
  }
}
