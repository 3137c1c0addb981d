/*
 * Holds typed references into the wrongway_chat_fullscreen layout: a FrameLayout root with a close
 * icon, a text input, a RecyclerView, a horizontally scrolling quick row with its LinearLayout
 * container, and a send button. inflate creates the tree and passes it to bind, which finds each
 * child by id in a fixed order, stops at the first absent one and throws with its resource name.
 * The root is exposed twice: as the private rootView returned by getRoot and as the public
 * chatFullscreenRoot field, both set to the same FrameLayout.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;

public final class WrongwayChatFullscreenBinding implements ViewBinding {
  @NonNull
  public final ImageView chatFullscreenClose;

  @NonNull
  public final EditText chatFullscreenInput;

  @NonNull
  public final RecyclerView chatFullscreenList;

  @NonNull
  public final LinearLayout chatFullscreenQuickContainer;

  @NonNull
  public final HorizontalScrollView chatFullscreenQuickRow;

  /**
   * Same object as getRoot(); bind obtains it by casting the root, not by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final FrameLayout chatFullscreenRoot;

  @NonNull
  public final MaterialButton chatFullscreenSend;

  @NonNull
  private final FrameLayout rootView;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private WrongwayChatFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView chatFullscreenClose, @NonNull EditText chatFullscreenInput,
      @NonNull RecyclerView chatFullscreenList,
      @NonNull LinearLayout chatFullscreenQuickContainer,
      @NonNull HorizontalScrollView chatFullscreenQuickRow,
      @NonNull FrameLayout chatFullscreenRoot, @NonNull MaterialButton chatFullscreenSend) {
    this.rootView = rootView;
    this.chatFullscreenClose = chatFullscreenClose;
    this.chatFullscreenInput = chatFullscreenInput;
    this.chatFullscreenList = chatFullscreenList;
    this.chatFullscreenQuickContainer = chatFullscreenQuickContainer;
    this.chatFullscreenQuickRow = chatFullscreenQuickRow;
    this.chatFullscreenRoot = chatFullscreenRoot;
    this.chatFullscreenSend = chatFullscreenSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongwayChatFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated with default layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongwayChatFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params, and
    // attaching happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wrongway_chat_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongwayChatFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the constructor call with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.chat_fullscreen_close;
      ImageView chatFullscreenClose = ViewBindings.findChildViewById(rootView, id);
      if (chatFullscreenClose == null) {
        break missingId;
      }

      id = R.id.chat_fullscreen_input;
      EditText chatFullscreenInput = ViewBindings.findChildViewById(rootView, id);
      if (chatFullscreenInput == null) {
        break missingId;
      }

      id = R.id.chat_fullscreen_list;
      RecyclerView chatFullscreenList = ViewBindings.findChildViewById(rootView, id);
      if (chatFullscreenList == null) {
        break missingId;
      }

      id = R.id.chat_fullscreen_quick_container;
      LinearLayout chatFullscreenQuickContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatFullscreenQuickContainer == null) {
        break missingId;
      }

      id = R.id.chat_fullscreen_quick_row;
      HorizontalScrollView chatFullscreenQuickRow = ViewBindings.findChildViewById(rootView, id);
      if (chatFullscreenQuickRow == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast runs after five lookups have succeeded and
      // before chat_fullscreen_send is checked, so a wrong root type throws ClassCastException
      // instead of a missing-view error.
      FrameLayout chatFullscreenRoot = (FrameLayout) rootView;

      id = R.id.chat_fullscreen_send;
      MaterialButton chatFullscreenSend = ViewBindings.findChildViewById(rootView, id);
      if (chatFullscreenSend == null) {
        break missingId;
      }

      // rootView and chatFullscreenRoot both receive the same FrameLayout.
      return new WrongwayChatFullscreenBinding((FrameLayout) rootView, chatFullscreenClose,
          chatFullscreenInput, chatFullscreenList, chatFullscreenQuickContainer,
          chatFullscreenQuickRow, chatFullscreenRoot, chatFullscreenSend);
    }
    // Only the first failure is reported; if chat_fullscreen_quick_row is absent, the message
    // names it and chat_fullscreen_send is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
