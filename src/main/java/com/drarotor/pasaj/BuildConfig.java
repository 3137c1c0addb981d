package com.drarotor.pasaj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PATOGH_BUILD_TYPE = null;
  public static final String APPLICATION_ID = "com.drarotor.pasaj";
  public static final String FLAVOR = "myketLogFree";
  public static final int VERSION_CODE = 607;
  public static final String VERSION_NAME = "12.02";
  public static final String BUILD_TIME = "1793203295301";
    public static final String FLAVOR_flavor = "myket";
    public static final String FLAVOR_log = "logFree";
    public static final int FLAVOR_ID = 3;
    public static final int   FLAVOR_ID_GOOGLE_PLAY  = 0;
    public static final int   FLAVOR_ID_CAFE_BAZAAR  = 1;
    public static final int   FLAVOR_ID_MYKET = 3;
    public static final int   FLAVOR_ID_BANK_GATEWAY = 6;
    public static final int   FLAVOR_ID_CHARKHONEH = 5;

    public static final String MYKET_APP_ID = "ir.mservices.market";
    public static final int MARKET_NAME_STRING_RESOURCE = R.string.myket;
    public static final String GOOGLE_PLAY_APP_ID = "com.android.vending";
    public static final String CAFE_BAZAAR_APP_ID = "com.farsitel.bazaar";
    public static final String CHARKHONEH_APP_ID = "net.jhoobin.jhub.charkhune";
    public static final String PUBLIC_BASE64_KEY = "YOUR_PUBLIC_BASE64_KEY";
    public static final String MARKET_SERVICE_BINDER = "ir.mservices.market";
    public static final String MARKET_APPLICATION_ID = "ir.mservices.market";
}
