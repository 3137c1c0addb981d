/*
 * Checks CustomToast's two ways of showing a message. While notifications are enabled, error
 * produces a system toast whose view holds the text in R.id.text. After the shadow
 * NotificationManager turns notifications off, success adds a view to the activity's content
 * instead. That view is fully opaque after 500 ms of looper time and is removed about five seconds
 * later.
 */
package com.drarotor.pasaj.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarotor.pasaj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CustomToastTest {

    /**
     * The message shows in a system toast while notifications are allowed; otherwise it fades in
     * on the screen itself and goes again after a few seconds.
     */
    @Test
    public void toastShowsAsSystemToastOrInsideTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomToast.error(activity, "Oops");
        // ShadowToast records every toast shown; the toast's custom view holds the message in
        // R.id.text.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("Oops", text.getText().toString());

        // A FrameLayout set as the content view gives a known parent in which to look for the
        // in-screen message.
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        // Turning notifications off on the shadow manager is the condition that moves CustomToast
        // away from system toasts.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // The count is taken first, so the equality below proves that no new system toast
        // appeared.
        int toasts = ShadowToast.shownToastCount();
        CustomToast.success(activity, R.string.see_more_text);
        // Advancing the main looper by 500 ms lets the fade-in run; the alpha check below expects
        // it to have reached 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, screen.getChildCount());
        View shown = screen.getChildAt(0);
        assertEquals(activity.getString(R.string.see_more_text), ((TextView) shown.findViewById(R.id.text)).getText().toString());
        assertEquals(1f, shown.getAlpha(), 0f);

        // Five more seconds of looper time pass the display period, after which the view is gone
        // from the screen and has no parent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, screen.getChildCount());
        assertNull(shown.getParent());
    }
}
