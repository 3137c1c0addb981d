package com.drarotor.pasaj.profile.verification.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.TextView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.create.picker.MediaPickerBSDialog;
import com.drarotor.pasaj.market.iab.MarketIabHelper;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.profile.verification.AccountVerification;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The ID verification screen, opened from the main screen with the verification the account's status brings: the
 * document image is picked (the picker opens; the image editor's render comes back through the main screen), and
 * confirming uploads it to the stand-in, or first asks the market's billing for the price, which answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountVerificationIDTest {
    private SocialStandIn standIn;
    private final String phone = "09120000091";

    @After
    public void stop() {
        standIn.stop();
    }

    private AccountVerificationIDFragment open(String verification) throws Exception {
        standIn = SocialStandIn.start();
        standIn.register(phone, "arash");
        standIn.signIn(phone);
        Context app = RuntimeEnvironment.getApplication();
        // A device that lets uploads run in the background, with the market app whose billing the price goes through.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        PackageInfo market = new PackageInfo();
        market.packageName = "ir.mservices.market";
        shadowOf(app.getPackageManager()).installPackage(market);
        MainActivity main = OnMain.open();
        MarketIabHelper.createInstance(null);
        main.onAccountVerificationIDClicked(new Gson().fromJson(verification, AccountVerification.class));
        AppRun.idle();
        AccountVerificationIDFragment screen = OnMain.shown(main, AccountVerificationIDFragment.class);
        assertFalse(screen.requireView().findViewById(R.id.confirm_text).isEnabled());

        screen.requireView().findViewById(R.id.select_button).performClick();
        AppRun.idle();
        MediaPickerBSDialog picker = OnMain.shown(main, MediaPickerBSDialog.class);
        assertNotNull(picker);
        picker.dismissDialog();
        AppRun.idle();
        // The image editor renders the picked image into the bundle's file and hands it back.
        ImageRenderBundle render = new ImageRenderBundle(9);
        render.setPostingContentType(ContentType.ACCOUNT_VERIFICATION_ID);
        File file = new File(render.getFinalImageUri().getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        main.onImageEditFinished(render);
        AppRun.idle();
        assertEquals("Change document image", text(screen, R.id.select_button));
        assertTrue(screen.requireView().findViewById(R.id.confirm_text).isEnabled());
        return screen;
    }

    private static String text(AccountVerificationIDFragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    private int state() throws Exception {
        return standIn.as(phone, "GET", "/api/profile/digest", null).getInt("vs");
    }

    @Test
    public void free_sendsThePickedDocument_andCloses() throws Exception {
        AccountVerificationIDFragment screen = open("{\"s\":0}");
        assertEquals("Save changes", text(screen, R.id.confirm_text));

        screen.requireView().findViewById(R.id.confirm_text).performClick();
        AppRun.await(() -> !screen.isAdded(), 20000);
        assertEquals(2, state()); // sent, waiting for review
    }

    @Test
    public void paid_goesToTheMarketsBilling_andIsRefusedAsUnpaid() throws Exception {
        AccountVerificationIDFragment screen = open("{\"s\":0,\"p\":25000,\"pp\":\"-1\"}");
        // The price as the app writes it (its own digits and grouping).
        String pay = "Pay money count " + Config.separateCurrencyByThreeDigits(25000);
        assertEquals(pay, text(screen, R.id.confirm_text));

        screen.requireView().findViewById(R.id.confirm_text).performClick();
        assertTrue(screen.isShowingActivityProgress()); // the market's purchase runs
        AppRun.idle();
        assertFalse(screen.isShowingActivityProgress());
        assertTrue(screen.isAdded());
        assertEquals(pay, text(screen, R.id.confirm_text));
        assertEquals(0, state());
    }
}
