package com.drarotor.pasaj.messaging.chat.club.theme;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.club.ClubMain;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.chat.club.settings.ClubSettingsFragment;
import com.drarotor.pasaj.profile.OnMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.List;

/**
 * The club's theme, from its info page's settings: the owner picks a background, an accent and an icon style (its
 * card bears no word) and confirms; the accent sent is an opaque colour, the style the one picked, and back on the info
 * page, the club's update (the theme alone, no change in reputation) leaves the reputation shown as it was.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubThemeTest {
    private ClubMain run;

    @Before
    public void start() throws Exception {
        run = ClubMain.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    /** The club's reputation on its info page: its list scrolled to the members' title row, which shows it. */
    private static String reputation(ClubInfoFragment info) {
        RecyclerView page = info.requireView().findViewById(R.id.recycler_view);
        page.scrollToPosition(1);
        AppRun.idle();
        return ((TextView) page.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reputation)).getText().toString();
    }

    @Test
    public void aNewThemeLeavesTheReputationShown() throws Exception {
        ClubInfoFragment info = run.info();
        assertEquals("2", reputation(info)); // sara and ali
        AppRun.tap(info.requireView().findViewById(R.id.settings));
        RecyclerView settings = run.chat.screen(ClubSettingsFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.tap(ChatRun.rowShowing(settings, 1, run.string(R.string.club_personalization)).findViewById(R.id.clickable_view));

        ClubThemeFragment theme = run.chat.screen(ClubThemeFragment.class);
        AppRun.tap(theme.requireView().findViewById(R.id.color_slider)); // a background
        RecyclerView page = theme.requireView().findViewById(R.id.recycler_view);
        page.scrollToPosition(6);
        AppRun.idle();
        AppRun.tap(page.findViewHolderForAdapterPosition(6).itemView); // an accent, on its slider
        View style = OnMain.shownRow((RecyclerView) OnMain.shownRow(page, 8), 0); // the first icon style's card
        assertEquals(List.of(), OnMain.texts(style)); // no word on it
        AppRun.tap(style.findViewById(R.id.button)); // picked, through its wordless card
        AppRun.screenshot(run.chat.main, new File("target/club-theme.png"));
        AppRun.tap(theme.requireView().findViewById(R.id.confirm_text));
        run.chat.main.onBackPressed(); // from the settings to the info page
        String sent = ChatRun.next(run.chat.aliSocket, "Club.updateInfo").getAsJsonObject("p").get("t").getAsString(); // the members are told the theme alone
        assertEquals(0xFF, Color.alpha(Color.parseColor(sent.split(":")[6]))); // the accent
        assertEquals("0", sent.split(":")[3]); // the icon style picked
        AppRun.await(() -> sent.equals(ClubMain.info(info).getTheme()), 20000);
        assertEquals("2", reputation(info));
    }
}
