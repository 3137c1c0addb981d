package com.drarotor.pasaj.compete;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.user.SocialHost;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The compete page shows the player's standing (reputation, level, rank) as the backend answers it. */
@RunWith(RobolectricTestRunner.class)
public class CompeteFragmentTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        // The app's settings outlive a test in this host: later tests start signed out.
        SharedPreference.Default.getInstance().setLoggedIn(false).commit();
        standIn.stop();
    }

    /** The texts of the list's rows, each row made and bound by the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            collect(holder.itemView, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void showsTheStandingTheBackendAnswers() throws Exception {
        standIn = SocialStandIn.start();
        String nima = standIn.register("09120000031", "nima");
        standIn.register("09120000032", "leila");
        // leila follows nima: 10 reputation on the stand-in.
        standIn.as("09120000032", "POST", "/api/user/follow", "{\"userId\":\"" + nima + "\",\"follow\":true}");

        // The page opens signed out: its daily rank goes over the app's socket, whose send queue is kept in the
        // database, whose key the absent licence library holds; signed out, the socket drops it.
        SharedPreference.Default.getInstance().setLoggedIn(false).commit();
        SocialHost host = Robolectric.buildActivity(SocialHost.class).setup().get();
        CompeteFragment fragment = CompeteFragment.newInstance("Compete");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRun.idle();

        // Signed in, the page's presenter asks for the competition info again (as a purchase does).
        standIn.signIn("09120000031");
        Field field = CompeteFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        ((CompetePresenter) field.get(fragment)).getCompetitionInfo();
        RecyclerView list = fragment.binding.recycler;
        AppRun.await(() -> rows(list).contains(host.getString(R.string.rep_count, ExtensionKt.toLocalized("10", Locale.getDefault()))), 20000);
        List<String> texts = rows(list);
        assertTrue(texts.toString(), texts.contains(host.getString(R.string.rank_count, ExtensionKt.toLocalized("1", Locale.getDefault()))));
    }
}
