package com.drarotor.pasaj.games.castle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.GameHubs;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment_MembersInjector;
import com.drarotor.pasaj.games.castle.game.CastleGamePresenter;
import com.drarotor.pasaj.market.iab.MarketIabHelper;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.games.castle.CastleInfo;
import com.google.gson.GsonBuilder;

import java.util.Locale;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The castle jobs off the attack: opening the castle with what the hub says it holds. */
@RunWith(RobolectricTestRunner.class)
public class CastleJobsTest {
    /** Hosts the castle screen and injects it as the app's component does: a presenter over the screen. */
    public static class Host extends AppCompatActivity implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            return fragment -> CastleGameFragment_MembersInjector.injectPresenter((CastleGameFragment) fragment, new CastleGamePresenter((CastleGameFragment) fragment));
        }
    }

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
    public void theCastleShowsItsSoldiersAndNoInvader() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CastleGameFragment fragment = CastleGameFragment.newInstance("CastleGameFragment");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRun.idle();
        assertTrue(host.findViewById(R.id.loading_container).isShown());

        WebSocketRequest answer = ali.forward(hubs.outbox, "Castle.getInfo", "Castle.loadInfo");
        CastleInfo info = new GsonBuilder().create().fromJson(answer.getParameters().toString(), CastleInfo.class); // as Castle.loadInfo reads it
        fragment.getPresenter().loadInfo(answer.getId(), info);
        AppRun.idle();

        assertFalse(host.findViewById(R.id.loading_container).isShown());
        String none = ExtensionKt.toLocalized("0", Locale.getDefault());
        assertEquals(none, ((TextView) host.findViewById(R.id.tv_castle_soldier_count)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.invasions_group).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.ally_soldiers).getVisibility());
    }

    /** Buying a pack of soldiers, as the buy dialog hands it on, goes to the market's billing, which answers unpaid: no soldiers. */
    @Test
    public void buyingSoldiersGoesToTheMarketsBilling_andIsRefusedAsUnpaid() throws Exception {
        PackageInfo myket = new PackageInfo();
        myket.packageName = "ir.mservices.market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(myket);
        MarketIabHelper.createInstance(null);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CastleGameFragment fragment = CastleGameFragment.newInstance("CastleGameFragment");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebSocketRequest asked = ali.forward(hubs.outbox, "Castle.getInfo", "Castle.loadInfo");
        // A castle whose sale offers a pack of 10 soldiers paid through the market.
        CastleInfo info = new GsonBuilder().create().fromJson("{\"s\":0,\"sa\":0,\"ac\":0,\"ic\":0,\"pp\":\"-1\",\"sp\":[{\"i\":\"a\",\"c\":10,\"p\":40}]}", CastleInfo.class);
        fragment.getPresenter().loadInfo(asked.getId(), info);
        AppRun.idle();

        fragment.onBuySoldierClick(info.getSoldiersPack().get(0));
        assertNotEquals(0, fragment.getPresenter().getPaymentId()); // the market's purchase began
        AppRun.idle();
        assertEquals(ExtensionKt.toLocalized("0", Locale.getDefault()), ((TextView) host.findViewById(R.id.tv_castle_soldier_count)).getText().toString());
    }
}
