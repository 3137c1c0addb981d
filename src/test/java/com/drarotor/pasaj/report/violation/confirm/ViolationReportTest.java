/*
 * Tests reporting a user through the app's real screens and, in one case, the confirmation
 * presenter on its own. openReport starts the app, registers two accounts, opens one's page as the
 * other and taps the report row in the page's options. Three tests go on from the reasons dialog
 * it returns, using tap to pick rows by their text. One test drives the presenter without a
 * session through a recording proxy view. Another destroys and rebuilds the main activity from
 * parcelled state to check that the reasons dialog comes back.
 */
package com.drarotor.pasaj.report.violation.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.UsernameTypes;
import com.drarotor.pasaj.model.violation.ViolationReason;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.report.violation.ViolationReportDialog;
import com.drarotor.pasaj.report.violation.guide.ViolationReportGuideDialog;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserFragment;
import com.drarotor.pasaj.user.UserPageTest;
import com.drarotor.pasaj.user.dialog.UserActionsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a user from their page (options, report, a reason): confirming sends the report, thanks and closes; a guide
 * row (how to report a comment) opens its guide.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ViolationReportTest {
    private AppRun run;
    /**
     * Replaced when a test rebuilds the activity, so every later step reads the current one from
     * here.
     */
    private MainActivity main;

    @After
    public void stop() {
        run.stop();
    }

    /** Bob's page, its options, report: the reasons dialog. */
    private ViolationReportDialog openReport() throws Exception {
        // openReport starts the run itself, so the tests that call it start none of their own.
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        // Logs in with the first phone and shows the page of the second, bob.
        main = UserPageTest.open(run, standIn, "09120000011", "09120000021");

        AppRun.tap(OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.options_button));
        // The options dialog's report row is found by its text, not by its position.
        tap(OnMain.shown(main, UserActionsDialog.class).getDialog().findViewById(R.id.recycler), main.getString(R.string.report_violation_ellipsis));
        return OnMain.shown(main, ViolationReportDialog.class);
    }

    @Test
    public void confirmingAUserReport_sendsIt_thanksAndCloses() throws Exception {
        ViolationReportDialog reasons = openReport();
        // A title with a height shows the dialog was laid out.
        assertTrue(reasons.requireDialog().findViewById(R.id.toolbar_title).getHeight() > 0);
        tap(reasons.getDialog().findViewById(R.id.recycler), main.getString(R.string.profile_info));
        ViolationReportConfirmationDialog confirm = OnMain.shown(main, ViolationReportConfirmationDialog.class);

        AppRun.tap(confirm.requireDialog().findViewById(R.id.ok_text));
        // The toast signals that the request finished; waits up to 20 seconds for it.
        AppRun.await(() -> ShadowToast.getLatestToast() != null, 20000);
        // The toast's text is read through its view's R.id.text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(main.getString(R.string.violation_report_sent_successfully), toast.getText().toString());
        // Lets the dismissal run before checking that the dialog is gone.
        AppRun.idle();
        assertNull(OnMain.shown(main, ViolationReportConfirmationDialog.class));
    }

    @Test
    public void aReportWithoutASession_isNotTakenAsSent() throws Exception {
        run = AppRun.start(true);
        // With lazy loading on, this call creates the application, with no one logged in.
        RuntimeEnvironment.getApplication(); // the app, signed out
        // Concurrent because the await reads it while the proxy view writes to it.
        Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
        ViolationReportConfirmationContract.View view = SocialStandIn.view(ViolationReportConfirmationContract.View.class, calls);
        // Reports user "12" for spam, with the last argument false, straight through the
        // presenter.
        new ViolationReportConfirmationPresenter(view).reportViolation(UsernameTypes.USER, "12", ViolationReason.SPAM, false);
        // Without a session the presenter must call showUnauthorized and must not have called
        // onRequestSent.
        AppRun.await(() -> calls.containsKey("showUnauthorized"), 20000);
        assertFalse(calls.containsKey("onRequestSent"));
    }

    @Test
    public void aGuideRow_opensItsGuide() throws Exception {
        ViolationReportDialog reasons = openReport();
        tap(reasons.getDialog().findViewById(R.id.recycler), main.getString(R.string.comment));
        ViolationReportGuideDialog guide = OnMain.shown(main, ViolationReportGuideDialog.class);
        assertTrue(guide.requireDialog().isShowing());
        List<String> texts = OnMain.texts(guide.requireDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.report_comment_violation)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.comment_report_guide)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theReasons_showAgain_whenTheScreenComesBackAfterTheAppWasClosedInTheBackground() throws Exception {
        ViolationReportDialog reasons = openReport();
        // Row count before the rebuild, to compare with the restored dialog.
        int rows = ((RecyclerView) reasons.requireDialog().findViewById(R.id.recycler)).getAdapter().getItemCount();
        // The run's list of activity controllers, read by reflection so the test can drive main's
        // lifecycle itself.
        List<ActivityController<?>> screens = (List<ActivityController<?>>) AppRun.field(run, "controllers");
        ActivityController<?> screen = screens.stream().filter(c -> c.get() == main).findFirst().get();
        Bundle state = new Bundle();
        // Pause, stop, save, destroy is the order Android follows when it drops a screen in the
        // background; the saved state lands in state.
        screen.pause().stop().saveInstanceState(state).destroy();
        // Removed so the run no longer holds the destroyed controller.
        screens.remove(screen);
        // what the system kept of the screen while the app's process was gone: written out, and read back
        Parcel parcel = Parcel.obtain();
        // A round trip through a Parcel keeps only what survives parcelling; the position returns
        // to 0 before reading.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle kept = Bundle.CREATOR.createFromParcel(parcel);
        // The parcel is recycled once the bundle has been read from it.
        parcel.recycle();
        // Gives the bundle the app's class loader so the app's classes in it can be read back.
        kept.setClassLoader(MainActivity.class.getClassLoader());
        // Built with the old main's intent, as Android reuses it when it recreates the screen.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, main.getIntent());
        // Added so the run tracks the new activity like the others.
        screens.add(again);
        // setup with the kept bundle creates the activity from that saved state through to
        // resumed; main now points to it.
        main = again.setup(kept).get();
        AppRun.idle();

        ViolationReportDialog back = OnMain.shown(main, ViolationReportDialog.class);
        // The restored reasons dialog must show the same number of rows.
        assertEquals(rows, ((RecyclerView) back.requireDialog().findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /** Taps the word of the dialog's action row that shows the text. */
    private static void tap(RecyclerView actions, String text) {
        // Tries each adapter position in turn and taps the first row whose texts include text.
        for (int i = 0; i < actions.getAdapter().getItemCount(); i++)
            if (OnMain.texts(OnMain.shownRow(actions, i)).contains(text)) {
                AppRun.tap(OnMain.shownRow(actions, i).findViewById(R.id.text)); // its word, which the row's touch takes
                return;
            }
        // No row matched, so the test fails naming the missing text.
        throw new AssertionError("No action " + text);
    }
}
