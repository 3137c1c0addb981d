/*
 * Binds the nearby_user_item layout, a RelativeLayout root with five required children: an avatar
 * image, three text views and an icon. inflate builds the tree and delegates to bind. bind fetches
 * each child by ID in declaration order and throws, naming the first ID it cannot find, so a
 * successful call guarantees that every public field is non-null. The root stays private behind
 * getRoot.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;

public final class NearbyUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView username;

  /**
   * Declared as a plain ImageView, so any view that subclasses ImageView satisfies the lookup.
   */
  @NonNull
  public final ImageView vipIcon;

  private NearbyUserItemBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView distance, @NonNull TextView title, @NonNull TextView username,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.distance = distance;
    this.title = title;
    this.username = username;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout-param generation only, and attaching is deferred to the
    // check below.
    View root = inflater.inflate(R.layout.nearby_user_item, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyUserItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run avatar, distance, title, username, vip_icon. The first one that returns null
    // stops the search, and its ID stays in id for the error message.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, R.id.distance);
      if (distance == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, R.id.username);
      if (username == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, R.id.vip_icon);
      if (vipIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. This cast is reached only after all five children are
      // found.
      return new NearbyUserItemBinding((RelativeLayout) rootView, avatar, distance, title,
          username, vipIcon);
    }
    // Reports one missing view at a time. After that view is added, a second missing view would
    // surface on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
