/*
 * Saves an edited profile and checks the result in two places: the backend's profile digest and
 * the first row of the profile tab. After login it opens the account group's first entry and waits
 * for the form to load the stored username. It then fills the name and bio, picks a date through
 * the birth picker and confirms. The form leaving the activity marks the save as done. Two back
 * presses then return to the profile tab, whose header must show the new name and bio.
 */
package com.drarotor.pasaj.profile.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.edit.dialog.BirthDatePickerBSDialog;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/**
 * Editing the profile from the profile tab's options: the form shows the stored profile, a birth date is picked in
 * its picker, saving sends the new name, bio and birth date and closes the form, and the profile tab shows them
 * (MainActivity.onProfileEditSuccessful).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EditProfileTest {
    /**
     * Phone number under which the account is registered and logged in, and the key for the as()
     * call that reads the stored profile.
     */
    private static final String SARA = "09120000071";
    private AppRun run;

    /**
     * Runs after the test even when it fails, so the AppRun is always stopped.
     */
    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void savingTheForm_storesTheNewNameAndBio_andTheProfileTabShowsThem() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register(SARA, "sara");
        MainActivity main = OnMain.logIn(run, SARA);
        Context app = RuntimeEnvironment.getApplication();
        // A device that lets uploads run in the background.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // Entry 0 of the ACCOUNT group is the one that opens the edit form.
        EditProfileFragment form = Options.open(main, Options.ACCOUNT, 0, EditProfileFragment.class);
        EditText username = form.requireView().findViewById(R.id.username);
        // The username field fills only once the stored profile arrives; reading it earlier would
        // see an empty field.
        AppRun.await(() -> username.getText().length() > 0, 20000);
        assertEquals("sara", username.getText().toString());

        ((EditText) form.requireView().findViewById(R.id.name)).setText("Sara Moradi");
        ((EditText) form.requireView().findViewById(R.id.bio)).setText("Tea and long walks");
        TextView birth = form.requireView().findViewById(R.id.birth);
        // Before any pick the birth field shows the select string, so a different text afterwards
        // proves the picker wrote a date.
        assertEquals(main.getString(R.string.select), birth.getText().toString());
        AppRun.tap(OnMain.inView(birth));
        // The picker's button is tapped without moving its wheels, so the date it opens on is the
        // one saved.
        AppRun.tap(OnMain.shown(main, BirthDatePickerBSDialog.class).getDialog().findViewById(R.id.button));
        // Waiting for the dialog to close keeps the text check below from running before the
        // picker has handed the date on.
        AppRun.await(() -> OnMain.shown(main, BirthDatePickerBSDialog.class) == null, 20000);
        assertNotEquals(main.getString(R.string.select), birth.getText().toString());
        AppRun.tap(form.requireView().findViewById(R.id.confirm));
        // The form removes itself only after the save, so this wait puts the backend read below
        // after the save.
        AppRun.await(() -> !form.isAdded(), 20000);
        // The digest uses short keys: n holds the name, b the bio and bd the birth date, which is
        // nonzero once a date has been picked.
        JSONObject stored = standIn.as(SARA, "GET", "/api/profile/digest", null);
        assertEquals("Sara Moradi", stored.getString("n"));
        assertEquals("Tea and long walks", stored.getString("b"));
        assertNotEquals(0, stored.getLong("bd"));

        main.onBackPressed(); // the account's options
        main.onBackPressed(); // the options
        // Idling lets the fragment transactions from the back presses finish before the tab is
        // looked up.
        AppRun.idle();
        ProfileFragment tab = OnMain.shown(main, ProfileFragment.class);
        assertTrue(tab.isVisible());
        // Row 0 of the profile list is the user's header. Its texts are searched as a whole, so
        // the check does not depend on which view holds them.
        List<String> header = OnMain.texts(OnMain.row(tab.requireView().<RecyclerView>findViewById(R.id.recycler), 0));
        assertTrue(header.toString(), header.contains("Sara Moradi") && header.contains("Tea and long walks"));
    }
}
