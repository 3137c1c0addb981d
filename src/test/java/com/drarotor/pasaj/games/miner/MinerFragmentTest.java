package com.drarotor.pasaj.games.miner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.compete.CompeteFragment;
import com.drarotor.pasaj.compete.CompeteFragmentTest;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.model.games.miner.MinerInfo;
import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.configurations.reducemotion.SystemReducedMotionOption;
import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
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
 * The miner screen, opened from the compete page's miner button on a whole main screen in a run begun behind the
 * check: it shows the packs and earnings the stand-in answers on the app's own socket.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MinerFragmentTest {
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

    /** Logs in and opens the miner screen from the compete page, once the stand-in's packs show. */
    private MinerFragment open() throws Exception {
        String phone = "09120000075";
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register(phone, "mina");
        main = CompeteFragmentTest.open(run, standIn, phone);
        RecyclerView compete = OnMain.shown(main, CompeteFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> compete.getAdapter().getItemCount() > 1, 20000);
        int row = 0;
        while (OnMain.row(compete, row).findViewById(R.id.miner_container) == null) row++;
        // The phone's animations are off, as on a test device: the header animation, which the screen plays again each
        // time it ends, shows its last frame (under Robolectric each frame it asks for is due at once, so a running
        // animation never lets the main looper idle). Lottie follows the phone's setting as in a new process: a ludo game
        // played in an earlier test set Lottie's static option to always animate.
        Settings.Global.putFloat(main.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        L.setReducedMotionOption(new SystemReducedMotionOption());
        AppRun.tap(OnMain.inView(OnMain.shownRow(compete, row).findViewById(R.id.miner_container)));
        AppRun.idle();
        MinerFragment fragment = OnMain.shown(main, MinerFragment.class);
        AppRun.await(() -> fragment.getAdapter().getItemCount() > 0, 20000);
        // Until then the loading layer covers the screen, Buy and Cash too: drawn, Buy's place is the layer's colour.
        View layer = fragment.requireView().findViewById(R.id.loading_container), buy = fragment.requireView().findViewById(R.id.btn_buy_miner), content = (View) layer.getParent();
        Bitmap picture = AppRun.drawn(content);
        for (int x = buy.getLeft(); x < buy.getRight(); x++)
            for (int y = buy.getTop(); y < buy.getBottom(); y++) assertEquals(((ColorDrawable) layer.getBackground()).getColor(), picture.getPixel(x, y));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the loading layer goes a second after the first load
        return fragment;
    }

    private boolean shows(int coins) {
        return AppRun.visibleTexts(main).contains(main.getString(R.string.cash_coins_s, ExtensionKt.toLocalized(String.valueOf(coins), Locale.getDefault())));
    }

    /** The stand-in owns no miners and offers packs of 1, 5 and 10 earning 2 a day and 60 a month each: the forecast is for the pack picked. */
    @Test
    public void theForecastFollowsThePackPicked() throws Exception {
        MinerFragment fragment = open();
        LottieAnimationView header = fragment.requireView().findViewById(R.id.miner_animation);
        AppRun.await(() -> header.getComposition() != null, 20000); // the stand-in's placeholder, from its content path
        assertTrue(AppRun.visibleTexts(main).toString(), shows(2) && shows(60)); // the first pack is picked at first

        AppRun.tap(OnMain.inView(fragment.requireView().findViewById(R.id.increase_button)));
        AppRun.idle();
        assertTrue(AppRun.visibleTexts(main).toString(), shows(10) && shows(300));
        AppRun.screenshot(main, new File("target/miner-forecast.png"));

        // Below the first pack there is nothing to pick.
        AppRun.tap(OnMain.inView(fragment.requireView().findViewById(R.id.decrease_button)));
        AppRun.tap(OnMain.inView(fragment.requireView().findViewById(R.id.decrease_button)));
        AppRun.idle();
        assertTrue(AppRun.visibleTexts(main).toString(), shows(2) && shows(60));
    }

    /** Buying the picked pack goes to the market's billing, which answers unpaid: the purchase ends, nothing bought. */
    @Test
    public void buyingThePickedPackGoesToTheMarketsBilling_andIsRefusedAsUnpaid() throws Exception {
        PackageInfo myket = new PackageInfo();
        myket.packageName = "ir.mservices.market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(myket);
        MinerFragment fragment = open();

        AppRun.tap(OnMain.inView(fragment.requireView().findViewById(R.id.btn_buy_miner)));
        assertNotEquals(0, fragment.getPresenter().getPaymentId()); // the market's purchase ran (its id is kept only once it starts)
        assertFalse(fragment.isShowingActivityProgress());
        assertTrue(fragment.isAdded());
    }

    /** A reload that offers fewer packs than the one picked (the pack of 10) picks the last pack it still offers. */
    @Test
    public void aReloadWithFewerPacksPicksTheLastPackLeft() throws Exception {
        MinerFragment fragment = open();
        AppRun.tap(OnMain.inView(fragment.requireView().findViewById(R.id.increase_button)));
        AppRun.tap(OnMain.inView(fragment.requireView().findViewById(R.id.increase_button)));
        AppRun.idle();

        fragment.loadInfo(new Gson().fromJson("{\"h\":\"/mining/header.json\",\"m\":0,\"vb\":0,\"pt\":100,\"pd\":\"Miners\","
                + "\"mp\":[{\"i\":\"miner-1\",\"c\":1,\"p\":10}],\"ef\":[{\"t\":\"daily\",\"epm\":2},{\"t\":\"monthly\",\"epm\":60}]}", MinerInfo.class));
        AppRun.idle();
        assertTrue(AppRun.visibleTexts(main).toString(), shows(2) && shows(60));
    }
}
