/*
 * Callback contract through which a received broadcast Intent is handed on.
 */
package com.drarotor.pasaj.market.iab;

import android.content.Intent;

interface IABReceiverCommunicator {
    void onNewBroadcastReceived(Intent intent);
}
