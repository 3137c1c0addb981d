package com.drarotor.pasaj.profile.verification.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;
import android.widget.TextView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.create.picker.Gallery;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.profile.verification.AccountVerificationFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * Account verification from the profile tab's options: the verification screen, with the status the stand-in keeps,
 * opens the ID screen; the document photo is picked from the gallery through the media picker and the image editor,
 * whose render comes back to the ID screen, and confirming uploads it to the stand-in, which then waits to review it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountVerificationIDTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void thePickedDocumentIsSent_andTheScreenCloses() throws Exception {
        run = AppRun.start(true);
        String phone = "09120000091";
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register(phone, "arash");
        // A device that lets uploads run in the background.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        MainActivity main = OnMain.logIn(run, phone);
        Options.tap(main, 6); // account verification
        AccountVerificationFragment verification = OnMain.shown(main, AccountVerificationFragment.class);
        TextView letsGo = verification.requireView().findViewById(R.id.confirm_text);
        AppRun.await(() -> verification.getString(R.string.lets_go).contentEquals(letsGo.getText()), 20000); // the status came: none yet
        AppRun.tap(verification.requireView().findViewById(R.id.confirm_text));
        AccountVerificationIDFragment screen = OnMain.shown(main, AccountVerificationIDFragment.class);
        assertFalse(screen.requireView().findViewById(R.id.confirm_text).isEnabled());

        AppRun.tap(screen.requireView().findViewById(R.id.select_button));
        Gallery.pick(main, "Image", Gallery.photo("document.jpg", 80, 40));
        ImageEditFragment editor = OnMain.shown(main, ImageEditFragment.class);
        AppRun.await(() -> !editor.isShowingActivityProgress(), 20000); // the photo shows
        AppRun.tap(editor.requireView().findViewById(R.id.continue_button));
        AppRun.await(() -> OnMain.shown(main, ImageEditFragment.class) == null, 20000);
        assertEquals("Change document image", text(screen, R.id.select_button));
        assertTrue(screen.requireView().findViewById(R.id.confirm_text).isEnabled());
        assertEquals("Save changes", text(screen, R.id.confirm_text));
        assertTrue("Save changes reads on its bar", OnMain.readable(screen.requireView().findViewById(R.id.confirm_text)));
        AppRun.screenshot(main, new File("target/verification-id.png"));

        AppRun.tap(screen.requireView().findViewById(R.id.confirm_text));
        AppRun.await(() -> !screen.isAdded(), 20000);
        assertEquals(2, standIn.as(phone, "GET", "/api/profile/digest", null).getInt("vs")); // sent, waiting for review
    }

    private static String text(AccountVerificationIDFragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }
}
