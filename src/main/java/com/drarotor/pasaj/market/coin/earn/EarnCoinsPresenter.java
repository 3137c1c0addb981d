/*
 * Fetches and updates coin settings over the WebSocket request layer and passes the results to the
 * earn-coins view. The view is held weakly and checked on every callback, so the UI step is
 * skipped when the view is gone. mRequestId records the id of the latest request sent. Every
 * response hides progress, but its data reaches the view only when its id matches. The View
 * methods return Runnables, which the presenter passes to runBlockingOnUiThread.
 */
package com.drarotor.pasaj.market.coin.earn;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.im.preferences.CoinSettingModel;
import com.drarotor.pasaj.model.im.preferences.CoinSettingsResponse;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class EarnCoinsPresenter extends WebSocketBasePresenter implements EarnCoinsContract.Presenter, Preferences.Presenter {
    private EarnCoinsRequest mRequest;
    /**
     * Held weakly so the presenter does not keep the view alive, which means get() may return null
     * in any callback.
     */
    private WeakReference<EarnCoinsContract.View> mViewWeakReference;
    // #=========#
    // # Objects #
    // #=========#
    //region Objects
    private long mRequestId;
    //endregion
    @Inject
    public EarnCoinsPresenter(EarnCoinsContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new EarnCoinsRequest(this);
    }

    @Override
    public void showErrorMessage(@Nullable Object result) {
        Log.i("GetCoinTag", "Presenter: showErrorMessage message="+result);
        // An error is shown only when the view is still alive and also added.
        if (mViewWeakReference.get() != null && mViewWeakReference.get().isAdded()) {
            runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
            mViewWeakReference.get().showErrorMessage(result);
        }
    }

    @Override
    public void getCoinSettings() {
        Log.i("GetCoinTag", "Presenter: getCoinSettings");
        if (mViewWeakReference.get() == null)
            return;
        // Progress is shown before the request goes out, and the request's id is stored for
        // matching the response.
        runBlockingOnUiThread(mViewWeakReference.get().showProgress());
        mRequestId = mRequest.getCoinSettings();
    }


    @Override
    public @NonNull EarnCoinsRequest getRequest() {
        return mRequest;
    }

    @Override
    public void loadCoinSettingsResponse(long requestId, @NonNull CoinSettingsResponse coinSettingsResponse) {
        Log.i("GetCoinTag", "Presenter: loadCoinSettingsResponse setting="+coinSettingsResponse);
        if (mViewWeakReference.get() != null) {
            // Progress is hidden for any response, but data is passed on only when the ids match.
            // If updateCoinSetting was sent after getCoinSettings, the older settings response is
            // dropped.
            runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
            if (mRequestId == requestId) {
                runBlockingOnUiThread(mViewWeakReference.get().loadCoinSettings(coinSettingsResponse));
            }
        }
    }

    @Override
    public void setCoinSetting(long requestId, @NonNull CoinSettingModel coinSettingModel) {
        Log.i("GetCoinTag", "Presenter: setCoinSetting setting="+coinSettingModel);
        if (mViewWeakReference.get() != null) {
            runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
            if (mRequestId == requestId) {
                runBlockingOnUiThread(mViewWeakReference.get().setCoinSetting(coinSettingModel));
            }
        }
    }

    @Override
    public void updateCoinSetting(CoinSettingModel coinSettingModel) {
        Log.i("GetCoinTag", "Presenter: updateCoinSetting setting="+coinSettingModel);
        try {
            Gson g = new GsonBuilder().create();
            // Gson turns the model into JSON text, which is parsed back into a JSONObject for the
            // request. If parsing fails, the error is printed, no request is sent and mRequestId
            // stays as it was.
            JSONObject json = new JSONObject(g.toJson(coinSettingModel, CoinSettingModel.class));
            mRequestId = mRequest.updateCoinSetting(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
