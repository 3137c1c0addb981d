/*
 * Shows the earn-coins screen: a coin balance view and a list driven by EarnCoinsAdapter, with
 * settings fetched through an injected EarnCoinsPresenter. Once its first view exists, the
 * fragment asks for settings. The presenter then calls back into the View methods, which return
 * Runnables for it to run. Adapter clicks are forwarded to the host Listener. The last coin
 * setting whose value is 1 is cached in coinSettingModel, so a recreated view starts its adapter
 * from it.
 */
package com.drarotor.pasaj.market.coin.earn;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.im.preferences.CoinSettingModel;
import com.drarotor.pasaj.model.im.preferences.CoinSettingsResponse;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.CoinsBalanceView;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class EarnCoinsFragment extends BaseFragment<EarnCoinsFragment.Listener> implements EarnCoinsContract.View, EarnCoinsAdapter.Listener {
    EarnCoinsAdapter adapter;
    @Inject
    EarnCoinsPresenter mPresenter;
    /**
     * Holds the setting whose settings value is 1 from the latest load. It stays null until such
     * an entry arrives and is handed to each new adapter.
     */
    CoinSettingModel coinSettingModel = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so mPresenter is already set while the base
        // class's onCreate runs.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earn_coins, container, false);
        CoinsBalanceView coinsBalanceView = (CoinsBalanceView) view.findViewById(R.id.coins);
        SingleTouchRecyclerView recyclerView = (SingleTouchRecyclerView) view.findViewById(R.id.recycler_view);
        // The balance view's visibility follows the coin-purchase-disabled preference, which is
        // read once each time the view is created.
        ExtensionKt.showIf(coinsBalanceView, !SharedPreference.Default.getInstance().getCoinPurchaseDisabled());

        // A new adapter is built for every view and seeded with the cached setting, so a recreated
        // view starts from the last accepted setting rather than null.
        recyclerView.setAdapter(adapter = new EarnCoinsAdapter(this, coinSettingModel));
        // Items of view type 1 get no offset while coin purchase is disabled
        recyclerView.getOffsetDecoration().setOffsetListener((position, edge, baseOffset) ->
                adapter.getItemViewType(position) == 1 && SharedPreference.Default.getInstance().getCoinPurchaseDisabled() ? 0 : baseOffset);

        return view;
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);
        // The response comes back later through the presenter, which runs the Runnable returned by
        // loadCoinSettings.
        mPresenter.getCoinSettings();
    }

    private static void logSetCoinSetting(){
        Log.e("GetCoinTag", "FRAGMENT : setCoinSetting: ");
    }

    @Override
    public Runnable setCoinSetting(CoinSettingModel setting) {
        return EarnCoinsFragment::logSetCoinSetting;
    }

    private static void logLoadCoinSettings(){
        Log.e("GetCoinTag", "FRAGMENT : loadCoinSettings: ");
    }


    @Override
    public Runnable loadCoinSettings(CoinSettingsResponse response) {
        // The work is returned as a Runnable rather than done here, and the presenter runs it only
        // when the response id matches its latest request.
        return () -> {
            logLoadCoinSettings();
            if (response != null) {
                // Every entry is checked with no early exit. Each entry whose settings is 1
                // replaces the cache, so the last match wins, and every other entry calls
                // goneRewardedAdBanner. For entries [null, 1], the banner call runs first, then
                // the second entry is cached and pushed to the adapter.
                for (CoinSettingModel coinSetting : response.getSettings()) {
                    Integer settings = coinSetting.getSettings();
                    if (settings != null && settings == 1){
                        coinSettingModel = coinSetting;
                        // The cache is updated even when the fragment isn't visible, so a hidden
                        // fragment picks the value up at its next view creation.
                        if(adapter !=null && isVisible()) {
                            adapter.updateSettingState(coinSettingModel);
                        }
                    } else {
                        adapter.goneRewardedAdBanner();
                    }
                }
            }
        };
    }


    @Override
    public Runnable hideProgress() {
        // A fresh progress Runnable is built on each call: action 0 hides progress and 1 shows it.
        return new ActivityProgressRunnable(this, 0);
    }

    @Override
    public Runnable showProgress() {
        return new ActivityProgressRunnable(this, 1);
    }

    /**
     * These adapter callbacks are passed straight to the host Listener that the base fragment
     * holds in mListener.
     */
    @Override
    public void onCoinExchangeClicked(@Nullable String coinNumberCode) {
        mListener.onCoinExchangeClicked(coinNumberCode);
    }

    @Override
    public void onProfileTransactionsClicked() {
        mListener.onProfileTransactionsClicked();
    }

    @Override
    public void onTopClubsClicked(int position) {
        mListener.onTopClubsClicked(0);
    }

    @Override
    public void onAddFriendsClicked(boolean fromContact) {
        mListener.onAddFriendsClicked(fromContact);
    }

    @Override
    public void onViewRewardingPostsClicked() {
        mListener.onViewRewardingPostsClicked();
    }

    @Override
    public void onBatchPostLikeBountyUsersClicked() {
        mListener.onBatchPostLikeBountyUsersClicked();
    }

    @Override
    public void onTriviaCreateQuestionClicked() {
        mListener.onTriviaCreateQuestionClicked();
    }

    @Override
    public void onRewardedAd(@Nullable CoinSettingModel coinSettingModel) {
        Log.e("GetCoinTag", "FRAGMENT : onRewardedAd: coinSettingModel="+coinSettingModel);
        // Unlike the other callbacks, a rewarded ad is not sent to the host. The setting goes back
        // through the presenter, which serializes it to JSON and sends an update request.
        mPresenter.updateCoinSetting(coinSettingModel);
    }

    /**
     * Actions the fragment hands to its host. onRewardedAd is not among them because the fragment
     * handles it itself.
     */
    public interface Listener {
        void onCoinExchangeClicked(@Nullable String coinNumberCode);

        void onProfileTransactionsClicked();

        void onTopClubsClicked(int point);

        void onAddFriendsClicked(boolean fromContact);

        void onViewRewardingPostsClicked();

        void onBatchPostLikeBountyUsersClicked();


        void onTriviaCreateQuestionClicked();
    }

    public static String getUniqueTag(String defaultName) {
        return createUniqueTag(defaultName);
    }

    @Override
    public String getUniqueTag() {
        return getUniqueTag(getName());
    }

    public static EarnCoinsFragment newInstance(String name) {
        EarnCoinsFragment fragment = new EarnCoinsFragment();
        // The name is stored in the fragment's arguments through init, and getUniqueTag later
        // builds the tag from getName.
        fragment.setArguments(init(name));
        return fragment;
    }
}
