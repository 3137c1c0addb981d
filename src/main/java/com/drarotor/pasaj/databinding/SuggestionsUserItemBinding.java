/*
 * Wraps an inflated suggestions_user_item layout so callers reach its RelativeLayout root, avatar
 * image and two text views through typed fields instead of repeated lookups. Both inflate
 * overloads funnel into bind. bind resolves each child by ID and fails at once with a
 * NullPointerException naming the first view it cannot find.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class SuggestionsUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView usernameText;

  private SuggestionsUserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull TextView titleText,
      @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionsUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionsUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and attaching is done separately below. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.suggestions_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionsUserItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable always holds the ID being tried, so a break leaves it on the missing view.
    // Lookups run avatar, title, username, so if title_text and username_text are both absent the
    // message names title_text only.
    missingId: {
      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      return new SuggestionsUserItemBinding((RelativeLayout) rootView, avatarImage, titleText,
          usernameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
