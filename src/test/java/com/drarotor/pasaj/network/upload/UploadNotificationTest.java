/*
 * Checks that the clickable upload notification config that UploadServiceObserverDelegate builds
 * carries a click intent whose boolean extras choose the tab to open. The last argument picks the
 * kind of upload: false for a post, which sets only "open_profile_tab", and true for a chat
 * upload, which sets only "open_messaging_tab". Both configs are built one after the other to show
 * that the second does not change the first.
 */
package com.drarotor.pasaj.network.upload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.drarotor.pasaj.component.activity.splash.AppRun;

import net.gotev.uploadservice.data.UploadNotificationStatusConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The upload notifications' click: a post's opens the profile tab, a chat upload's the messaging tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UploadNotificationTest {
    private AppRun run;

    @Before
    public void start() throws Exception {
        // Starts the app run whose application context builds the PendingIntents below.
        run = AppRun.start();
        ApplicationProvider.getApplicationContext();
    }

    @After
    public void stop() {
        run.stop();
    }

    /** A post and a chat upload shown at once: each notification keeps the tab it opens. */
    @Test
    public void aPostAndAChatUploadAtOnce_eachOpensItsOwnTab() {
        UploadNotificationStatusConfig post =
                UploadServiceObserverDelegate.generateClickableUploadNotificationStatusConfig("Sending post", "10%", false);
        UploadNotificationStatusConfig chat =
                UploadServiceObserverDelegate.generateClickableUploadNotificationStatusConfig("Uploading", "10%", true);

        // shadowOf on the PendingIntent reads the Intent it wraps, so its extras can be checked
        // without sending it.
        Intent postClick = shadowOf(post.getClickIntent()).getSavedIntent();
        assertTrue(postClick.getBooleanExtra("open_profile_tab", false));
        assertFalse(postClick.getBooleanExtra("open_messaging_tab", false));
        Intent chatClick = shadowOf(chat.getClickIntent()).getSavedIntent();
        assertTrue(chatClick.getBooleanExtra("open_messaging_tab", false));
        assertFalse(chatClick.getBooleanExtra("open_profile_tab", false));
    }
}
