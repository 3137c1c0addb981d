/*
 * Binds the notification list row, a ConstraintLayout whose nineteen required children include an
 * included action layout, a recycler for actions, two circular images, several text views and
 * ConstraintLayout helper objects. inflate produces the hierarchy and hands the root to bind. bind
 * resolves every id in a fixed order, wraps the included action layout in its own binding, and
 * creates the holder only after all lookups succeed. The first missing id stops binding with an
 * exception that carries its resource name, so every public field of a returned instance is
 * non-null.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;

public final class NotificationsNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds a nested binding for the included action layout, not a raw view; it is built from
   * the child found under R.id.action_container.
   */
  @NonNull
  public final NotificationActionItemBinding actionContainer;

  @NonNull
  public final SingleTouchRecyclerView actionsRecycler;

  @NonNull
  public final CircleImageView avatar;

  /**
   * The guideline, barrier and constraint helper are layout anchors that other children are
   * positioned against, so they must exist even though they are not content.
   */
  @NonNull
  public final Guideline avatarEndGuide;

  @NonNull
  public final TextView coin;

  @NonNull
  public final ClippingLinkableTextView contentText;

  @NonNull
  public final Barrier headerBarrier;

  /**
   * These are exposed as plain Views because only their position or visibility is used, not a
   * widget type.
   */
  @NonNull
  public final View headerConstraintHelper;

  @NonNull
  public final View middleReactionTail;

  @NonNull
  public final CircleImageView objectImage;

  @NonNull
  public final TextView quoteText;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references, so toggling this
   * one shows or hides several reaction views together.
   */
  @NonNull
  public final Group reactionContainer;

  @NonNull
  public final ImageView reactionIcon;

  @NonNull
  public final AppCompatTextView reputation;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topReactionTail;

  @NonNull
  public final ImageView unseenIndicator;

  private NotificationsNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NotificationActionItemBinding actionContainer,
      @NonNull SingleTouchRecyclerView actionsRecycler, @NonNull CircleImageView avatar,
      @NonNull Guideline avatarEndGuide, @NonNull TextView coin,
      @NonNull ClippingLinkableTextView contentText, @NonNull Barrier headerBarrier,
      @NonNull View headerConstraintHelper, @NonNull View middleReactionTail,
      @NonNull CircleImageView objectImage, @NonNull TextView quoteText,
      @NonNull Group reactionContainer, @NonNull ImageView reactionIcon,
      @NonNull AppCompatTextView reputation, @NonNull View separator, @NonNull TextView time,
      @NonNull TextView title, @NonNull View topReactionTail, @NonNull ImageView unseenIndicator) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionsRecycler = actionsRecycler;
    this.avatar = avatar;
    this.avatarEndGuide = avatarEndGuide;
    this.coin = coin;
    this.contentText = contentText;
    this.headerBarrier = headerBarrier;
    this.headerConstraintHelper = headerConstraintHelper;
    this.middleReactionTail = middleReactionTail;
    this.objectImage = objectImage;
    this.quoteText = quoteText;
    this.reactionContainer = reactionContainer;
    this.reactionIcon = reactionIcon;
    this.reputation = reputation;
    this.separator = separator;
    this.time = time;
    this.title = title;
    this.topReactionTail = topReactionTail;
    this.unseenIndicator = unseenIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsNotificationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsNotificationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.notifications_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsNotificationItemBinding bind(@NonNull View rootView) {
    // Each step below stores its id before searching, so when a lookup returns null the later
    // throw reports exactly that view.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, and that order decides which id is
      // reported when several are missing.
      id = R.id.action_container;
      View actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found, before any later child is searched, so
      // the included layout is bound before the remaining lookups.
      NotificationActionItemBinding binding_actionContainer = NotificationActionItemBinding.bind(actionContainer);

      id = R.id.actions_recycler;
      // Generic lookups infer the widget class from the variable, so a child with this id but a
      // different class throws ClassCastException at this line instead of taking the missing-id
      // path.
      SingleTouchRecyclerView actionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (actionsRecycler == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_end_guide;
      Guideline avatarEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatarEndGuide == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.content_text;
      ClippingLinkableTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.header_constraint_helper;
      View headerConstraintHelper = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraintHelper == null) {
        break missingId;
      }

      id = R.id.middle_reaction_tail;
      View middleReactionTail = ViewBindings.findChildViewById(rootView, id);
      if (middleReactionTail == null) {
        break missingId;
      }

      id = R.id.object_image;
      CircleImageView objectImage = ViewBindings.findChildViewById(rootView, id);
      if (objectImage == null) {
        break missingId;
      }

      id = R.id.quote_text;
      TextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      id = R.id.reaction_container;
      Group reactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (reactionContainer == null) {
        break missingId;
      }

      id = R.id.reaction_icon;
      ImageView reactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (reactionIcon == null) {
        break missingId;
      }

      id = R.id.reputation;
      AppCompatTextView reputation = ViewBindings.findChildViewById(rootView, id);
      if (reputation == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_reaction_tail;
      View topReactionTail = ViewBindings.findChildViewById(rootView, id);
      if (topReactionTail == null) {
        break missingId;
      }

      id = R.id.unseen_indicator;
      ImageView unseenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unseenIndicator == null) {
        break missingId;
      }

      // All nineteen lookups and the nested bind have succeeded by this point; the root cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      return new NotificationsNotificationItemBinding((ConstraintLayout) rootView,
          binding_actionContainer, actionsRecycler, avatar, avatarEndGuide, coin, contentText,
          headerBarrier, headerConstraintHelper, middleReactionTail, objectImage, quoteText,
          reactionContainer, reactionIcon, reputation, separator, time, title, topReactionTail,
          unseenIndicator);
    }
    // This runs only after a break. For example, if time is absent, every id from action_container
    // through separator was found, title and the later ids are never searched, and the message
    // names the time id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
