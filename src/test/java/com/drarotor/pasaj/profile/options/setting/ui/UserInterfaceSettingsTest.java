package com.drarotor.pasaj.profile.options.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.util.AccentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user-interface settings screen, opened in a host activity: picking another accent colour. */
@RunWith(RobolectricTestRunner.class)
public class UserInterfaceSettingsTest {
    @Test
    public void tappingAnotherAccent_makesItTheAppsAccent_andMarksIt() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserInterfaceSettingsFragment fragment = UserInterfaceSettingsFragment.newInstance("UserInterfaceSettings");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRun.idle();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        int index = AccentManager.getIndexViaAccentId(AccentManager.getAccent()) == 1 ? 2 : 1;
        int position = 5 + index; // after the theme rows and the accents' title
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 4000);

        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.idle();
        list.layout(0, 0, 1080, 4000);

        assertEquals(AccentManager.getAccentIdViaIndex(index), AccentManager.getAccent());
        View picked = list.findViewHolderForAdapterPosition(position).itemView;
        assertFalse(picked.isEnabled());
    }
}
