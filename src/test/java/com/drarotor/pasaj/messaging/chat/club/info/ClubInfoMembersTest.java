package com.drarotor.pasaj.messaging.chat.club.info;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.club.ClubMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;
import com.drarotor.pasaj.messaging.chat.club.info.dialog.ClubActionsDialog;
import com.drarotor.pasaj.messaging.chat.club.info.dialog.ClubMemberActionsDialog;
import com.drarotor.pasaj.messaging.chat.club.info.dialog.RoleAssignmentDialog;
import com.drarotor.pasaj.messaging.chat.dialog.KickConfirmDialog;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.profile.OnMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;

import server.Client;
import server.ClubSeed;
import server.WsClient;

/**
 * Handling a club's members from its info page (club chat -> toolbar): the page lists the members the
 * stand-in has; the owner gives one a title as an admin and removes another for good. Her actions' creator change page has
 * back and find that read on its bar.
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
        assertTrue(reza.next("Club.joinFailed").getAsJsonObject("er").get("message").getAsString().contains("can't join"));
    }
}
