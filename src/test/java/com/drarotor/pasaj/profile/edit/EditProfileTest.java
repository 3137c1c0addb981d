package com.drarotor.pasaj.profile.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;
import android.widget.EditText;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing the profile from the main screen: the form shows the stored profile, and saving sends the new name and bio. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void savingTheForm_storesTheNewNameAndBio_andCloses() throws Exception {
        standIn = SocialStandIn.start();
        String phone = "09120000071";
        standIn.register(phone, "sara");
        standIn.signIn(phone);
        Context app = RuntimeEnvironment.getApplication();
        // A device that lets uploads run in the background.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        MainActivity main = OnMain.open();
        main.onEditProfileClicked();
        EditProfileFragment form = OnMain.shown(main, EditProfileFragment.class);
        EditText name = form.requireView().findViewById(R.id.name);
        EditText username = form.requireView().findViewById(R.id.username);
        AppRun.await(() -> username.getText().length() > 0, 20000);
        assertEquals("sara", username.getText().toString());

        name.setText("Sara Moradi");
        ((EditText) form.requireView().findViewById(R.id.bio)).setText("Tea and long walks");
        form.requireView().findViewById(R.id.confirm).performClick();
        AppRun.await(() -> !form.isAdded(), 20000);

        JSONObject stored = standIn.as(phone, "GET", "/api/profile/digest", null);
        assertEquals("Sara Moradi", stored.getString("n"));
        assertEquals("Tea and long walks", stored.getString("b"));
        assertEquals("Sara Moradi", SharedPreference.Default.getInstance().getUserFullName());
        assertFalse(form.isAdded());
    }
}
