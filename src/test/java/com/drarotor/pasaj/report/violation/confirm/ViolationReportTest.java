package com.drarotor.pasaj.report.violation.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.UsernameTypes;
import com.drarotor.pasaj.model.violation.ViolationReason;
import com.drarotor.pasaj.user.SocialHost;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The report dialog, as the main screen opens it for a user's profile: confirming sends the report. */
@RunWith(RobolectricTestRunner.class)
public class ViolationReportTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void confirmingAUserReport_sendsIt_thanksAndCloses() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.signIn("09120000011");
        AppCompatActivity host = Robolectric.buildActivity(SocialHost.class).setup().get();
        ViolationReportConfirmationDialog dialog = ViolationReportConfirmationDialog.newInstance("ViolationReportConfirmation",
                UsernameTypes.USER, bob, ViolationReason.SPAM, null);
        dialog.showNow(host.getSupportFragmentManager(), "ViolationReportConfirmation");
        AppRun.idle();

        dialog.requireDialog().findViewById(R.id.ok_text).performClick();
        AppRun.await(() -> ShadowToast.getLatestToast() != null, 20000);

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(host.getString(R.string.violation_report_sent_successfully), toast.getText().toString());
        AppRun.idle();
        assertFalse(dialog.isAdded());
    }
}
