package com.drarotor.pasaj.content.create.picker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** The media picker as a user goes through it on the main screen, and the device's gallery that answers it. */
public final class Gallery {
    private Gallery() {}

    /** Taps the profile tab's speed dial and its new post button; the picker it opens. */
    public static MediaPickerBSDialog newPost(MainActivity main) {
        return speedDial(main, 1);
    }

    /** Taps the profile tab's speed dial and its new story button; the picker it opens. */
    public static MediaPickerBSDialog newStory(MainActivity main) {
        return speedDial(main, 2);
    }

    private static MediaPickerBSDialog speedDial(MainActivity main, int button) {
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView dial = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.speed_dial);
        if (dial.getAdapter().getItemCount() == 1) AppRun.tap(dial.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button)); // opens the dial (open still after a post)
        AppRun.tap(dial.findViewHolderForAdapterPosition(button).itemView.findViewById(R.id.button)); // 1: post, 2: story
        AppRun.idle();
        return OnMain.shown(main, MediaPickerBSDialog.class);
    }

    /** Taps the shown picker's row with the title, and the gallery it opens answers with the media picked there. */
    public static void pick(MainActivity main, String row, Uri media) {
        RecyclerView list = options(main);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRun.idle();
            RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(i);
            TextView title = item == null ? null : item.itemView.findViewById(R.id.title);
            if (title != null && row.contentEquals(title.getText())) {
                AppRun.tap(item.itemView.findViewById(R.id.clickable_view));
                break;
            }
        }
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(media));
        AppRun.idle();
    }

    /** The shown picker's list, as its sheet lays it out. */
    public static RecyclerView options(MainActivity main) {
        AppRun.idle();
        return OnMain.shown(main, MediaPickerBSDialog.class).requireDialog().findViewById(R.id.recycler);
    }

    /** A black JPEG photo of the size in the app's cache, as the gallery hands it. */
    public static Uri photo(String name, int width, int height) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        return Uri.fromFile(photo);
    }
}
