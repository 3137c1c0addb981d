package com.drarotor.pasaj.messaging.chat.club.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.club.ClubMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.chat.club.settings.picker.ChatSuspensionTimePickerBSDialog;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.profile.OnMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * The club's settings page, opened from its info page's settings button: it shows the settings the
 * stand-in keeps, and the chat restriction's picker suspends the chat until it is lifted: the row shows
 * it, and the other members are told.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubSettingsFragmentTest {
    private ClubMain run;

    @Before
    public void start() throws Exception {
        run = ClubMain.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void suspendsTheChatUntilLifted_fromTheInfoPagesSettings() throws Exception {
        ClubInfoFragment info = run.info();
        run.tap(info, R.id.settings);
        RecyclerView list = run.chat.screen(ClubSettingsFragment.class).requireView().findViewById(R.id.recycler_view);
        View restriction = ChatRun.rowShowing(list, 3, run.string(R.string.restrict_members_activity));
        assertEquals(run.string(R.string.auto_join_new_members), ((TextView) ChatRun.row(list, 7).findViewById(R.id.title)).getText().toString());

        restriction.findViewById(R.id.clickable_view).performClick();
        AppRun.idle();
        ChatSuspensionTimePickerBSDialog picker = run.chat.screen(ChatSuspensionTimePickerBSDialog.class);
        RecyclerView options = picker.getDialog().findViewById(R.id.picker);
        View lifted = ChatRun.rowShowing(options, 2, "Until lifted");
        lifted.performClick(); // the picker centres it
        AppRun.idle();
        picker.getDialog().findViewById(R.id.button).performClick();
        AppRun.await(() -> OnMain.texts(ChatRun.row(list, 3)).contains(run.string(R.string.for_ever)), 20000);
        assertEquals(run.club, run.chat.aliSocket.next("Club.applySettings").getAsJsonObject("p").get("c").getAsLong());
        AppRun.screenshot(run.chat.main, new File("target/club-settings.png"));
    }
}
