package com.drarotor.pasaj.user.inspector;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.gson.PostProcessingEnabler;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.messaging.request.model.Inspector;
import com.drarotor.pasaj.model.user.inspector.InspectorUsers;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.inspector.list.InspectorListFragment;
import com.drarotor.pasaj.user.inspector.subscription.InspectorSubscriptionBSDialog;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.Grant;
import server.WsClient;

/**
 * The inspector, from the main screen's inspector button: a subscriber sees what the stand-in saw (profile views)
 * and its list; a lapsed user is offered the subscription, paid with coins. As in PrivacySettingsTest, the app's
 * socket answers through the locked database, so Sara's test socket sends the requests the presenters build and
 * the answers, read as the Inspector model reads them, go to the presenters.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectorTest {
    private static final String SARA = "09120000031", BOB = "09120000032";
    private static final Gson READ = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create();
    private SocialStandIn standIn;
    private WsClient socket;

    @After
    public void stop() {
        if (socket != null) socket.close();
        standIn.stop();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Sara and Bob on the stand-in; Bob has looked at Sara's page. */
    private void start() throws Exception {
        standIn = SocialStandIn.start();
        String sara = standIn.register(SARA, "sara");
        standIn.register(BOB, "bob");
        standIn.as(BOB, "GET", "/api/user/info?id=" + sara, null);
        socket = new WsClient(standIn.backend, standIn.token(SARA));
    }

    /** Sara taps the inspector on the main screen; the overview the main presenter asks for is handed to it. */
    private MainActivity openInspector() throws Exception {
        standIn.signIn(SARA);
        // Signed out in the app's settings after taking the session, so its socket and caches skip the database (locked: its key is the licence library's).
        SharedPreference.Default.getInstance().setLoggedIn(false).commit();
        MainActivity main = OnMain.open();
        main.onInspectorClicked();
        JsonObject overview = ask(socket, Inspector.getOverview(), "Inspector.loadOverview");
        ((Inspector.Presenter) field(main, "mPresenter")).loadInspectorOverview(
                READ.fromJson(overview.toString(), com.drarotor.pasaj.model.user.inspector.Inspector.class));
        AppRun.idle();
        return main;
    }

    /** The row at the position, scrolled to the top of a 1080x4000 list (the rows' layouts fill their parent). */
    private static View row(RecyclerView list, int position) {
        AppRun.idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aSubscriber_seesTheProfileViews_andWhoViewed() throws Exception {
        start();
        Grant.coins(standIn.backend, "sara", 100);
        ask(socket, Inspector.purchaseSubscription(1, null), "Inspector.updateSubscription");
        MainActivity main = openInspector();
        InspectorFragment screen = OnMain.shown(main, InspectorFragment.class);
        View views = row(screen.requireView().findViewById(R.id.recycler), 1);
        assertTrue(OnMain.texts(views).toString(), OnMain.texts(views).contains(main.getString(R.string.stalkers)) && OnMain.texts(views).contains(java.text.NumberFormat.getInstance().format(1)));

        views.findViewById(R.id.clickable_view).performClick();
        AppRun.idle();
        InspectorListFragment list = OnMain.shown(main, InspectorListFragment.class);
        Object presenter = field(list, "presenter");
        JsonObject viewers = ask(socket, Inspector.getProfileViews(0, null), "Inspector.loadProfileViews");
        ((Inspector.Presenter) presenter).loadProfileViews((long) field(presenter, "requestId"), new Gson().fromJson(viewers.toString(), InspectorUsers.class));
        View viewer = row(list.requireView().findViewById(R.id.users), 2); // below the list's banner and hint
        assertTrue(OnMain.texts(viewer).toString(), OnMain.texts(viewer).contains("bob"));
    }

    @Test
    public void aLapsedUser_isOfferedTheSubscription_refusedWithoutCoins_paidWithThem() throws Exception {
        start();
        MainActivity main = openInspector();
        InspectorSubscriptionBSDialog offer = OnMain.shown(main, InspectorSubscriptionBSDialog.class);
        RecyclerView plans = offer.getDialog().findViewById(R.id.recycler);
        View pay = row(plans, plans.getAdapter().getItemCount() - 1).findViewById(R.id.button);
        assertEquals(main.getResources().getQuantityString(R.plurals.pay_count_coins, 100, com.drarotor.pasaj.util.Config.separateCurrencyByThreeDigits(100)), ((android.widget.TextView) pay).getText().toString());

        pay.performClick(); // no coins: off to buy them
        AppRun.idle();
        assertTrue(OnMain.shown(main, CoinPacksFragment.class) != null);
        assertNull(OnMain.shown(main, InspectorSubscriptionBSDialog.class));

        Grant.coins(standIn.backend, "sara", 150);
        SharedPreference.SecureUserBasedDefault.getInstance().setCoins(150).commit(); // the balance the app keeps
        main.showInspectorSubscriptionDialog(READ.fromJson(ask(socket, Inspector.getSubscriptionStatus(), "Inspector.loadSubscriptionStatus").toString(),
                com.drarotor.pasaj.model.user.inspector.Inspector.class));
        AppRun.idle();
        offer = OnMain.shown(main, InspectorSubscriptionBSDialog.class);
        plans = offer.getDialog().findViewById(R.id.recycler);
        row(plans, plans.getAdapter().getItemCount() - 1).findViewById(R.id.button).performClick();
        JsonObject paid = ask(socket, Inspector.purchaseSubscription(1, null), "Inspector.updateSubscription");
        ((Inspector.Presenter) field(offer, "presenter")).updateInspectorSubscription(READ.fromJson(paid.toString(), com.drarotor.pasaj.model.user.inspector.Inspector.class));
        AppRun.idle();

        assertNull(OnMain.shown(main, InspectorSubscriptionBSDialog.class));
        assertEquals(50, standIn.as(SARA, "GET", "/api/profile/digest", null).getInt("co"));
    }
}
