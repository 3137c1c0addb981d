package com.drarotor.pasaj.user.inspector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Inspector;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.inspector.list.InspectorListFragment;
import com.drarotor.pasaj.user.inspector.subscription.InspectorSubscriptionBSDialog;
import com.drarotor.pasaj.util.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Grant;
import server.WsClient;

/**
 * The inspector, from the notifications tab's inspector banner: a subscriber sees what the stand-in saw (a profile
 * view) and who viewed; a lapsed user is offered the subscription, sent to buy coins without them, and pays with them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InspectorTest {
    private static final String SARA = "09120000031", BOB = "09120000032";
    private AppRun run;
    private SocialStandIn standIn;

    @After
    public void stop() {
        run.stop();
    }

    /** Sara and Bob on the stand-in; Bob has looked at Sara's page and follows her (the notifications tab shows its banner once it has a notification). */
    private void start() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        String sara = standIn.register(SARA, "sara");
        standIn.register(BOB, "bob");
        standIn.as(BOB, "GET", "/api/user/info?id=" + sara, null);
        standIn.as(BOB, "PUT", "/api/user/follow", "{\"userId\":\"" + sara + "\",\"follow\":true}");
    }

    /** Taps the inspector banner on the notifications tab. */
    private static void tapTheBanner(MainActivity main) {
        OnMain.tab(main, MainActivity.TAB_NOTIFICATIONS);
        RecyclerView list = OnMain.shown(main, NotificationsFragment.class).requireView().findViewById(R.id.notifications);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2, 20000); // above the end row
        AppRun.tap(OnMain.shownIn(list, 1, R.id.inspector_holder));
    }

    @Test
    public void aSubscriber_seesTheProfileViews_andWhoViewed() throws Exception {
        start();
        Grant.coins(standIn.backend, "sara", 100);
        WsClient device = new WsClient(run.backend, standIn.token(SARA));
        ClubRun.ask(device, Inspector.purchaseSubscription(1, null), "Inspector.updateSubscription");
        device.closeBlocking();
        MainActivity main = OnMain.logIn(run, SARA);
        tapTheBanner(main);

        AppRun.await(() -> OnMain.shown(main, InspectorFragment.class) != null, 20000);
        RecyclerView overview = OnMain.shown(main, InspectorFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> OnMain.texts(OnMain.row(overview, 1)).contains(main.getString(R.string.stalkers)), 20000);
        View views = OnMain.row(overview, 1);
        assertTrue(OnMain.texts(views).toString(), OnMain.texts(views).contains(java.text.NumberFormat.getInstance().format(1)));

        AppRun.tap(OnMain.shownIn(overview, 1, R.id.clickable_view));
        RecyclerView viewers = OnMain.shown(main, InspectorListFragment.class).requireView().findViewById(R.id.users);
        // below the list's banner and hint
        AppRun.await(() -> viewers.getAdapter().getItemCount() > 2 && OnMain.texts(OnMain.row(viewers, 2)).contains("bob"), 20000);
    }

    @Test
    public void aSubscriber_seesAllFourFeatures_andThePrivacyToggle() throws Exception {
        start();
        Grant.coins(standIn.backend, "sara", 100);
        WsClient device = new WsClient(run.backend, standIn.token(SARA));
        ClubRun.ask(device, Inspector.purchaseSubscription(1, null), "Inspector.updateSubscription");
        device.closeBlocking();
        MainActivity main = OnMain.logIn(run, SARA);
        tapTheBanner(main);

        AppRun.await(() -> OnMain.shown(main, InspectorFragment.class) != null, 20000);
        RecyclerView overview = OnMain.shown(main, InspectorFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> OnMain.texts(OnMain.row(overview, 1)).contains(main.getString(R.string.stalkers)), 20000);
        // the hint, four features, the privacy title and its one toggle (the stand-in sends no privacy settings)
        assertEquals(7, overview.getAdapter().getItemCount());
        assertTrue(OnMain.texts(OnMain.shownRow(overview, 4)).contains(main.getString(R.string.celebrities)));
        assertTrue(OnMain.texts(OnMain.shownRow(overview, 5)).contains(main.getString(R.string.privacy_settings)));
        assertTrue(((CompoundButton) OnMain.shownRow(overview, 6).findViewById(R.id.toggle)).isChecked());
    }

    @Test
    public void aLapsedUser_isOfferedTheSubscription_refusedWithoutCoins_paidWithThem() throws Exception {
        start();
        MainActivity main = OnMain.logIn(run, SARA);
        OnMain.showsCoins(main, 0); // her profile, seen before she pays
        tapTheBanner(main);
        AppRun.await(() -> OnMain.shown(main, InspectorSubscriptionBSDialog.class) != null, 20000);
        View pay = lastPlan(main).findViewById(R.id.button);
        assertEquals(main.getResources().getQuantityString(R.plurals.pay_count_coins, 100, Config.separateCurrencyByThreeDigits(100)), ((TextView) pay).getText().toString());

        AppRun.tap(pay); // no coins: off to buy them
        assertTrue(OnMain.shown(main, CoinPacksFragment.class) != null);
        AppRun.await(() -> OnMain.shown(main, InspectorSubscriptionBSDialog.class) == null, 20000); // the sheet closes

        Grant.coins(standIn.backend, "sara", 150);
        main.onBackPressed();
        AppRun.idle();
        tapTheBanner(main);
        AppRun.await(() -> OnMain.shown(main, InspectorSubscriptionBSDialog.class) != null, 20000);
        AppRun.tap(lastPlan(main).findViewById(R.id.button));

        AppRun.await(() -> coins() == 50, 20000);
        AppRun.await(() -> OnMain.shown(main, InspectorSubscriptionBSDialog.class) == null, 20000);
        AppRun.await(() -> OnMain.shown(main, InspectorFragment.class) != null, 20000);
        main.onBackPressed(); // she leaves the inspector the subscription opened: her profile shows what it left
        OnMain.showsCoins(main, 50);
    }

    /** Sara's coins on the stand-in. */
    private int coins() {
        try {
            return standIn.as(SARA, "GET", "/api/profile/digest", null).getInt("co");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The subscription offer's last row, its plans and pay button, as the offer shows it. */
    private static View lastPlan(MainActivity main) {
        RecyclerView plans = OnMain.shown(main, InspectorSubscriptionBSDialog.class).requireDialog().findViewById(R.id.recycler);
        return OnMain.shownRow(plans, plans.getAdapter().getItemCount() - 1);
    }
}
