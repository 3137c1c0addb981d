/*
 * Gives typed access to the story reaction count item layout: a LinearLayout root with a count
 * text and an icon. inflate builds the view and hands it to bind. bind finds both children in
 * order and throws if either is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class StoryReactionCountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView icon;

  private StoryReactionCountItemBinding(@NonNull LinearLayout rootView, @NonNull TextView count, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.count = count;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryReactionCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryReactionCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the LinearLayout root, and the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.story_reaction_count_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryReactionCountItemBinding bind(@NonNull View rootView) {
    int id;
    // count is looked up before icon, so if both are absent the error names count.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's type.
      return new StoryReactionCountItemBinding((LinearLayout) rootView, count, icon);
    }
    // Expands the id left by the failed lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
