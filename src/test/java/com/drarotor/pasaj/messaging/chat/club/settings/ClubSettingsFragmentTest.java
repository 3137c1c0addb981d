package com.drarotor.pasaj.messaging.chat.club.settings;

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
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.settings.ClubSettings;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgets;
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings;
import com.google.android.exoplayer2.n1_2;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.Grant;
import server.WsClient;

/**
 * The club's settings page: it shows the settings the stand-in keeps; buying the auto-join widget
 * and switching it from its row lets the next user in without a join request, and suspending the
 * chat shows the countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubSettingsFragmentTest {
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

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** As Club.applySettings reads a settings change, handed to the page's presenter. */
    private static void apply(ClubSettingsPresenter presenter, JsonObject update) {
        presenter.onClubSettingsUpdated(0, n1_2.l(new GsonBuilder()).fromJson(update, UpdatedClubSettings.class));
    }

    @Test
    public void showsAndChangesTheClubSettings() throws Exception {
        WsClient ali = run.user("0911", "ali"), sara = run.user("0912", "sara");
        long club = run.club(ali, "ali", "hikers");
        ClubInfo info = ClubRun.info(ali, club);

        ClubRun.Host host = Robolectric.buildActivity(ClubRun.Host.class).setup().get();
        ClubSettingsFragment fragment = ClubSettingsFragment.newInstance("settings", info);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ClubSettingsPresenter presenter = (ClubSettingsPresenter) field(fragment, "presenter");
        JsonObject answer = ask(ali, Club.getSettings(club), "Club.loadSettings");
        presenter.loadClubSettings((long) field(presenter, "requestId"), n1_2.l(new GsonBuilder()).fromJson(answer, ClubSettings.class));
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        AppRun.idle();
        assertEquals(host.getString(R.string.restrict_members_activity), text(row(list, 3), R.id.title));
        View autoJoin = row(list, 7);
        assertEquals(host.getString(R.string.auto_join_new_members), text(autoJoin, R.id.title));
        assertEquals(host.getString(R.string.inactive), text(autoJoin, R.id.hint));

        // Ali buys the widget (it comes on), then switches it off from its row and on again.
        Grant.coins(run.backend, "ali", 50);
        apply(presenter, ask(ali, Club.extendWidget(club, ClubWidgets.AUTO_JOIN, 0), "Club.applySettings"));
        autoJoin = row(list, 7);
        assertTrue(text(autoJoin, R.id.hint), text(autoJoin, R.id.hint).startsWith(host.getString(R.string.active)));
        ClubSettings settings = (ClubSettings) field(fragment, "clubSettings");
        autoJoin.findViewById(R.id.button).performClick();
        apply(presenter, ask(ali, Club.setWidgetSettings(club, settings.getWidgets().getAutoJoin()), "Club.applySettings"));
        assertTrue(text(row(list, 7), R.id.hint).startsWith(host.getString(R.string.suspended)));
        assertEquals(ClubInfo.JOIN_STATUS_REQUESTED, ask(sara, Club.join(club, false), "Club.updateInfo").get("js").getAsByte());
        ask(sara, Club.join(club, true), "Club.updateInfo"); // takes the request back
        row(list, 7).findViewById(R.id.button).performClick();
        apply(presenter, ask(ali, Club.setWidgetSettings(club, settings.getWidgets().getAutoJoin()), "Club.applySettings"));
        assertEquals(ClubInfo.JOIN_STATUS_JOINED, ask(sara, Club.join(club, false), "Club.updateInfo").get("js").getAsByte());

        // Suspending the chat for an hour: the members are told, and the row counts down.
        fragment.suspendChat(3600);
        ali.sendDeflated(Club.suspendChat(club, 3600).getPayload().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        apply(presenter, ali.next("Club.applySettings").getAsJsonObject("p"));
        assertEquals(club, sara.next("Club.applySettings").getAsJsonObject("p").get("c").getAsLong());
        assertEquals(host.getString(R.string.time_remaining), text(row(list, 3), R.id.title));
        assertEquals(host.getString(R.string.members_activity_restriction), text(row(list, 3), R.id.hint));
    }
}
