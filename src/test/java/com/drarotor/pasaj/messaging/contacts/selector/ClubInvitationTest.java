package com.drarotor.pasaj.messaging.contacts.selector;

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
import com.drarotor.pasaj.messaging.request.model.Contact;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Friend;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import server.WsClient;

/**
 * Inviting friends to a club from the contact selector: it offers the friends who are not in the
 * club yet, and confirming invites the picked ones (the stand-in tells each invitee and answers the
 * inviter) and leaves the selector.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubInvitationTest {
    private ClubRun run;

    @Before
    public void start() throws Exception {
        run = ClubRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void invitesPickedFriendsToAClub() throws Exception {
        WsClient ali = run.user("0911", "ali"), sara = run.user("0912", "sara"), reza = run.user("0913", "reza");
        for (String friend : new String[]{"sara", "reza"})
            run.client("ali").json("PUT", "/api/user/follow", "userId", run.id(friend), "follow", true);
        long club = run.club(ali, "ali", "hikers");
        ask(reza, Club.join(club, false), "Club.updateInfo");
        ask(ali, Club.handleJoinRequest(club, Integer.parseInt(run.id("reza")), true, false), "Club.updateJoinRequests");

        // The selector's list: friends to invite to this club, reza (a member now) left out.
        JsonObject answer = ask(ali, Contact.getList(null, null, (byte) 2, club), "Contact.loadList");
        ArrayList<Friend> friends = new Gson().fromJson(answer.get("f"), new TypeToken<ArrayList<Friend>>() {}.getType());
        ClubRun.Host host = Robolectric.buildActivity(ClubRun.Host.class).setup().get();
        ContactSelectorFragment fragment = ContactSelectorFragment.newInstance("invite", true, new Conversation(ClubRun.info(ali, club)));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadContacts(friends, null).run();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AppRun.idle();
        assertEquals(2, list.getAdapter().getItemCount()); // sara, footer
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString().equalsIgnoreCase("sara"));

        list.getChildAt(0).performClick();
        assertEquals(host.getResources().getQuantityString(R.plurals.invite_users_count, 1, 1),
                ((TextView) fragment.requireView().findViewById(R.id.confirm_text)).getText().toString());
        fragment.requireView().findViewById(R.id.confirm_layout).performClick();
        assertTrue(host.isFinishing());

        // The invitation as the selector's presenter sends it (the friends' ids).
        ali.sendDeflated(Club.inviteMembers(club, new JSONArray().put(friends.get(0).getId())).getPayload().getBytes(StandardCharsets.UTF_8));
        JsonObject invitation = sara.next("Club.handleMemberInvitation").getAsJsonObject("p");
        assertEquals("Hikers", invitation.get("n").getAsString());
        assertTrue(invitation.get("in").getAsString().equalsIgnoreCase("ali"));
        assertEquals(club, ali.next("Club.handleMemberInvitation").getAsJsonObject("p").get("c").getAsLong()); // the inviter's answer
    }
}
