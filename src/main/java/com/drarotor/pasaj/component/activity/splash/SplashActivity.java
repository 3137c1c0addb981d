package com.drarotor.pasaj.component.activity.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.util.prefs.SharedPreference;

/**
 * The launcher: shows the splash screen and hands the launching intent (its action and extras,
 * e.g. from a notification) on to the main screen when signed in, or to the intro otherwise.
 */
public class SplashActivity extends AppCompatActivity {
    private static boolean sKeepSplashOnScreen = true;

    /**
     * The splash stays up until the next screen has been started.
     */
    public static boolean shouldKeepSplashOnScreen() {
        return sKeepSplashOnScreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sKeepSplashOnScreen = true;
        SplashScreen.installSplashScreen(this).setKeepOnScreenCondition(SplashActivity::shouldKeepSplashOnScreen);
        super.onCreate(savedInstanceState);
        start(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        start(intent);
    }

    private void start(Intent intent) {
        boolean signedIn = SharedPreference.Default.getInstance().isLoggedIn();
        Intent next = new Intent(intent).setClass(this, signedIn ? MainActivity.class : IntroActivity.class);
        next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(next);
        sKeepSplashOnScreen = false;
        finish();
    }
}
