/*
 * Binds the quick_reply_phrase_content_layout layout, whose root is a single ThemedEditText that
 * getRoot returns and that is also exposed as edit. Inflation goes through bind, which only checks
 * for null and casts, because there are no children to look up.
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

public final class QuickReplyPhraseContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ThemedEditText rootView;

  @NonNull
  public final ThemedEditText edit;

  private QuickReplyPhraseContentLayoutBinding(@NonNull ThemedEditText rootView,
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
  public static QuickReplyPhraseContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplyPhraseContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params. A true
    // attachToParent with a null parent throws a NullPointerException below.
    View root = inflater.inflate(R.layout.quick_reply_phrase_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplyPhraseContentLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // edit is the same object as the root, so changes made through either field act on one view; a
    // root of another type throws ClassCastException.
    ThemedEditText edit = (ThemedEditText) rootView;
    return new QuickReplyPhraseContentLayoutBinding((ThemedEditText) rootView, edit);
  }
}
