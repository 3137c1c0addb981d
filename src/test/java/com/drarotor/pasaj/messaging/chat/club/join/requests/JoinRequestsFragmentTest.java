/*
 * Runs the owner's club screens under Robolectric while two extra accounts, each signed up on the
 * same backend with its own socket, ask to join. The owner opens the list from the info page,
 * accepts the first row, and the accepted user's socket is checked for the club's new
 * conversation. Then the second row is declined with the confirm dialog's box ticked. A fresh join
 * sent from that socket must come back as an error.
 */
package com.drarotor.pasaj.messaging.chat.club.join.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.club.ClubMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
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
import server.WsClient;

/**
 * The owner handles the club's join requests from its info page's requests button: the page lists them,
 * accepting one makes its user a member and refusing one with "don't ask again" keeps the user out;
 * each answer takes the request off the list, and her info page counts the one let in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinRequestsFragmentTest {
    /**
     * Created fresh in start before each test and stopped in stop after it.
     */
    private ClubMain run;
    /**
     * Assigned only inside the test, and stop closes both.
     */
    private WsClient reza, mina;

    @Before
    public void start() throws Exception {
        run = ClubMain.start();
    }

    @After
    public void stop() {
        reza.close();
        mina.close();
        run.stop();
    }

    /**
     * Signs a user up, opens a socket with its token and sends a join request. It blocks until a
     * "Club.updateInfo" reply arrives, then returns the socket still open so later pushes can be
     * read from it.
     */
    private WsClient asksToJoin(String phone, String name) throws Exception {
        Client client = new Client(run.chat.run.backend);
        client.signUp(phone, name);
        WsClient socket = new WsClient(run.chat.run.backend, client.token);
        // Waiting for the reply means each request is on the backend before the next step, so both
        // are in place when the owner's list is opened.
        ClubRun.ask(socket, Club.join(run.club, false), "Club.updateInfo");
        return socket;
    }

    @Test
    public void acceptsOneRequest_andRefusesAnotherForGood() throws Exception {
        // Reza asks first and mina second; the row checks expect REZA at row 0 and MINA at row 1.
        reza = asksToJoin("09120000003", "reza");
        mina = asksToJoin("09120000004", "mina");
        ClubInfoFragment info = run.info();
        run.tap(info, R.id.requests);
        RecyclerView list = run.chat.screen(JoinRequestsFragment.class).requireView().findViewById(R.id.recycler_view);
        ChatRun.rowShowing(list, 0, "REZA");
        ChatRun.rowShowing(list, 1, "MINA");
        assertTrue("Accept reads on its ground", OnMain.wordsRead(ChatRun.row(list, 0).findViewById(R.id.accept_button)));
        AppRun.screenshot(run.chat.main, new File("target/club-join-requests.png"));

        AppRun.tap(ChatRun.row(list, 0).findViewById(R.id.accept_button));
        // The push's p.c.i must equal the club's id.
        assertEquals(run.club, reza.next("Conversation.handleNew").getAsJsonObject("p").getAsJsonObject("c").get("i").getAsLong());
        // With reza's row gone, mina moves up to row 0.
        ChatRun.rowShowing(list, 0, "MINA");

        AppRun.tap(ChatRun.row(list, 0).findViewById(R.id.decline_button));
        DeclineJoinRequestConfirmDialog confirm = run.chat.screen(DeclineJoinRequestConfirmDialog.class);
        ((CheckBox) confirm.getDialog().findViewById(R.id.check)).setChecked(true);
        AppRun.tap(confirm.getDialog().findViewById(R.id.ok_text));
        AppRun.await(() -> list.getAdapter().getItemCount() == 1, 20000); // the footer alone
        // Sent raw rather than through ClubRun.ask, since the answer is an error and no
        // "Club.updateInfo" would come.
        mina.sendDeflated(Club.join(run.club, false).getPayload().getBytes(StandardCharsets.UTF_8));
        assertTrue(mina.next("Common.handleError").getAsJsonObject("p").get("message").getAsString().contains("can't join"));
        run.chat.main.onBackPressed(); // her info page counts reza: a member more, in its reputation too
        // Three is sara and ali plus reza.
        ClubMain.shows(info, 3, "3");
    }
}
