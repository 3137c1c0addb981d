/*
 * Fills DailyLeagueAdapter from a JSON answer parsed with Gson into DailyLeagueResponse, lays the
 * list out at a fixed 1080 x 1920 px, and reads the texts of its rows at given adapter positions.
 * Each test covers one value that the row binding has to handle as it comes: a hint that contains
 * "%", and a league whose colour field is an empty string.
 */
package com.drarotor.pasaj.notification.dailyleague;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.profile.dailyrank.DailyLeagueResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The daily league's list as its page fills it from the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class DailyLeagueAdapterTest {
    @Test
    public void aHintWithAPercentSign_isShownAsItIs() {
        // The answer uses the server's short keys. With one league in it, the test expects that
        // league's hint row at adapter position 2.
        RecyclerView list = shown("{\"sr\":3600,\"l\":[{\"i\":1,\"t\":\"Daily\",\"h\":\"The top 10% win coins.\",\"c\":\"#3F51B5\","
                + "\"cp\":[30,20,10],\"p\":[{\"r\":1,\"si\":5,\"n\":\"bob\",\"p\":\"\",\"er\":10}]}]}");
        TextView hint = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.league_hint);
        assertEquals("The top 10% win coins.", hint.getText().toString());
    }

    @Test
    public void aLeagueWithNoColour_showsItsUsers() {
        // "c" is an empty string here, and binding still has to reach the participant row, which
        // the test expects at position 3.
        RecyclerView list = shown("{\"sr\":3600,\"l\":[{\"i\":1,\"t\":\"Daily\",\"h\":\"The top three win coins.\",\"c\":\"\","
                + "\"cp\":[30,20,10],\"p\":[{\"r\":1,\"si\":5,\"n\":\"bob\",\"p\":\"\",\"d\":\"Medalist\",\"er\":10}]}]}");
        TextView name = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.name);
        assertEquals("bob", name.getText().toString());
    }

    /** The list laid out on a screen of 1080 x 1920 px, filled from this answer of the server. */
    private static RecyclerView shown(String answer) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any row is inflated, so theme attributes in the row layouts
        // resolve.
        activity.setTheme(R.style.AppTheme);
        // Only the image request manager does anything; the click callbacks are left empty because
        // the tests do not tap.
        DailyLeagueAdapter adapter = new DailyLeagueAdapter(new DailyLeagueAdapter.Listener() {
            @NonNull
            @Override
            public RequestManager getImageRequestManager() {
                return Glide.with(activity);
            }

            @Override
            public void onUserClicked(Integer sId) {
            }

            @Override
            public void onRetryClicked() {
            }

            @Override
            public void onDetailsClicked() {
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(1080, 1920));
        // The data arrives after the adapter is attached, as when the page receives the server's
        // answer.
        adapter.resetAdapter(new Gson().fromJson(answer, DailyLeagueResponse.class));
        // An exact measure and layout create the view holders on screen; without this layout pass,
        // findViewHolderForAdapterPosition would return null for every position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
