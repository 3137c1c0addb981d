package com.drarotor.pasaj.messaging.chat.group.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.group.GroupFragment;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.group.GroupRun;
import com.drarotor.pasaj.messaging.request.model.Group;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import server.WsClient;

/**
 * The group admin's invitation link page, opened from the invitation link button of the group's info
 * page (itself opened from the group's chat): without a link it offers to make one; once the stand-in
 * has made it the page shows the link and copies it; revoked, the page offers to make one again. One who joins by a
 * new link is counted in the group's chat.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupInvitationLinkFragmentTest {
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
    public void makesCopiesAndRevokesTheLink() throws Exception {
        GroupRun.follow(chat, chat.ali);
        chat.signIn();
        GroupFragment group = GroupRun.make(chat, "Hikers", "ali");
        RecyclerView info = GroupRun.info(chat, group);
        // the button shows once the info page has the group's info with sara's permissions (before, the page holds the
        // conversation's, none: the link page built from it closed itself on the revoke's answer)
        AppRun.await(() -> ChatRun.row(info, 0).findViewById(R.id.invitation_link).isShown(), 20000);
        AppRun.tap(ChatRun.row(info, 0).findViewById(R.id.invitation_link));
        View page = chat.screen(GroupInvitationLinkFragment.class).requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.invoke_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.copy_to_clipboard_container).getVisibility());

        AppRun.tap(page.findViewById(R.id.invoke_container));
        AppRun.await(() -> page.findViewById(R.id.copy_to_clipboard_container).getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.GONE, page.findViewById(R.id.invoke_container).getVisibility());
        String link = ((TextView) page.findViewById(R.id.invitation_text)).getText().toString();
        assertTrue(link, link.length() > 16);
        AppRun.screenshot(chat.main, new File("target/group-link.png"));

        AppRun.tap(page.findViewById(R.id.copy_to_clipboard_container));
        ClipboardManager clipboard = (ClipboardManager) chat.main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        AppRun.tap(page.findViewById(R.id.revoke_container));
        AppRun.tap(chat.screen(RevokeLinkConfirmDialog.class).getDialog().findViewById(R.id.ok_text));
        AppRun.await(() -> page.findViewById(R.id.invoke_container).getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.GONE, page.findViewById(R.id.copy_to_clipboard_container).getVisibility());

        AppRun.tap(page.findViewById(R.id.invoke_container)); // a new link, by which reza joins: the group's members are told
        AppRun.await(() -> page.findViewById(R.id.copy_to_clipboard_container).getVisibility() == View.VISIBLE, 20000);
        WsClient reza = chat.account("09120000003", "reza");
        ClubRun.ask(reza, Group.join(Uri.parse(((TextView) page.findViewById(R.id.invitation_text)).getText().toString()).getLastPathSegment()), "Conversation.handleNew");
        chat.main.onBackPressed(); // to the info page, then the chat, whose bar counts him
        chat.main.onBackPressed();
        TextView subtitle = chat.screen(GroupFragment.class).requireView().findViewById(R.id.subtitle);
        AppRun.await(() -> subtitle.getText().toString().startsWith(chat.main.getResources().getQuantityString(R.plurals.member_count, 3, 3)), 20000);
        reza.close();
    }
}
