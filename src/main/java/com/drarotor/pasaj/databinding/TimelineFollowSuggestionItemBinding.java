/*
 * Binds the timeline_follow_suggestion_item layout, a RelativeLayout root holding nine typed child
 * views: an avatar, a cover image and a cover container, follow and hide controls, and name and
 * username text. Both inflate overloads end in bind. bind resolves all nine IDs in a fixed order
 * and throws a NullPointerException naming the first one it cannot find; otherwise the returned
 * binding exposes each child through a final field.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.santalu.aspectratioimageview.AspectRatioImageView;

public final class TimelineFollowSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * A RelativeLayout child with ID container, separate from the RelativeLayout returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AspectRatioImageView cover;

  @NonNull
  public final RelativeLayout coverContainer;

  /**
   * The follow control is typed as a LinearLayout, not a Button, and followText is bound as its
   * own TextView field.
   */
  @NonNull
  public final LinearLayout followButton;

  @NonNull
  public final TextView followText;

  @NonNull
  public final ImageButton hideButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView username;

  /**
   * Called only from bind after each argument has passed its null check.
   */
  private TimelineFollowSuggestionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull RelativeLayout container,
      @NonNull AspectRatioImageView cover, @NonNull RelativeLayout coverContainer,
      @NonNull LinearLayout followButton, @NonNull TextView followText,
      @NonNull ImageButton hideButton, @NonNull TextView name, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.followButton = followButton;
    this.followText = followText;
    this.hideButton = hideButton;
    this.name = name;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineFollowSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent layout params, so the caller must
    // add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineFollowSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the addView below attaches when asked, and needs parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.timeline_follow_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineFollowSuggestionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being searched, and a null result breaks here with id unchanged. If cover
    // is missing, the message names cover after avatar and container were found, and the lookups
    // after it are skipped.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover;
      AspectRatioImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_container;
      RelativeLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.follow_button;
      LinearLayout followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.hide_button;
      ImageButton hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new TimelineFollowSuggestionItemBinding((RelativeLayout) rootView, avatar, container,
          cover, coverContainer, followButton, followText, hideButton, name, username);
    }
    // Reached only via break; the thrown message is the fixed prefix followed by the missing
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
