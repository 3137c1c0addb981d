package com.drarotor.pasaj.profile.promotion;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;
import android.widget.TextView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.Config;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Client;
import server.Grant;

/** Promoting one's profile (the promotion sheet the profile's and suggestions' promote buttons open): paying for views with coins. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePromotionTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void orderingViews_paysTheirPrice_andStartsThePromotion() throws Exception {
        standIn = SocialStandIn.start();
        String phone = "09120000091";
        standIn.register(phone, "sara");
        Grant.coins(standIn.backend, "sara", 50);
        Config.loggedInOperations(new JSONObject(new Client(standIn.backend).json("POST", "/api/token", "grant_type", "password",
                "userName", phone, "password", "pw-" + phone, "client_id", "c-" + phone).toString()));
        MainActivity main = OnMain.open();
        main.onProfilePromotionClicked();
        AppRun.idle();
        ProfilePromotionBSDialog sheet = OnMain.shown(main, ProfilePromotionBSDialog.class);
        TextView pay = sheet.requireDialog().findViewById(R.id.button);
        AppRun.await(() -> pay.getText().length() > 0, 20000);

        ((SeekBar) sheet.requireDialog().findViewById(R.id.views_seek)).setProgress(2); // three units of 100 views, 10 coins each
        assertEquals(main.getResources().getQuantityString(R.plurals.pay_count_coins, 30, Config.separateCurrencyByThreeDigits(30)), pay.getText().toString());
        pay.performClick();
        AppRun.await(() -> !sheet.isAdded(), 20000);

        JSONObject promotion = standIn.as(phone, "GET", "/api/profile/promote", null);
        assertEquals(3, promotion.getJSONObject("c").getInt("o"));
        assertEquals(20, promotion.getInt("cc"));
    }
}
