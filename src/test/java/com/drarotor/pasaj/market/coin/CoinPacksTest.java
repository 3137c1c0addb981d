package com.drarotor.pasaj.market.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.Lists;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The coin store, opened from the coins on the profile tab: it shows its title and the stand-in's coin packs, buying one
 * goes to the market's billing, which the main screen set up, and is refused as unpaid, and its back button goes back.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoinPacksTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void showsThePacks_andBuyingOneIsRefusedAsUnpaid() throws Exception {
        run = AppRun.start(true);
        String phone = "09120000071";
        SocialStandIn.on(run.backend).register(phone, "mina");
        PackageInfo myket = new PackageInfo();
        myket.packageName = "ir.mservices.market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(myket);
        MainActivity main = OnMain.logIn(run, phone);
        CoinPacksFragment store = open(main);

        RecyclerView list = store.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter().getItemCount() == 5, 20000); // header, benefit, two packs, coupon
        assertTrue("the title reads on the screen", OnMain.readable(store.requireView().findViewById(R.id.toolbar_title)));
        assertTrue(OnMain.texts(OnMain.row(list, 2)).contains("Count coins ۱۰۰")); // the stand-in's first pack, in the app's digits
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 2).findViewById(R.id.clickable_view))); // the first pack
        assertFalse(store.isShowingActivityProgress());
        assertFalse((Boolean) AppRun.field(store, "mResult"));
        AppRun.tap(store.requireView().findViewById(R.id.back_button));
        assertNull(OnMain.shown(main, CoinPacksFragment.class));
        RecyclerView night = open(Options.dark(main)).requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> night.getAdapter().getItemCount() == 5, 20000);
        assertTrue("the old price, struck, reads at night", OnMain.wordsRead(OnMain.shownRow(night, 2).findViewById(R.id.striked_price)));
    }

    /** Taps the coins card's button on the profile tab's header (the card's own touch view lies under it); the coin store. */
    public static CoinPacksFragment open(MainActivity main) {
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView profile = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> Lists.measured(profile).getChildCount() > 0 && profile.getChildAt(0).findViewById(R.id.coins_clickable_view) != null, 20000);
        AppRun.tap(OnMain.inView(OnMain.shownRow(profile, 0).findViewById(R.id.coins_cta)));
        return OnMain.shown(main, CoinPacksFragment.class);
    }
}
