package com.drarotor.pasaj.profile.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.model.profile.options.ProfileOption;
import com.drarotor.pasaj.profile.delete.DeleteAccountFragment;
import com.drarotor.pasaj.profile.options.setting.ProfileSettingsExtraOptionsDialog;
import com.drarotor.pasaj.profile.options.setting.ProfileSettingsFragment;
import com.drarotor.pasaj.profile.options.setting.storage.StorageSettingsFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The profile options screen from the main screen: it shows the user and the option groups, a group opens its
 * settings screen (through MainActivity), and an entry there opens its own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileOptionsTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theSettingsGroup_opensItsScreens() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000091", "sara");
        standIn.signIn("09120000091");
        MainActivity main = OnMain.open();
        main.onProfileOptionsClicked();
        ProfileOptionsFragment options = OnMain.shown(main, ProfileOptionsFragment.class);
        RecyclerView list = options.requireView().findViewById(R.id.recycler_view);
        List<String> header = OnMain.texts(row(list, 0));
        assertEquals("sara", header.get(0));
        assertEquals(main.getString(R.string.user_account), title(row(list, 1)));
        assertEquals(main.getString(R.string.settings), title(row(list, 3)));

        row(list, 3).performClick();
        AppRun.idle();
        ProfileSettingsFragment settings = OnMain.shown(main, ProfileSettingsFragment.class);
        assertEquals(main.getString(R.string.settings), OnMain.texts(settings.requireView().findViewById(R.id.toolbar_title)).get(0));
        RecyclerView entries = settings.requireView().findViewById(R.id.recycler_view);
        assertEquals(main.getString(R.string.storage), title(row(entries, 2)));

        row(entries, 2).performClick();
        AppRun.idle();
        assertNotNull(OnMain.shown(main, StorageSettingsFragment.class));
    }

    /** The user account group's extra options offer deleting the account; the dialog hands the pick on after closing itself. */
    @Test
    public void theUserAccountsOptions_leadToDeletingTheAccount() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000092", "omid");
        standIn.signIn("09120000092");
        MainActivity main = OnMain.open();
        main.onProfileSettingsClicked(ProfileOption.createInstance().getOptions().get(0));
        ProfileSettingsFragment account = OnMain.shown(main, ProfileSettingsFragment.class);
        account.requireView().findViewById(R.id.options_button).performClick();
        AppRun.idle();
        RecyclerView actions = OnMain.shown(main, ProfileSettingsExtraOptionsDialog.class).requireDialog().findViewById(R.id.recycler);
        View delete = row(actions, 0);
        assertEquals(main.getString(R.string.delete_account), ((TextView) delete.findViewById(R.id.text)).getText().toString());

        delete.performClick();
        AppRun.idle();

        assertNotNull(OnMain.shown(main, DeleteAccountFragment.class));
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /** The list's row at the position, laid out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
