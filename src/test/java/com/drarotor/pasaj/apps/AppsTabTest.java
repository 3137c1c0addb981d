package com.drarotor.pasaj.apps;

import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.App;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WsClient;

/**
 * The games list is the main screen's apps tab: the tab opens it with the games the backend offers, and a
 * game picked there opens its profile on the tab's stack. The app's socket keeps its send queue in the
 * database (key behind the licence check), so the test's socket asks the stand-in what the list asks.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTabTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theAppsTab_listsTheGames_andAGameOpensItsProfile() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000071", "sara");
        standIn.signIn("09120000071");
        MainActivity main = OnMain.open();
        WsClient socket = new WsClient(standIn.backend, SharedPreference.SecureDefault.getInstance().getAccessToken());
        try {
            SharedPreference.Default.getInstance().getSharedPreferences().edit().putBoolean("is_logged_in", false).commit();
            TabLayout tabs = main.findViewById(R.id.bottom_tabs);
            tabs.getTabAt(MainActivity.TAB_APPS).select();
            AppRun.idle();
            AppsFragment apps = OnMain.shown(main, AppsFragment.class);
            Field field = AppsFragment.class.getDeclaredField("mPresenter");
            field.setAccessible(true);
            AppsPresenter presenter = (AppsPresenter) field.get(apps);
            long asked = presenter.getRequestId();
            socket.sendDeflated(App.getShowcase(null).getPayload().getBytes(StandardCharsets.UTF_8));
            JSONObject games = WebSocketRequest.Builder.from(socket.next("App.loadShowcase").toString()).build().getParameters();
            presenter.loadAppsShowcase(asked, games); // as the socket's updater thread hands the answer on
            RecyclerView list = apps.requireView().findViewById(R.id.recycler_view);
            AppRun.await(() -> AppsFragmentTest.rows(list).contains("Color Blocks"), 10000);

            AppsFragmentTest.row(list, 2).itemView.findViewById(R.id.content_container).performClick();
            AppRun.idle();
            assertNotNull(OnMain.shown(main, GameProfileFragment.class));
        } finally {
            socket.closeBlocking();
        }
    }
}
