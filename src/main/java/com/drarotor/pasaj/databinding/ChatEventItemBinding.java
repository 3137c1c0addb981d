/*
 * Gives typed access to the chat_event_item layout: a ConstraintLayout root with a background
 * View, event and time TextViews, and a TranslationXGroup, translationContainer. Both inflate
 * overloads reach bind, which looks up the four children in that order. It returns an instance
 * only when all are found; otherwise it throws, naming the first absent id.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.TranslationXGroup;

public final class ChatEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so view-specific methods are not available through this field without a
   * cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView event;

  @NonNull
  public final TextView time;

  @NonNull
  public final TranslationXGroup translationContainer;

  private ChatEventItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull TextView event, @NonNull TextView time,
      @NonNull TranslationXGroup translationContainer) {
    this.rootView = rootView;
    this.background = background;
    this.event = event;
    this.time = time;
    this.translationContainer = translationContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_event_item, parent, false);
    if (attachToParent) {
      // Attaching is left to this line rather than the inflater, so parent must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEventItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id first, so the break leaves it on the view that failed; for example, if
    // event and time both exist but translation_container does not, the message names
    // translation_container.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.event;
      TextView event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.translation_container;
      TranslationXGroup translationContainer = ViewBindings.findChildViewById(rootView, id);
      if (translationContainer == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all four lookups succeed.
      return new ChatEventItemBinding((ConstraintLayout) rootView, background, event, time,
          translationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
