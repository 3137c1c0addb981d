/*
 * Contract between the creator change screen and its presenter: the presenter starts a creator
 * change and member page loads, and it reports results back through the view.
 */
package com.drarotor.pasaj.messaging.chat.club.creator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;

import java.util.ArrayList;

import org.json.JSONObject;

public interface CreatorChangeContract
{
    /**
     * Methods that return a Runnable do not change the screen themselves but build the work, which
     * CreatorChangePresenter hands to runBlockingOnUiThread. The void methods are called directly,
     * after the presenter checks that the view is still added.
     */
    interface View extends WebSocketBaseContract.View
    {
        Runnable onCreatorRoleChanged();
        void updateChangeCreatorProgress(boolean isInProgress);
        Runnable updateClubInfo(ClubInfo clubInfo);
        Runnable loadMembers(ArrayList<ClubMember> members, @Nullable ParcelizeFriendlyNextObject next);
        Runnable loadMoreMembers(ArrayList<ClubMember> members, @Nullable ParcelizeFriendlyNextObject next);
        Runnable updateMembers(UpdateClubMembers clubMembers);
        Runnable onConversationDeleted();
        void showCreatorChangeVerificationCodeSentSuccessfully(long conversationId, @NonNull String userId);
        void showCreatorChangeVerificationCodeSendFailed();
    }

    interface Presenter extends WebSocketBaseContract.Presenter
    {
        /**
         * changeCreator starts the flow; CreatorChangeRequest later calls either
         * failedToSendCreatorChangeVerificationCode or onCreatorChangeVerificationCodeSent, and
         * both clear the progress flag.
         */
        void changeCreator(long conversationId, @NonNull String userId);
        void failedToSendCreatorChangeVerificationCode();
        void onCreatorChangeVerificationCodeSent(long conversationId, @NonNull String userId);
        /**
         * A null next asks for the first page by conversation id; a non-null next continues from
         * that cursor.
         */
        void getMembers(Conversation conversation, String filter, JSONObject next);
    }
}
