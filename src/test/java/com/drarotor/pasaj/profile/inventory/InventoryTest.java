package com.drarotor.pasaj.profile.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.Lists;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The inventory, opened by a tap on the profile tab's header (its items): its items list shows the achievements the
 * stand-in returns (the account's global rank) and her name reads under them, and on the decorations tab choosing a
 * decoration marks it selected.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@SuppressWarnings("unchecked")
public class InventoryTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void theItemsShowTheAchievements_andChoosingADecorationSelectsIt() throws Exception {
        run = AppRun.start(true);
        String phone = "09120000084";
        SocialStandIn.on(run.backend).register(phone, "golnar");
        MainActivity main = OnMain.logIn(run, phone);
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView profile = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> profile.getAdapter().getItemCount() > 0, 20000);
        AppRun.tap(OnMain.inView(OnMain.shownRow(profile, 0).findViewById(R.id.items))); // the own header's items
        InventoryFragment screen = OnMain.shown(main, InventoryFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler);
        String rank = main.getString(R.string.rank_count, 1);
        // The items list takes the achievements as a change to the shown header row, so the list is laid out before
        // the answers come and after each message, as a device draws its frames.
        long end = System.currentTimeMillis() + 20000;
        while (!OnMain.texts(Lists.measured(list)).contains("golnar") || !rows(list).contains(rank)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(20);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }

        assertTrue("her name reads on the header", OnMain.readable(OnMain.inView(OnMain.shownRow(list, 0).findViewById(R.id.name))));
        Rect grid = new Rect(), edit = new Rect(), options = new Rect();
        list.getGlobalVisibleRect(grid);
        screen.requireView().findViewById(R.id.edit).getGlobalVisibleRect(edit);
        screen.requireView().findViewById(R.id.options).getGlobalVisibleRect(options);
        assertTrue("edit and options sit on the bar, not over the items", edit.centerY() < grid.top && options.centerY() < grid.top);
        AppRun.tap(OnMain.shownRow(list, 0).findViewById(R.id.tab_decorations));
        TextView first = row(list, 1).findViewById(R.id.select_button);
        assertEquals(main.getString(R.string.choose), first.getText().toString());
        AppRun.tap(OnMain.inView(OnMain.shownRow(OnMain.shownRow(list, 0).findViewById(R.id.items_recycler), 1).findViewById(R.id.select_button)));
        first = row(list, 1).findViewById(R.id.select_button);
        assertEquals(main.getString(R.string.selected), first.getText().toString());
        assertFalse(first.isEnabled());
        assertEquals(main.getString(R.string.choose), row(list, 2).<TextView>findViewById(R.id.select_button).getText().toString());
    }

    /** A row of the header's items list, bound by the list's adapter. */
    private static View row(RecyclerView list, int position) {
        RecyclerView items = list.getChildAt(0).findViewById(R.id.items_recycler);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) items.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(items, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of the header's items list, row by row. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        if (list.getChildCount() == 0) return texts;
        int count = list.getChildAt(0).<RecyclerView>findViewById(R.id.items_recycler).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) texts.addAll(OnMain.texts(row(list, i)));
        return texts;
    }
}
