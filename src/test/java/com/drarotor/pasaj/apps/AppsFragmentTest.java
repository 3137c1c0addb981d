package com.drarotor.pasaj.apps;

import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.apps.details.game.profile.GameProfilePresenter;
import com.drarotor.pasaj.component.activity.main.MainInjectedHost;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.App;
import com.drarotor.pasaj.messaging.request.model.Model;
import com.drarotor.pasaj.model.apps.game.Game;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Client;
import server.WsClient;

/**
 * The apps list shows the games the backend offers, and a game picked there opens its profile with
 * the scores the backend keeps. Both screens are injected as the main screen injects them. The
 * app's socket keeps its send queue in the database, whose key the absent licence library holds; so
 * the test's socket asks the stand-in what each screen's request asks, and the answer is handed to
 * the screens' presenters as the socket hands it on.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppsFragmentTest {
    private AppRun run;

    /** The main screen's part: a game picked in the list opens its profile (MainActivity.onGameProfileClicked). */
    public static class Host extends MainInjectedHost implements AppsFragment.Listener, GameProfileFragment.Listener {
        @Override public void onGameProfileClicked(Game game) { push(GameProfileFragment.newInstance("GameProfile", game)); }
        @Override public void onInternalLinkClicked(String linkParameters) {}
        @Override public void onUserClicked(String id, String username, String pp, String name) {}
        @Override public void onGameClicked(Game game) {}
        @Override public void selectObjectShareCandidates(Object object) {}
    }

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static JSONObject ask(WsClient socket, WebSocketRequest request, String answer) throws Exception {
        socket.sendDeflated(request.getPayload().getBytes(StandardCharsets.UTF_8));
        return WebSocketRequest.Builder.from(socket.next(answer).toString()).build().getParameters();
    }

    /** The texts of the list's rows, each row made and bound by the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) collect(row(list, i).itemView, texts);
        return texts;
    }

    /** The list's row at a position, made and bound by the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void theGamesOfTheBackendAreListed_andAGameOpensWithItsScores() throws Exception {
        Client ali = new Client(run.backend);
        ali.signUp("09120000051", "ali");
        WsClient socket = new WsClient(run.backend, ali.token);
        try {
            // ali has played the second game.
            ask(socket, App.submitGameScore(WebSocketRequest.generateRequestId(), 2, 420, "h"), "App.setGameScore");

            Host host = Robolectric.buildActivity(Host.class).setup().get();
            // The app runs signed out (its socket drops what it sends).
            SharedPreference.Default.getInstance().getSharedPreferences().edit().putBoolean("is_logged_in", false).commit();
            AppsFragment apps = AppsFragment.newInstance("Apps");
            host.push(apps);
            AppRun.idle();
            AppsPresenter presenter = (AppsPresenter) field(apps, AppsFragment.class, "mPresenter");
            long showcase = presenter.getRequestId();
            assertNotEquals(0, showcase); // the screen asked for the showcase
            JSONObject games = ask(socket, App.getShowcase(null), "App.loadShowcase");
            presenter.getRequest().runOnPresenters(App.class, (Model.Caller<App.Presenter>) p -> p.loadAppsShowcase(showcase, games));
            RecyclerView list = apps.requireView().findViewById(R.id.recycler_view);
            AppRun.await(() -> rows(list).contains("Color Blocks"), 10000);

            // The second game's item opens its profile.
            row(list, 2).itemView.findViewById(R.id.content_container).performClick();
            GameProfileFragment profile = null;
            for (Fragment f : host.getSupportFragmentManager().getFragments())
                if (f instanceof GameProfileFragment) profile = (GameProfileFragment) f;
            GameProfilePresenter profilePresenter = (GameProfilePresenter) field(profile, GameProfileFragment.class, "mPresenter");
            long asked = (Long) field(profilePresenter, GameProfilePresenter.class, "mRequestId");
            JSONObject answer = ask(socket, App.getGameProfile(2), "App.loadGameProfile");
            profilePresenter.getRequest().runOnPresenters(App.class, (Model.Caller<App.Presenter>) p -> p.loadGameProfile(asked, answer));
            RecyclerView scores = profile.requireView().findViewById(R.id.recycler_view);
            AppRun.await(() -> rows(scores).contains("Play Color Blocks and beat the top scores.") && rows(scores).contains("ALI"), 10000);
        } finally {
            socket.closeBlocking();
        }
    }
}
