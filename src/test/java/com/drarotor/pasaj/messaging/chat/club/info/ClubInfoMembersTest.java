package com.drarotor.pasaj.messaging.chat.club.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.club.ClubMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;
import com.drarotor.pasaj.messaging.chat.club.creator.verify.CreatorChangeVerificationFragment;
import com.drarotor.pasaj.messaging.chat.club.info.dialog.ClubActionsDialog;
import com.drarotor.pasaj.messaging.chat.club.info.dialog.ClubMemberActionsDialog;
import com.drarotor.pasaj.messaging.chat.club.info.dialog.RoleAssignmentDialog;
import com.drarotor.pasaj.messaging.chat.dialog.KickConfirmDialog;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.profile.OnMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import server.Client;
import server.ClubSeed;
import server.WsClient;

/**
 * Handling a club's members from its info page (club chat -> toolbar): the page lists the members the
 * stand-in has; the owner gives one a title as an admin, removes another for good, and hands the club over to the
 * first (the creator change's code screen, from a page whose back and find read on its bar).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubInfoMembersTest {
    private ClubMain run;
    private WsClient reza;

    @Before
    public void start() throws Exception {
        run = ClubMain.start();
    }

    @After
    public void stop() {
        if (reza != null) reza.close();
        run.stop();
    }

    /** The info page's row that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = ChatRun.shown(list, i);
            if (row != null && OnMain.texts(row).contains(text)) return row;
        }
        return null;
    }

    @Test
    public void namesAnAdminAndRemovesAMember() throws Exception {
        Client client = new Client(run.chat.run.backend);
        client.signUp("09120000003", "reza");
        reza = new WsClient(run.chat.run.backend, client.token);
        ClubRun.ask(reza, Club.join(run.club, false), "Club.updateInfo");
        run.device(Club.handleJoinRequest(run.club, ChatRun.id(client), true, false), "Club.updateJoinRequests");

        ClubInfoFragment page = run.info();
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> row(list, "ALI") != null && row(list, "REZA") != null, 20000);
        AppRun.screenshot(run.chat.main, new File("target/club-info.png"));

        // The creator change page, which the owner's actions open: back and find read on its bar.
        run.tap(page, R.id.options);
        run.pick(ClubActionsDialog.class, run.string(R.string.transfer_creator_role));
        View change = run.chat.screen(CreatorChangeFragment.class).requireView();
        for (int id : new int[]{R.id.back_button, R.id.search_button})
            assertTrue(run.chat.main.getResources().getResourceEntryName(id) + " reads on the bar", OnMain.iconReads(change.findViewById(id)));
        AppRun.tap(change.findViewById(R.id.back_button));

        // Ali becomes an admin titled "Guide", as the role dialog asks.
        AppRun.tap(ChatRun.rowWith(list, "ALI"));
        run.pick(ClubMemberActionsDialog.class, run.string(R.string.assign_role));
        View role = run.dialog(RoleAssignmentDialog.class).getDialog().getWindow().getDecorView();
        ((EditText) role.findViewById(R.id.edit)).setText("Guide");
        ((CheckBox) role.findViewById(R.id.check)).setChecked(true);
        AppRun.tap(role.findViewById(R.id.ok_text));
        AppRun.await(() -> row(list, "Guide") != null, 20000);

        // Reza is removed and kept out.
        AppRun.tap(ChatRun.rowWith(list, "REZA"));
        run.pick(ClubMemberActionsDialog.class, run.string(R.string.kick_from_club));
        View kick = run.dialog(KickConfirmDialog.class).getDialog().getWindow().getDecorView();
        ((CheckBox) kick.findViewById(R.id.check)).setChecked(true);
        AppRun.tap(kick.findViewById(R.id.ok_text));
        AppRun.await(() -> row(list, "REZA") == null, 20000);
        AppRun.await(() -> ClubSeed.banned(run.chat.run.backend, run.club, "reza"), 20000); // the row may leave while the list reloads
        reza.sendDeflated(Club.join(run.club, false).getPayload().getBytes(StandardCharsets.UTF_8));
        assertTrue(reza.next("Common.handleError").getAsJsonObject("p").get("message").getAsString().contains("can't join"));

        // Sara hands the club over to ali: the options' creator change lists the members, the row showing his name, last
        // seen and role; picked, Confirm opens the code screen; a wrong code is told once, the texted one makes him the
        // creator, on the stand-in and on the info page, and the screens close.
        run.tap(page, R.id.options);
        run.pick(ClubActionsDialog.class, run.string(R.string.transfer_creator_role));
        View picker = run.chat.screen(CreatorChangeFragment.class).requireView();
        View ali = ChatRun.rowWith(picker.findViewById(R.id.recycler_view), "ALI");
        for (int id : new int[]{R.id.title_text, R.id.detail_text, R.id.role_text})
            assertTrue(((TextView) ali.findViewById(id)).getText().length() > 0 && ali.findViewById(id).getWidth() > 0);
        assertTrue(ali.findViewById(R.id.role_text).getLeft() >= ali.findViewById(R.id.text_container).getRight());
        AppRun.tap(ali);
        AppRun.tap(picker.findViewById(R.id.confirm_layout));
        View code = run.chat.screen(CreatorChangeVerificationFragment.class).requireView();
        ((EditText) code.findViewById(R.id.code_edit_text)).setText("1");
        AppRun.tap(code.findViewById(R.id.submit_button));
        AppRun.await(() -> ClubMain.told("The confirmation code is not correct.") > 0, 20000);
        ((EditText) code.findViewById(R.id.code_edit_text)).setText(run.chat.run.backend.lastCode(ChatRun.PHONE));
        AppRun.tap(code.findViewById(R.id.submit_button));
        AppRun.await(() -> OnMain.shown(run.chat.main, CreatorChangeFragment.class) == null
                && OnMain.shown(run.chat.main, CreatorChangeVerificationFragment.class) == null, 20000);
        AppRun.await(() -> ClubMain.info(page).getMembers().stream().allMatch(m -> m.is((byte) 2) == "ALI".equals(m.getName())), 20000);
        assertEquals(1, ClubMain.told("The confirmation code is not correct."));
        assertEquals("ali", ClubSeed.creator(run.chat.run.backend, run.club));
    }

    /**
     * The code screen's phone call for the code, refused (her other phone handed the club over meanwhile), is told once
     * and its progress goes, leaving the screen usable.
     */
    @Test
    public void aRefusedCallForTheCreatorChangeCode_leavesTheScreenUsable() throws Exception {
        ClubInfoFragment page = run.info();
        run.tap(page, R.id.options);
        run.pick(ClubActionsDialog.class, run.string(R.string.transfer_creator_role));
        View picker = run.chat.screen(CreatorChangeFragment.class).requireView();
        AppRun.tap(ChatRun.rowWith(picker.findViewById(R.id.recycler_view), "ALI"));
        AppRun.tap(picker.findViewById(R.id.confirm_layout));
        CreatorChangeVerificationFragment screen = run.chat.screen(CreatorChangeVerificationFragment.class);
        WsClient other = new WsClient(run.chat.run.backend, run.chat.sara.token);
        ClubRun.ask(other, Conversation.changeCreator(run.club, String.valueOf(ChatRun.id(run.chat.ali)),
                Integer.parseInt(run.chat.run.backend.lastCode(ChatRun.PHONE))), "Club.setRole");
        other.close();

        Field timer = CreatorChangeVerificationFragment.class.getDeclaredField("mTimerCounter");
        timer.setAccessible(true);
        timer.setInt(screen, 1); // the countdown's last second (three minutes skipped)
        TextView call = screen.requireView().findViewById(R.id.timer_text_view);
        AppRun.await(() -> call.getText().toString().equals(run.string(R.string.phone_call)), 20000);
        AppRun.tap(call);
        AppRun.await(() -> ClubMain.told("Only the creator can hand the club over.") > 0, 20000);
        AppRun.tap(screen.requireView().findViewById(R.id.submit_button)); // not under the progress
        AppRun.await(() -> ClubMain.told(run.string(R.string.the_code_is_not_entered_correctly)) == 1, 20000);
        assertEquals(1, ClubMain.told("Only the creator can hand the club over."));
    }
}
