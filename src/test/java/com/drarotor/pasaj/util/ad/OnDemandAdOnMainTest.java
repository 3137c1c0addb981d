package com.drarotor.pasaj.util.ad;

import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.ContextWrapper;

import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.activity.splash.SignIn;
import com.drarotor.pasaj.profile.OnMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import server.Online;
import server.Push;

/**
 * An on-demand interstitial the server asks for (Common.showInterstitialAd, pushed to the app's socket)
 * shows over the main screen, through the Adivery helpers. The run starts behind the check.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnDemandAdOnMainTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void anInterstitialTheServerAsksForShowsOverTheMainScreen() throws Exception {
        run = AppRun.start(true);
        SignIn.registerAccount(run.backend, "09120000041", "pw-09120000041", "sara");
        MainActivity main = OnMain.logIn(run, "09120000041");
        AppRun.await(() -> Online.is(run.backend, "sara"), 20000); // the app's socket is up
        Push.to(run.backend, "sara", "Common.showInterstitialAd", "{\"p\":7}"); // Adivery

        AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertSame(main, ((ContextWrapper) ad.getContext()).getBaseContext()); // over the main screen
    }
}
