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
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import server.WsClient;

/** The about screen from the profile tab's options (about and support): with a newer version out it offers the update, and checking shows what the stand-in says of it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AboutTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void checkingForUpdate_showsTheNewerVersion() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register("09120000101", "sara");
        // A client of version 608 calls: the stand-in now knows that version is out.
        HttpsURLConnection newer = (HttpsURLConnection) new URL(run.backend.url() + "/api/account/latestVersion").openConnection();
        newer.setSSLSocketFactory(WsClient.TRUST_ALL.getSocketFactory());
        newer.setHostnameVerifier((h, s) -> true);
        newer.setRequestProperty("X-Client-Version", "608");
        newer.setRequestProperty("Connection", "close");
        assertEquals(200, newer.getResponseCode());
        MainActivity main = OnMain.logIn(run, "09120000101");
        // The login's token carries it (config "lcv"), and the login stores it.
        AboutFragment about = Options.open(main, Options.ABOUT_AND_SUPPORT, 0, AboutFragment.class);
        assertEquals(Build.BRAND + " " + Build.MODEL, ((TextView) about.requireView().findViewById(R.id.device)).getText().toString());
        View update = about.requireView().findViewById(R.id.update);
        assertEquals(View.VISIBLE, update.getVisibility());

        AppRun.tap(update);
        AppRun.await(() -> OnMain.shown(main, UpdateAvailableDialog.class) != null, 20000);

        UpdateAvailableDialog dialog = OnMain.shown(main, UpdateAvailableDialog.class);
        AppRun.idle();
        assertTrue(OnMain.texts(dialog.requireDialog().getWindow().getDecorView()).contains(Config.localizeString("Version 608 is out.")));
    }
}
