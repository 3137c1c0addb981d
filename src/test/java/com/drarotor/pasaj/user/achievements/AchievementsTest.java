package com.drarotor.pasaj.user.achievements;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The achievements screen from the profile: it shows the user's global rank the stand-in works out. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void showsTheGlobalRank() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + bob + "\",\"follow\":true}"); // bob ranks above her
        standIn.signIn("09120000011");
        MainActivity main = OnMain.open();
        main.onAchievementsClicked();
        AchievementsFragment screen = OnMain.shown(main, AchievementsFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler);
        AppRun.await(() -> list.getAdapter().getItemCount() > 1, 20000);

        list.scrollToPosition(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rank = OnMain.texts(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(rank.toString(), rank.contains(main.getString(R.string.your_rank)) && rank.contains(main.getString(R.string.rank_count, 2)));
    }
}
