package com.drarotor.pasaj.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drarotor.pasaj.model.token.CDNUsagePolicy;
import com.drarotor.pasaj.network.RequestHelperTest;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndpointsTest {
    /** The settings written here stay with this test's application. */
    @After
    public void freshProcess() throws Exception {
        RequestHelperTest.freshProcess();
    }

    /**
     * The API and content URLs follow the localhost setting (the LocalhostAddress preference) when it
     * is on, switched as the login screen's toggle does, and the online hosts and the stored CDN
     * address (as its usage policy allows) when it is off.
     */
    @Test
    public void urlsFollowTheLocalhostSettingOrTheOnlineHostsAndCdn() {
        SharedPreference.Default prefs = SharedPreference.Default.getInstance();
        String local = "https://127.0.0.1:6123";
        prefs.getEditablePreferences().putString("LocalhostAddress", local);
        prefs.setOnLocalhost(true).clearCDNAddress().clearCDNUsagePolicy().apply();
        Endpoints.resetBaseUrls();

        assertEquals(local + "/api/account/register", Endpoints.ACCOUNT.REGISTER);
        assertEquals(local + "/api/token", Endpoints.TOKEN.REFRESH);
        assertEquals(local + "/api/", Endpoints.toFullApiUrl("/api/"));
        assertEquals(local + "/static/redirect?link=https%3A%2F%2Fx.example%2Fa%20b",
                Endpoints.STATIC.redirect("https://x.example/a b").toString());
        // Content comes from the same local address; absolute and missing paths stay as they are.
        assertEquals(local + "/U/234/P1234.jpg?v=5", Endpoints.bindUserPicture(1234, 5));
        assertEquals(local + "/G/7/P1007.jpg?v=2", Endpoints.bindGroupPicture(1007L, 2));
        assertEquals("https://other.example/a.jpg", Endpoints.toFullContentUrl("https://other.example/a.jpg"));
        assertNull(Endpoints.bindContent(null));
        // Without the setting, the stand-in's default address on this machine.
        prefs.getEditablePreferences().remove("LocalhostAddress").apply();
        Endpoints.resetBaseUrls();
        assertEquals("https://127.0.0.1:5050/api/token", Endpoints.TOKEN.LOGIN);

        prefs.setOnLocalhost(false).apply();
        Endpoints.checkForUrlChanges();
        assertEquals("https://api-host.example/api/account/register", Endpoints.ACCOUNT.REGISTER);
        assertEquals("https://api-host.example/Content/App.apk", Endpoints.APK_DOWNLOAD_URL);
        assertEquals("https://cdn-host.example/U/1/P1.jpg?v=0", Endpoints.bindUserPicture(1, 0));

        // A stored CDN address is used at once; with the on-WiFi policy and no WiFi, the fixed CDN.
        prefs.setCDNAddress("https://cdn.test.example").apply();
        assertEquals("https://cdn.test.example/U/1/P1.jpg?v=0", Endpoints.bindUserPicture(1, 0));
        CDNUsagePolicy onWifi = new CDNUsagePolicy();
        onWifi.add(CDNUsagePolicy.Companion.getON_WIFI());
        prefs.setCDNUsagePolicy(onWifi).apply();
        assertEquals("https://cdn-host.example/U/1/P1.jpg?v=0", Endpoints.bindUserPicture(1, 0));
    }
}
