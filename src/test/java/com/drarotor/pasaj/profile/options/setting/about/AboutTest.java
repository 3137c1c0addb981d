package com.drarotor.pasaj.profile.options.setting.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.fragment.dialog.common.UpdateAvailableDialog;
import com.drarotor.pasaj.network.NukeSSLCerts;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/** The about screen from the settings: with a newer version out it offers the update, and checking shows what the stand-in says of it. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        SharedPreference.Default.getInstance().setLatestClientVersion(0).commit();
        standIn.stop();
    }

    @Test
    public void checkingForUpdate_showsTheNewerVersion() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000101", "sara");
        standIn.signIn("09120000101");
        // A client of version 608 calls: the stand-in now knows that version is out.
        HttpsURLConnection newer = (HttpsURLConnection) new URL(standIn.backend.url() + "/api/account/latestVersion").openConnection();
        newer.setSSLSocketFactory(NukeSSLCerts.getSocketFactory());
        newer.setHostnameVerifier((h, s) -> true);
        newer.setRequestProperty("X-Client-Version", "608");
        newer.setRequestProperty("Connection", "close");
        assertEquals(200, newer.getResponseCode());
        SharedPreference.Default.getInstance().setLatestClientVersion(608).commit();
        MainActivity main = OnMain.open();
        main.onAboutClicked();
        AboutFragment about = OnMain.shown(main, AboutFragment.class);
        assertEquals(Build.BRAND + " " + Build.MODEL, ((TextView) about.requireView().findViewById(R.id.device)).getText().toString());
        View update = about.requireView().findViewById(R.id.update);
        assertEquals(View.VISIBLE, update.getVisibility());

        update.performClick();
        AppRun.await(() -> OnMain.shown(main, UpdateAvailableDialog.class) != null, 20000);

        UpdateAvailableDialog dialog = OnMain.shown(main, UpdateAvailableDialog.class);
        AppRun.idle();
        assertTrue(OnMain.texts(dialog.requireDialog().getWindow().getDecorView()).contains(Config.localizeString("Version 608 is out.")));
    }
}
