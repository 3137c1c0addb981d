package com.drarotor.pasaj.content.create.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.profile.Lists;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.ContentType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * The media picker the main screen opens for a new post (as the profile's new post button asks): it offers the camera,
 * the gallery's images and its videos, and an image picked from the gallery comes back to the main screen, which opens
 * it in the image editor.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void anImagePickedFromTheGalleryOpensInTheImageEditor() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000011", "mina");
        standIn.signIn("09120000011");
        MainActivity main = OnMain.open();
        main.onMediaPickerClicked(ContentType.POST);
        AppRun.idle();
        MediaPickerBSDialog picker = OnMain.shown(main, MediaPickerBSDialog.class);
        RecyclerView list = Lists.measured(picker.requireDialog().findViewById(R.id.recycler));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(List.of("Camera", "Image", "Video"), List.of(title(list, 1), title(list, 2), title(list, 3)));

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.clickable_view).performClick();
        AppRun.idle();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        AppRun.idle();

        ImageEditFragment editor = OnMain.shown(main, ImageEditFragment.class);
        assertNotNull(editor);
        assertEquals(image, editor.requireArguments().getParcelable(ImageEditFragment.EXTRA_IMAGE_URI));
    }

    private static String title(RecyclerView list, int position) {
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }
}
