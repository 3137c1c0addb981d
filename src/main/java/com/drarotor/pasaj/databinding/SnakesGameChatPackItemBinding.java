/*
 * Binds the chat-pack item layout, whose root is a single MaterialButton exposed both as button
 * and as the root. inflate loads the layout resource and passes it to bind, which only checks and
 * casts the root.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class SnakesGameChatPackItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  private SnakesGameChatPackItemBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SnakesGameChatPackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the button gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakesGameChatPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Attaching happens below when requested.
    View root = inflater.inflate(R.layout.snakes_game_chat_pack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakesGameChatPackItemBinding bind(@NonNull View rootView) {
    // A null root throws here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button itself, so no child search is needed. A root that is not a
    // MaterialButton throws ClassCastException.
    MaterialButton button = (MaterialButton) rootView;

    return new SnakesGameChatPackItemBinding((MaterialButton) rootView, button);
  }
}
