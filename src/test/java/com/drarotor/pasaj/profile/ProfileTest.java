package com.drarotor.pasaj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The own profile, the main screen's profile tab: it shows the account and its posts, and a post opens its details. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theProfileTab_showsTheAccountAndItsPosts_andAPostOpensItsDetails() throws Exception {
        standIn = SocialStandIn.start();
        String phone = "09120000081";
        standIn.register(phone, "parvin");
        long post = standIn.post(phone, "Sunset", 0);
        standIn.signIn(phone);
        MainActivity main = OnMain.open();
        ((TabLayout) main.findViewById(R.id.bottom_tabs)).getTabAt(MainActivity.TAB_PROFILE).select();
        // The app runs signed out once the profile is asked for: signed in, it writes what it loads to the database,
        // whose key the absent licence library holds.
        SharedPreference.Default.getInstance().getSharedPreferences().edit().putBoolean("is_logged_in", false).commit();
        AppRun.idle();
        ProfileFragment profile = OnMain.shown(main, ProfileFragment.class);
        RecyclerView list = profile.requireView().findViewById(R.id.recycler);
        AppRun.await(() -> Lists.measured(list).getChildCount() > 1 && OnMain.texts(list).contains("parvin"), 20000);
        assertTrue(OnMain.texts(list).toString(), OnMain.texts(list).contains("parvin"));

        list.getChildAt(1).performClick();
        AppRun.idle();
        PostDetailsFragment details = OnMain.shown(main, PostDetailsFragment.class);
        assertEquals(post, details.getPostId());
    }
}
