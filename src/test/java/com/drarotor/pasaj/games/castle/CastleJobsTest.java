package com.drarotor.pasaj.games.castle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.castle.game.BuySoldierDialog;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import java.io.File;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The castle, opened from the castle card on the profile tab's header of a whole main screen, in a run begun behind
 * the check: it shows what the stand-in says it holds, answered on the app's own socket.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CastleJobsTest {
    private AppRun run;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        run = AppRun.start(true);
    }

    @After
    public void stop() {
        run.stop();
    }

    /** Logs in and opens the castle from the profile tab's castle card, once the stand-in's answer shows. */
    private CastleGameFragment open() throws Exception {
        String phone = "09120000081";
        SocialStandIn.on(run.backend).register(phone, "mina");
        main = OnMain.logIn(run, phone);
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView profile = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> OnMain.row(profile, 0) != null && OnMain.row(profile, 0).findViewById(R.id.castle_container).isShown(), 20000);
        OnMain.row(profile, 0).findViewById(R.id.castle_container).performClick();
        AppRun.idle();
        CastleGameFragment castle = OnMain.shown(main, CastleGameFragment.class);
        AppRun.await(() -> !castle.requireView().findViewById(R.id.loading_container).isShown(), 20000);
        return castle;
    }

    private String soldiers(CastleGameFragment castle) {
        return ((TextView) castle.requireView().findViewById(R.id.tv_castle_soldier_count)).getText().toString();
    }

    @Test
    public void theCastleShowsItsSoldiersAndNoInvader() throws Exception {
        CastleGameFragment castle = open();
        AppRun.screenshot(main, new File("target/castle.png"));
        for (int button : new int[]{R.id.buy_soldier_btn, R.id.take_back_button})
            for (int other : new int[]{R.id.back, R.id.sell_soldier_btn, R.id.help, R.id.battle_soldier_hero, R.id.castle_soldier_hero, R.id.buy_soldier_btn, R.id.take_back_button}) {
                Rect a = new Rect(), b = new Rect();
                castle.requireView().findViewById(button).getGlobalVisibleRect(a);
                castle.requireView().findViewById(other).getGlobalVisibleRect(b);
                assertTrue(button == other || !Rect.intersects(a, b));
            }
        assertEquals(ExtensionKt.toLocalized("0", Locale.getDefault()), soldiers(castle));
        assertEquals(View.GONE, castle.requireView().findViewById(R.id.invasions_group).getVisibility());
        assertEquals(View.VISIBLE, castle.requireView().findViewById(R.id.ally_soldiers).getVisibility());
    }

    /** Buying the pack the buy dialog offers goes to the market's billing, which answers unpaid: no soldiers. */
    @Test
    public void buyingSoldiersGoesToTheMarketsBilling_andIsRefusedAsUnpaid() throws Exception {
        PackageInfo myket = new PackageInfo();
        myket.packageName = "ir.mservices.market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(myket);
        CastleGameFragment castle = open();

        castle.requireView().findViewById(R.id.buy_soldier_btn).performClick();
        AppRun.idle();
        OnMain.shown(main, BuySoldierDialog.class).requireDialog().findViewById(R.id.btn_buy_soldier).performClick();
        assertNotEquals(0, castle.getPresenter().getPaymentId()); // the market's purchase began
        AppRun.idle();
        assertEquals(ExtensionKt.toLocalized("0", Locale.getDefault()), soldiers(castle));
    }
}
