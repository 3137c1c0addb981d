package com.drarotor.pasaj.market.offer.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer;
import com.drarotor.pasaj.user.SocialHost;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The special offers (SpecialOffersPresenter, its request and SpecialOffersAdapter; no screen of the tree opens them):
 * the offers the stand-in has for the user are shown, and a tapped offer goes to the screen's listener. Buying is
 * the screen's, which the tree doesn't hold.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialOffersTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheStandInsOffers_andATappedOfferGoesToTheListener() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000031", "sara");
        standIn.signIn("09120000031");
        SpecialOffersPresenter presenter = new SpecialOffersPresenter(SocialStandIn.view(SpecialOffersContract.View.class, calls));

        presenter.getOffers();
        AppRun.await(() -> calls.containsKey("showOffers") || calls.containsKey("showErrorMessage") || calls.containsKey("showNetworkFailed"), 20000);
        ArrayList<SpecialOffer> offers = (ArrayList<SpecialOffer>) calls.get("showOffers").get(0)[0];
        assertEquals(1, offers.size()); // the inspector, which the user has not bought

        SpecialOffersAdapter adapter = new SpecialOffersAdapter(SocialStandIn.view(SpecialOffersAdapter.Listener.class, calls));
        adapter.resetAdapter(offers);
        SocialHost host = Robolectric.buildActivity(SocialHost.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        assertEquals(2, adapter.getItemCount()); // the network-failed header and the offer
        BaseBindingViewHolder<?, ?> row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals("Inspector", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        row.itemView.findViewById(R.id.button).performClick();
        assertSame(offers.get(0), calls.get("onCoinsOfferClicked").get(0)[0]);
    }
}
