package com.drarotor.pasaj.component.fragment.intro.register;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Registering from the intro against the backend stand-in: number and password, then the texted code. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RegisterJobTest {
    private AppRun run;

    @Before
    public void start() throws Exception {
        run = AppRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    private static Fragment screen(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    private static View view(Activity activity, int id) {
        return screen(activity).requireView().findViewById(id);
    }

    @Test
    public void register_sendsCodeThenVerifiedCodeOpensProfileInfo() {
        Activity intro = run.launch();
        view(intro, R.id.register_button).performClick();
        AppRun.idle();
        assertTrue(screen(intro) instanceof RegisterFragment);

        ((EditText) view(intro, R.id.mobile_number_edit)).setText("09120000002");
        ((EditText) view(intro, R.id.password_edit)).setText("secret123");
        ((CheckBox) view(intro, R.id.terms_check)).setChecked(true);
        view(intro, R.id.register_button).performClick();
        AppRun.await(() -> screen(intro) instanceof VerifyFragment, 20000);

        ((EditText) view(intro, R.id.verification_code_edit)).setText(run.backend.lastCode("09120000002"));
        view(intro, R.id.register_button).performClick();
        AppRun.await(() -> screen(intro) instanceof RegisterProfileInfoFragment, 20000);
    }
}
