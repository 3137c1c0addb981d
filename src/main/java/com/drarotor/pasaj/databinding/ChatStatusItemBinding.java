/*
 * Binds the views of the chat_status_item layout to typed final fields, so callers reach each
 * child directly instead of looking it up again. Callers usually start with inflate, which
 * inflates the layout and passes its root to bind. bind finds every required child by id in a
 * fixed order and either builds the binding through the private constructor or throws on the first
 * id it cannot find. Apart from the root and the single clipping container, the fields form three
 * parallel groups, recording, typing and uploading, each with the same twelve kinds of view,
 * ending in three numbered indicator images.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.ClippingLinearLayout;
import com.drarotor.pasaj.view.image.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding keeps pointing at the same views for its whole life.
 */
public final class ChatStatusItemBinding implements ViewBinding {
    /**
     * Holds the inflated root, which bind casts to FrameLayout, and is handed out only through
     * getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The one child outside the three prefixed groups; it is looked up first in bind, so a layout
     * lacking it fails before any group view is checked.
     */
    @NonNull
    public final ClippingLinearLayout container;

    /**
     * Recording group: two avatar images, their container and spacer, the outer container, the
     * message body, bubble image, message container, more-text view and three sector images,
     * twelve fields in all.
     */
    @NonNull
    public final CircleImageView recordingAvatar1Image;

    @NonNull
    public final CircleImageView recordingAvatar2Image;

    @NonNull
    public final FrameLayout recordingAvatarContainer;

    @NonNull
    public final View recordingAvatarSpacer;

    @NonNull
    public final RelativeLayout recordingContainer;

    @NonNull
    public final LinearLayout recordingMessageBodyContainer;

    @NonNull
    public final ImageView recordingMessageBubbleImage;

    @NonNull
    public final RelativeLayout recordingMessageContainer;

    @NonNull
    public final TextView recordingMoreText;

    /**
     * The three numbered sector images are stored separately so each can be changed on its own,
     * and they play the same part that typingDot1 to 3 and uploadingBar1 to 3 play in the other
     * groups.
     */
    @NonNull
    public final ImageView recordingSector1;

    @NonNull
    public final ImageView recordingSector2;

    @NonNull
    public final ImageView recordingSector3;

    /**
     * Typing group: the same twelve kinds of view as the recording group, with three dot images in
     * place of the sectors.
     */
    @NonNull
    public final CircleImageView typingAvatar1Image;

    @NonNull
    public final CircleImageView typingAvatar2Image;

    @NonNull
    public final FrameLayout typingAvatarContainer;

    @NonNull
    public final View typingAvatarSpacer;

    @NonNull
    public final RelativeLayout typingContainer;

    @NonNull
    public final ImageView typingDot1;

    @NonNull
    public final ImageView typingDot2;

    @NonNull
    public final ImageView typingDot3;

    @NonNull
    public final LinearLayout typingMessageBodyContainer;

    @NonNull
    public final ImageView typingMessageBubbleImage;

    @NonNull
    public final RelativeLayout typingMessageContainer;

    @NonNull
    public final TextView typingMoreText;

    /**
     * Uploading group: the same twelve kinds of view again, with three bar images in place of the
     * sectors or dots.
     */
    @NonNull
    public final CircleImageView uploadingAvatar1Image;

    @NonNull
    public final CircleImageView uploadingAvatar2Image;

    @NonNull
    public final FrameLayout uploadingAvatarContainer;

    @NonNull
    public final View uploadingAvatarSpacer;

    @NonNull
    public final ImageView uploadingBar1;

    @NonNull
    public final ImageView uploadingBar2;

    @NonNull
    public final ImageView uploadingBar3;

    @NonNull
    public final RelativeLayout uploadingContainer;

    @NonNull
    public final LinearLayout uploadingMessageBodyContainer;

    @NonNull
    public final ImageView uploadingMessageBubbleImage;

    @NonNull
    public final RelativeLayout uploadingMessageContainer;

    @NonNull
    public final TextView uploadingMoreText;

    /**
     * Only stores its arguments and does no checks of its own, because bind passes non-null views
     * only. Many parameters share a type, for example ImageView, so arguments given in the wrong
     * order would still compile and bind fields to the wrong views.
     */
    private ChatStatusItemBinding(@NonNull FrameLayout rootView, @NonNull ClippingLinearLayout container, @NonNull CircleImageView recordingAvatar1Image, @NonNull CircleImageView recordingAvatar2Image, @NonNull FrameLayout recordingAvatarContainer, @NonNull View recordingAvatarSpacer, @NonNull RelativeLayout recordingContainer, @NonNull LinearLayout recordingMessageBodyContainer, @NonNull ImageView recordingMessageBubbleImage, @NonNull RelativeLayout recordingMessageContainer, @NonNull TextView recordingMoreText, @NonNull ImageView recordingSector1, @NonNull ImageView recordingSector2, @NonNull ImageView recordingSector3, @NonNull CircleImageView typingAvatar1Image, @NonNull CircleImageView typingAvatar2Image, @NonNull FrameLayout typingAvatarContainer, @NonNull View typingAvatarSpacer, @NonNull RelativeLayout typingContainer, @NonNull ImageView typingDot1, @NonNull ImageView typingDot2, @NonNull ImageView typingDot3, @NonNull LinearLayout typingMessageBodyContainer, @NonNull ImageView typingMessageBubbleImage, @NonNull RelativeLayout typingMessageContainer, @NonNull TextView typingMoreText, @NonNull CircleImageView uploadingAvatar1Image, @NonNull CircleImageView uploadingAvatar2Image, @NonNull FrameLayout uploadingAvatarContainer, @NonNull View uploadingAvatarSpacer, @NonNull ImageView uploadingBar1, @NonNull ImageView uploadingBar2, @NonNull ImageView uploadingBar3, @NonNull RelativeLayout uploadingContainer, @NonNull LinearLayout uploadingMessageBodyContainer, @NonNull ImageView uploadingMessageBubbleImage, @NonNull RelativeLayout uploadingMessageContainer, @NonNull TextView uploadingMoreText) {
        this.rootView = rootView;
        this.container = container;
        this.recordingAvatar1Image = recordingAvatar1Image;
        this.recordingAvatar2Image = recordingAvatar2Image;
        this.recordingAvatarContainer = recordingAvatarContainer;
        this.recordingAvatarSpacer = recordingAvatarSpacer;
        this.recordingContainer = recordingContainer;
        this.recordingMessageBodyContainer = recordingMessageBodyContainer;
        this.recordingMessageBubbleImage = recordingMessageBubbleImage;
        this.recordingMessageContainer = recordingMessageContainer;
        this.recordingMoreText = recordingMoreText;
        this.recordingSector1 = recordingSector1;
        this.recordingSector2 = recordingSector2;
        this.recordingSector3 = recordingSector3;
        this.typingAvatar1Image = typingAvatar1Image;
        this.typingAvatar2Image = typingAvatar2Image;
        this.typingAvatarContainer = typingAvatarContainer;
        this.typingAvatarSpacer = typingAvatarSpacer;
        this.typingContainer = typingContainer;
        this.typingDot1 = typingDot1;
        this.typingDot2 = typingDot2;
        this.typingDot3 = typingDot3;
        this.typingMessageBodyContainer = typingMessageBodyContainer;
        this.typingMessageBubbleImage = typingMessageBubbleImage;
        this.typingMessageContainer = typingMessageContainer;
        this.typingMoreText = typingMoreText;
        this.uploadingAvatar1Image = uploadingAvatar1Image;
        this.uploadingAvatar2Image = uploadingAvatar2Image;
        this.uploadingAvatarContainer = uploadingAvatarContainer;
        this.uploadingAvatarSpacer = uploadingAvatarSpacer;
        this.uploadingBar1 = uploadingBar1;
        this.uploadingBar2 = uploadingBar2;
        this.uploadingBar3 = uploadingBar3;
        this.uploadingContainer = uploadingContainer;
        this.uploadingMessageBodyContainer = uploadingMessageBodyContainer;
        this.uploadingMessageBubbleImage = uploadingMessageBubbleImage;
        this.uploadingMessageContainer = uploadingMessageContainer;
        this.uploadingMoreText = uploadingMoreText;
    }

    /**
     * Returns the FrameLayout given to the constructor, which is the same object that inflate
     * attached to its parent, if it attached it.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment. Without a parent, LayoutInflater cannot build layout
     * params for the root, so any layout_ attributes on the root element go unused until the view
     * is added somewhere.
     */
    @NonNull
    public static ChatStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, because the parent's addView is then
     * called directly; with a null parent that call throws NullPointerException.
     */
    @NonNull
    public static ChatStatusItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment, even when attachToParent is true. LayoutInflater
        // still uses parent to create the root's layout params but returns the inflated root
        // itself; inflating with attachment on would return the parent, and bind could not be
        // called on that result.
        View root = inflater.inflate(R.layout.chat_status_item, parent, false);
        // Attachment is done by hand after inflation so the root joins the parent with the layout
        // params built above, and bind then receives the root in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw here, so inflate never returns a partial binding.
        return bind(root);
    }

    /**
     * Accepts any view, not just one built by inflate, but it must be a FrameLayout holding every
     * required id below it, or this method throws.
     */
    @NonNull
    public static ChatStatusItemBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after a break it still holds the id that failed,
        // which the error message then names.
        int id;
        // Each failed lookup breaks out of this block, skipping the constructor call and reaching
        // the throw below. That keeps the thirty-seven checks flat rather than nested.
        missingId: {
            // ViewBindings.findChildViewById returns null when no view under rootView has the id.
            // Its generic result is cast on assignment, so a view of another type under this id
            // throws ClassCastException instead of being treated as missing.
            id = R.id.container;
            ClippingLinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The recording group is checked in the same field order as the declarations. For
            // example, if recording_more_text is absent, the first nine lookups succeed, id is
            // R.id.recording_more_text when the block breaks, and the message names that id.
            id = R.id.recording_avatar_1_image;
            CircleImageView recordingAvatar1Image = ViewBindings.findChildViewById(rootView, id);
            if (recordingAvatar1Image == null) {
                break missingId;
            }

            id = R.id.recording_avatar_2_image;
            CircleImageView recordingAvatar2Image = ViewBindings.findChildViewById(rootView, id);
            if (recordingAvatar2Image == null) {
                break missingId;
            }

            id = R.id.recording_avatar_container;
            FrameLayout recordingAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (recordingAvatarContainer == null) {
                break missingId;
            }

            id = R.id.recording_avatar_spacer;
            View recordingAvatarSpacer = ViewBindings.findChildViewById(rootView, id);
            if (recordingAvatarSpacer == null) {
                break missingId;
            }

            id = R.id.recording_container;
            RelativeLayout recordingContainer = ViewBindings.findChildViewById(rootView, id);
            if (recordingContainer == null) {
                break missingId;
            }

            id = R.id.recording_message_body_container;
            LinearLayout recordingMessageBodyContainer = ViewBindings.findChildViewById(rootView, id);
            if (recordingMessageBodyContainer == null) {
                break missingId;
            }

            id = R.id.recording_message_bubble_image;
            ImageView recordingMessageBubbleImage = ViewBindings.findChildViewById(rootView, id);
            if (recordingMessageBubbleImage == null) {
                break missingId;
            }

            id = R.id.recording_message_container;
            RelativeLayout recordingMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (recordingMessageContainer == null) {
                break missingId;
            }

            id = R.id.recording_more_text;
            TextView recordingMoreText = ViewBindings.findChildViewById(rootView, id);
            if (recordingMoreText == null) {
                break missingId;
            }

            id = R.id.recording_sector_1;
            ImageView recordingSector1 = ViewBindings.findChildViewById(rootView, id);
            if (recordingSector1 == null) {
                break missingId;
            }

            id = R.id.recording_sector_2;
            ImageView recordingSector2 = ViewBindings.findChildViewById(rootView, id);
            if (recordingSector2 == null) {
                break missingId;
            }

            id = R.id.recording_sector_3;
            ImageView recordingSector3 = ViewBindings.findChildViewById(rootView, id);
            if (recordingSector3 == null) {
                break missingId;
            }

            // The typing group follows the same pattern, and it is checked only after all twelve
            // recording views and the container were found.
            id = R.id.typing_avatar_1_image;
            CircleImageView typingAvatar1Image = ViewBindings.findChildViewById(rootView, id);
            if (typingAvatar1Image == null) {
                break missingId;
            }

            id = R.id.typing_avatar_2_image;
            CircleImageView typingAvatar2Image = ViewBindings.findChildViewById(rootView, id);
            if (typingAvatar2Image == null) {
                break missingId;
            }

            id = R.id.typing_avatar_container;
            FrameLayout typingAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (typingAvatarContainer == null) {
                break missingId;
            }

            id = R.id.typing_avatar_spacer;
            View typingAvatarSpacer = ViewBindings.findChildViewById(rootView, id);
            if (typingAvatarSpacer == null) {
                break missingId;
            }

            id = R.id.typing_container;
            RelativeLayout typingContainer = ViewBindings.findChildViewById(rootView, id);
            if (typingContainer == null) {
                break missingId;
            }

            // The three dot images are looked up one by one, and each must exist; the first of
            // them that is missing stops the lookup.
            id = R.id.typing_dot_1;
            ImageView typingDot1 = ViewBindings.findChildViewById(rootView, id);
            if (typingDot1 == null) {
                break missingId;
            }

            id = R.id.typing_dot_2;
            ImageView typingDot2 = ViewBindings.findChildViewById(rootView, id);
            if (typingDot2 == null) {
                break missingId;
            }

            id = R.id.typing_dot_3;
            ImageView typingDot3 = ViewBindings.findChildViewById(rootView, id);
            if (typingDot3 == null) {
                break missingId;
            }

            id = R.id.typing_message_body_container;
            LinearLayout typingMessageBodyContainer = ViewBindings.findChildViewById(rootView, id);
            if (typingMessageBodyContainer == null) {
                break missingId;
            }

            id = R.id.typing_message_bubble_image;
            ImageView typingMessageBubbleImage = ViewBindings.findChildViewById(rootView, id);
            if (typingMessageBubbleImage == null) {
                break missingId;
            }

            id = R.id.typing_message_container;
            RelativeLayout typingMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (typingMessageContainer == null) {
                break missingId;
            }

            id = R.id.typing_more_text;
            TextView typingMoreText = ViewBindings.findChildViewById(rootView, id);
            if (typingMoreText == null) {
                break missingId;
            }

            // The uploading group is checked last, so a failure here means all twenty-five views
            // before it were found.
            id = R.id.uploading_avatar_1_image;
            CircleImageView uploadingAvatar1Image = ViewBindings.findChildViewById(rootView, id);
            if (uploadingAvatar1Image == null) {
                break missingId;
            }

            id = R.id.uploading_avatar_2_image;
            CircleImageView uploadingAvatar2Image = ViewBindings.findChildViewById(rootView, id);
            if (uploadingAvatar2Image == null) {
                break missingId;
            }

            id = R.id.uploading_avatar_container;
            FrameLayout uploadingAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadingAvatarContainer == null) {
                break missingId;
            }

            id = R.id.uploading_avatar_spacer;
            View uploadingAvatarSpacer = ViewBindings.findChildViewById(rootView, id);
            if (uploadingAvatarSpacer == null) {
                break missingId;
            }

            // Like the sectors and dots, each numbered bar is required separately, so a layout
            // with only two bars fails on uploading_bar_3.
            id = R.id.uploading_bar_1;
            ImageView uploadingBar1 = ViewBindings.findChildViewById(rootView, id);
            if (uploadingBar1 == null) {
                break missingId;
            }

            id = R.id.uploading_bar_2;
            ImageView uploadingBar2 = ViewBindings.findChildViewById(rootView, id);
            if (uploadingBar2 == null) {
                break missingId;
            }

            id = R.id.uploading_bar_3;
            ImageView uploadingBar3 = ViewBindings.findChildViewById(rootView, id);
            if (uploadingBar3 == null) {
                break missingId;
            }

            id = R.id.uploading_container;
            RelativeLayout uploadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadingContainer == null) {
                break missingId;
            }

            id = R.id.uploading_message_body_container;
            LinearLayout uploadingMessageBodyContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadingMessageBodyContainer == null) {
                break missingId;
            }

            id = R.id.uploading_message_bubble_image;
            ImageView uploadingMessageBubbleImage = ViewBindings.findChildViewById(rootView, id);
            if (uploadingMessageBubbleImage == null) {
                break missingId;
            }

            id = R.id.uploading_message_container;
            RelativeLayout uploadingMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadingMessageContainer == null) {
                break missingId;
            }

            // This is the last lookup, and getting past it means all thirty-seven children exist
            // with the right types.
            id = R.id.uploading_more_text;
            TextView uploadingMoreText = ViewBindings.findChildViewById(rootView, id);
            if (uploadingMoreText == null) {
                break missingId;
            }

            // Casting rootView to FrameLayout throws ClassCastException if the root is some other
            // kind of view. The arguments must follow the constructor's parameter order exactly.
            return new ChatStatusItemBinding((FrameLayout) rootView, container, recordingAvatar1Image,
                    recordingAvatar2Image, recordingAvatarContainer, recordingAvatarSpacer,
                    recordingContainer, recordingMessageBodyContainer, recordingMessageBubbleImage,
                    recordingMessageContainer, recordingMoreText, recordingSector1, recordingSector2,
                    recordingSector3, typingAvatar1Image, typingAvatar2Image, typingAvatarContainer,
                    typingAvatarSpacer, typingContainer, typingDot1, typingDot2, typingDot3,
                    typingMessageBodyContainer, typingMessageBubbleImage, typingMessageContainer,
                    typingMoreText, uploadingAvatar1Image, uploadingAvatar2Image,
                    uploadingAvatarContainer, uploadingAvatarSpacer, uploadingBar1, uploadingBar2,
                    uploadingBar3, uploadingContainer, uploadingMessageBodyContainer,
                    uploadingMessageBubbleImage, uploadingMessageContainer, uploadingMoreText);
        }
        // Reached only through a break, with id set to the lookup that failed. getResourceName
        // turns it into the full package:type/entry name, which is more readable than the bare
        // integer; an id not known to these resources would raise Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a missing view as a NullPointerException naming it, so callers either get a
        // binding with every field set or an exception, never null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
