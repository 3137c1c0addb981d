package com.drarotor.pasaj.component.activity.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.activity.splash.SignIn;
import com.drarotor.pasaj.component.fragment.intro.login.LoginFragment;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePicturePresenter;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The intro's jobs against the backend stand-in: IntroActivity opened as the code opens it (signed
 * out), its login, registration, verification and profile-info screens driven by their own views.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroJobTest {
    private AppRun run;
    private IntroActivity intro;

    @Before
    public void start() throws Exception {
        run = AppRun.start();
        // The app's preferences outlive a test in the host's process: point them at this test's stand-in
        // as the app's localhost switch does (LoginFragment's long click), then rebuild the endpoints.
        SharedPreference.Default prefs = SharedPreference.Default.getInstance(RuntimeEnvironment.getApplication());
        prefs.put(prefs.setOnLocalhost(true), "LocalhostAddress", run.backend.url()).commit();
        Endpoints.resetBaseUrls();
    }

    @After
    public void stop() {
        run.stop();
    }

    private void openIntro() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
    }

    private Fragment screen() {
        return intro.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    private View view(int id) {
        return screen().requireView().findViewById(id);
    }

    /** Taps the screen's view, its form scrolled as a finger does until it shows. */
    private void tap(int id) {
        View view = view(id);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppRun.tap(view);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Each field shows its word. */
    private void hinted(int... ids) {
        for (int id : ids) assertFalse(view(id).getResources().getResourceEntryName(id), TextUtils.isEmpty(((EditText) view(id)).getHint()));
    }

    /** Whether the screen or its latest toast (CustomToast's own view) shows the text. */
    private boolean shows(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return hasText(intro.getWindow().getDecorView(), text) || toast != null && toast.getView() != null && hasText(toast.getView(), text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Log in with an account the stand-in registered: the stand-in's token becomes the session. */
    @Test
    public void logIn_withRegisteredAccount_storesSession() throws Exception {
        SignIn.registerAccount(run.backend, "09120000011", "secret123", "sara");
        openIntro();
        tap(R.id.login_button);
        assertTrue(screen() instanceof LoginFragment);
        assertEquals(intro.getString(R.string.please_enter_your_mobile_number), ((EditText) view(R.id.mobile_number_edit)).getHint().toString());
        assertTrue("the form reads top to bottom", view(R.id.login_button).getTop() >= view(R.id.password_edit).getBottom());
        assertTrue("the or between the ways to log in reads", OnMain.readable(OnMain.inView(view(R.id.login_methods_separator_text))));
        assertTrue("the number field's hint reads on its ground", OnMain.readable(view(R.id.mobile_number_edit)));

        type(R.id.mobile_number_edit, "09120000011");
        type(R.id.password_edit, "secret123");
        tap(R.id.login_button);
        AppRun.await(() -> "sara".equals(SharedPreference.Default.getInstance().getUsername()), 20000);
        assertTrue(SharedPreference.Default.getInstance().isLoggedIn());
    }

    /**
     * Register: number and password, the texted code (a wrong one refused), then the profile info screen,
     * whose username check the stand-in answers (a taken name is refused with its message), then the
     * profile picture: the picked image is uploaded and the main screen opens.
     */
    @Test
    public void register_verifiesCodeThenChecksUsername_thenUploadsPicture() throws Exception {
        SignIn.registerAccount(run.backend, "09120000013", "secret123", "sara");
        openIntro();
        tap(R.id.register_button);
        assertTrue(screen() instanceof RegisterFragment);
        hinted(R.id.mobile_number_edit, R.id.password_edit);
        assertTrue("the register form's or", shows("or"));

        type(R.id.mobile_number_edit, "09120000012");
        type(R.id.password_edit, "secret123");
        ((CheckBox) view(R.id.terms_check)).setChecked(true);
        tap(R.id.register_button);
        AppRun.await(() -> screen() instanceof VerifyFragment, 20000);

        type(R.id.verification_code_edit, "00000");
        tap(R.id.register_button);
        AppRun.await(() -> shows("The verification code is not correct."), 20000);
        assertTrue(screen() instanceof VerifyFragment);

        type(R.id.verification_code_edit, run.backend.lastCode("09120000012"));
        tap(R.id.register_button);
        AppRun.await(() -> screen() instanceof RegisterProfileInfoFragment, 20000);
        hinted(R.id.full_name_edit, R.id.username_edit);

        type(R.id.username_edit, "sara");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.await(() -> shows("This username is taken."), 20000);

        type(R.id.username_edit, "sara_new");
        type(R.id.full_name_edit, "Sara New");
        tap(R.id.save_button);
        AppRun.await(() -> screen() instanceof RegisterProfilePictureFragment, 20000);
        assertTrue("a finger's avatar", view(R.id.avatar).getWidth() >= 48 && view(R.id.avatar).getHeight() >= 48);
        tap(R.id.avatar); // asks for a picture
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(intro).getNextStartedActivity().getAction());

        // The picked picture as the screen keeps it (a picture and a thumbnail file), handed to its presenter as its save
        // button does: the screen's own preview of it can't be drawn here (this host's ImageDecoder decodes no file).
        // The upload starts only in the foreground or where the device lets the app upload in the background: this
        // host runs no process lifecycle (androidx.startup's provider is the licence check's), so the device exempts it.
        shadowOf(intro.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(intro.getPackageName(), true);
        Uri picture = jpeg("register_profile_picture.jpg", 320), thumb = jpeg("register_profile_picture_thumb.jpg", 160);
        Field presenter = RegisterProfilePictureFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        ((RegisterProfilePicturePresenter) presenter.get(screen())).setProfilePicture(picture, thumb);
        AppRun.await(() -> shadowOf(intro).peekNextStartedActivity() != null, 20000);
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        String stored = SharedPreference.Default.getInstance().getUserPicture();
        assertTrue(stored, stored != null && stored.endsWith(".jpg"));
        assertEquals(1, SharedPreference.Default.getInstance().getUserPictureVersion());
    }

    private Uri jpeg(String name, int width) throws Exception {
        File file = new File(intro.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, width * 3 / 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
