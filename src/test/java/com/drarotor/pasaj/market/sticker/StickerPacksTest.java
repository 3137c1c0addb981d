package com.drarotor.pasaj.market.sticker;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertEquals;

import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment_MembersInjector;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment_MembersInjector;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDigest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import server.WsClient;

/**
 * The market's sticker packs: the list shows the packs the stand-in offers, and a tapped pack's
 * page shows its stickers. The answers go to the screens' presenters as the Market model's handlers
 * read them (the app's WebSocket client and the handlers go through the database, whose key the
 * absent licence library holds). The chat's own sticker tabs read the packs from the database and
 * are not run.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPacksTest {
    private ClubRun run;

    @Before
    public void start() throws Exception {
        run = ClubRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    public static class Host extends AppCompatActivity implements StickerPacksFragment.Listener, StickerPackDetailsFragment.Listener, HasAndroidInjector {
        final List<Integer> clicked = new ArrayList<>();

        /** Injects the two pages as the app's component does (their presenters from FragmentPresenterBindersModule). */
        @Override
        public AndroidInjector<Object> androidInjector() {
            FragmentPresenterBindersModule module = new FragmentPresenterBindersModule();
            return fragment -> {
                if (fragment instanceof StickerPacksFragment)
                    StickerPacksFragment_MembersInjector.injectMPresenter((StickerPacksFragment) fragment, module.stickerPacksPresenter((StickerPacksFragment) fragment));
                else
                    StickerPackDetailsFragment_MembersInjector.injectMPresenter((StickerPackDetailsFragment) fragment,
                            module.stickerPackDetailsPresenter((StickerPackDetailsFragment) fragment));
            };
        }

        @Override public void onStickerPackClicked(int packId) { clicked.add(packId); }
        @Override public void onCoinExchangeClicked(String authenticationToken) { }
        @Override public void onChallengesClicked() { }
        @Override public void showVipDialog() { }
        @Override public void onCoinExchangeClicked(int coinsNeeded, int coinsBalance, Parcelable bundle) { }
    }

    private static Market.Presenter presenter(Object fragment) throws Exception {
        Field field = fragment.getClass().getDeclaredField("mPresenter");
        field.setAccessible(true);
        return (Market.Presenter) field.get(fragment);
    }

    private static long requestId(Object presenter) throws Exception {
        Field field = presenter.getClass().getDeclaredField("mRequestId");
        field.setAccessible(true);
        return (long) field.get(presenter);
    }

    /** The answer to the request, as the Market model's handler reads it. */
    private static JSONObject answer(WsClient socket, WebSocketRequest request, String action) throws Exception {
        socket.sendDeflated(request.getPayload().getBytes(StandardCharsets.UTF_8));
        return WebSocketRequest.Builder.from(socket.next(action).toString()).build().getParameters();
    }

    private static RecyclerView laidOut(View page) {
        AppRun.idle();
        return page.findViewById(R.id.recycler_view);
    }

    /** The list's row at the position, as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void listsThePacksAndShowsATappedPacksStickers() throws Exception {
        WsClient ali = run.user("0911", "ali");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        StickerPacksFragment packs = StickerPacksFragment.newInstance("stickers");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, packs).commitNow();
        JSONObject offered = answer(ali, Market.getStickerPacks(new JSONObject()), "Market.loadStickerPacks");
        presenter(packs).loadStickerPacks(requestId(presenter(packs)),
                new Gson().fromJson(offered.getJSONArray("s").toString(), new TypeToken<List<StickerPackDigest>>() {}.getType()), offered.optJSONObject("ns"));
        RecyclerView list = laidOut(packs.requireView());
        assertEquals(3, list.getAdapter().getItemCount()); // Cats, Hello, footer
        View cats = row(list, 0);
        assertEquals("Cats", ((TextView) cats.findViewById(R.id.title_text)).getText().toString());
        cats.performClick();
        assertEquals(List.of(1), host.clicked);

        StickerPackDetailsFragment details = StickerPackDetailsFragment.newInstance("stickers", 1);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, details).commitNow();
        presenter(details).loadStickerPackDetails(requestId(presenter(details)),
                new Gson().fromJson(answer(ali, Market.getStickerPackDetails(1), "Market.loadStickerPackDetails").toString(), StickerPackDetails.class));
        RecyclerView stickers = laidOut(details.requireView());
        assertEquals(6, stickers.getAdapter().getItemCount()); // the header and five stickers
        assertEquals(4, ((GridLayoutManager) stickers.getLayoutManager()).getSpanCount());
        assertEquals("Cats", ((TextView) row(stickers, 0).findViewById(R.id.title_text)).getText().toString());
    }
}
