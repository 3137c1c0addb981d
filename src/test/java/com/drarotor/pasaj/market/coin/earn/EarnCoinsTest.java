package com.drarotor.pasaj.market.coin.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.market.MarketSocket;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.im.preferences.CoinSettingModel;
import com.drarotor.pasaj.model.im.preferences.CoinSettingsResponse;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The ways to earn coins: the list shows the rewarded-ads choice the stand-in keeps for the user beside the other
 * ways, turning rewarded ads on is saved on the stand-in, and buying coins goes to the coin store. Shown in a host
 * that is laid out (the screen fills the rewarded-ads row in only while it is visible), which injects the screen as
 * the app's component does.
 */
@RunWith(RobolectricTestRunner.class)
public class EarnCoinsTest {
    private MarketSocket market;

    @After
    public void stop() {
        market.stop();
    }

    public static class Host extends AppCompatActivity implements EarnCoinsFragment.Listener, HasAndroidInjector {
        final List<String> opened = new ArrayList<>();

        @Override
        public AndroidInjector<Object> androidInjector() {
            return fragment -> EarnCoinsFragment_MembersInjector.injectMPresenter((EarnCoinsFragment) fragment,
                    new FragmentPresenterBindersModule().earnCoinsPresenter((EarnCoinsFragment) fragment));
        }

        @Override public void onCoinExchangeClicked(String coinNumberCode) { opened.add("CoinPacks"); }
        @Override public void onProfileTransactionsClicked() { opened.add("Transactions"); }
        @Override public void onTopClubsClicked(int point) { }
        @Override public void onAddFriendsClicked(boolean fromContact) { }
        @Override public void onViewRewardingPostsClicked() { }
        @Override public void onBatchPostLikeBountyUsersClicked() { }
        @Override public void onTriviaCreateQuestionClicked() { }
    }

    /** The list's row at the position, as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void showsTheWaysToEarn_savesRewardedAds_andOpensTheCoinStore() throws Exception {
        market = new MarketSocket();
        // The user turned rewarded ads off earlier (setting 1, value -1).
        market.ask(Preferences.updateCoinSetting(new JSONObject().put("s", 1).put("v", -1)), "Preferences.setCoinSetting");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EarnCoinsFragment earn = EarnCoinsFragment.newInstance("EarnCoins");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, earn).commitNow();
        EarnCoinsPresenter presenter = (EarnCoinsPresenter) MarketSocket.field(earn, "mPresenter");
        JSONObject settings = market.ask(Preferences.getCoinSettings(), "Preferences.loadCoinSettings");
        presenter.loadCoinSettingsResponse((Long) MarketSocket.field(presenter, "mRequestId"), new Gson().fromJson(settings.toString(), CoinSettingsResponse.class));
        AppRun.idle();

        RecyclerView list = earn.requireView().findViewById(R.id.recycler_view);
        assertEquals(8, list.getAdapter().getItemCount()); // description, buying coins, rewarded ads, five ways, transactions
        assertEquals(earn.getResources().getStringArray(R.array.earn_coins_titles)[0], ((TextView) row(list, 3).findViewById(R.id.title)).getText().toString());
        View ads = row(list, 2);
        assertFalse(((CompoundButton) ads.findViewById(R.id.vibration_switch)).isChecked());
        ads.findViewById(R.id.clickable_view).performClick();
        CoinSettingModel chosen = EarnCoinsAdapter.getCoinSettingModel((EarnCoinsAdapter) list.getAdapter());
        assertEquals(Integer.valueOf(1), chosen.getValue());
        // The request the presenter sent with the chosen setting.
        market.ask(Preferences.updateCoinSetting(new JSONObject(new Gson().toJson(chosen))), "Preferences.setCoinSetting");
        assertEquals(1, market.ask(Preferences.getCoinSettings(), "Preferences.loadCoinSettings").getJSONArray("s").getJSONObject(0).getInt("v"));

        row(list, 1).findViewById(R.id.button).performClick();
        row(list, 7).findViewById(R.id.button).performClick();
        assertEquals(List.of("CoinPacks", "Transactions"), host.opened);
    }
}
