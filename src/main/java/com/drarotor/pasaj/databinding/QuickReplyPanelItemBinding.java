/*
 * Binds the quick_reply_panel_item layout, whose root is itself the only bound view: a TextView
 * exposed both by getRoot and as phraseText. The inflate overloads expand the layout and call
 * bind, which does no child lookups and just casts the root.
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

public final class QuickReplyPanelItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView phraseText;

  private QuickReplyPanelItemBinding(@NonNull TextView rootView, @NonNull TextView phraseText) {
    this.rootView = rootView;
    this.phraseText = phraseText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickReplyPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplyPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_reply_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplyPanelItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected explicitly
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // phraseText and rootView refer to the same TextView; a root that is not a TextView throws
    // ClassCastException.
    TextView phraseText = (TextView) rootView;
    return new QuickReplyPanelItemBinding((TextView) rootView, phraseText);
  }
}
