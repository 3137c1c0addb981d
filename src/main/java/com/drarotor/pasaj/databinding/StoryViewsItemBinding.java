/*
 * Wraps the story_views_item layout, whose root is a LinearLayout, and exposes its RecyclerView
 * reactions and TextView views as fields. inflate builds the view tree and hands it to bind. bind
 * checks both children in order and either builds the binding or throws, naming the first ID it
 * could not find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class StoryViewsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView reactions;

  @NonNull
  public final TextView views;

  /**
   * Called only from bind, so neither child field is ever null on a constructed instance.
   */
  private StoryViewsItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView reactions, @NonNull TextView views) {
    this.rootView = rootView;
    this.reactions = reactions;
    this.views = views;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryViewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryViewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_views_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryViewsItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.reactions;
      RecyclerView reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }

      // Checked only once reactions is found, so if both views are absent the error reports
      // reactions, not views.
      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new StoryViewsItemBinding((LinearLayout) rootView, reactions, views);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
