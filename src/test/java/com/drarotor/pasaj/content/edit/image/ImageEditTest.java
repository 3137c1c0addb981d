package com.drarotor.pasaj.content.edit.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.create.post.NewPostFragment;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.ContentType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The image editor on the main screen, opened with a picked photo for a post: a rotation confirmed there is rendered
 * into the photo (its pixels are read, hence native graphics), and continuing hands the rendered photo on to the new
 * post screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void rotatedPhotoIsRendered_andHandedToTheNewPostScreen() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000081", "nima");
        standIn.signIn("09120000081");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        MainActivity main = OnMain.open();

        main.checkAndStartImageEditFragment(Uri.fromFile(photo), ContentType.POST);
        AppRun.idle();
        ImageEditFragment editor = OnMain.shown(main, ImageEditFragment.class);
        click(editor, R.id.position_button);
        click(editor, R.id.rotate_button);
        click(editor, R.id.rotate_right_container);
        click(editor, R.id.confirm_container);
        click(editor, R.id.back_button);
        click(editor, R.id.continue_button);
        AppRun.await(() -> OnMain.shown(main, NewPostFragment.class) != null, 20000);

        ImageRenderBundle rendered = OnMain.shown(main, NewPostFragment.class).requireArguments().getParcelable(NewPostFragment.EXTRA_RENDER_BUNDLE);
        assertTrue(rendered.isRendered());
        Bitmap photoOfThePost = BitmapFactory.decodeFile(rendered.getFinalImageUri().getPath());
        assertEquals("turned a quarter: 40 wide", 40, photoOfThePost.getWidth());
        assertEquals(80, photoOfThePost.getHeight());
        assertNull(OnMain.shown(main, ImageEditFragment.class));
    }

    /** Clicks the editor's action button (its action bars swap in as each is chosen). */
    private static void click(ImageEditFragment editor, int id) {
        View button = editor.requireView().findViewById(id);
        button.performClick();
        AppRun.idle();
    }
}
