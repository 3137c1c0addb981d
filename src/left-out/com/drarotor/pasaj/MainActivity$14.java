/*
 * Finishes in-app billing setup for MainActivity by querying the store inventory and consuming
 * every owned purchase. After a successful setup, queryInventory starts an asynchronous query on
 * the static MainActivity.iabHelper. Its callback logs the outcome and hands all purchases to the
 * activity's consumePurchasesFrom, starting at index 0. Failed queries are retried except for
 * response codes 2 and 3. A query that collides with another running async operation is retried
 * after one second on the main thread.
 */
package com.drarotor.pasaj;

import android.os.Handler;
import android.os.Looper;

import com.drarotor.pasaj.store.billing.IabHelper;
import com.drarotor.pasaj.store.billing.IabResult;
import com.drarotor.pasaj.store.billing.Inventory;
import com.drarotor.pasaj.store.billing.Purchase;

import java.util.ArrayList;
import java.util.Map;

class MainActivity$14 implements IabHelper.OnIabSetupFinishedListener {
    /**
     * The owning activity; it receives the collected purchases to consume.
     */
    final MainActivity activity;

    MainActivity$14(final MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public void onIabSetupFinished(final IabResult result) {
        AppLogger.log(IabHelper.class, "IAB setup finished.");
        // A failed setup is only logged, and no inventory query follows.
        if (!result.isSuccess()) {
            String s = "Problem setting up In-app Billing: " + result;
            AppLogger.log(IabHelper.class, s);
        }
        if (result.isSuccess()) {
            this.queryInventory();
        }
    }

    final void queryInventory() {
        try {
            MainActivity.iabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(final IabResult result, final Inventory inventory) {
                    String s = "Query inventory ";
                    String s2;
                    if (result.isFailure()) {
                        s2 = "failed";
                    } else {
                        s2 = "succeeded";
                    }
                    String string = s + s2 + ".";
                    AppLogger.log(IabHelper.class, string);
                    if (result.isFailure()) {
                        // Response codes 2 and 3 end the attempt. Any other failure calls
                        // queryInventory again at once.
                        if (result.getResponse() == 2 || result.getResponse() == 3) {
                            return;
                        }
                        queryInventory();
                    } else {
                        final int size = inventory.getPurchaseMap().size();
                        String string2 = "Found " + size + " products.";
                        AppLogger.log(IabHelper.class, string2);
                        // An empty purchase map ends here without calling the activity.
                        if (!inventory.getPurchaseMap().isEmpty()) {
                            final int i = inventory.getPurchaseMap().size();
                            String string3 = "Consuming " + i + " products.";
                            AppLogger.log(IabHelper.class, string3);
                            final ArrayList<Purchase> list = new ArrayList<>();
                            for (final Map.Entry<String, Purchase> entry : inventory.getPurchaseMap().entrySet()) {
                                list.add(entry.getValue());
                            }
                            // Index 0 starts consumption with the first collected purchase; the
                            // order follows the map's iteration order.
                            activity.consumePurchasesFrom(list, 0);
                        }
                    }
                }
            });
        } catch (IabHelper.IabAsyncInProgressException exception) {
            exception.printStackTrace();
            // Another async operation is running; retry after a second
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryInventory();
                }
            }, 1000L);
        } catch (Exception exception2) {
            // Any other exception is only printed, and the query is not retried.
            exception2.printStackTrace();
        }
    }
}
