package com.drarotor.pasaj.messaging.chat.club.promotion;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.promotion.PromotionInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
 * Promoting a club with its own coins: the page offers as many view units as the club's coins buy,
 * the order spends them on the stand-in and the page then shows the running promotion.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubPromotionFragmentTest {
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

    /** The stand-in's promotion info, as Club.loadPromotionInfo reads it, handed to the page's presenter for its last request. */
    private static void load(ClubPromotionPresenter presenter, WsClient socket, long club) throws Exception {
        presenter.loadClubPromotionInfo((long) field(presenter, "mRequestId"),
                new Gson().fromJson(ask(socket, Club.getPromotionInfo(club), "Club.loadPromotionInfo"), PromotionInfo.class));
    }

    @Test
    public void promotesTheClubWithItsCoins() throws Exception {
        WsClient ali = run.user("0911", "ali");
        long club = run.club(ali, "ali", "hikers");
        Grant.coins(run.backend, "ali", 50);
        ask(ali, Club.contribute(club, 50), "Club.updateInfo");
        ClubInfo info = ClubRun.info(ali, club);

        ClubRun.Host host = Robolectric.buildActivity(ClubRun.Host.class).setup().get();
        ClubPromotionFragment fragment = ClubPromotionFragment.newInstance("promotion", info);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ClubPromotionPresenter presenter = (ClubPromotionPresenter) field(fragment, "mPresenter");
        View page = fragment.requireView();
        load(presenter, ali, club);
        SeekBar units = page.findViewById(R.id.views_seek);
        assertEquals(4, units.getMax()); // 50 coins buy 5 units of 10
        assertEquals(View.VISIBLE, page.findViewById(R.id.new_views_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.current_views_container).getVisibility());
        assertEquals(host.getResources().getQuantityString(R.plurals.pay_count_coins, 50, com.drarotor.pasaj.util.Config.separateCurrencyByThreeDigits(50)),
                ((android.widget.TextView) page.findViewById(R.id.confirm_text)).getText().toString());

        // Ordering all five units: the club's coins pay, so no dialog asks; the page waits for the answer.
        page.findViewById(R.id.confirm_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.progress_bar).getVisibility());
        ClubInfo update = new GsonBuilder().registerTypeAdapter(ClubInfo.class, new ClubInfo()).create()
                .fromJson(ask(ali, Club.promote(club, 5), "Club.updateInfo"), ClubInfo.class);
        assertEquals(0, update.getCoins());
        presenter.updateClubInfo((long) field(presenter, "mRequestId"), update);
        assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());

        presenter.getClubPromotionInfo();
        load(presenter, ali, club);
        assertEquals(View.VISIBLE, page.findViewById(R.id.current_views_container).getVisibility());
        assertEquals(500, ((ProgressBar) page.findViewById(R.id.current_views_progress)).getMax());
        assertEquals(View.GONE, page.findViewById(R.id.new_views_container).getVisibility());
    }
}
