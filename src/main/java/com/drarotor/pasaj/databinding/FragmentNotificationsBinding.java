/*
 * Holds typed references to every view of the notifications screen, resolved once so callers never
 * search by id again. Both inflate overloads end in bind, or a caller can pass an already inflated
 * root to bind directly. bind checks the required ids in a fixed order, stops at the first one it
 * cannot find, and throws with that id's resource name. Otherwise it hands every view to the
 * private constructor, so a built instance never holds a null field. The toolbar progress header
 * is exposed as its own nested binding rather than as a bare view.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.PreImeAutoCompleteTextView;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; container below refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorComment;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageButton clearAllButton;

  @NonNull
  public final PreImeAutoCompleteTextView commentEdit;

  @NonNull
  public final ImageView commentSendButton;

  @NonNull
  public final ProgressBar commentSendProgress;

  /**
   * Never looked up by id: bind casts the root itself into this field, so it is always identical
   * to rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout inspectorButton;

  @NonNull
  public final TextView inspectorUnseen;

  @NonNull
  public final SingleTouchRecyclerView notifications;

  @NonNull
  public final View replyBg;

  @NonNull
  public final ImageView replyCancel;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final Group replyLayout;

  @NonNull
  public final View replySeparator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  /**
   * Nested binding over the view found under the toolbar_progress id, giving typed access to that
   * header's children.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvInspector;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * by then.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorComment, @NonNull TextView authorName, @NonNull View bottomDivider,
      @NonNull ImageButton clearAllButton, @NonNull PreImeAutoCompleteTextView commentEdit,
      @NonNull ImageView commentSendButton, @NonNull ProgressBar commentSendProgress,
      @NonNull ConstraintLayout container, @NonNull LinearLayout inspectorButton,
      @NonNull TextView inspectorUnseen, @NonNull SingleTouchRecyclerView notifications,
      @NonNull View replyBg, @NonNull ImageView replyCancel, @NonNull ImageView replyIcon,
      @NonNull Group replyLayout, @NonNull View replySeparator, @NonNull Toolbar toolbar,
      @NonNull View toolbarBottomDivider, @NonNull HeaderProgressLayoutBinding toolbarProgress,
      @NonNull TextView toolbarTitle, @NonNull TextView tvInspector) {
    this.rootView = rootView;
    this.authorComment = authorComment;
    this.authorName = authorName;
    this.bottomDivider = bottomDivider;
    this.clearAllButton = clearAllButton;
    this.commentEdit = commentEdit;
    this.commentSendButton = commentSendButton;
    this.commentSendProgress = commentSendProgress;
    this.container = container;
    this.inspectorButton = inspectorButton;
    this.inspectorUnseen = inspectorUnseen;
    this.notifications = notifications;
    this.replyBg = replyBg;
    this.replyCancel = replyCancel;
    this.replyIcon = replyIcon;
    this.replyLayout = replyLayout;
    this.replySeparator = replySeparator;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
    this.tvInspector = tvInspector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because inflating with attach set to true would return the
    // parent instead of this layout's root; a non-null parent still lets the inflater build layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched, so
    // the code after the block reports exactly the first missing view in lookup order; reaching
    // the end of the block returns instead.
    missingId: {
      id = R.id.author_comment;
      // findChildViewById has a generic return type, so a view of the wrong class under an id
      // fails with ClassCastException at the assignment, not as a missing-view error.
      TextView authorComment = ViewBindings.findChildViewById(rootView, id);
      if (authorComment == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.clear_all_button;
      ImageButton clearAllButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllButton == null) {
        break missingId;
      }

      id = R.id.comment_edit;
      PreImeAutoCompleteTextView commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.comment_send_button;
      ImageView commentSendButton = ViewBindings.findChildViewById(rootView, id);
      if (commentSendButton == null) {
        break missingId;
      }

      id = R.id.comment_send_progress;
      ProgressBar commentSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (commentSendProgress == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here even if inspector_button or later views are also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.inspector_button;
      LinearLayout inspectorButton = ViewBindings.findChildViewById(rootView, id);
      if (inspectorButton == null) {
        break missingId;
      }

      id = R.id.inspector_unseen;
      TextView inspectorUnseen = ViewBindings.findChildViewById(rootView, id);
      if (inspectorUnseen == null) {
        break missingId;
      }

      id = R.id.notifications;
      SingleTouchRecyclerView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.reply_bg;
      View replyBg = ViewBindings.findChildViewById(rootView, id);
      if (replyBg == null) {
        break missingId;
      }

      id = R.id.reply_cancel;
      ImageView replyCancel = ViewBindings.findChildViewById(rootView, id);
      if (replyCancel == null) {
        break missingId;
      }

      id = R.id.reply_icon;
      ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      Group replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.reply_separator;
      View replySeparator = ViewBindings.findChildViewById(rootView, id);
      if (replySeparator == null) {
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

      id = R.id.toolbar_progress;
      // Found as a plain View first, so a missing header is reported like any other missing view
      // before the nested bind is attempted.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // The nested bind receives only the found subtree, so its own lookups are confined to the
      // header's children.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_inspector;
      TextView tvInspector = ViewBindings.findChildViewById(rootView, id);
      if (tvInspector == null) {
        break missingId;
      }

      // rootView and container both receive this same cast root.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, authorComment,
          authorName, bottomDivider, clearAllButton, commentEdit, commentSendButton,
          commentSendProgress, container, inspectorButton, inspectorUnseen, notifications, replyBg,
          replyCancel, replyIcon, replyLayout, replySeparator, toolbar, toolbarBottomDivider,
          binding_toolbarProgress, toolbarTitle, tvInspector);
    }
    // getResourceName returns the full name, for example com.drarotor.pasaj:id/author_name when
    // the first lookup failed. That name becomes the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
