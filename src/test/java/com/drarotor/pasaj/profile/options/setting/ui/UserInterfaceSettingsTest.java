/*
 * Drives the real main screen against the backend started by AppRun to check the profile options'
 * user interface settings. Each test registers an account over HTTP, logs the app in with it, and
 * reaches the settings list or the dark theme through the Options helper. The @After method then
 * stops that run. The accent test finds rows by their position in the settings list. The dark test
 * draws the rebuilt window into a bitmap and reads its colours.
 */
package com.drarotor.pasaj.profile.options.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.inventory.InventoryFragment;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.AccentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/** The user interface settings, from the profile tab's options: picking another accent colour, and the dark theme. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInterfaceSettingsTest {
    /**
     * Assigned by each test when it starts the app; stop() uses it after every test.
     */
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void tappingAnotherAccent_makesItTheAppsAccent_andMarksIt() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register("09120000191", "sara");
        MainActivity main = OnMain.logIn(run, "09120000191");
        UserInterfaceSettingsFragment fragment = Options.open(main, Options.SETTINGS, 3, UserInterfaceSettingsFragment.class);
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        // Picks an accent other than the current one so the tap is a real change: if the current
        // accent sits at index 1 it takes 2, otherwise 1.
        int index = AccentManager.getIndexViaAccentId(AccentManager.getAccent()) == 1 ? 2 : 1;
        // With index 1 the accent row is at position 6, with index 2 at position 7.
        int position = 5 + index; // after the theme rows and the accents' title
        View dot = OnMain.shownRow(list, position).findViewById(R.id.color);
        // A dot wider and taller than 20 pixels shows the row was laid out with its colour
        // visible, not collapsed.
        assertTrue("the accent's dot has a size: " + dot.getWidth() + "x" + dot.getHeight(), dot.getWidth() > 20 && dot.getHeight() > 20);

        AppRun.tap(OnMain.shownRow(list, position));

        // The tap makes the accent id at the chosen index the app's accent.
        assertEquals(AccentManager.getAccentIdViaIndex(index), AccentManager.getAccent());
        View picked = OnMain.shownRow(list, position);
        // The row of the accent now in use is disabled.
        assertFalse(picked.isEnabled());
        View mark = picked.findViewById(R.id.selected), pickedDot = picked.findViewById(R.id.color);
        // Its check mark is shown and lies vertically within the dot's top and bottom.
        assertTrue("its mark lies on its dot", mark.isShown() && mark.getTop() >= pickedDot.getTop() && mark.getBottom() <= pickedDot.getBottom());
    }

    @Test
    public void choosingDark_rebuildsTheMainScreenDark() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register("09120000192", "dara");
        MainActivity main = OnMain.logIn(run, "09120000192");
        // Every later step uses shown, since main belongs to the screen from before the switch.
        MainActivity shown = Options.dark(main); // the screen is rebuilt in it
        OnMain.tab(shown, MainActivity.TAB_PROFILE);
        RecyclerView profile = OnMain.shown(shown, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        // Waits up to 20 seconds for the profile header's level text, so the colours read below
        // belong to loaded content.
        AppRun.await(() -> profile.getChildCount() > 0 && ((TextView) profile.getChildAt(0).findViewById(R.id.level)).length() > 0, 20000);
        View root = shown.getWindow().getDecorView();
        // Measures and lays out the decor view at exactly its own size, so drawing reflects the
        // dark views now in it.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        AppRun.screenshot(shown, new File("target/dark-main.png"));
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        int background = picture.getPixel(4, root.getHeight() / 2); // beside the profile's views
        // Each colour channel under 0x40 counts as dark; the pixel's hex value is the failure
        // message.
        assertTrue(Integer.toHexString(background), Color.red(background) < 0x40 && Color.green(background) < 0x40 && Color.blue(background) < 0x40);
        assertTrue("the header's level reads on the dark profile", OnMain.readable(profile.getChildAt(0).findViewById(R.id.level)));
        AppRun.tap(OnMain.inView(OnMain.shownRow(profile, 0).findViewById(R.id.items))); // her inventory, dark too
        RecyclerView inventory = OnMain.shown((MainActivity) shown, InventoryFragment.class).requireView().findViewById(R.id.recycler);
        // The same wait as for the profile, now for the inventory's first row.
        AppRun.await(() -> inventory.getChildCount() > 0 && ((TextView) inventory.getChildAt(0).findViewById(R.id.level)).length() > 0, 20000);
        assertTrue("the inventory's level reads on it", OnMain.readable(OnMain.inView(OnMain.shownRow(inventory, 0).findViewById(R.id.level))));
    }
}
