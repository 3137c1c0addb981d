/*
 * Binds the group-editing layout, whose root is a RelativeLayout. The inflate overloads build the
 * tree and pass its root to bind, which resolves 12 required child views by id and stores them in
 * final public fields. The first absent view stops binding with a NullPointerException that names
 * its resource, so a returned binding always has every field set.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public final class FragmentEditGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageView editIcon;

  /**
   * The lookup casts to PreImeEditText, so the layout's view with this id must be of that class.
   */
  @NonNull
  public final PreImeEditText groupNameEdit;

  @NonNull
  public final TextView memberCountText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Plain View type: any view class with this id is accepted.
   */
  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so only bind creates instances, always with views it has checked for null.
   */
  private FragmentEditGroupBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull FrameLayout avatarContainer, @NonNull FrameLayout bottomLayout,
      @NonNull ImageView confirmIcon, @NonNull FrameLayout confirmLayout,
      @NonNull TextView confirmText, @NonNull ImageView editIcon,
      @NonNull PreImeEditText groupNameEdit, @NonNull TextView memberCountText,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.bottomLayout = bottomLayout;
    this.confirmIcon = confirmIcon;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.editIcon = editIcon;
    this.groupNameEdit = groupNameEdit;
    this.memberCountText = memberCountText;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the inflater returns the layout root rather than the parent; the parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_edit_group, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent. The view is added
      // before bind checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in id-name order, avatar first and toolbar_title last, and stop at the first
      // null, so only the earliest absent view is reported.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      // Nested views are found as well, because the lookup searches descendants of rootView, not
      // only its direct children.
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.group_name_edit;
      PreImeEditText groupNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupNameEdit == null) {
        break missingId;
      }

      id = R.id.member_count_text;
      TextView memberCountText = ViewBindings.findChildViewById(rootView, id);
      if (memberCountText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout; a layout with another root type throws
      // ClassCastException here.
      return new FragmentEditGroupBinding((RelativeLayout) rootView, avatar, avatarContainer,
          bottomLayout, confirmIcon, confirmLayout, confirmText, editIcon, groupNameEdit,
          memberCountText, toolbar, toolbarBottomDivider, toolbarTitle);
    }
    // Example: if avatar is found but avatar_container is not, id holds R.id.avatar_container, and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
