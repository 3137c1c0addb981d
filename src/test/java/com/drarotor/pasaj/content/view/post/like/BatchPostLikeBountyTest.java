/*
 * Exercises the paid-like order at three levels. The first test drives the presenter against a
 * SocialStandIn backend, and a proxy view records each call by method name into calls. The second
 * drives the request with a proxy presenter that records, per callback, whether it ran on the main
 * looper. The UI tests start a full AppRun and log in an account with one post and 60 coins. They
 * open the screen from the profile options and check the pay label against the coins left after
 * paying. stop() tears down whichever of run or standIn the test created.
 */
package com.drarotor.pasaj.content.view.post.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBounty;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

import server.Grant;

/**
 * Ordering paid likes for one's posts (BatchPostLikeBountyPresenter and its request, as BatchPostLikeBountyFragment drives them);
 * from the start, an order from the profile's options costs what its screen says, and the screen then shows it running.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchPostLikeBountyTest {
    /**
     * Keyed by view method name; each list holds one argument array per call. The map is
     * concurrent because callbacks land on other threads. calls.get(name).get(0)[0] is the first
     * argument of the first call.
     */
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final BatchPostLikeBountyContract.View view = SocialStandIn.view(BatchPostLikeBountyContract.View.class, calls);
    private SocialStandIn standIn;
    private AppRun run;

    @After
    public void stop() {
        if (run != null) run.stop();
        else standIn.stop();
    }

    @Test
    public void offerCoversOnesPosts_andAnOrderWithoutCoinsIsRefused() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.post("09120000021", "sunset", 0);
        standIn.post("09120000021", "dawn", 0);
        standIn.signIn("09120000021");
        BatchPostLikeBountyPresenter presenter = new BatchPostLikeBountyPresenter(view, null);

        presenter.getSponsorshipInfo();
        // Waits for either outcome so that a failure ends the wait early. If only the failure
        // arrives, the get below finds no list and throws.
        AppRun.await(() -> calls.containsKey("loadSponsorshipInfo") || calls.containsKey("showGetInfoFailed"), 20000);
        BatchLikeBounty offer = (BatchLikeBounty) calls.get("loadSponsorshipInfo").get(0)[0];
        // Two posts were made, so the offer can cover at most two.
        assertEquals(2, offer.getAvailable().getMaximumPosts());

        // No coins were granted in this test, so the order must be refused.
        presenter.sponsor(1, 1, 1, false);
        AppRun.await(() -> calls.containsKey("failedToSponsorPost") || calls.containsKey("onBatchPostLikeBountySuccessful"), 20000);
        assertTrue(calls.containsKey("failedToSponsorPost"));
        assertEquals("You don't have enough coins.", calls.get("showErrorMessage").get(0)[0]);
    }

    @Test
    public void aPrivateAccountAnswerReachesThePresenterOnTheMainThread() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.signIn("09120000021");
        Map<String, Boolean> onMain = new ConcurrentHashMap<>();
        // A presenter proxy. For each method invoked, it stores whether the call ran on the main
        // looper, and it returns null.
        BatchPostLikeBountyContract.Presenter presenter = (BatchPostLikeBountyContract.Presenter) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {BatchPostLikeBountyContract.Presenter.class}, (proxy, method, args) -> {
                    onMain.put(method.getName(), Looper.myLooper() == Looper.getMainLooper());
                    return null;
                });
        BatchPostLikeBountyRequest request = new BatchPostLikeBountyRequest(presenter);
        request.getSponsorshipInfo();
        // Reflection reaches the request's private info request so that its parseNetworkError can
        // be called directly with a crafted error.
        Field field = BatchPostLikeBountyRequest.class.getDeclaredField("mGetInfoRequest");
        field.setAccessible(true);
        Object info = field.get(request);
        Method parse = info.getClass().getDeclaredMethod("parseNetworkError", VolleyError.class);
        parse.setAccessible(true);
        // the 400 a private account gets, parsed on a network thread as Volley's dispatcher does
        VolleyError privateAccount = new VolleyError(new NetworkResponse(400, "{\"error\":\"PrivateAccount\"}".getBytes(StandardCharsets.UTF_8), false, 0, Collections.emptyList()));
        // Parsing runs on a separate thread. get() waits for it and rethrows anything the parse
        // threw.
        FutureTask<Object> parsing = new FutureTask<>(() -> parse.invoke(info, privateAccount));
        new Thread(parsing).start();
        parsing.get();
        // Idling the main looper runs whatever the parse posted there, so the proxy records the
        // callback before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Boolean.TRUE means the call came on the main looper. false means another thread, and
        // null means it never came.
        assertEquals(Boolean.TRUE, onMain.get("showGetInfoPrivateAccountMessage"));
        // The fence keeps the presenter reachable until after the assertions, so a collection
        // cannot clear the request's weak hold before the callback runs.
        Reference.reachabilityFence(presenter); // the request holds it weakly
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOrderCostsWhatTheScreenSays_andThenShowsRunning_byNight() throws Exception {
        // true takes the dark theme.
        MainActivity main = bobWithAPost(true);
        // a new order: one post, a coin a user, 30 users (half the most), the booster (twice the price) off
        View screen = opened(main);
        // A new order offers the increase button; once the order runs, the button is GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.increase_bounty_button).getVisibility());
        AppRun.tap(OnMain.inView(screen.findViewById(R.id.booster_toggle)));
        assertEquals(pay(main, 30), ((TextView) screen.findViewById(R.id.confirm_text)).getText().toString());
        AppRun.tap(screen.findViewById(R.id.confirm_text));
        // 60 coins less the 30 paid leaves 30.
        OnMain.showsCoins(main, 30);
        // it runs: its post and bounty read, and 15 new users more (half the most now) cost 15
        screen = opened(main);
        List<String> texts = OnMain.texts(screen);
        assertTrue(texts.toString(), texts.contains(main.getResources().getQuantityString(R.plurals.posts_count, 1, 1)));
        // Both the count and the remaining count read 30, each formatted with thousands
        // separators.
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.batch_post_like_bounty_user_count_with_remaining_description, Config.separateCurrencyByThreeDigits(30), Config.separateCurrencyByThreeDigits(30))));
        assertEquals(View.GONE, screen.findViewById(R.id.increase_bounty_button).getVisibility());
        wordsReadWhileRunning(screen);
        // 15 users more at a coin each cost 15.
        assertEquals(pay(main, 15), ((TextView) screen.findViewById(R.id.confirm_text)).getText().toString());
        AppRun.tap(screen.findViewById(R.id.confirm_text));
        // 30 less 15 leaves 15.
        OnMain.showsCoins(main, 15);
        screen = opened(main);
        // 30 users and 15 more make 45.
        assertTrue(OnMain.texts(screen).contains(main.getString(R.string.batch_post_like_bounty_user_count_with_remaining_description, Config.separateCurrencyByThreeDigits(45), Config.separateCurrencyByThreeDigits(45))));
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void aRunningOrdersWordsRead_onATallScreen() throws Exception {
        // The day theme this time, checked on the tall screen set by the qualifiers above.
        MainActivity main = bobWithAPost(false);
        View screen = opened(main);
        AppRun.tap(OnMain.inView(screen.findViewById(R.id.booster_toggle)));
        AppRun.tap(screen.findViewById(R.id.confirm_text));
        OnMain.showsCoins(main, 30);
        // The words of the running order are checked on the tall screen as well.
        wordsReadWhileRunning(opened(main));
    }

    /** Bob, with a post and 60 coins, logged in from the start (and the dark theme taken, by night). */
    private MainActivity bobWithAPost(boolean night) throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.post("09120000021", "sunset", 0);
        Grant.coins(run.backend, "bob", 60);
        MainActivity main = OnMain.logIn(run, "09120000021");
        return night ? Options.dark(main) : main;
    }

    /** A running order's post count, coins a user, and remaining and more users read on their pills, and its booster title, disabled, on the page. */
    private static void wordsReadWhileRunning(View screen) {
        // Each of these five texts must read on its background, as OnMain.wordsRead judges it. A
        // failure names the resource entry.
        for (int id : new int[] {R.id.post_count_text, R.id.bounty_hint, R.id.remaining_user_count, R.id.user_count_hint, R.id.booster_title}) {
            TextView words = OnMain.inView(screen.findViewById(id));
            assertTrue(words.getResources().getResourceEntryName(id) + " does not read on its ground", OnMain.wordsRead(words));
        }
    }

    /** The batch like bounty from the profile tab's options, its offer loaded: its screen. */
    private static View opened(MainActivity main) {
        // Item 8 of the profile options.
        Options.tap(main, 8);
        View screen = OnMain.shown(main, BatchPostLikeBountyFragment.class).requireView();
        // The pay button is shown only once the offer has loaded, so it serves as the signal to
        // wait for.
        AppRun.await(() -> screen.findViewById(R.id.confirm_text).isShown(), 20000);
        return screen;
    }

    private static String pay(MainActivity main, int coins) {
        // The plural form is chosen by the count, and the count is shown with thousands
        // separators.
        return main.getResources().getQuantityString(R.plurals.pay_count_coins, coins, Config.separateCurrencyByThreeDigits(coins));
    }
}
