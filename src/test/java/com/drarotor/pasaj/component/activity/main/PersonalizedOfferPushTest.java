package com.drarotor.pasaj.component.activity.main;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.offer.PersonalizedOfferBSDialog;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.messaging.request.model.Model;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Offers the backend pushes on the socket's market hub reach the main screen's presenter: a new offer opens
 * the offer dialog with it, a replaced one refreshes that dialog, and a withdrawn one closes it. The hub's
 * callers are run on this screen's presenter from the main thread, as the socket's updater thread runs them
 * (not through that shared thread: main screens of earlier tests, still registered, would block it).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalizedOfferPushTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    private static JSONObject offer(String description) throws Exception {
        return new JSONObject("{\"i\":\"o7\",\"t\":2,\"h\":\"Coins for you\",\"d\":\"" + description + "\",\"c\":1,\"e\":"
                + (System.currentTimeMillis() / 1000 + 3600) + ",\"co\":[{\"op\":100,\"sp\":60,\"sku\":1,\"c\":500}]}");
    }

    /** The texts of the dialog's information row, as its adapter binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> info(PersonalizedOfferBSDialog dialog) {
        RecyclerView list = dialog.getDialog().findViewById(R.id.recycler);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return OnMain.texts(holder.itemView);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPushedOffer_opens_isReplaced_andWithdrawn() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000072", "mina");
        standIn.signIn("09120000072");
        MainActivity main = OnMain.open();
        Field field = MainActivity.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        MainPresenter presenter = (MainPresenter) field.get(main);
        Market market = new Market();

        ((Model.Caller<Market.Presenter>) market.showOffer(0, offer("Half price today"), 0, false)).run(presenter);
        AppRun.await(() -> OnMain.shown(main, PersonalizedOfferBSDialog.class) != null, 10000);
        PersonalizedOfferBSDialog dialog = OnMain.shown(main, PersonalizedOfferBSDialog.class);
        assertTrue(OnMain.texts(dialog.getDialog().getWindow().getDecorView()).contains("Coins for you"));
        assertTrue(info(dialog).contains("Half price today"));

        ((Model.Caller<Market.Presenter>) market.replaceOffer(0, offer("Two for one"), 0, false)).run(presenter);
        AppRun.await(() -> info(dialog).contains("Two for one"), 10000);
        assertSame(dialog, OnMain.shown(main, PersonalizedOfferBSDialog.class));

        ((Model.Caller<Market.Presenter>) market.withdrawOffer(0, new JSONObject("{\"i\":\"o7\"}"), 0, false)).run(presenter);
        AppRun.await(() -> OnMain.shown(main, PersonalizedOfferBSDialog.class) == null, 10000);
        assertNull(OnMain.shown(main, PersonalizedOfferBSDialog.class));
    }
}
