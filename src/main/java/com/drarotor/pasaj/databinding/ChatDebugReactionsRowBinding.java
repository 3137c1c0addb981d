/*
 * Gives typed access to the chat_debug_reactions_row layout, whose root is a HorizontalScrollView
 * containing the debugReactionsAdd TextView and the debugReactionsChips LinearLayout. Both inflate
 * overloads hand the new root to bind. bind looks up the two children in order and either returns
 * an instance or throws, naming the first one missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class ChatDebugReactionsRowBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView debugReactionsAdd;

  @NonNull
  public final LinearLayout debugReactionsChips;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final HorizontalScrollView debugReactionsRow;

  private ChatDebugReactionsRowBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView debugReactionsAdd, @NonNull LinearLayout debugReactionsChips,
      @NonNull HorizontalScrollView debugReactionsRow) {
    this.rootView = rootView;
    this.debugReactionsAdd = debugReactionsAdd;
    this.debugReactionsChips = debugReactionsChips;
    this.debugReactionsRow = debugReactionsRow;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDebugReactionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDebugReactionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_debug_reactions_row, parent, false);
    // Attachment is done here, not by the inflater, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDebugReactionsRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order: if debug_reactions_add is missing, the chips are never checked
    // and id still names debug_reactions_add.
    missingId: {
      id = R.id.debug_reactions_add;
      TextView debugReactionsAdd = ViewBindings.findChildViewById(rootView, id);
      if (debugReactionsAdd == null) {
        break missingId;
      }

      id = R.id.debug_reactions_chips;
      LinearLayout debugReactionsChips = ViewBindings.findChildViewById(rootView, id);
      if (debugReactionsChips == null) {
        break missingId;
      }

      // The root cast comes only after both children are found, so a missing child is reported
      // before a root of the wrong type would fail the cast.
      HorizontalScrollView debugReactionsRow = (HorizontalScrollView) rootView;

      return new ChatDebugReactionsRowBinding((HorizontalScrollView) rootView, debugReactionsAdd,
          debugReactionsChips, debugReactionsRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
