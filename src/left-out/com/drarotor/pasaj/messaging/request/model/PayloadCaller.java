/*
 * Carries two untyped objects and a kind code, and on run casts them to the argument types of the
 * handler kind selects, across call, club, common, conversation, story, preferences, profile,
 * sticker and user-status handlers. Casts happen only in run, so a mismatched object or presenter
 * fails there with ClassCastException.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.UserOnlineStatus;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;
import com.drarotor.pasaj.model.im.preferences.SecuritySetting;
import com.drarotor.pasaj.model.notification.Notification;
import com.drarotor.pasaj.model.profile.notifications.NotificationSetting;

import java.util.List;

import org.json.JSONObject;

public final class PayloadCaller implements Model.Caller {
    public final int kind;
    /**
     * Its type depends on kind: a String in cases 0, 2, 4 and the default, a model or List
     * elsewhere, and in cases 6–9 it is passed on uncast as Object.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the values without validation; kind alone decides the later casts.
     */
    public PayloadCaller(int c, Object f, Object s) {
        kind = c;
        first = f;
        second = s;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        switch (kind) {
            case 0:
                Call.notifyCallMessage((String) first, (JSONObject) second, (Call.Presenter) presenter);
                break;
            case 1:
                Club.dispatchUpdateJoinRequests((UpdateJoinRequests) first, (ClubInfo) second, (Club.Presenter) presenter);
                break;
            case 2:
                Common.dispatchGeneralInfo((String) first, (String) second, (Common.Presenter) presenter);
                break;
            case 3:
                Conversation.notifyMuteStatusChanged((List) first, (UnseenCounts) second, (Conversation.Presenter) presenter);
                break;
            case 4:
                Conversation.notifyMembersStatChanged((String) first, (ConversationMembersStats) second, (Conversation.Presenter) presenter);
                break;
            case 5:
                N.dispatchViewedStory((Story) first, (StorySet) second, (N.Presenter) presenter);
                break;
            // Cases 6–9 are failure callbacks whose first object is forwarded uncast, while the
            // second is cast to the setting or notification model of that handler.
            case 6:
                Preferences.dispatchNotificationSettingFailed(first, (NotificationSetting) second, (Preferences.Presenter) presenter);
                break;
            case 7:
                Preferences.dispatchSecuritySettingFailed(first, (SecuritySetting) second, (Preferences.Presenter) presenter);
                break;
            case 8:
                Preferences.dispatchPrivacySettingFailed(first, (PrivacySetting) second, (Preferences.Presenter) presenter);
                break;
            case 9:
                Profile.dispatchDeleteNotificationFailed(first, (Notification) second, (Profile.Presenter) presenter);
                break;
            // Both objects are cast to raw Lists, so their element types are not checked here.
            case 10:
                Sticker.sendStickerList((List) first, (List) second, (Sticker.Presenter) presenter);
                break;
            // Default handles kind 11 and any other unlisted code, so a new kind needs an explicit
            // case before it.
            default:
                User.sendOnlineStatus((String) first, (UserOnlineStatus) second, (User.Presenter) presenter);
                break;
        }
    }
}
