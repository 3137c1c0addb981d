/*
 * Binds the chat screen layout to typed fields. It inflates R.layout.chat_layout, finds each
 * required descendant view by id once, and hands the views to a private constructor that stores
 * them in public final fields. Callers use one of the static inflate methods, or bind on a root
 * they already inflated. The private constructor is reached only from bind, which either returns
 * an instance with every field filled or throws. After that the object holds no state of its own;
 * callers read the views straight from its fields.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.button.InaccessibleImageButton;
import com.drarotor.pasaj.view.group.SlidingLinearLayout;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.image.WindowCropImageView;
import androidx.viewpager2.widget.ViewPager2;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.PreImeAutoCompleteTextView;

import xyz.peridy.shimmerlayout.ShimmerLayout;

/**
 * Every field is final and set once in the constructor, so an instance always reflects the view
 * tree that was passed to bind. If the layout is inflated again, the new tree needs a new binding,
 * because the old fields keep pointing at the old views.
 */
public final class ChatLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated tree, exposed only through getRoot. It is the same object as the
   * public container field, since bind casts the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ViewStub field keeps pointing at the stub even after the stub is inflated. ViewStub.inflate
   * replaces the stub in its parent and works only once, so code must keep the view that inflate
   * returns rather than read the stub again.
   */
  @NonNull
  public final ViewStub adContainerStub;

  @NonNull
  public final ViewStub adiveryAdContainerStub;

  @NonNull
  public final InaccessibleImageButton attachmentButton;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final WindowCropImageView background;

  @NonNull
  public final ImageButton cancelInteractingMessageButton;

  @NonNull
  public final ImageButton cancelSelectionButton;

  /**
   * Not looked up by id: bind fills this by casting the root itself, so it and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton copyButton;

  @NonNull
  public final ViewStub debugAutoReplyStub;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final View emojiButtonSeparator;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final SlidingLinearLayout interactingMessageContainer;

  @NonNull
  public final TextView interactingMessageDetail;

  @NonNull
  public final AppCompatImageView interactingMessageIcon;

  @NonNull
  public final View interactingMessageSeparator;

  @NonNull
  public final TextView interactingMessageTitle;

  /**
   * Like the other stub fields, this holds a placeholder. Its real content exists only after the
   * caller inflates the stub.
   */
  @NonNull
  public final ViewStub joinRequestsStub;

  @NonNull
  public final PreImeAutoCompleteTextView messageEdit;

  @NonNull
  public final FrameLayout messageEditContainer;

  @NonNull
  public final View messageEditSeparator;

  @NonNull
  public final InaccessibleImageButton messageSendButton;

  @NonNull
  public final CircularProgressBar messageSendProgress;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final ViewStub pinnedMessageLayoutStub;

  @NonNull
  public final TextView rank;

  @NonNull
  public final ImageView recordingIndicator;

  @NonNull
  public final TextView recordingTime;

  /**
   * The message list of the chat screen. Adapters and scroll listeners are attached to it by code
   * outside this binding.
   */
  @NonNull
  public final SingleTouchRecyclerView recycler;

  @NonNull
  public final ImageButton replyButton;

  @NonNull
  public final FloatingActionButton scrollDownButton;

  @NonNull
  public final TextView selectionTitle;

  @NonNull
  public final LinearLayout selectionToolbarContainer;

  @NonNull
  public final ShimmerLayout slideLayout;

  @NonNull
  public final AppCompatTextView slideText;

  @NonNull
  public final ViewStub spamLayoutStub;

  @NonNull
  public final ImageButton stickerButton;

  @NonNull
  public final ImageView stickerSettingsButton;

  @NonNull
  public final ViewPager2 stickersPager;

  @NonNull
  public final FrameLayout stickersPanel;

  @NonNull
  public final View stickersPanelSeparator;

  @NonNull
  public final TabLayout stickersTab;

  @NonNull
  public final View stickersTabBackground;

  @NonNull
  public final View stickersTabSeparator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ViewStub suspendedStub;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final InaccessibleImageButton voiceButton;

  @NonNull
  public final LinearLayout voiceRecordingContainer;

  @NonNull
  public final ImageView voiceRecordingIcon;

  /**
   * Private, so bind is the only way to build an instance, which keeps the non-null checks in one
   * place. The parameter order must match the argument order in bind exactly. Many parameters
   * share a type, such as ImageButton, View or ViewStub, so swapping two of them would still
   * compile but wire the wrong view to a field.
   */
  private ChatLayoutBinding(@NonNull LinearLayout rootView, @NonNull ViewStub adContainerStub,
      @NonNull ViewStub adiveryAdContainerStub, @NonNull InaccessibleImageButton attachmentButton,
      @NonNull CircleImageView avatar, @NonNull ImageButton backButton,
      @NonNull WindowCropImageView background, @NonNull ImageButton cancelInteractingMessageButton,
      @NonNull ImageButton cancelSelectionButton, @NonNull LinearLayout container,
      @NonNull ImageButton copyButton, @NonNull ViewStub debugAutoReplyStub,
      @NonNull ImageButton deleteButton, @NonNull ImageButton emojiButton,
      @NonNull View emojiButtonSeparator, @NonNull ImageButton forwardButton,
      @NonNull SlidingLinearLayout interactingMessageContainer,
      @NonNull TextView interactingMessageDetail,
      @NonNull AppCompatImageView interactingMessageIcon,
      @NonNull View interactingMessageSeparator, @NonNull TextView interactingMessageTitle,
      @NonNull ViewStub joinRequestsStub, @NonNull PreImeAutoCompleteTextView messageEdit,
      @NonNull FrameLayout messageEditContainer, @NonNull View messageEditSeparator,
      @NonNull InaccessibleImageButton messageSendButton,
      @NonNull CircularProgressBar messageSendProgress, @NonNull ImageButton optionsButton,
      @NonNull ViewStub pinnedMessageLayoutStub, @NonNull TextView rank,
      @NonNull ImageView recordingIndicator, @NonNull TextView recordingTime,
      @NonNull SingleTouchRecyclerView recycler, @NonNull ImageButton replyButton,
      @NonNull FloatingActionButton scrollDownButton, @NonNull TextView selectionTitle,
      @NonNull LinearLayout selectionToolbarContainer, @NonNull ShimmerLayout slideLayout,
      @NonNull AppCompatTextView slideText, @NonNull ViewStub spamLayoutStub,
      @NonNull ImageButton stickerButton, @NonNull ImageView stickerSettingsButton,
      @NonNull ViewPager2 stickersPager, @NonNull FrameLayout stickersPanel,
      @NonNull View stickersPanelSeparator, @NonNull TabLayout stickersTab,
      @NonNull View stickersTabBackground, @NonNull View stickersTabSeparator,
      @NonNull TextView subtitle, @NonNull ViewStub suspendedStub, @NonNull TextView title,
      @NonNull FrameLayout toolbar, @NonNull View toolbarBottomDivider,
      @NonNull LinearLayout toolbarContainer, @NonNull InaccessibleImageButton voiceButton,
      @NonNull LinearLayout voiceRecordingContainer, @NonNull ImageView voiceRecordingIcon) {
    // Plain assignments with no copying or checks; the non-null guarantee comes entirely from bind
    // having checked each lookup first.
    this.rootView = rootView;
    this.adContainerStub = adContainerStub;
    this.adiveryAdContainerStub = adiveryAdContainerStub;
    this.attachmentButton = attachmentButton;
    this.avatar = avatar;
    this.backButton = backButton;
    this.background = background;
    this.cancelInteractingMessageButton = cancelInteractingMessageButton;
    this.cancelSelectionButton = cancelSelectionButton;
    this.container = container;
    this.copyButton = copyButton;
    this.debugAutoReplyStub = debugAutoReplyStub;
    this.deleteButton = deleteButton;
    this.emojiButton = emojiButton;
    this.emojiButtonSeparator = emojiButtonSeparator;
    this.forwardButton = forwardButton;
    this.interactingMessageContainer = interactingMessageContainer;
    this.interactingMessageDetail = interactingMessageDetail;
    this.interactingMessageIcon = interactingMessageIcon;
    this.interactingMessageSeparator = interactingMessageSeparator;
    this.interactingMessageTitle = interactingMessageTitle;
    this.joinRequestsStub = joinRequestsStub;
    this.messageEdit = messageEdit;
    this.messageEditContainer = messageEditContainer;
    this.messageEditSeparator = messageEditSeparator;
    this.messageSendButton = messageSendButton;
    this.messageSendProgress = messageSendProgress;
    this.optionsButton = optionsButton;
    this.pinnedMessageLayoutStub = pinnedMessageLayoutStub;
    this.rank = rank;
    this.recordingIndicator = recordingIndicator;
    this.recordingTime = recordingTime;
    this.recycler = recycler;
    this.replyButton = replyButton;
    this.scrollDownButton = scrollDownButton;
    this.selectionTitle = selectionTitle;
    this.selectionToolbarContainer = selectionToolbarContainer;
    this.slideLayout = slideLayout;
    this.slideText = slideText;
    this.spamLayoutStub = spamLayoutStub;
    this.stickerButton = stickerButton;
    this.stickerSettingsButton = stickerSettingsButton;
    this.stickersPager = stickersPager;
    this.stickersPanel = stickersPanel;
    this.stickersPanelSeparator = stickersPanelSeparator;
    this.stickersTab = stickersTab;
    this.stickersTabBackground = stickersTabBackground;
    this.stickersTabSeparator = stickersTabSeparator;
    this.subtitle = subtitle;
    this.suspendedStub = suspendedStub;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarContainer = toolbarContainer;
    this.voiceButton = voiceButton;
    this.voiceRecordingContainer = voiceRecordingContainer;
    this.voiceRecordingIcon = voiceRecordingIcon;
  }

  /**
   * Returns the LinearLayout that bind received as its root. For instances made by inflate, this
   * is the view inflate created, so it can be added to a parent or set as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching. The root then gets no layout params
   * from a parent, so whoever adds it to a container later supplies them.
   */
  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the chat layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because the method then calls parent.addView directly. When parent is given but
   * attachToParent is false, the root is returned unattached. It still carries layout params built
   * from that parent.
   */
  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attaching is asked for. LayoutInflater would
    // otherwise return the parent instead of the inflated root, and bind needs the root. Passing
    // parent still lets the inflater build layout params suited to that parent type.
    View root = inflater.inflate(R.layout.chat_layout, parent, false);
    // Attaching is done by hand only after inflation has succeeded, so the new root is added to
    // parent exactly once, and only when the caller asked for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach. So if a required view were missing, the exception would
    // come after the root had already been added to parent.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and builds the binding. rootView must be a
   * LinearLayout, because it is cast for both the root field and container. A root of another type
   * fails with a ClassCastException at the first cast, and only if every lookup before that cast
   * succeeded. Any lookup that returns null stops the search and leads to a NullPointerException
   * naming that view's resource id.
   */
  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A labeled block serves as a single exit for all failures: each null check breaks out of it,
    // and only a full pass reaches the return at its end. The shared id variable therefore always
    // holds the id of the lookup that failed when control falls through to the throw.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both the avatar and title
      // views were absent, avatar's id is checked first and so is the one named in the exception;
      // title is never searched for.
      id = R.id.ad_container_stub;
      // ViewBindings.findChildViewById searches the root's descendants for the id and returns null
      // when none matches. It is generic, so the result is assigned straight to the declared view
      // type without an explicit cast.
      ViewStub adContainerStub = ViewBindings.findChildViewById(rootView, id);
      if (adContainerStub == null) {
        break missingId;
      }

      id = R.id.adivery_ad_container_stub;
      ViewStub adiveryAdContainerStub = ViewBindings.findChildViewById(rootView, id);
      if (adiveryAdContainerStub == null) {
        break missingId;
      }

      id = R.id.attachment_button;
      InaccessibleImageButton attachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      WindowCropImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cancel_interacting_message_button;
      ImageButton cancelInteractingMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelInteractingMessageButton == null) {
        break missingId;
      }

      id = R.id.cancel_selection_button;
      ImageButton cancelSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSelectionButton == null) {
        break missingId;
      }

      // No lookup is needed here, because the container is the root itself. The cast cannot yield
      // null, since rootView is non-null. Reordering this line among the lookups would change
      // which failure a wrongly typed root reports, but not which views are required.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.copy_button;
      ImageButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.debug_auto_reply_stub;
      ViewStub debugAutoReplyStub = ViewBindings.findChildViewById(rootView, id);
      if (debugAutoReplyStub == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.emoji_button;
      ImageButton emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.emoji_button_separator;
      View emojiButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (emojiButtonSeparator == null) {
        break missingId;
      }

      id = R.id.forward_button;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.interacting_message_container;
      SlidingLinearLayout interactingMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactingMessageContainer == null) {
        break missingId;
      }

      id = R.id.interacting_message_detail;
      TextView interactingMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (interactingMessageDetail == null) {
        break missingId;
      }

      id = R.id.interacting_message_icon;
      AppCompatImageView interactingMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (interactingMessageIcon == null) {
        break missingId;
      }

      id = R.id.interacting_message_separator;
      View interactingMessageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (interactingMessageSeparator == null) {
        break missingId;
      }

      id = R.id.interacting_message_title;
      TextView interactingMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (interactingMessageTitle == null) {
        break missingId;
      }

      id = R.id.join_requests_stub;
      ViewStub joinRequestsStub = ViewBindings.findChildViewById(rootView, id);
      if (joinRequestsStub == null) {
        break missingId;
      }

      id = R.id.message_edit;
      PreImeAutoCompleteTextView messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.message_edit_container;
      FrameLayout messageEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageEditContainer == null) {
        break missingId;
      }

      id = R.id.message_edit_separator;
      View messageEditSeparator = ViewBindings.findChildViewById(rootView, id);
      if (messageEditSeparator == null) {
        break missingId;
      }

      id = R.id.message_send_button;
      InaccessibleImageButton messageSendButton = ViewBindings.findChildViewById(rootView, id);
      if (messageSendButton == null) {
        break missingId;
      }

      id = R.id.message_send_progress;
      CircularProgressBar messageSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageSendProgress == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.pinned_message_layout_stub;
      ViewStub pinnedMessageLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageLayoutStub == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.recording_indicator;
      ImageView recordingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recordingIndicator == null) {
        break missingId;
      }

      id = R.id.recording_time;
      TextView recordingTime = ViewBindings.findChildViewById(rootView, id);
      if (recordingTime == null) {
        break missingId;
      }

      // The same lookup-and-break pattern as above. A layout variant that leaves out the recycler
      // would fail here with its id in the message.
      id = R.id.recycler;
      SingleTouchRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.reply_button;
      ImageButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.scroll_down_button;
      FloatingActionButton scrollDownButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownButton == null) {
        break missingId;
      }

      id = R.id.selection_title;
      TextView selectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitle == null) {
        break missingId;
      }

      id = R.id.selection_toolbar_container;
      LinearLayout selectionToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionToolbarContainer == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      ShimmerLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.slide_text;
      AppCompatTextView slideText = ViewBindings.findChildViewById(rootView, id);
      if (slideText == null) {
        break missingId;
      }

      id = R.id.spam_layout_stub;
      ViewStub spamLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (spamLayoutStub == null) {
        break missingId;
      }

      id = R.id.sticker_button;
      ImageButton stickerButton = ViewBindings.findChildViewById(rootView, id);
      if (stickerButton == null) {
        break missingId;
      }

      id = R.id.sticker_settings_button;
      ImageView stickerSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (stickerSettingsButton == null) {
        break missingId;
      }

      id = R.id.stickers_pager;
      ViewPager2 stickersPager = ViewBindings.findChildViewById(rootView, id);
      if (stickersPager == null) {
        break missingId;
      }

      id = R.id.stickers_panel;
      FrameLayout stickersPanel = ViewBindings.findChildViewById(rootView, id);
      if (stickersPanel == null) {
        break missingId;
      }

      id = R.id.stickers_panel_separator;
      View stickersPanelSeparator = ViewBindings.findChildViewById(rootView, id);
      if (stickersPanelSeparator == null) {
        break missingId;
      }

      id = R.id.stickers_tab;
      TabLayout stickersTab = ViewBindings.findChildViewById(rootView, id);
      if (stickersTab == null) {
        break missingId;
      }

      id = R.id.stickers_tab_background;
      View stickersTabBackground = ViewBindings.findChildViewById(rootView, id);
      if (stickersTabBackground == null) {
        break missingId;
      }

      id = R.id.stickers_tab_separator;
      View stickersTabSeparator = ViewBindings.findChildViewById(rootView, id);
      if (stickersTabSeparator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.suspended_stub;
      ViewStub suspendedStub = ViewBindings.findChildViewById(rootView, id);
      if (suspendedStub == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.voice_button;
      InaccessibleImageButton voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.voice_recording_container;
      LinearLayout voiceRecordingContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingContainer == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every required view was found.
      id = R.id.voice_recording_icon;
      ImageView voiceRecordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingIcon == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and separately passed as container, so
      // both fields refer to one object. All the arguments are locals that the checks above proved
      // non-null.
      return new ChatLayoutBinding((LinearLayout) rootView, adContainerStub, adiveryAdContainerStub,
          attachmentButton, avatar, backButton, background, cancelInteractingMessageButton,
          cancelSelectionButton, container, copyButton, debugAutoReplyStub, deleteButton,
          emojiButton, emojiButtonSeparator, forwardButton, interactingMessageContainer,
          interactingMessageDetail, interactingMessageIcon, interactingMessageSeparator,
          interactingMessageTitle, joinRequestsStub, messageEdit, messageEditContainer,
          messageEditSeparator, messageSendButton, messageSendProgress, optionsButton,
          pinnedMessageLayoutStub, rank, recordingIndicator, recordingTime, recycler, replyButton,
          scrollDownButton, selectionTitle, selectionToolbarContainer, slideLayout, slideText,
          spamLayoutStub, stickerButton, stickerSettingsButton, stickersPager, stickersPanel,
          stickersPanelSeparator, stickersTab, stickersTabBackground, stickersTabSeparator,
          subtitle, suspendedStub, title, toolbar, toolbarBottomDivider, toolbarContainer,
          voiceButton, voiceRecordingContainer, voiceRecordingIcon);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. getResourceName
    // turns the numeric id into its full resource name, which makes the message readable. For
    // example, a missing title view yields a name ending in id/title rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding. No instance
    // exists with a null field, and callers never need to null-check the public view fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
