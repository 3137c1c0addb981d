/*
 * Contract for the earn-coins screen: the presenter fetches coin settings and sends a changed
 * setting, while each view method returns a Runnable holding the UI work instead of doing it,
 * leaving the caller to run it.
 */
package com.drarotor.pasaj.market.coin.earn;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.preferences.CoinSettingModel;
import com.drarotor.pasaj.model.im.preferences.CoinSettingsResponse;

public interface EarnCoinsContract {
    interface Presenter extends WebSocketBaseContract.Presenter {
        void getCoinSettings();
        void updateCoinSetting(CoinSettingModel coinSettingModel);
    }

    interface View extends WebSocketBaseContract.View {
        Runnable showProgress();
        Runnable hideProgress();
        Runnable loadCoinSettings(CoinSettingsResponse coinSettingsResponse);
        Runnable setCoinSetting(CoinSettingModel coinSettingModel);
    }
}
