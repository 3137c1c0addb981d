/*
 * Single-method callback interface that receives a ConnectionResult.
 */
package app.play;

import app.annotation.ApiLevel;
import com.google.android.gms.common.ConnectionResult;

@ApiLevel
public interface ConnectionFailureListener {
    void onConnectionFailed(ConnectionResult result);
}
