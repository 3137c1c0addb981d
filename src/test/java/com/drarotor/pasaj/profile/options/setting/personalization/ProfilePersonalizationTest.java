package com.drarotor.pasaj.profile.options.setting.personalization;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.im.preferences.UserNameColor;
import com.drarotor.pasaj.profile.OnMain;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.WsClient;

/**
 * The name colour screen: it shows the colour the stand-in keeps, and picking another and confirming it (free on
 * the stand-in) stores it there and closes the screen (on the main screen, signed out). As in PrivacySettingsTest, a test socket sends the requests
 * the presenter builds and hands the answers to the presenter (the app's socket answers through the locked database).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePersonalizationTest {
    private ClubRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void pickingAndConfirmingAColour_storesIt() throws Exception {
        run = ClubRun.start();
        WsClient sara = run.user("0961", "sara");
        MainActivity host = OnMain.open(); // signed out: the app's socket keeps no requests then
        host.onProfilePersonalizationClicked();
        ProfilePersonalizationFragment screen = OnMain.shown(host, ProfilePersonalizationFragment.class);
        ProfilePersonalizationPresenter presenter = (ProfilePersonalizationPresenter) field(screen, "mPresenter");
        presenter.loadNameColorPreference((long) field(presenter, "mRequestId"), load(sara));
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        View slider = row(list, 2).findViewById(R.id.color_slider);
        View confirm = screen.requireView().findViewById(R.id.confirm_text);
        assertEquals(View.GONE, screen.requireView().findViewById(R.id.confirm_container).getVisibility());

        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth() - 1, 1, 0)); // the last colour
        int picked = host.getResources().getIntArray(R.array.profile_personalization_name_colors)[2];
        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.confirm_container).getVisibility());
        confirm.performClick();
        AppRun.idle();
        OnMain.shown(host, ChangeNameColorConfirmationDialog.class).requireDialog().findViewById(R.id.ok_text).performClick();
        AppRun.idle();
        // What ProfilePersonalizationPresenter.setNameColor sends, and its answer handed on.
        ask(sara, Preferences.setNameColor(picked), "Preferences.setNameColor");
        presenter.onNameColorPreferenceSetSuccessful((long) field(presenter, "mRequestId"), 0, picked);

        assertEquals(picked, load(sara).getColor());
        AppRun.idle();
        assertFalse(screen.isAdded());
    }

    /** The colour the stand-in keeps, read as Preferences.loadNameColor reads it. */
    private static UserNameColor load(WsClient socket) throws Exception {
        return new Gson().fromJson(ask(socket, Preferences.getNameColor(), "Preferences.loadNameColor"), UserNameColor.class);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static View row(RecyclerView list, int position) {
        AppRun.idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
