package com.drarotor.pasaj.profile.options.setting.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.im.PlayState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The storage settings screen, opened in a host activity: switching off the video posts' auto-play stops videos playing by themselves. */
@RunWith(RobolectricTestRunner.class)
public class StorageSettingsTest {
    @Test
    public void switchingVideoPostsOff_stopsVideosPlayingByThemselves() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StorageSettingsFragment screen = StorageSettingsFragment.newInstance("StorageSettings");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        View row = row(list);
        assertEquals(host.getResources().getStringArray(R.array.storage_setting_titles)[0], ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertTrue(((CompoundButton) row.findViewById(R.id.toggle)).isChecked());
        assertTrue(new PlayState().isUserRequestedPlaying());

        row.performClick();

        assertFalse(((CompoundButton) row(list).findViewById(R.id.toggle)).isChecked());
        assertFalse(new PlayState().isUserRequestedPlaying()); // what the players read before playing a video
    }

    private static View row(RecyclerView list) {
        AppRun.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
