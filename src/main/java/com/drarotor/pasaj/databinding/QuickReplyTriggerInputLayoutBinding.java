/*
 * Wraps a layout whose root is itself a ThemedEditText and exposes that root as edit. inflate
 * inflates the layout and passes the root to bind, which does no child lookups and simply casts
 * the root, so getRoot and edit return the same object.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class QuickReplyTriggerInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ThemedEditText rootView;

  @NonNull
  public final ThemedEditText edit;

  private QuickReplyTriggerInputLayoutBinding(@NonNull ThemedEditText rootView,
      @NonNull ThemedEditText edit) {
    this.rootView = rootView;
    this.edit = edit;
  }

  @Override
  @NonNull
  public ThemedEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickReplyTriggerInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplyTriggerInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_reply_trigger_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplyTriggerInputLayoutBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged and yield a binding with null fields, and the
    // annotation alone does not stop that at runtime, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a ThemedEditText.
    ThemedEditText edit = (ThemedEditText) rootView;

    return new QuickReplyTriggerInputLayoutBinding((ThemedEditText) rootView, edit);
  }
}
