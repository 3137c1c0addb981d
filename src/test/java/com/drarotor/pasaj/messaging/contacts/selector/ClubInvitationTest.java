/*
 * Runs a club invitation end to end under Robolectric, using the run from ClubMain.start, whose
 * info() gives the club's info page. The test registers a third account with its own websocket and
 * makes the signed-in user follow both that account and an existing club member. It then taps the
 * info page's invite row. The selector must list only the non-member, and its confirm text must
 * count one pick. Confirming must push a member invitation with the club's name to the new
 * account's socket and close the selector.
 */
package com.drarotor.pasaj.messaging.contacts.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.club.ClubMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.profile.OnMain;
import com.google.gson.JsonObject;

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
 * Inviting friends to a club from its info page's invite button: the contact selector offers the friends
 * who are not in the club yet, and confirming invites the picked ones (the stand-in tells each invitee)
 * and leaves the selector.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubInvitationTest {
    private ClubMain run;
    /**
     * Set only once the extra account is connected, so stop() must check it for null before
     * closing.
     */
    private WsClient reza;

    @Before
    public void start() throws Exception {
        run = ClubMain.start();
    }

    @After
    public void stop() {
        if (reza != null) reza.close();
        // The socket is closed first, then the run it was opened against.
        run.stop();
    }

    @Test
    public void invitesAFriendNotInTheClub_fromItsInfoPage() throws Exception {
        // The account is made on the same backend as the app's run, so its id can be followed and
        // its socket gets the club's pushes.
        Client client = new Client(run.chat.run.backend);
        client.signUp("09120000003", "reza");
        reza = new WsClient(run.chat.run.backend, client.token);
        // The signed-in user follows both accounts, so both count as friends; the selector then
        // has to drop the one who is already a member.
        for (Client friend : new Client[]{run.chat.ali, client})
            run.chat.sara.json("PUT", "/api/user/follow", "userId", String.valueOf(ChatRun.id(friend)), "follow", true);

        RecyclerView info = run.info().requireView().findViewById(R.id.recycler_view);
        AppRun.tap(ChatRun.row(info, 2).findViewById(R.id.button)); // the invite row, under the members' title
        ContactSelectorFragment selector = run.chat.screen(ContactSelectorFragment.class);
        RecyclerView list = selector.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter().getItemCount() == 2, 20000); // reza, footer: ali, a member, left out
        // Compared ignoring case because the row may show the name in a different case.
        assertTrue(((TextView) ChatRun.row(list, 0).findViewById(R.id.title_text)).getText().toString().equalsIgnoreCase("reza"));

        AppRun.tap(ChatRun.row(list, 0));
        // The confirm bar uses the plural resource with a count of 1, so one tapped row must give
        // the singular form.
        assertEquals(run.chat.main.getResources().getQuantityString(R.plurals.invite_users_count, 1, 1),
                ((TextView) selector.requireView().findViewById(R.id.confirm_text)).getText().toString());
        AppRun.screenshot(run.chat.main, new File("target/club-invite.png"));
        AppRun.tap(selector.requireView().findViewById(R.id.confirm_layout));
        // Blocks until the invitee's socket receives a push of this type; its "p" payload carries
        // the club's name under "n".
        JsonObject invitation = reza.next("Club.handleMemberInvitation").getAsJsonObject("p");
        assertEquals("Hikers", invitation.get("n").getAsString());
        // A null result means the selector is no longer shown after confirming.
        assertEquals(null, OnMain.shown(run.chat.main, ContactSelectorFragment.class));
    }
}
