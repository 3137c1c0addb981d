/*
 * Gives typed access to the single PreImeEditText in the debug_quick_reply_phrase_input layout,
 * which sits under a LinearLayout root. Inflating and binding run in sequence: inflate builds the
 * tree, then bind checks for the input view by id and either returns a binding or throws with that
 * id's resource name.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public final class DebugQuickReplyPhraseInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once constructed, since bind refuses to build the binding without it.
   */
  @NonNull
  public final PreImeEditText debugQuickReplyInput;

  private DebugQuickReplyPhraseInputBinding(@NonNull LinearLayout rootView,
      @NonNull PreImeEditText debugQuickReplyInput) {
    this.rootView = rootView;
    this.debugQuickReplyInput = debugQuickReplyInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugQuickReplyPhraseInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugQuickReplyPhraseInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the LinearLayout root comes back for bind; attachment, if
    // requested, happens separately.
    View root = inflater.inflate(R.layout.debug_quick_reply_phrase_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugQuickReplyPhraseInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.debug_quick_reply_input;
      PreImeEditText debugQuickReplyInput = ViewBindings.findChildViewById(rootView, id);
      if (debugQuickReplyInput == null) {
        break missingId;
      }

      return new DebugQuickReplyPhraseInputBinding((LinearLayout) rootView, debugQuickReplyInput);
    }
    // There is only one lookup, so reaching here always means debug_quick_reply_input was not
    // found; its readable name comes from the resource table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
