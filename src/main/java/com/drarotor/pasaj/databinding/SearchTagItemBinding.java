/*
 * Holds the two text views of one search_tag_item row, whose root is a LinearLayout. The inflate
 * overloads delegate to bind, which finds count then tag text below the root and throws naming the
 * first one absent, so a returned binding has both.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class SearchTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tagText;

  private SearchTagItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.countText = countText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root rather than the parent, and parent still
    // supplies layout params; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.search_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTagItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.count_text;
      // The search covers only views inside rootView, so a view with this id elsewhere in the
      // window is not matched.
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another layout type throws ClassCastException before any
      // binding exists.
      return new SearchTagItemBinding((LinearLayout) rootView, countText, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
