/*
 * Checks the profile promotion sheet end to end. The account is granted 50 coins on the backend,
 * and the app logs in and opens the sheet from the options. The test then sets the views slider,
 * checks the pay button's text and drawing, and pays. Finally it asks the backend for the
 * promotion and checks the coin balance on screen.
 */
package com.drarotor.pasaj.profile.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.Config;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Grant;

/** Promoting one's profile from the profile tab's options (the promotion sheet): paying for views with coins. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePromotionTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void orderingViews_paysTheirPrice_andStartsThePromotion() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String phone = "09120000091";
        standIn.register(phone, "sara");
        // 50 coins cover the 30 this order costs and leave 20 to check afterwards.
        Grant.coins(run.backend, "sara", 50);
        MainActivity main = OnMain.logIn(run, phone);
        Options.tap(main, Options.PROMOTE_PROFILE);
        ProfilePromotionBSDialog sheet = OnMain.shown(main, ProfilePromotionBSDialog.class);
        TextView pay = sheet.requireDialog().findViewById(R.id.button);
        // Waits for the pay button to get its text before the slider is moved.
        AppRun.await(() -> pay.getText().length() > 0, 20000);

        ((SeekBar) sheet.requireDialog().findViewById(R.id.views_seek)).setProgress(2); // three units of 100 views, 10 coins each
        // The button reads the coins plural for 30, with the 30 formatted by the app's three-digit
        // separator.
        assertEquals(main.getResources().getQuantityString(R.plurals.pay_count_coins, 30, Config.separateCurrencyByThreeDigits(30)), pay.getText().toString());
        // Lets pending work run so the dialog's window is drawn in its updated state.
        AppRun.idle();
        View window = sheet.requireDialog().getWindow().getDecorView();
        Bitmap drawn = AppRun.drawn(window);
        int[] at = new int[2];
        pay.getLocationInWindow(at);
        // The pixel one step right of the button's left edge, at half its height, must differ from
        // the text colour, so a background is drawn behind the words.
        assertNotEquals(pay.getCurrentTextColor(), drawn.getPixel(at[0] + 1, at[1] + pay.getHeight() / 2)); // the Pay words lie on their pill
        assertTrue(sheet.requireDialog().findViewById(R.id.views_seek).getWidth() > window.getWidth() / 2); // the views seek bar spans the sheet
        AppRun.tap(pay);
        // Paying closes the sheet; the wait ends once the sheet is no longer added.
        AppRun.await(() -> !sheet.isAdded(), 20000);

        JSONObject promotion = standIn.as(phone, "GET", "/api/profile/promote", null);
        // The backend holds 3 units for the promotion, and the 20 under cc matches 50 minus the 30
        // paid, the same balance the main screen must show.
        assertEquals(3, promotion.getJSONObject("c").getInt("o"));
        assertEquals(20, promotion.getInt("cc"));
        OnMain.showsCoins(main, 20);
    }
}
