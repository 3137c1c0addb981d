package com.drarotor.pasaj.messaging.chat.club.promotion;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.chat.club.ClubMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.request.model.Club;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import server.Grant;

/**
 * Promoting a club with its own coins from its info page's promote button: the page offers as many view
 * units as the club's coins buy, the order spends them on the stand-in, and the page opened again shows
 * the running promotion.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubPromotionFragmentTest {
    private ClubMain run;

    @Before
    public void start() throws Exception {
        run = ClubMain.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void promotesTheClubWithItsCoins() throws Exception {
        Grant.coins(run.chat.run.backend, "sara", 50);
        run.device(Club.contribute(run.club, 50), "Club.updateInfo");
        ClubInfoFragment info = run.info();
        run.tap(info, R.id.promote);
        View page = run.chat.screen(ClubPromotionFragment.class).requireView();
        SeekBar units = page.findViewById(R.id.views_seek);
        AppRun.await(() -> page.findViewById(R.id.new_views_container).getVisibility() == View.VISIBLE, 20000);
        assertEquals(4, units.getMax()); // 50 coins buy 5 units of 10
        assertEquals(View.GONE, page.findViewById(R.id.current_views_container).getVisibility());

        // Ordering all five units: the club's coins pay, so no dialog asks; the page waits for the answer.
        units.setProgress(4);
        AppRun.tap(page.findViewById(R.id.confirm_layout));
        AppRun.await(() -> page.findViewById(R.id.progress_bar).getVisibility() == View.GONE, 20000);

        run.chat.main.onBackPressed();
        AppRun.idle();
        run.tap(info, R.id.promote);
        View again = run.chat.screen(ClubPromotionFragment.class).requireView();
        AppRun.await(() -> again.findViewById(R.id.current_views_container).getVisibility() == View.VISIBLE, 20000);
        assertEquals(500, ((ProgressBar) again.findViewById(R.id.current_views_progress)).getMax());
        assertEquals(View.GONE, again.findViewById(R.id.new_views_container).getVisibility());
        AppRun.screenshot(run.chat.main, new File("target/club-promotion.png"));
    }
}
