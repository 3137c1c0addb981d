/*
 * Pairs a view and a presenter for editing a club's DorvaLix rules. Each view method returns a
 * Runnable that changes nothing until it is run, so the presenter chooses the thread for every UI
 * update. The presenter exposes fetch, save and back-press hooks.
 */
package com.drarotor.pasaj.messaging.chat.club.join.rules;

import androidx.annotation.CheckResult;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.join.rules.ClubDorvaLix;

public interface ClubDorvaLixContract
{
    interface View extends WebSocketBaseContract.View
    {
        @CheckResult Runnable updateClubInfo(ClubInfo club);
        @CheckResult Runnable failedToSetDorvaLix();
        @CheckResult Runnable hideSettingRulesProgress();
        @CheckResult Runnable loadDorvaLix(ClubDorvaLix dorvaLix);
        @CheckResult Runnable onConversationDeleted();
        @CheckResult Runnable onDorvaLixSetSuccessfully();
        @CheckResult Runnable showSettingRulesProgress();
    }

    interface Presenter extends WebSocketBaseContract.Presenter
    {
        void getClubDorvaLixInfo();
        void setDorvaLix(ClubDorvaLix dorvaLix);
        boolean onBackPressed();
    }
}
