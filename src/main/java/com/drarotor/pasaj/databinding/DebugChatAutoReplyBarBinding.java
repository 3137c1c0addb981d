/*
 * Wraps the debug_chat_auto_reply_bar layout, whose LinearLayout root holds an ImageButton, a
 * TextView and a RecyclerView, and gives callers typed, non-null access to them. Both inflate
 * overloads produce the view tree and pass its root to bind. bind resolves the three ids in order
 * and builds the object through the private constructor, or throws with the name of the first id
 * it could not find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class DebugChatAutoReplyBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton autoReplySettingsBtn;

  @NonNull
  public final TextView autoReplyTitle;

  @NonNull
  public final RecyclerView quickReplyRecycler;

  private DebugChatAutoReplyBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton autoReplySettingsBtn, @NonNull TextView autoReplyTitle,
      @NonNull RecyclerView quickReplyRecycler) {
    this.rootView = rootView;
    this.autoReplySettingsBtn = autoReplySettingsBtn;
    this.autoReplyTitle = autoReplyTitle;
    this.quickReplyRecycler = quickReplyRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugChatAutoReplyBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root stays detached, and the caller is responsible for adding it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugChatAutoReplyBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is the bar's own root, which bind needs; the parent
    // only contributes LayoutParams.
    View root = inflater.inflate(R.layout.debug_chat_auto_reply_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugChatAutoReplyBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // If only quick_reply_recycler were absent, the first two lookups pass and id ends as
      // R.id.quick_reply_recycler, which is the name the exception reports.
      id = R.id.auto_reply_settings_btn;
      ImageButton autoReplySettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoReplySettingsBtn == null) {
        break missingId;
      }

      id = R.id.auto_reply_title;
      TextView autoReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoReplyTitle == null) {
        break missingId;
      }

      id = R.id.quick_reply_recycler;
      RecyclerView quickReplyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyRecycler == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views; the cast relies on the layout's root
      // being a LinearLayout.
      return new DebugChatAutoReplyBarBinding((LinearLayout) rootView, autoReplySettingsBtn,
          autoReplyTitle, quickReplyRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
