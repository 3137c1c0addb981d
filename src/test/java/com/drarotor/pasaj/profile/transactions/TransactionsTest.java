/*
 * Checks that a jackpot spin made over HTTP before login appears in the transactions list. The
 * account spins, then the app logs in and opens transactions from the options. The test polls the
 * list until a row reads Jackpot.
 */
package com.drarotor.pasaj.profile.transactions;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The transactions screen, opened from the profile's options: it lists what the stand-in recorded for the account. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TransactionsTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aFreeSpin_showsInTheList() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String phone = "09120000061";
        standIn.register(phone, "nima");
        // Done before login so the record is already on the backend when the app first asks for
        // it.
        standIn.as(phone, "POST", "/api/profile/spinJackpot", "{}");
        MainActivity main = OnMain.logIn(run, phone);
        Options.tap(main, Options.TRANSACTIONS);
        TransactionsFragment screen = OnMain.shown(main, TransactionsFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> {
            // Each poll measures and lays out the list at exactly 1080 by 1920, since a
            // RecyclerView creates and binds its rows only during layout.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return OnMain.texts(list).contains("Jackpot");
        }, 20000);
        assertTrue(OnMain.texts(list).contains("Jackpot"));
    }
}
