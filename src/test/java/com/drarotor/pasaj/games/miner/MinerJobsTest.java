package com.drarotor.pasaj.games.miner;

import static org.junit.Assert.assertEquals;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.GameHubs;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.games.miner.MinerInfo;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opening the miner screen: it asks the hub for the player's miners and shows the packs and forecast it answers. */
@RunWith(RobolectricTestRunner.class)
public class MinerJobsTest {
    private GameHubs hubs;
    private GameHubs.Player ali;

    @Before
    public void setUp() throws Exception {
        hubs = GameHubs.start();
        ali = hubs.player("0911", "ali");
    }

    @After
    public void tearDown() throws Exception {
        hubs.stop();
    }

    @Test
    public void theMinerScreenShowsWhatTheHubAnswers() throws Exception {
        MinerFragmentTest.Host host = Robolectric.buildActivity(MinerFragmentTest.Host.class).setup().get();
        MinerFragment fragment = MinerFragment.newInstance("miner");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The header animation is fetched from the content server, which this test doesn't serve.
        ((com.airbnb.lottie.LottieAnimationView) fragment.requireView().findViewById(R.id.miner_animation)).setFailureListener(e -> { });

        WebSocketRequest answer = ali.forward(hubs.outbox, "Mining.getInfo", "Mining.loadInfo");
        MinerInfo info = new GsonBuilder().create().fromJson(answer.getParameters().toString(), MinerInfo.class); // as Mining.loadInfo reads it
        fragment.getPresenter().loadInfo(answer.getId(), info);
        AppRun.idle();

        // One forecast row for each period the hub gives.
        assertEquals(info.getEarningForecast().size(), fragment.getAdapter().getItemCount());
    }
}
