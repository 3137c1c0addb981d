package com.drarotor.pasaj.content.create.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.create.post.NewPostFragment;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.List;

/**
 * A new post from the profile tab's speed dial: the media picker offers the camera, the gallery's images and its
 * videos; a photo picked from the gallery opens in the image editor, whose flip, crop and effects bars open and cancel
 * from their buttons; a rotation confirmed there is rendered into the photo (its pixels are read, hence native
 * graphics), and continuing hands it on to the new post screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaPickerTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aPickedPhotoIsRotatedInTheEditor_andHandedToTheNewPostScreen() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register("09120000081", "nima");
        MainActivity main = OnMain.logIn(run, "09120000081");
        Gallery.newPost(main);
        List<String> offered = OnMain.texts(Gallery.options(main));
        assertTrue(offered.toString(), offered.containsAll(List.of("Camera", "Image", "Video")));
        for (int tile = 1; tile <= 3; tile++) // below the title, each on its colour
            assertTrue(tile + " reads", OnMain.wordsRead(OnMain.shownRow(Gallery.options(main), tile).findViewById(R.id.title)));

        Gallery.pick(main, "Image", Gallery.photo("picked.jpg", 80, 40));
        ImageEditFragment editor = OnMain.shown(main, ImageEditFragment.class);
        click(editor, R.id.position_button);
        click(editor, R.id.rotate_button);
        click(editor, R.id.rotate_right_container);
        click(editor, R.id.confirm_container);
        click(editor, R.id.flip_button);
        click(editor, R.id.horizontal_flip_container);
        click(editor, R.id.cancel_container); // the flip is undone
        click(editor, R.id.crop_button);
        click(editor, R.id.cancel_container);
        click(editor, R.id.back_button);
        click(editor, R.id.effect_button);
        click(editor, R.id.cancel_container);
        click(editor, R.id.continue_button);
        AppRun.await(() -> OnMain.shown(main, NewPostFragment.class) != null, 20000);

        ImageRenderBundle rendered = OnMain.shown(main, NewPostFragment.class).requireArguments().getParcelable(NewPostFragment.EXTRA_RENDER_BUNDLE);
        assertTrue(rendered.isRendered());
        Bitmap photoOfThePost = BitmapFactory.decodeFile(rendered.getFinalImageUri().getPath());
        assertEquals("turned a quarter: 40 wide", 40, photoOfThePost.getWidth());
        assertEquals(80, photoOfThePost.getHeight());
        assertNull(OnMain.shown(main, ImageEditFragment.class));
        AppRun.screenshot(main, new File("target/new-post.png"));
    }

    /** Taps the editor's action button (its action bars swap in as each is chosen). */
    private static void click(ImageEditFragment editor, int id) {
        AppRun.tap(editor.requireView().findViewById(id));
    }
}
