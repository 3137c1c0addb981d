/*
 * Binds the quick_reply_settings_hint_item layout, which consists of one TextView that is both the
 * root and the hintText field. The inflate overloads expand the layout and pass the root to bind,
 * which validates and casts it without searching for children.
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

public final class QuickReplySettingsHintItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView hintText;

  private QuickReplySettingsHintItemBinding(@NonNull TextView rootView,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickReplySettingsHintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplySettingsHintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_reply_settings_hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplySettingsHintItemBinding bind(@NonNull View rootView) {
    // Because @NonNull is only an annotation, the explicit check turns a null root into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout root to be a TextView; otherwise it throws ClassCastException.
    TextView hintText = (TextView) rootView;
    return new QuickReplySettingsHintItemBinding((TextView) rootView, hintText);
  }
}
