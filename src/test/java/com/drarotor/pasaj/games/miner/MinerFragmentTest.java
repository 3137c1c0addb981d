package com.drarotor.pasaj.games.miner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.compete.CompeteFragment;
import com.drarotor.pasaj.compete.CompeteFragmentTest;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.model.games.miner.MinerInfo;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.android.exoplayer2.n1_2;

import java.util.Locale;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The miner screen's forecast: the earnings of the owned miners plus the pack picked to buy. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MinerFragmentTest {

    /** Hosts the miner screen and injects it as the app's component does: a presenter over the screen. */
    public static class Host extends AppCompatActivity implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            return fragment -> MinerFragment_MembersInjector.injectPresenter((MinerFragment) fragment, new MinerPresenter((MinerFragment) fragment));
        }
    }

    private static String forecastRow(MinerFragment fragment, int position) {
        MinerForecastAdapter adapter = fragment.getAdapter();
        MinerForecastAdapter.MinerForecastViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(fragment.requireContext()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.getVb().tvValue.getText().toString();
    }

    private static final String INFO = "{\"h\":\"miner.json\",\"m\":3,\"pt\":100,\"pd\":\"prize\",\"pp\":\"-1\","
            + "\"mp\":[{\"i\":\"a\",\"c\":1,\"p\":10},{\"i\":\"b\",\"c\":5,\"p\":40},{\"i\":\"c\",\"c\":10,\"p\":70}],"
            + "\"ef\":[{\"t\":\"daily\",\"epm\":2},{\"t\":\"monthly\",\"epm\":60}]}";

    @Test
    public void forecastFollowsThePackPicked() {
        FakeAndroidKeyStore.install(); // the screen's request reads the secure preferences
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // No account is signed in on this device, so the info request waits in the in-memory send queue.
        SharedPreference.Default.getInstance().clearLoggedIn().commit();
        MinerFragment fragment = MinerFragment.newInstance("miner");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The server's answer to the info request: 3 miners owned, packs of 1, 5 and 10, earning 2 a day each.
        MinerInfo info = n1_2.i().fromJson(INFO, MinerInfo.class);
        // The header animation is fetched from the content server, which this test doesn't serve.
        ((com.airbnb.lottie.LottieAnimationView) fragment.requireView().findViewById(R.id.miner_animation)).setFailureListener(e -> { });
        fragment.getPresenter().loadInfo(1L, info);
        shadowOf(Looper.getMainLooper()).idle();

        // The first pack is picked at first: 3 + 1 miners.
        assertEquals(2, fragment.getAdapter().getItemCount());
        assertEquals(host.getString(R.string.cash_coins_s, ExtensionKt.toLocalized("8", Locale.getDefault())), forecastRow(fragment, 0));

        fragment.requireView().findViewById(R.id.increase_button).performClick();
        // 3 + 5 miners.
        assertEquals(host.getString(R.string.cash_coins_s, ExtensionKt.toLocalized("480", Locale.getDefault())), forecastRow(fragment, 1));

        // Below the first pack there is nothing to pick.
        fragment.requireView().findViewById(R.id.decrease_button).performClick();
        fragment.requireView().findViewById(R.id.decrease_button).performClick();
        assertEquals(host.getString(R.string.cash_coins_s, ExtensionKt.toLocalized("240", Locale.getDefault())), forecastRow(fragment, 1));
    }

    /**
     * Buying the picked pack, on the miner screen opened from the compete page's miner button, goes to the market's
     * billing, which answers unpaid: the purchase ends, nothing bought.
     */
    @Test
    public void buyingThePickedPackGoesToTheMarketsBilling_andIsRefusedAsUnpaid() throws Exception {
        AppRun run = AppRun.start(true);
        try {
            String phone = "09120000075";
            SocialStandIn standIn = SocialStandIn.on(run.backend);
            standIn.register(phone, "mina");
            PackageInfo myket = new PackageInfo();
            myket.packageName = "ir.mservices.market";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(myket);
            MainActivity main = CompeteFragmentTest.open(run, standIn, phone);
            RecyclerView compete = OnMain.shown(main, CompeteFragment.class).requireView().findViewById(R.id.recycler);
            AppRun.await(() -> compete.getAdapter().getItemCount() > 1, 20000);
            View miner = null;
            for (int i = 0; miner == null; i++) miner = OnMain.row(compete, i).findViewById(R.id.miner_container);
            // The header animation is fetched from the content server, which the stand-in doesn't serve (from the
            // screen's view on: the stand-in's answer may come before the test reads the screen).
            main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager manager, Fragment f, View v, Bundle state) {
                    if (f instanceof MinerFragment) ((com.airbnb.lottie.LottieAnimationView) v.findViewById(R.id.miner_animation)).setFailureListener(e -> { });
                }
            }, false);
            miner.performClick();
            AppRun.idle();
            MinerFragment fragment = OnMain.shown(main, MinerFragment.class);
            AppRun.await(() -> fragment.getAdapter().getItemCount() > 0, 20000); // the stand-in's packs

            fragment.requireView().findViewById(R.id.btn_buy_miner).performClick();
            assertTrue(fragment.isShowingActivityProgress()); // the market's purchase runs
            AppRun.idle();
            assertFalse(fragment.isShowingActivityProgress());
            assertTrue(fragment.isAdded());
        } finally {
            run.stop();
        }
    }
}
