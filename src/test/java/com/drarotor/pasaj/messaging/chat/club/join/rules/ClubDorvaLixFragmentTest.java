/*
 * Drives the club's join rules page from the settings list with Robolectric, then checks the rule
 * on the backend with a second account. The rules row is found by its text, the level bar is
 * unlocked by a tap, dragged by real touch events and confirmed. Once the page has closed, a newly
 * signed-up user's raw join must fail with the "MinLevelJoinRule" error.
 */
package com.drarotor.pasaj.messaging.chat.club.join.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.club.ClubMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.club.settings.ClubSettingsFragment;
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
 * A club's join rules, opened from the settings page's join rules row (info page -> settings): the page
 * shows the stand-in's rules, the owner sets a minimum level and the page closes once the stand-in takes
 * it; a user below that level is then refused by that rule.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubDorvaLixFragmentTest {
    private ClubMain run;
    /**
     * Stays null until the user signs up near the end, so stop checks it before closing.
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
    public void setsAMinimumLevelThatKeepsLowerUsersOut() throws Exception {
        run.tap(run.info(), R.id.settings);
        RecyclerView list = run.chat.screen(ClubSettingsFragment.class).requireView().findViewById(R.id.recycler_view);
        // More than three rows means the settings list has been filled, so the search below sees
        // the real rows.
        AppRun.await(() -> list.getAdapter().getItemCount() > 3, 20000);
        // Looked up by its text, not a fixed position, and the loop stops at the first match; with
        // no match, rules stays null.
        View rules = null;
        for (int i = 0; rules == null && i < list.getAdapter().getItemCount(); i++)
            if (OnMain.texts(ChatRun.row(list, i)).contains(run.string(R.string.join_rules))) rules = ChatRun.row(list, i);
        AppRun.tap(rules.findViewById(R.id.clickable_view));

        ClubDorvaLixFragment page = run.chat.screen(ClubDorvaLixFragment.class);
        View form = page.requireView();
        SeekBar level = form.findViewById(R.id.min_level_seek);
        // Progress p stands for level p + 2, so a max of 98 is level 100.
        AppRun.await(() -> level.getMax() == 98, 20000); // the stand-in's level cap of 100, from level 2
        assertFalse(level.isEnabled());
        AppRun.tap(form.findViewById(R.id.min_level_clickable_view));
        assertTrue(level.isEnabled());
        // Progress 3 plus the base of 2 gives level 5, which the text must then read.
        drag(level, 3); // to level 5
        assertEquals(run.chat.main.getString(R.string.level_text, 5), ((TextView) form.findViewById(R.id.min_level_text)).getText().toString());
        AppRun.screenshot(run.chat.main, new File("target/club-join-rules.png"));
        AppRun.tap(form.findViewById(R.id.confirm_text));
        AppRun.await(() -> OnMain.shown(run.chat.main, ClubDorvaLixFragment.class) == null, 20000); // the page closes

        Client client = new Client(run.chat.run.backend);
        client.signUp("09120000003", "reza");
        reza = new WsClient(run.chat.run.backend, client.token);
        // Sent raw because the answer is an error, not a "Club.updateInfo" reply.
        reza.sendDeflated(Club.join(run.club, false).getPayload().getBytes(StandardCharsets.UTF_8));
        assertEquals("MinLevelJoinRule", reza.next("Common.handleError").getAsJsonObject("p").get("error").getAsString());
    }

    /** Drags the bar's thumb to the progress as a finger does: down at the thumb, a move and up there, through its window. */
    private static void drag(SeekBar bar, int progress) {
        // Window coordinates are needed because the events go to the root view, which passes them
        // down by position.
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The track excludes the side padding. For example, with a width of 980 and a max of 98,
        // progress 3 lands 30 pixels right of left.
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight(), left = at[0] + bar.getPaddingLeft();
        float y = at[1] + bar.getHeight() / 2f, to = left + Math.round(width * progress / (float) bar.getMax());
        // The down event starts at the current progress's x, where the thumb sits, so the bar
        // takes the gesture as a drag of its thumb.
        float[] xs = {left + width * bar.getProgress() / (float) bar.getMax(), to, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each event comes 50 ms after the previous one, sharing the same down time.
            MotionEvent event = MotionEvent.obtain(now, now + 50 * i, actions[i], xs[i], y, 0);
            bar.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Lets the main looper finish handling the touches before the caller reads the level text.
        AppRun.idle();
    }
}
