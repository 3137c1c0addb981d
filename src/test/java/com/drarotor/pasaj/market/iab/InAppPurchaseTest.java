package com.drarotor.pasaj.market.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.market.coin.CoinPacksTest;
import com.drarotor.pasaj.model.market.coin.InAppPurchase;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The market's billing, as the coin store on the main screen uses it: when the test's own call makes the billing
 * complete a purchase, the app consumes it, keeps it as unverified and asks the backend to verify it; the stand-in
 * takes no store purchase as paid, so the purchase is refused and no coins are added. (An unpaid purchase is
 * CoinPacksTest's.)
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InAppPurchaseTest {
    private AppRun run;

    @After
    public void stop() {
        // The preferences singleton outlives the test: leave no unverified purchase for the next tests' application to send.
        SharedPreference.Cache.getInstance().setUnverifiedPurchases("{}").commit();
        run.stop();
    }

    @Test
    public void aPurchaseTheBillingCompletes_isRefusedByTheBackend() throws Exception {
        run = AppRun.start(true);
        String phone = "09120000074";
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register(phone, "mina");
        PackageInfo myket = new PackageInfo();
        myket.packageName = "ir.mservices.market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(myket);
        MainActivity main = OnMain.logIn(run, phone);
        CoinPacksFragment store = CoinPacksTest.open(main);
        RecyclerView list = store.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter().getItemCount() == 5, 20000);

        IabHelper.completeNextPurchaseForTest("iab-test-token");
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 3).findViewById(R.id.clickable_view))); // the 500 coins pack
        assertTrue(store.isShowingActivityProgress());
        AppRun.await(() -> !store.isShowingActivityProgress(), 20000); // the stand-in's refusal

        InAppPurchase bought = new Gson().fromJson(new JSONObject(SharedPreference.Cache.getInstance().getUnverifiedPurchases("{}"))
                .getString("iab-test-token"), InAppPurchase.class);
        assertEquals("12", new JSONObject(bought.getData()).getString("productId")); // kept as unverified
        assertFalse((Boolean) AppRun.field(store, "mResult"));
        assertEquals(0, standIn.as(phone, "GET", "/api/profile/digest", null).getInt("cb"));
    }
}
