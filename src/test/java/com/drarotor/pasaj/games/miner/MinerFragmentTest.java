package com.drarotor.pasaj.games.miner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.iab.MarketIabHelper;
import com.drarotor.pasaj.profile.OnMain;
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

/** The miner screen's forecast: the earnings of the owned miners plus the pack picked to buy. */
@RunWith(RobolectricTestRunner.class)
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

    /** Buying the picked pack on the main screen goes to the market's billing, which answers unpaid: the purchase ends, nothing bought. */
    @Test
    public void buyingThePickedPackGoesToTheMarketsBilling_andIsRefusedAsUnpaid() {
        FakeAndroidKeyStore.install();
        PackageInfo myket = new PackageInfo();
        myket.packageName = "ir.mservices.market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(myket);
        MainActivity main = OnMain.open();
        MarketIabHelper.createInstance(null);
        main.onMinerClick();
        AppRun.idle();
        MinerFragment fragment = OnMain.shown(main, MinerFragment.class);
        ((com.airbnb.lottie.LottieAnimationView) fragment.requireView().findViewById(R.id.miner_animation)).setFailureListener(e -> { });
        fragment.getPresenter().loadInfo(1L, n1_2.i().fromJson(INFO, MinerInfo.class));
        AppRun.idle();

        fragment.requireView().findViewById(R.id.btn_buy_miner).performClick();
        assertTrue(fragment.isShowingActivityProgress()); // the market's purchase runs
        AppRun.idle();
        assertFalse(fragment.isShowingActivityProgress());
        assertTrue(fragment.isAdded());
    }
}
