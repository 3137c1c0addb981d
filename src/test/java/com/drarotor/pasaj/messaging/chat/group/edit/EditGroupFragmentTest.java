package com.drarotor.pasaj.messaging.chat.group.edit;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.group.GroupFragment;
import com.drarotor.pasaj.messaging.chat.group.GroupRun;
import com.drarotor.pasaj.messaging.chat.group.info.GroupInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * Renaming a group on the group form, opened from the edit button of the group's info page (itself
 * opened from the group's chat): the form starts from the group's name, leaves once the name is
 * sent, the new name reaches the other member and the info page shows it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditGroupFragmentTest {
    private ChatRun chat;

    @Before
    public void start() throws Exception {
        chat = ChatRun.start();
    }

    @After
    public void stop() {
        chat.stop();
    }

    @Test
    public void renamesTheGroupFromItsInfoPage() throws Exception {
        GroupRun.follow(chat, chat.ali);
        chat.signIn();
        GroupFragment group = GroupRun.make(chat, "Hikers", "ali");
        RecyclerView page = GroupRun.info(chat, group);

        AppRun.await(() -> ChatRun.row(page, 0).findViewById(R.id.edit).isShown(), 20000); // once the info brings her permissions
        AppRun.tap(ChatRun.row(page, 0).findViewById(R.id.edit));
        EditGroupFragment form = chat.screen(EditGroupFragment.class);
        EditText name = form.requireView().findViewById(R.id.group_name_edit);
        assertEquals("Hikers", name.getText().toString());
        name.setText("Mountain hikers");
        AppRun.tap(form.requireView().findViewById(R.id.confirm_layout));

        assertEquals("Mountain hikers", chat.aliSocket.next("Group.updateInfo").getAsJsonObject("p").get("n").getAsString());
        AppRun.await(() -> chat.screen(GroupInfoFragment.class).isVisible(), 20000); // the form has left
        ChatRun.rowShowing(page, 0, "Mountain hikers");
        GroupRun.screenshot(page, new File("target/group-renamed.png"));
    }
}
