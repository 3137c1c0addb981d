/*
 * Registers bob and mina through SocialStandIn on the run's backend, opens a user page with
 * UserPageTest.open, and taps the first row's castle card to bring up CastleAttackBSDialog. With
 * no soldiers at hand, the attack button stays disabled and shows the choose-soldiers prompt.
 * Tapping increase leaves the count at zero. The dialog's window is drawn to
 * target/castle-attack.png before the final checks.
 */
package com.drarotor.pasaj.games.castle.attackBS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserFragment;
import com.drarotor.pasaj.user.UserPageTest;

import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Attacking another player's castle, from the castle card on their page (opened from the start, from their follow's
 * notification): soldiers are chosen up to those at hand, which the page's castle gives (none on the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CastleAttackBSDialogTest {
    /**
     * Assigned inside the test, so stop can only run after AppRun.start has set it.
     */
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void noSoldiersAtHand_noneChosen_andNoAttack() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        MainActivity main = UserPageTest.open(run, standIn, "09120000011", "09120000021");
        RecyclerView page = OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.recycler_view);
        // The page fills in asynchronously, so the card is tapped only once the first row's castle
        // container shows; the wait gives up after 20000 ms.
        AppRun.await(() -> OnMain.row(page, 0).findViewById(R.id.castle_container).isShown(), 20000);

        AppRun.tap(OnMain.inView(OnMain.shownRow(page, 0).findViewById(R.id.castle_container)));
        AppRun.idle();
        // requireDialog needs the dialog fragment to be showing, which the idle above lets happen.
        Dialog dialog = OnMain.shown(main, CastleAttackBSDialog.class).requireDialog();
        TextView attack = dialog.findViewById(R.id.btn_attack);
        // Nothing is chosen yet, so the button is disabled and carries the prompt instead of an
        // attack label.
        assertFalse(attack.isEnabled());
        assertEquals(main.getString(R.string.choose_soldiers), attack.getText().toString());

        AppRun.tap(dialog.findViewById(R.id.increase_button)); // refused: none at hand
        AppRun.idle();
        View sheet = dialog.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a window not yet laid out (0x0)
        // gives a 1x1 bitmap rather than an exception.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, sheet.getWidth()), Math.max(1, sheet.getHeight()), Bitmap.Config.ARGB_8888);
        sheet.draw(new Canvas(shot));
        // FileOutputStream fails if the target directory is missing; each run overwrites the same
        // file.
        try (FileOutputStream out = new FileOutputStream("target/castle-attack.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Compared with toLocalized("0") for the default locale, so the check holds whatever
        // digits that locale uses.
        assertEquals(ExtensionKt.toLocalized("0", Locale.getDefault()), ((TextView) dialog.findViewById(R.id.soldiers_count)).getText().toString());
        assertFalse(attack.isEnabled());
    }
}
