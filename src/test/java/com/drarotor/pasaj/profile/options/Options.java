package com.drarotor.pasaj.profile.options;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.options.setting.ProfileSettingsFragment;
import com.drarotor.pasaj.profile.options.setting.ui.UserInterfaceSettingsFragment;

/** The profile tab's options as a user goes through them on the main screen. */
public final class Options {
    /** The options' rows (below the user's header): the groups, then the options without entries. */
    public static final int ACCOUNT = 1, PRIVACY_AND_SECURITY = 2, SETTINGS = 3, ABOUT_AND_SUPPORT = 4, TRANSACTIONS = 5, PROMOTE_PROFILE = 7;

    private Options() {}

    /** Taps the profile tab, its options button and the option at the row. */
    public static void tap(MainActivity main, int option) {
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        AppRun.tap(OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.options));
        AppRun.tap(OnMain.shownRow(OnMain.shown(main, ProfileOptionsFragment.class).requireView().findViewById(R.id.recycler_view), option));
    }

    /** The option group at the row, tapped; the group's screen. */
    public static ProfileSettingsFragment group(MainActivity main, int group) {
        tap(main, group);
        return OnMain.shown(main, ProfileSettingsFragment.class);
    }

    /** The group's entry at the row, tapped; the screen it opens. */
    public static <T extends Fragment> T open(MainActivity main, int group, int entry, Class<T> type) {
        RecyclerView entries = group(main, group).requireView().findViewById(R.id.recycler_view);
        AppRun.tap(OnMain.shownRow(entries, entry));
        return OnMain.shown(main, type);
    }

    /** The user interface settings' dark theme tapped (their theme rows: auto, light, dark); the main screen rebuilt in it. */
    public static MainActivity dark(MainActivity main) {
        AppRun.tap(OnMain.shownRow(open(main, SETTINGS, 3, UserInterfaceSettingsFragment.class).requireView().findViewById(R.id.recycler_view), 3));
        for (Activity resumed : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))
            if (resumed instanceof MainActivity && resumed != main) return (MainActivity) resumed;
        throw new AssertionError("the main screen is not rebuilt");
    }
}
