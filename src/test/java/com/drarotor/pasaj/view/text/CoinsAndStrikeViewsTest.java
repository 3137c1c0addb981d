/*
 * Checks two text views. The first is a coins balance view bound to the per-user secure
 * preferences. The test installs a fake Android key store, resets the preferences singleton,
 * stores a coin count and reads the balance text through the view's binding after idling the main
 * looper. The second is a view that paints a diagonal line across itself: the draw helper renders
 * it into a 100 by 40 ARGB bitmap, and the test samples pixels on and off the expected line.
 */
package com.drarotor.pasaj.view.text;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.NumberFormat;

@RunWith(RobolectricTestRunner.class)
public class CoinsAndStrikeViewsTest {
    /**
     * JUnit makes a new test object for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The balance shows the stored coins in groups of three digits (in the app's locale) and follows later changes while attached. */
    @Test
    public void coinsBalanceFollowsTheStoredCoins() {
        // The fake key store goes in before getInstance, so the secure preferences are created
        // against it.
        FakeAndroidKeyStore.install();
        activity.setTheme(R.style.AppTheme);
        // a fresh preferences object for this test's application, as on a change of user
        SharedPreference.SecureUserBasedDefault.clearInstance();
        SharedPreference.SecureUserBasedDefault prefs = SharedPreference.SecureUserBasedDefault.getInstance(activity);
        // The coins are stored before the view exists, so its first binding must already show
        // 1200.
        prefs.setCoins(1200).commit();
        CoinsBalanceView view = new BattleshipCoinsBalanceView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is formatted with the JVM's default NumberFormat; under a US default,
        // 1200 reads "1,200".
        assertEquals(NumberFormat.getNumberInstance().format(1200), view.getBinding().coinsBalanceText.getText().toString());

        prefs.setCoins(1234567).commit();
        // Idling lets any posted preference-change update reach the view; under a US default the
        // expected text is "1,234,567".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NumberFormat.getNumberInstance().format(1234567), view.getBinding().coinsBalanceText.getText().toString());
    }

    /** The strike runs from bottom-left to top-right by the rotation bias, in strikeColor, and goes when disabled. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void diagonalStrikeCrossesTheTextUntilDisabled() {
        DiagonalStrikeTextView view = new DiagonalStrikeTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.strikeColor, "#FF0000FF")
                .addAttribute(R.attr.strikeWidth, "4px")
                .addAttribute(R.attr.strikeRotationBias, "0.25")
                .build());
        Bitmap bitmap = draw(view);
        // a bias of 0.25 draws from (0, 30) to (100, 10)
        assertEquals(Color.BLUE, bitmap.getPixel(50, 20));
        // On the line from (0, 30) to (100, 10), x = 10 gives y = 30 - 20 * 0.1 = 28, and the 4 px
        // stroke reaches y = 27.
        assertEquals(Color.BLUE, bitmap.getPixel(10, 27));
        // Points 15 px above and below the midpoint (50, 20) lie well outside the 4 px stroke, so
        // they stay untouched.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 5));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 35));

        view.setStrikeEnabled(false);
        // A new bitmap starts fully transparent, so with the strike off the old midpoint pixel
        // stays transparent.
        assertEquals(Color.TRANSPARENT, draw(view).getPixel(50, 20));
    }

    private static Bitmap draw(View view) {
        // EXACTLY specs fix the view at 100 by 40 whatever its text needs, so view coordinates
        // match bitmap pixels one for one.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 40);
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
