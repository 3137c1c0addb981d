package com.drarotor.pasaj.profile.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The challenges screen, opened from the main screen: it lists the challenges the stand-in counts for the account (with the
 * next step's award as a row of its own), tapping a challenge opens its link, and the inform button turns their
 * notifications on.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void listsTheAccountsChallenges_andATappedOneOpensItsLink() throws Exception {
        standIn = SocialStandIn.start();
        String phone = "09120000081";
        standIn.register(phone, "leila");
        standIn.post(phone, "first", 0);
        standIn.signIn(phone);
        // The account has the challenges' notifications turned off.
        SharedPreference.NotificationSettings.getInstance().setNotificationsEnabledFor(106, false).commit();
        MainActivity main = OnMain.open();
        main.onChallengesClicked();
        AppRun.idle();
        ChallengesFragment screen = OnMain.shown(main, ChallengesFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 4; // header, posts, the posts' next award, follows
        }, 20000);

        View posts = list.getChildAt(1);
        assertEquals("Share posts", ((TextView) posts.findViewById(R.id.title)).getText().toString());
        assertEquals("+20", ((TextView) posts.findViewById(R.id.reputation)).getText().toString());
        ProgressBar progress = posts.findViewById(R.id.progress_bar);
        assertEquals(List.of(1, 3), List.of(progress.getProgress(), progress.getMax()));
        assertEquals("+50", ((TextView) list.getChildAt(2).findViewById(R.id.reputation)).getText().toString());
        View follows = list.getChildAt(3);
        assertEquals("Follow people", ((TextView) follows.findViewById(R.id.title)).getText().toString());

        follows.findViewById(R.id.clickable_view).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://app.example/profile/followSuggestions", opened.getDataString());

        // Asking to be told of new challenges turns their notifications on and hides the button.
        View inform = screen.requireView().findViewById(R.id.inform);
        assertEquals(View.VISIBLE, inform.getVisibility());
        inform.performClick();
        assertNotEquals(View.VISIBLE, inform.getVisibility());
        assertTrue(SharedPreference.NotificationSettings.getInstance().areNotificationsEnabledFor(106));
    }
}
