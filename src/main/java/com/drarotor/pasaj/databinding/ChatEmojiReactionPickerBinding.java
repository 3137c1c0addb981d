/*
 * Gives typed access to the chat_emoji_reaction_picker layout: a FrameLayout root, a
 * HorizontalScrollView emojiPickerScroll and a LinearLayout emojiPickerRow. Inflation always ends
 * in bind, which casts the root, then looks up the row before the scroll. It returns an instance
 * only when both exist.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ChatEmojiReactionPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root under a second name; it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout emojiPickerRoot;

  @NonNull
  public final LinearLayout emojiPickerRow;

  @NonNull
  public final HorizontalScrollView emojiPickerScroll;

  private ChatEmojiReactionPickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emojiPickerRoot, @NonNull LinearLayout emojiPickerRow,
      @NonNull HorizontalScrollView emojiPickerScroll) {
    this.rootView = rootView;
    this.emojiPickerRoot = emojiPickerRoot;
    this.emojiPickerRow = emojiPickerRow;
    this.emojiPickerScroll = emojiPickerScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmojiReactionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmojiReactionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_emoji_reaction_picker, parent, false);
    // The inflater never attaches the root, so this call does; a null parent with attachToParent
    // true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmojiReactionPickerBinding bind(@NonNull View rootView) {
    // Unlike in the other bindings, this cast happens first, so a non-FrameLayout root throws
    // ClassCastException before any missing child is checked.
    FrameLayout emojiPickerRoot = (FrameLayout) rootView;

    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.emoji_picker_row;
      LinearLayout emojiPickerRow = ViewBindings.findChildViewById(rootView, id);
      if (emojiPickerRow == null) {
        break missingId;
      }

      id = R.id.emoji_picker_scroll;
      HorizontalScrollView emojiPickerScroll = ViewBindings.findChildViewById(rootView, id);
      if (emojiPickerScroll == null) {
        break missingId;
      }

      return new ChatEmojiReactionPickerBinding((FrameLayout) rootView, emojiPickerRoot,
          emojiPickerRow, emojiPickerScroll);
    }
    // getResourceName turns the id left by the break into its resource name for the message, for
    // example the id of emoji_picker_scroll when only the row was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
