/*
 * Tests the club's blocked-members page end to end: ClubMain.start gives sara's club with ali in
 * it, then reza signs up, asks to join over his own socket, and sara's earlier device refuses him
 * for good. Sara then signs in, opens the club's info page and picks the blocked members entry
 * from its options. The list must show reza and a footer. Unblocking him leaves the footer alone,
 * and a new join request from him is then answered as requested.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.club.ClubMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.chat.club.info.dialog.ClubActionsDialog;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import server.Client;
import server.WsClient;

/**
 * A club's blocked users page, opened from its info page's options ('Blocked members'): it lists who was
 * kept out (a join request refused for good), and unblocking one lets them ask to join again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlockedClubUsersTest {
    private ClubMain run;
    /**
     * Opened only inside the test, so stop closes it only when the test got that far.
     */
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

    @Test
    public void listsAndUnblocksAKeptOutUser() throws Exception {
        Client client = new Client(run.chat.run.backend);
        client.signUp("09120000003", "reza");
        reza = new WsClient(run.chat.run.backend, client.token);
        ClubRun.ask(reza, Club.join(run.club, false), "Club.updateInfo");
        // The flags false, true refuse and block reza. This must run before run.info, whose
        // sign-in closes sara's earlier device.
        run.device(Club.handleJoinRequest(run.club, ChatRun.id(client), false, true), "Club.updateJoinRequests");

        ClubInfoFragment info = run.info();
        run.tap(info, R.id.options);
        run.pick(ClubActionsDialog.class, run.string(R.string.blocked_members));
        RecyclerView list = run.chat.screen(BlockedClubUsersFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter().getItemCount() == 2, 20000); // reza, footer
        assertTrue(((TextView) ChatRun.row(list, 0).findViewById(R.id.title)).getText().toString().equalsIgnoreCase("reza"));
        AppRun.screenshot(run.chat.main, new File("target/club-blocked.png"));

        AppRun.tap(ChatRun.row(list, 0).findViewById(R.id.unblock_button));
        AppRun.await(() -> list.getAdapter().getItemCount() == 1, 20000); // the footer alone
        // A blocked user's join gets Common.handleError instead, so a status of requested proves
        // the unblock reached the server.
        assertEquals(ClubInfo.JOIN_STATUS_REQUESTED, ClubRun.ask(reza, Club.join(run.club, false), "Club.updateInfo").get("js").getAsByte());
    }
}
