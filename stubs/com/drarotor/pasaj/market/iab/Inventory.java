// Stand-in for the market's in-app billing helper (the IabHelper sample code the app builds on), whose
// billing service is not to be had here.
// The purchases the market holds for the user, by SKU.
package com.drarotor.pasaj.market.iab;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public Map<String, Purchase> getPurchaseMap() {
        return mPurchaseMap;
    }
}
