/*
 * Binds the views of the fragment_comments layout, the largest of these bindings, to final typed
 * fields. inflate inflates the layout, optionally adds it to a parent, and calls bind. bind looks
 * up each child by id in declaration order, breaking to a shared error path on the first null. Two
 * fields are not plain lookups. container is the root itself cast to ConstraintLayout.
 * toolbarProgress is the found view wrapped in a HeaderProgressLayoutBinding, so its inner views
 * come through that nested binding. The result exists only when every lookup succeeded.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.ThemedSwipeRefreshLayout;
import com.drarotor.pasaj.view.group.SlidingLinearLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.PreImeAutoCompleteTextView;

public final class FragmentCommentsBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton cancelInteractingCommentButton;

  /**
   * Typed as the custom PreImeAutoCompleteTextView, so the view under comment_edit must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PreImeAutoCompleteTextView commentEdit;

  @NonNull
  public final View commentEditSeparator;

  @NonNull
  public final ImageView commentSendButton;

  /**
   * A CircularProgressBar from the com.budiyev circularprogressbar library, looked up like any
   * other child.
   */
  @NonNull
  public final CircularProgressBar commentSendProgress;

  /**
   * Filled by casting the root, with no id lookup, so it can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group; it is checked for presence like the views it sits beside.
   */
  @NonNull
  public final Group interactingCommentContainer;

  @NonNull
  public final TextView interactingCommentDetail;

  @NonNull
  public final AppCompatImageView interactingCommentIcon;

  /**
   * A custom SlidingLinearLayout, required by bind like every other field.
   */
  @NonNull
  public final SlidingLinearLayout interactingCommentLayout;

  @NonNull
  public final View interactingCommentSeparator;

  @NonNull
  public final TextView interactingCommentTitle;

  /**
   * Named list rather than recyclerView; the lookup uses R.id.list.
   */
  @NonNull
  public final SingleTouchRecyclerView list;

  /**
   * A custom ThemedSwipeRefreshLayout found under refresh_layout. bind gives it no special
   * handling beyond the null check.
   */
  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  /**
   * Holds a nested binding, not a View. bind finds the toolbar_progress view and passes it to
   * HeaderProgressLayoutBinding.bind.
   */
  @NonNull
  public final HeaderProgressLayoutBinding toolbarProgress;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton cancelInteractingCommentButton,
      @NonNull PreImeAutoCompleteTextView commentEdit, @NonNull View commentEditSeparator,
      @NonNull ImageView commentSendButton, @NonNull CircularProgressBar commentSendProgress,
      @NonNull ConstraintLayout container, @NonNull Group interactingCommentContainer,
      @NonNull TextView interactingCommentDetail,
      @NonNull AppCompatImageView interactingCommentIcon,
      @NonNull SlidingLinearLayout interactingCommentLayout,
      @NonNull View interactingCommentSeparator, @NonNull TextView interactingCommentTitle,
      @NonNull SingleTouchRecyclerView list, @NonNull ThemedSwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull HeaderProgressLayoutBinding toolbarProgress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelInteractingCommentButton = cancelInteractingCommentButton;
    this.commentEdit = commentEdit;
    this.commentEditSeparator = commentEditSeparator;
    this.commentSendButton = commentSendButton;
    this.commentSendProgress = commentSendProgress;
    this.container = container;
    this.interactingCommentContainer = interactingCommentContainer;
    this.interactingCommentDetail = interactingCommentDetail;
    this.interactingCommentIcon = interactingCommentIcon;
    this.interactingCommentLayout = interactingCommentLayout;
    this.interactingCommentSeparator = interactingCommentSeparator;
    this.interactingCommentTitle = interactingCommentTitle;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching happens in the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Every lookup first sets id, so when a null result breaks out, the error code below reports
    // the view that was missing. The checks run from back_button to toolbar_title, and only the
    // first gap is reported.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // If this is absent and back_button is present, the error names
      // cancel_interacting_comment_button.
      id = R.id.cancel_interacting_comment_button;
      ImageButton cancelInteractingCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelInteractingCommentButton == null) {
        break missingId;
      }

      id = R.id.comment_edit;
      PreImeAutoCompleteTextView commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.comment_edit_separator;
      View commentEditSeparator = ViewBindings.findChildViewById(rootView, id);
      if (commentEditSeparator == null) {
        break missingId;
      }

      id = R.id.comment_send_button;
      ImageView commentSendButton = ViewBindings.findChildViewById(rootView, id);
      if (commentSendButton == null) {
        break missingId;
      }

      id = R.id.comment_send_progress;
      CircularProgressBar commentSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (commentSendProgress == null) {
        break missingId;
      }

      // No lookup and no change to id. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the six earlier lookups have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.interacting_comment_container;
      Group interactingCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactingCommentContainer == null) {
        break missingId;
      }

      id = R.id.interacting_comment_detail;
      TextView interactingCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (interactingCommentDetail == null) {
        break missingId;
      }

      id = R.id.interacting_comment_icon;
      AppCompatImageView interactingCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (interactingCommentIcon == null) {
        break missingId;
      }

      id = R.id.interacting_comment_layout;
      SlidingLinearLayout interactingCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (interactingCommentLayout == null) {
        break missingId;
      }

      id = R.id.interacting_comment_separator;
      View interactingCommentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (interactingCommentSeparator == null) {
        break missingId;
      }

      id = R.id.interacting_comment_title;
      TextView interactingCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (interactingCommentTitle == null) {
        break missingId;
      }

      // The search uses the list id, not recycler_view as in the other bindings.
      id = R.id.list;
      SingleTouchRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ThemedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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
      // Looked up as a plain View, because only the nested binding below is stored.
      View toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }
      // Runs only after the null check passes. Anything HeaderProgressLayoutBinding.bind throws
      // propagates out of this method instead of reaching the shared error path.
      HeaderProgressLayoutBinding binding_toolbarProgress = HeaderProgressLayoutBinding.bind(toolbarProgress);

      // The last lookup; id changes here, so a failure now names toolbar_title.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through container, as the same object. The nested
      // binding is passed where the constructor expects toolbarProgress.
      return new FragmentCommentsBinding((ConstraintLayout) rootView, backButton,
          cancelInteractingCommentButton, commentEdit, commentEditSeparator, commentSendButton,
          commentSendProgress, container, interactingCommentContainer, interactingCommentDetail,
          interactingCommentIcon, interactingCommentLayout, interactingCommentSeparator,
          interactingCommentTitle, list, refreshLayout, toolbar, toolbarBottomDivider,
          binding_toolbarProgress, toolbarTitle);
    }
    // For example, if interacting_comment_title is missing, id still holds
    // R.id.interacting_comment_title. getResourceName turns it into the full resource name, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
