package com.drarotor.pasaj.user.dialog.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.data.DB;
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

import java.lang.reflect.Field;
import java.util.ArrayList;

/** The violation report an admin sends from a user's page (the page's selected posts): confirming it removes them. */
@RunWith(RobolectricTestRunner.class)
public class UserViolationReportTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        DB.clearInstance(true);
        standIn.stop();
    }

    @Test
    public void confirmingTheReport_removesThePosts_andCloses() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.post("09120000021", "spam", 0);
        standIn.register("09120000011", "mina");
        standIn.backend.admin("mina");
        standIn.signIn("09120000011");
        MainActivity main = OnMain.open();
        main.onUserClicked(bob, "bob", null, "bob");
        UserPageTest.await(() -> OnMain.shown(main, UserFragment.class) != null);
        UserFragment page = OnMain.shown(main, UserFragment.class);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        UserPageTest.await(() -> list.getAdapter().getItemCount() == 3);
        Field info = UserFragment.class.getDeclaredField("userInfo");
        info.setAccessible(true);
        UserInfo bobs = (UserInfo) info.get(page);

        // What the page opens for the posts selected (selection is for the support account only).
        main.openDialog(UserViolationConfirmationDialog.newInstance("UserViolationConfirmationDialog", bobs.getSId(),
                new ArrayList<PostDigest>(bobs.getPosts()), PostValidationAssessments.FILTERING));
        AppRun.idle();
        OnMain.shown(main, UserViolationConfirmationDialog.class).getDialog().findViewById(R.id.ok_text).performClick();
        UserPageTest.await(() -> OnMain.shown(main, UserViolationConfirmationDialog.class) == null);

        assertNull(OnMain.shown(main, UserViolationConfirmationDialog.class));
        assertEquals(0, standIn.as("09120000011", "GET", "/api/user/info?id=" + bob, null).getJSONArray("po").length());
    }
}
