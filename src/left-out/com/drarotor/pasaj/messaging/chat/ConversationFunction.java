/*
 * Acts as one Kotlin Function1 whose behaviour is picked by selector. Each of thirty branches
 * casts the argument to the type it expects, forwards it to a static function and returns that
 * result unchanged. Branches 0 to 9 call ConversationFragment, mostly on a Message, and the rest
 * call into other classes such as ChatFragment, ProfileFragment, InspectorAdapter and
 * AssetPackManager. Because invoke accepts any Object, passing an argument of the wrong type for
 * the selector throws ClassCastException inside invoke rather than at compile time.
 */
package com.drarotor.pasaj.messaging.chat;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.event.NoEventMessagesWidgetBSDialog;
import com.drarotor.pasaj.messaging.chat.pv.ChatAdapter;
import com.drarotor.pasaj.messaging.chat.pv.ChatFragment;
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBaseRequest;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.club.settings.EventMessageType;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.UserProfileHeaderBaseViewHolder;
import com.drarotor.pasaj.profile.edit.EditProfileRequest;
import com.drarotor.pasaj.profile.options.setting.ui.UserInterfaceSettingsFragment;
import com.drarotor.pasaj.user.inspector.InspectorAdapter;
import com.drarotor.pasaj.user.inspector.list.InspectorListContract;
import com.drarotor.pasaj.user.inspector.list.InspectorListPresenter;
import com.drarotor.pasaj.util.AppIconManager;
import com.drarotor.pasaj.util.LazyMutable;
import com.drarotor.pasaj.util.LazyMutableKt;
import com.drarotor.pasaj.util.assetpack.AssetPackManager;
import com.drarotor.pasaj.util.assetpack.AssetPackProgress;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;
import com.drarotor.pasaj.view.text.spannable.TextTouchMovementMethod;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import net.gotev.uploadservice.data.UploadInfo;

public final class ConversationFunction implements Function1 {
    /**
     * Chooses the branch. Values 0 to 28 are named cases, and any other value falls to the default
     * element check.
     */
    public final int selector;

    public ConversationFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // Cases 0 to 7 all take a Message. The selector alone decides which
                // ConversationFragment function runs, since the input type is identical.
                return ConversationFragment.selectMessage((Message) obj);
            case 1:
                return ConversationFragment.matchMessage((Message) obj);
            case 2:
                return ConversationFragment.filterMessage((Message) obj);
            case 3:
                return ConversationFragment.mapMessageKey((Message) obj);
            case 4:
                return ConversationFragment.mapMessageState((Message) obj);
            case 5:
                return ConversationFragment.checkMessage((Message) obj);
            case 6:
                return ConversationFragment.testMessage((Message) obj);
            case 7:
                return ConversationFragment.mapMessage((Message) obj);
            case 8:
                // At 8 the input is a raw HashMap and at 9 a String, the only non-Message inputs
                // among the ConversationFragment branches.
                return ConversationFragment.mapHashMap((HashMap) obj);
            case 9:
                return ConversationFragment.mapString((String) obj);
            case 10:
                // The target class name is used exactly as declared. The argument must be a
                // ViewGroup.MarginLayoutParams.
                return ConversationFragment$messageActionsAnimator$2$2.applyLayoutParams((ViewGroup.MarginLayoutParams) obj);
            case 11:
                return NoEventMessagesWidgetBSDialog.mapEventMessageType((EventMessageType) obj);
            case 12:
                return ChatAdapter.mapMessage((Message) obj);
            case 13:
                return ChatFragment.configureLayout((LinearLayout) obj);
            case 14:
                return ChatFragment.updateLayout((LinearLayout) obj);
            case 15:
                return ChatFragment.styleLayout((LinearLayout) obj);
            case 16:
                return ChatFragment.prepareLayout((LinearLayout) obj);
            case 17:
                return WebSocketUploadBaseRequest.mapUploadInfo((UploadInfo) obj);
            case 18:
                // Selectors 18, 19 and 22 each take a raw ArrayList. The element type is not
                // checked by this cast, so a wrongly typed list fails only where its elements are
                // read.
                return ProfileFragment.mapList((ArrayList) obj);
            case 19:
                return UserProfileHeaderBaseViewHolder.mapList((ArrayList) obj);
            case 20:
                return EditProfileRequest.mapUploadInfo((UploadInfo) obj);
            case 21:
                return UserInterfaceSettingsFragment.applyAnimatorValue((ValueAnimator) obj);
            case 22:
                return InspectorAdapter.mapList((ArrayList) obj);
            case 23:
                return InspectorListPresenter.applyToView((InspectorListContract.View) obj);
            case 24:
                return AppIconManager.mapValue((Integer) obj);
            case 25:
                // These two branches pass the argument through with no cast, so any object,
                // including null, gets past this point.
                return LazyMutable.computeValue(obj);
            case 26:
                return LazyMutableKt.computeValue(obj);
            case 27:
                return AssetPackManager.applyProgress((AssetPackProgress) obj);
            case 28:
                return TextTouchMovementMethod.mapHyperlink((ClippingLinkableTextView.Hyperlink) obj);
            default:
                // Default branch: a non-null argument that is not an Element throws
                // ClassCastException here. A null passes the cast, fails the instanceof test below
                // and yields null.
                container.ElementContainer.Element element = (container.ElementContainer.Element) obj;
                // Only a SelectableElement is returned, and any other Element gives null, so
                // callers of this selector must accept a null result.
                if (element instanceof selection.SelectableElement) {
                    return (selection.SelectableElement) element;
                }
                return null;
        }
    }
}
