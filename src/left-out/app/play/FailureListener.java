package app.play;

import app.annotation.ApiLevel;
import com.google.android.gms.common.ConnectionResult;

@ApiLevel
public interface FailureListener {
    /**
     * Receives the ConnectionResult of a failure.
     */
    void onFailure(ConnectionResult result);
}
