package com.drarotor.pasaj.messaging.chat.club.join.requests;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.join.requests.JoinRequest;
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import server.WsClient;

/**
 * A club's admin handles its join requests: joining the club makes a request on the stand-in, the
 * requests page lists them, accepting one makes its user a member and refusing one (with "don't ask
 * again") bans the user; each answer takes the request off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinRequestsFragmentTest {
    private ClubRun run;

    @Before
    public void start() throws Exception {
        run = ClubRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The list's row at the position, as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void listsAcceptsAndRefusesJoinRequests() throws Exception {
        WsClient ali = run.user("0911", "ali"), sara = run.user("0912", "sara"), reza = run.user("0913", "reza");
        long club = run.club(ali, "ali", "hikers");
        assertEquals(ClubInfo.JOIN_STATUS_REQUESTED, ask(sara, Club.join(club, false), "Club.updateInfo").get("js").getAsByte());
        ask(reza, Club.join(club, false), "Club.updateInfo");

        ClubRun.Host host = Robolectric.buildActivity(ClubRun.Host.class).setup().get();
        JoinRequestsFragment fragment = JoinRequestsFragment.newInstance("requests", new Conversation(ClubRun.info(ali, club)));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        JoinRequestsPresenter presenter = (JoinRequestsPresenter) field(fragment, "mPresenter");

        // The page asked for the requests when it opened; the answer goes to it as Club.loadJoinRequests reads it.
        JsonObject answer = ask(ali, Club.getJoinRequests(club, null), "Club.loadJoinRequests");
        assertEquals(club, answer.get("i").getAsLong());
        assertEquals(2, answer.get("c").getAsInt());
        ArrayList<JoinRequest> requests = new Gson().fromJson(answer.get("r"), new TypeToken<ArrayList<JoinRequest>>() {}.getType());
        JoinRequest saraRequest = requests.get(0), rezaRequest = requests.get(1); // the page keeps (and changes) the list
        presenter.loadClubJoinRequests((long) field(presenter, "mRequestId"), requests, null);
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        AppRun.idle();
        assertEquals(3, list.getAdapter().getItemCount()); // sara, reza, footer
        assertTrue(name(list, 0).equalsIgnoreCase("sara"));
        assertTrue(name(list, 1).equalsIgnoreCase("reza"));

        // Accepting sara: the row waits for the answer, and the stand-in makes her a member.
        row(list, 0).findViewById(R.id.accept_button).performClick();
        assertTrue(saraRequest.isSendingRequest());
        JsonObject accepted = ask(ali, Club.handleJoinRequest(club, saraRequest.getSId(), true, false), "Club.updateJoinRequests");
        assertEquals(club, sara.next("Conversation.handleNew").getAsJsonObject("p").getAsJsonObject("c").get("i").getAsLong());
        presenter.updateClubJoinRequests(new Gson().fromJson(accepted, UpdateJoinRequests.class));
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(name(list, 0).equalsIgnoreCase("reza"));

        // Refusing reza for good, as the decline dialog's confirmation with its box ticked does.
        fragment.onConfirmDecline(rezaRequest, true);
        assertTrue(rezaRequest.isSendingRequest());
        JsonObject refused = ask(ali, Club.handleJoinRequest(club, rezaRequest.getSId(), false, true), "Club.updateJoinRequests");
        presenter.updateClubJoinRequests(new Gson().fromJson(refused, UpdateJoinRequests.class));
        assertEquals(1, list.getAdapter().getItemCount()); // the footer alone
        reza.sendDeflated(Club.join(club, false).getPayload().getBytes(StandardCharsets.UTF_8));
        assertEquals("You can't join this club.", reza.next("Club.joinFailed").getAsJsonObject("er").get("message").getAsString());
    }
}
