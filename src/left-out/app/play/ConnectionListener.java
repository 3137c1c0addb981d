/*
 * Callback interface with a no-argument connected call and a suspension call that carries an int
 * cause.
 */
package app.play;

import app.annotation.ApiLevel;

@ApiLevel
public interface ConnectionListener {
    void onConnected();

    void onConnectionSuspended(int cause);
}
