/*
 * Holds the leaderboard description row: a FrameLayout root and the TextView with id description
 * inside it. inflate builds the view from its layout and hands it to bind. bind finds the child
 * and returns the holder, or throws when the child is absent.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;

public final class TriviaLeaderboardsDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  private TriviaLeaderboardsDescriptionItemBinding(@NonNull FrameLayout rootView, @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaLeaderboardsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaLeaderboardsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment, if asked for, is done with
    // addView, so attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.trivia_leaderboards_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaLeaderboardsDescriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // When the lookup returns null, control leaves this block and reaches the
    // NullPointerException, whose message carries the id's resource name rather than its number.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, the root type this holder keeps.
      return new TriviaLeaderboardsDescriptionItemBinding((FrameLayout) rootView, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
