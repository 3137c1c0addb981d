/*
 * Holds the mutable state of one load request and routes its outcomes to the delivery executor
 * taken from MediaPeriodArray's payload. Nothing is posted once state is CANCELLED.
 */
package ad.interstitial;

import app.telemetry.AdManager;

import com.ixvaria.sdk.SdkResponseHandler;

import app.executor.MediaPeriodArray;
import app.executor.TaskExecutors;

import loading.LoadStatus;
import loading.ObjectCaller;

import store.AlertingUpdateListener;

public final class AdLoadRequest {

    public LoadStatus state;
    public long startTime;
    public AdManager contextHolder;
    public SdkResponseHandler interstitialHolder;
    public String slotName;
    public ObjectCaller loader;
    public int attemptCount;
    public long timeoutMillis;
    public String lastError;
    public String requestId;
    public int priority;
    public int errorCode;
    public int requestKey;

    /**
     * Sets the shared listener's loadTimeout to 20000 only while it is still 0. The value is
     * rechecked under a lock on AlertingUpdateListener.class, so racing first calls agree on one
     * value. A nonzero value set elsewhere is returned as is.
     */
    public static int getLoadTimeout() {
        var alertingUpdateListener = AlertingUpdateListener.sharedInstance;
        if (alertingUpdateListener.loadTimeout == 0) {
            synchronized (AlertingUpdateListener.class) {
                if (alertingUpdateListener.loadTimeout == 0) {
                    alertingUpdateListener.loadTimeout = 20000;
                }
            }
        }
        return alertingUpdateListener.loadTimeout;
    }

    /**
     * Unless cancelled, sets FAILED and queues a mode 0 LoadResultTask, which notifies the
     * listener and drops this request from the request map.
     */
    public final void onLoadFailed(com.airbnb.lottie.model.content.a_2 failure) {
        if (this.state != LoadStatus.CANCELLED) {
            this.state = LoadStatus.FAILED;
            var payload = (TaskExecutors) MediaPeriodArray.getInstance().payload;
            payload.delivery.execute(new LoadResultTask(this, failure));
        }
    }

    /**
     * Queues a mode 0 TempFileCleanupTask unless cancelled, and leaves state unchanged.
     */
    public final void postUpdate() {
        if (this.state != LoadStatus.CANCELLED) {
            var payload = (TaskExecutors) MediaPeriodArray.getInstance().payload;
            payload.delivery.execute(new TempFileCleanupTask(this, 0));
        }
    }
}
