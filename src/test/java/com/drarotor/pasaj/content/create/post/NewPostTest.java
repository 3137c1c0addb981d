package com.drarotor.pasaj.content.create.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.content.post.PostDetails;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.ContentType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creating a photo post (NewPostPresenter and NewPostRequest, as NewPostFragment drives them once the picked image is
 * rendered): the multipart upload reaches the server, and the app is told of the new post.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPostTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final NewPostContract.View view = SocialStandIn.view(NewPostContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void renderedPhotoIsPosted_andTheNewPostIsBroadcast() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.signIn("09120000021");
        Context app = RuntimeEnvironment.getApplication();
        // A device that lets uploads run in the background.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // The image editor renders the picked image and its thumbnail into the bundle's files (RenderImageTask).
        ImageRenderBundle render = new ImageRenderBundle(7);
        render.setPostingContentType(ContentType.POST);
        for (Uri file : List.of(render.getFinalImageUri(), render.getThumbUri())) {
            File f = new File(file.getPath());
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        }
        render.setOriginalFileHash("h7");
        NewPostPresenter presenter = new NewPostPresenter(view);

        presenter.createPost("sunset #sea", 0, 0, render, null, true, false);
        AppRun.await(() -> newPost() != null, 20000);
        assertEquals("sunset #sea", newPost().getText());
        assertEquals(newPost().getId(), standIn.as("09120000021", "GET", "/api/user/postsTimeline?id=" + bob, null).getJSONArray("p").getJSONObject(0).getLong("i"));
    }

    private PostDetails newPost() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent)
            if (intent.hasExtra("newPost")) return intent.getParcelableExtra("newPost");
        return null;
    }
}
