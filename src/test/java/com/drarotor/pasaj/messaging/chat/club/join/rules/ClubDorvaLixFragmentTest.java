package com.drarotor.pasaj.messaging.chat.club.join.rules;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.model.im.club.join.rules.ClubDorvaLix;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.android.exoplayer2.n1_2;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.WsClient;

/**
 * A club's join rules: the page shows the stand-in's rules, the admin sets a minimum level and the
 * page closes once the stand-in takes it; a user below that level is then refused, and the Club
 * model's failure handler tells its presenter which rule failed. The rules' answers go to the
 * page's presenter as the Club model's handlers read them (those handlers go through the database,
 * whose key the absent licence library holds).
 */
@RunWith(RobolectricTestRunner.class)
public class ClubDorvaLixFragmentTest {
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

    @Test
    public void setsAMinimumLevelThatKeepsLowerUsersOut() throws Exception {
        WsClient ali = run.user("0911", "ali"), sara = run.user("0912", "sara");
        long club = run.club(ali, "ali", "hikers");
        ClubRun.Host host = Robolectric.buildActivity(ClubRun.Host.class).setup().get();
        ClubDorvaLixFragment page = ClubDorvaLixFragment.newInstance("rules", ClubRun.info(ali, club));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "rules").commitNow();
        ClubDorvaLixPresenter presenter = (ClubDorvaLixPresenter) field(page, "mPresenter");
        presenter.loadClubDorvaLix((long) field(presenter, "mRequestId"),
                n1_2.l(new GsonBuilder()).fromJson(ask(ali, Club.getDorvaLix(club), "Club.loadDorvaLix"), ClubDorvaLix.class));
        View form = page.requireView();
        SeekBar level = form.findViewById(R.id.min_level_seek);
        assertEquals(98, level.getMax()); // the stand-in's level cap of 100, from level 2
        assertTrue(!level.isEnabled());

        // The admin asks for level 5 and confirms.
        form.findViewById(R.id.min_level_clickable_view).performClick();
        assertTrue(level.isEnabled());
        page.onProgressChanged(level, 3, true); // a drag to level 5
        form.findViewById(R.id.confirm_text).performClick();
        ali.sendDeflated(Club.setDorvaLix(club, 5, false).getPayload().getBytes(StandardCharsets.UTF_8));
        assertEquals(5, ali.next("Club.setDorvaLix").getAsJsonObject("p").get("ml").getAsInt());
        presenter.onClubDorvaLixSetSuccessfully((long) field(presenter, "mRequestId"));
        assertTrue(host.isFinishing()); // the page closes

        // Sara (level 1) is refused by the rule.
        sara.sendDeflated(Club.join(club, false).getPayload().getBytes(StandardCharsets.UTF_8));
        WebSocketRequest refusal = WebSocketRequest.Builder.from(sara.next("Club.joinFailed").toString()).build();
        Map<String, List<Object[]>> calls = new HashMap<>();
        new Club().joinFailed(refusal.getId(), refusal.getParameters(), refusal.getErrorResponse())
                .run(SocialStandIn.view(Club.Presenter.class, calls));
        assertEquals(Club.JOIN_FAILED_FLAG_MIN_LEVEL_RULE, calls.get("onClubJoinFailed").get(0)[1]);
    }
}
