package com.drarotor.pasaj.games.castle.attackBS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.games.castle.CastleData;
import com.drarotor.pasaj.model.games.castle.CastleDigest;
import com.drarotor.pasaj.model.games.castle.CastlePlayer;
import com.drarotor.pasaj.model.user.UserInfo;
import com.google.android.exoplayer2.n1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Attacking another player's castle: soldiers are chosen up to those at hand, then the attack is sent. */
@RunWith(RobolectricTestRunner.class)
public class CastleAttackBSDialogTest {

    /** A screen that hosts the dialog, as the main screen does. */
    public static class Host extends AppCompatActivity implements CastleAttackBSDialog.Listener {
    }

    @Test
    public void attackWithTheChosenSoldiers_neverMoreThanThoseAtHand() {
        AppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        UserInfo target = n1_2.i().fromJson("{\"si\":42}", UserInfo.class);
        CastleDigest digest = new CastleDigest();
        digest.setSoldiers(2);
        // As the user screen does before it offers the attack: the player's soldiers at hand.
        CastleData.INSTANCE.setAvailableSoldiers(digest.getSoldiers());

        List<List<Integer>> attacks = new ArrayList<>();
        CastleAttackBSDialog dialog = CastleAttackBSDialog.newInstance("CastleAttackBSDialog", target, digest,
                new CastleAttackBSDialog.AttackActionListener() {
                    @Override public void onNewAttack(int uId, int soldiers, int mode) { attacks.add(Arrays.asList(uId, soldiers, mode)); }
                    @Override public void openUser(CastlePlayer invader) { }
                });
        dialog.show(activity.getSupportFragmentManager(), "CastleAttackBSDialog");
        shadowOf(Looper.getMainLooper()).idle();

        TextView count = dialog.getDialog().findViewById(R.id.soldiers_count);
        TextView attack = dialog.getDialog().findViewById(R.id.btn_attack);
        // No soldiers chosen: no attack.
        assertFalse(attack.isEnabled());
        assertEquals(activity.getString(R.string.choose_soldiers), attack.getText().toString());

        for (int i = 0; i < 3; i++) dialog.getDialog().findViewById(R.id.increase_button).performClick();
        // The third soldier is refused: only two are at hand.
        String two = ExtensionKt.toLocalized("2", Locale.getDefault()); // digits as the app writes them
        assertEquals(two, count.getText().toString());
        assertTrue(attack.isEnabled());
        assertEquals(activity.getString(R.string.attack_with_soldiers, two), attack.getText().toString());

        attack.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Arrays.asList(42, 2, 1)), attacks); // mode 1: an attack, not help
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CastleAttackBSDialog"));
    }
}
