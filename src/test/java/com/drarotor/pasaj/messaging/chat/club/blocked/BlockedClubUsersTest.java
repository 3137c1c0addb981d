package com.drarotor.pasaj.messaging.chat.club.blocked;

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
import com.drarotor.pasaj.model.user.blocked.BlockedUser;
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
import java.util.ArrayList;
import java.util.HashSet;

import server.WsClient;

/**
 * A club's blocked users page: it lists who was kept out (a join request refused for good), and
 * unblocking one lets them ask to join again. The answers go to the page's presenter as the Club
 * model's handlers read them (the handlers go through the database, whose key the absent licence
 * library holds).
 */
@RunWith(RobolectricTestRunner.class)
public class BlockedClubUsersTest {
    private ClubRun run;

    @Before
    public void start() throws Exception {
        run = ClubRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    /** The list's row at the position, as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void listsAndUnblocksAKeptOutUser() throws Exception {
        WsClient ali = run.user("0911", "ali"), reza = run.user("0913", "reza");
        long club = run.club(ali, "ali", "hikers");
        ask(reza, Club.join(club, false), "Club.updateInfo");
        ask(ali, Club.handleJoinRequest(club, Integer.parseInt(run.id("reza")), false, true), "Club.updateJoinRequests");

        ClubRun.Host host = Robolectric.buildActivity(ClubRun.Host.class).setup().get();
        BlockedClubUsersFragment page = BlockedClubUsersFragment.newInstance("blocked", new Conversation(ClubRun.info(ali, club)));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "blocked").commitNow();
        Field id = BlockedClubUsersPresenter.class.getDeclaredField("mRequestId");
        id.setAccessible(true);
        JsonObject answer = ask(ali, Club.getBlockedUsers(club, null, null), "Club.loadBlockedUsers");
        ArrayList<BlockedUser> users = new Gson().fromJson(answer.get("u"), new TypeToken<ArrayList<BlockedUser>>() {}.getType());
        page.mPresenter.loadClubBlockedUsers((long) id.get(page.mPresenter), users, null);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        AppRun.idle();
        assertEquals(2, list.getAdapter().getItemCount()); // reza, footer
        View rezaRow = row(list, 0);
        assertTrue(((TextView) rezaRow.findViewById(R.id.title)).getText().toString().equalsIgnoreCase("reza"));

        rezaRow.findViewById(R.id.unblock_button).performClick();
        assertTrue(users.get(0).isSendingRequest());
        JsonObject update = ask(ali, Club.unblockUser(club, users.get(0).getId()), "Club.updateBlockedUsers");
        page.mPresenter.updateClubBlockedUsers(update.get("c").getAsLong(), null,
                new Gson().fromJson(update.get("ru"), new TypeToken<HashSet<String>>() {}.getType()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(ClubInfo.JOIN_STATUS_REQUESTED, ask(reza, Club.join(club, false), "Club.updateInfo").get("js").getAsByte());
    }
}
