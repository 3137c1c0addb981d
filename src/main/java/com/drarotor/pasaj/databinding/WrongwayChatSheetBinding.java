/*
 * Gives typed access to the wrongway_chat_sheet layout: a LinearLayout root containing a text
 * input, its input row, a RecyclerView, a scrolling quick row with its container, and a send
 * button. An inflate overload builds the tree and passes it to bind, which resolves each of the
 * six children by id in a fixed order. Either every view is found and a holder is returned with
 * all fields set, or a NullPointerException names the first id that was missing.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class WrongwayChatSheetBinding implements ViewBinding {
  @NonNull
  public final EditText chatInput;

  @NonNull
  public final LinearLayout chatInputRow;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final LinearLayout chatQuickContainer;

  @NonNull
  public final HorizontalScrollView chatQuickRow;

  @NonNull
  public final MaterialButton chatSend;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bind reaches this constructor, after checking each argument for null.
   */
  private WrongwayChatSheetBinding(@NonNull LinearLayout rootView, @NonNull EditText chatInput,
      @NonNull LinearLayout chatInputRow, @NonNull RecyclerView chatList,
      @NonNull LinearLayout chatQuickContainer, @NonNull HorizontalScrollView chatQuickRow,
      @NonNull MaterialButton chatSend) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.chatInputRow = chatInputRow;
    this.chatList = chatList;
    this.chatQuickContainer = chatQuickContainer;
    this.chatQuickRow = chatQuickRow;
    this.chatSend = chatSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongwayChatSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root keeps default layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayChatSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and when
    // attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.wrongway_chat_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayChatSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to the view that was not found; the
    // return below runs only if all six lookups succeed.
    missingId: {
      id = R.id.chat_input;
      EditText chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.chat_input_row;
      LinearLayout chatInputRow = ViewBindings.findChildViewById(rootView, id);
      if (chatInputRow == null) {
        break missingId;
      }

      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.chat_quick_container;
      LinearLayout chatQuickContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatQuickContainer == null) {
        break missingId;
      }

      id = R.id.chat_quick_row;
      HorizontalScrollView chatQuickRow = ViewBindings.findChildViewById(rootView, id);
      if (chatQuickRow == null) {
        break missingId;
      }

      id = R.id.chat_send;
      MaterialButton chatSend = ViewBindings.findChildViewById(rootView, id);
      if (chatSend == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new WrongwayChatSheetBinding((LinearLayout) rootView, chatInput, chatInputRow,
          chatList, chatQuickContainer, chatQuickRow, chatSend);
    }
    // Lookups stop at the first failure, so if chat_list and chat_send are both absent, only
    // chat_list is named; getResourceName supplies the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
