/*
 * Checks that confirming a violation report on a user's posts removes them from the server and
 * closes the dialog. Bob posts once, Mina is registered and made admin, and UserPageTest.open
 * takes her to Bob's page. The test reads the page's private userInfo field by reflection. It
 * builds the confirmation dialog with Bob's id and posts, and opens it through the activity, as
 * the page does for selected posts. It then taps ok and asks the server for Bob's posts.
 */
package com.drarotor.pasaj.user.dialog.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.content.post.PostDigest;
import com.drarotor.pasaj.model.user.UserInfo;
import com.drarotor.pasaj.model.user.violation.PostValidationAssessments;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserFragment;
import com.drarotor.pasaj.user.UserPageTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** The violation report an admin sends from a user's page (the page's selected posts): confirming it removes them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserViolationReportTest {
    /**
     * Set in the test and stopped after it by stop.
     */
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void confirmingTheReport_removesThePosts_andCloses() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String bob = standIn.register("09120000021", "bob");
        standIn.post("09120000021", "spam", 0);
        standIn.register("09120000011", "mina");
        // Mina is made admin before she logs in inside open.
        standIn.backend.admin("mina");
        MainActivity main = UserPageTest.open(run, standIn, "09120000011", "09120000021");
        UserFragment page = OnMain.shown(main, UserFragment.class);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        // Three items are the header, Bob's one post and the footer. This also means userInfo
        // holds the loaded post.
        AppRun.await(() -> list.getAdapter().getItemCount() == 3, 20000);
        // userInfo is private to UserFragment, so reflection is needed to reach the UserInfo the
        // page loaded.
        Field info = UserFragment.class.getDeclaredField("userInfo");
        info.setAccessible(true);
        UserInfo bobs = (UserInfo) info.get(page);

        // What the page opens for the posts selected (selection is for the support account only).
        main.openDialog(UserViolationConfirmationDialog.newInstance("UserViolationConfirmationDialog", bobs.getSId(),
                new ArrayList<PostDigest>(bobs.getPosts()), PostValidationAssessments.FILTERING));
        // Lets the dialog show before its ok button is looked up.
        AppRun.idle();
        AppRun.tap(OnMain.shown(main, UserViolationConfirmationDialog.class).getDialog().findViewById(R.id.ok_text));
        // The dialog closes only after the report completes, so this wait also covers the request.
        AppRun.await(() -> OnMain.shown(main, UserViolationConfirmationDialog.class) == null, 20000);

        assertNull(OnMain.shown(main, UserViolationConfirmationDialog.class));
        // "po" holds Bob's posts as Mina sees them, and it is empty once the one reported post is
        // removed.
        assertEquals(0, standIn.as("09120000011", "GET", "/api/user/info?id=" + bob, null).getJSONArray("po").length());
    }
}
