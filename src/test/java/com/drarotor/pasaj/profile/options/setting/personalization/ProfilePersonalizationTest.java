/*
 * Checks the name colour screen, entry index 4 of the settings group. The first test taps the
 * slider's right edge and scans the preview name's drawn pixels for the third configured colour.
 * It then confirms through the dialog and reads the stored colour back over a WebSocket client.
 * The second test repeats the screen in the day and dark themes, tapping the slider's middle and
 * checking the preview bubble's message, name colour and legibility. NATIVE graphics mode makes
 * drawn bitmaps hold real pixels, which the pixel scan depends on.
 */
package com.drarotor.pasaj.profile.options.setting.personalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.im.preferences.UserNameColor;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.WsClient;

/**
 * The name colour screen, from the profile tab's options: picking another colour draws the preview's name in it, and
 * confirming it (free on the stand-in) stores it there and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePersonalizationTest {
    private static final String SARA = "09120000181";
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void pickingAndConfirmingAColour_storesIt() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register(SARA, "sara");
        MainActivity main = OnMain.logIn(run, SARA);
        ProfilePersonalizationFragment screen = Options.open(main, Options.SETTINGS, 4, ProfilePersonalizationFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        // The list fills asynchronously; more than two rows means row 2, which holds the colour
        // slider, exists before it is read.
        AppRun.await(() -> list.getAdapter().getItemCount() > 2, 20000);
        // Both theme buttons in the preview row must read against the screen's background; the
        // failure message names the failing view by its resource entry name.
        for (int words : new int[]{R.id.dark_button, R.id.light_button}) // the bubbles' themes, on the screen's ground
            assertTrue(main.getResources().getResourceEntryName(words) + " reads", OnMain.wordsRead(OnMain.shownRow(list, 0).findViewById(words)));
        View slider = OnMain.row(list, 2).findViewById(R.id.color_slider);
        // No colour has been picked yet, so the confirm bar starts hidden; it is expected to
        // appear only after a change.
        assertEquals(View.GONE, screen.requireView().findViewById(R.id.confirm_container).getVisibility());

        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is dispatched, at x = width - 1 so it stays inside the view. The
        // slider is expected to treat this as picking its last colour, index 2 of
        // profile_personalization_name_colors.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth() - 1, 1, 0)); // the last colour
        int picked = main.getResources().getIntArray(R.array.profile_personalization_name_colors)[2];
        Bitmap name = AppRun.drawn(OnMain.row(list, 0).findViewById(R.id.author)); // the preview draws the name in it
        boolean inIt = false;
        // Every pixel of the drawn name is compared exactly with the picked ARGB value, and one
        // exact match is enough to pass.
        for (int x = 0; x < name.getWidth(); x++) for (int y = 0; y < name.getHeight(); y++) inIt |= name.getPixel(x, y) == picked;
        assertTrue(inIt);
        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.confirm_container).getVisibility());
        AppRun.tap(screen.requireView().findViewById(R.id.confirm_text));
        // Confirming takes a second tap, on the ChangeNameColorConfirmationDialog's OK.
        AppRun.tap(OnMain.shown(main, ChangeNameColorConfirmationDialog.class).requireDialog().findViewById(R.id.ok_text));

        // The backend read below runs only after the screen has gone.
        AppRun.await(() -> !screen.isAdded(), 20000);
        WsClient device = new WsClient(run.backend, standIn.token(SARA));
        // Sends the same request the app loads the name colour with, as SARA, and decodes the
        // reply into UserNameColor; the stored colour must equal the picked one exactly.
        assertEquals(picked, new Gson().fromJson(ClubRun.ask(device, Preferences.getNameColor(), "Preferences.loadNameColor"), UserNameColor.class).getColor());
        // closeBlocking waits for the socket to shut before the test ends and stop runs.
        device.closeBlocking();
    }

    @Test
    public void thePreview_showsTheNameMessageAndTimeOnItsBubble_byDayAndAtNight() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register(SARA, "sara");
        MainActivity main = OnMain.logIn(run, SARA);
        // Day first, then dark. Options.dark returns the activity to use, so main is reassigned
        // and each pass opens the screen afresh.
        for (boolean day : new boolean[]{true, false}) {
            if (!day) main = Options.dark(main);
            ProfilePersonalizationFragment screen = Options.open(main, Options.SETTINGS, 4, ProfilePersonalizationFragment.class);
            RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
            AppRun.await(() -> list.getAdapter().getItemCount() > 2, 20000);
            // A tap on the slider row is expected to land on its middle colour, index 1 of the
            // colours array, as asserted below.
            AppRun.tap(OnMain.shownRow(list, 2)); // the slider's middle colour
            View bubble = OnMain.shownRow(list, 0).findViewById(R.id.bubble);
            TextView name = bubble.findViewById(R.id.author), message = bubble.findViewById(R.id.message), time = bubble.findViewById(R.id.time);
            // The name and time views only need to exist here; the name's colour and the time's
            // legibility are checked separately below.
            assertTrue("the bubble shows and holds the name and time", bubble.isShown() && bubble.getHeight() > 0 && name != null && time != null);
            assertEquals(main.getString(R.string.your_sent_message_sample), message.getText().toString());
            assertTrue("the message reads on the bubble", OnMain.wordsRead(message));
            assertEquals(main.getResources().getIntArray(R.array.profile_personalization_name_colors)[1], name.getCurrentTextColor());
            assertTrue("the time reads on the bubble", OnMain.wordsRead(time));
            // Closing the screen lets the next pass reopen it from the options in the other theme.
            AppRun.tap(screen.requireView().findViewById(R.id.back_button));
        }
    }
}
