package com.drarotor.pasaj.network.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.profile.dailyrank.DailyLeagueResponse;
import com.drarotor.pasaj.network.RequestHelperTest;
import com.drarotor.pasaj.notification.dailyleague.repository.DefaultDailyLeagueRepository;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The Retrofit client (Api.client) over the shared OkHttp client and its TokenAuthenticator. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TokenAuthenticatorTest {
    private AppRun run;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void start() throws Exception {
        RequestHelperTest.freshProcess();
        run = AppRun.start();
        ApplicationProvider.getApplicationContext();
        // A thread an earlier test left may have built the preference stores from its application meanwhile.
        RequestHelperTest.freshProcess();
    }

    @After
    public void stop() throws Exception {
        worker.shutdownNow();
        run.stop();
        RequestHelperTest.freshProcess();
    }

    /**
     * The daily league repository's call gets a 401 for a token the server refuses; the
     * authenticator refreshes the token and the call is repeated with the new one, bringing the
     * parsed league.
     */
    @Test
    public void aRefusedTokenIsRefreshedAndTheCallRepeated() throws Exception {
        RequestHelperTest.signIn(run, true);
        Context context = ApplicationProvider.getApplicationContext();
        DefaultDailyLeagueRepository repository = new DefaultDailyLeagueRepository();

        // Off the main thread, as the app's workers call it: the refresh answers on the main looper.
        Future<DailyLeagueResponse> league = worker.submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.getDailyLeague(context, continuation)));
        AppRun.await(league::isDone, 30000);

        assertNotNull(league.get());
        assertEquals("sara", league.get().getLeagues().get(0).getParticipant().get(0).getName());
        assertNotEquals("Bearer revoked", SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix());
    }
}
