package com.drarotor.pasaj.content.create.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.content.story.CreatedStory;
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
 * Creating a photo story (NewStoryPresenter and NewStoryRequest, as NewStoryFragment drives them once the picked image is
 * rendered): the multipart upload reaches the server, and the app is told of the new story in the user's own set.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStoryTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final NewStoryContract.View view = SocialStandIn.view(NewStoryContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void renderedPhotoIsStoried_andTheNewStoryIsBroadcast() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.signIn("09120000021");
        Context app = RuntimeEnvironment.getApplication();
        // A device that lets uploads run in the background.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // The image editor renders the picked image and its thumbnail into the bundle's files (RenderImageTask).
        ImageRenderBundle render = new ImageRenderBundle(7);
        render.setPostingContentType(ContentType.STORY);
        for (Uri file : List.of(render.getFinalImageUri(), render.getThumbUri())) {
            File f = new File(file.getPath());
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        }
        render.setOriginalFileHash("h7");
        NewStoryPresenter presenter = new NewStoryPresenter(view);

        presenter.createStory(null, render, null);
        AppRun.await(() -> newStory() != null, 20000);
        assertEquals(bob, newStory().getSet().getId());
        assertTrue(newStory().getSet().isOwn());
        long id = newStory().getDigest().getLastId();
        assertEquals(id, standIn.as("09120000021", "GET", "/api/user/stories?id=" + bob, null).getJSONArray("s").getJSONObject(0).getLong("i"));
    }

    private CreatedStory newStory() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent)
            if (intent.hasExtra("newStory")) return intent.getParcelableExtra("newStory");
        return null;
    }
}
