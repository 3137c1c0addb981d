package com.drarotor.pasaj.profile.options.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.AccentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The user interface settings, from the profile tab's options: picking another accent colour. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserInterfaceSettingsTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void tappingAnotherAccent_makesItTheAppsAccent_andMarksIt() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register("09120000191", "sara");
        MainActivity main = OnMain.logIn(run, "09120000191");
        UserInterfaceSettingsFragment fragment = Options.open(main, Options.SETTINGS, 3, UserInterfaceSettingsFragment.class);
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        int index = AccentManager.getIndexViaAccentId(AccentManager.getAccent()) == 1 ? 2 : 1;
        int position = 5 + index; // after the theme rows and the accents' title
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 4000);

        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.idle();
        list.layout(0, 0, 1080, 4000);

        assertEquals(AccentManager.getAccentIdViaIndex(index), AccentManager.getAccent());
        View picked = list.findViewHolderForAdapterPosition(position).itemView;
        assertFalse(picked.isEnabled());
    }
}
