package com.drarotor.pasaj.messaging.chat.group;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.chat.group.edit.EditGroupFragment;
import com.drarotor.pasaj.messaging.chat.group.info.GroupInfoFragment;
import com.drarotor.pasaj.messaging.contacts.selector.ContactSelectorFragment;
import com.drarotor.pasaj.messaging.dialog.MessagingActionsDialog;
import com.drarotor.pasaj.user.UserPageTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.Client;

/** The group jobs' way in: sara, signed in on the app, makes a group as a user does and opens its screens. */
public final class GroupRun {
    private GroupRun() {}

    /** Sara follows the account, so the contact selector lists it. */
    public static void follow(ChatRun chat, Client account) throws Exception {
        chat.sara.json("PUT", "/api/user/follow", "userId", String.valueOf(ChatRun.id(account)), "follow", true);
    }

    /**
     * Sara makes the group the way a user does: the messaging tab's options, its new-group action,
     * the members (followed in this order) picked in the contact selector, the name on the group
     * form. The group's chat opens once the stand-in has made it; returns it.
     */
    public static GroupFragment make(ChatRun chat, String name, String... members) {
        chat.tab(MainActivity.TAB_MESSAGING);
        AppRun.tap(chat.screen(MessagingFragment.class).requireView().findViewById(R.id.options_button));
        UserPageTest.tap(chat.screen(MessagingActionsDialog.class).getDialog().getWindow().getDecorView(), chat.main.getString(R.string.create_new_group));

        ContactSelectorFragment selector = chat.screen(ContactSelectorFragment.class);
        RecyclerView contacts = selector.requireView().findViewById(R.id.recycler_view);
        for (int i = 0; i < members.length; i++)
            AppRun.tap(ChatRun.rowShowing(contacts, i, members[i].toUpperCase()));
        AppRun.tap(selector.requireView().findViewById(R.id.confirm_layout));

        EditGroupFragment form = chat.screen(EditGroupFragment.class);
        ((EditText) form.requireView().findViewById(R.id.group_name_edit)).setText(name);
        AppRun.tap(form.requireView().findViewById(R.id.confirm_layout));
        return chat.screen(GroupFragment.class);
    }

    /** A picture of a list as it was last laid out. */
    public static void screenshot(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the group chat's toolbar, which opens the group's info page; returns its list once the info shows. */
    public static RecyclerView info(ChatRun chat, GroupFragment group) {
        AppRun.await(group::getConversationLoaded, 20000);
        AppRun.tap(group.requireView().findViewById(R.id.toolbar));
        RecyclerView list = chat.screen(GroupInfoFragment.class).requireView().findViewById(R.id.recycler_view);
        ChatRun.rowShowing(list, 0, group.getConversation().getName());
        return list;
    }
}
