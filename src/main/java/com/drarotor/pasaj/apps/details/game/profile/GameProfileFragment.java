/*
 * Shows a game's profile as a vertical list, with a toolbar that fades while scrolling and a
 * bottom bar holding play and share-score actions. onCreate builds a starting GameProfile from the
 * Game argument, and onCreateView runs loadGameProfile once with it so the screen reflects that
 * Game at once. onFirstViewCreated then asks the presenter for the full profile by id. The
 * presenter answers by running the Runnables returned from loadGameProfile and updateGameScore,
 * which replace mGameProfile, refresh visibilities and reset the adapter. Play, share and user
 * clicks are passed up to the Listener.
 */
package com.drarotor.pasaj.apps.details.game.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.apps.game.Game;
import com.drarotor.pasaj.model.apps.game.GameProfile;
import com.drarotor.pasaj.model.apps.game.PlayerScore;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.FadingToolbarAnimator;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Fragment for showing the profile of the games in the apps
 */
public class GameProfileFragment extends BaseFragment<GameProfileFragment.Listener> implements GameProfileContract.View, GameProfileAdapter.Listener {
    @Inject GameProfilePresenter mPresenter;

    private Toolbar mToolbar;
    private ImageButton mBackButton;
    private TextView mToolbarTitle;
    private View mToolbarBottomDivider;
    private ImageButton mShareButton;
    private ImageButton mLikeButton;
    private SingleTouchRecyclerView mRecyclerView;
    private LinearLayout mBottomLayout;
    private FadingToolbarAnimator mToolbarAnimator;
    private FrameLayout mPlayLayout;
    private View mBottomLayoutSeparator;
    private FrameLayout mShareScoreLayout;

    /**
     * Starts as a profile built from the Game argument. Each loadGameProfile call replaces it but
     * keeps the id it already has.
     */
    private GameProfile mGameProfile;
    private LinearLayoutManager mLayoutManager;
    private GameProfileAdapter mAdapter;


    /**
     * Stores the Game under the key "game", which onCreate and getUniqueTag read back. init(name)
     * supplies the base bundle.
     */
    public static GameProfileFragment newInstance(String name, Game game) {
        GameProfileFragment fragment = new GameProfileFragment();
        Bundle bundle = init(name);
        bundle.putParcelable("game", game);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets mPresenter through the generated members injector before any code below or in later
        // callbacks reads it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Relies on the arguments and the "game" entry that newInstance puts in place.
        mGameProfile = new GameProfile((Game) getArguments().getParcelable("game"));
        // Made once per fragment, so every view created later by onCreateView reuses the same
        // adapter.
        mAdapter = new GameProfileAdapter(this, mGameProfile);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_profile, container, false);

        mToolbar = view.findViewById(R.id.toolbar);
        mBackButton = view.findViewById(R.id.back_button);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarBottomDivider = view.findViewById(R.id.toolbar_bottom_divider);
        mShareButton = view.findViewById(R.id.share_button);
        mLikeButton = view.findViewById(R.id.like_button);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mBottomLayout = view.findViewById(R.id.bottom_layout);
        mPlayLayout = view.findViewById(R.id.play_layout);
        mBottomLayoutSeparator = view.findViewById(R.id.bottom_layout_separator);
        mShareScoreLayout = view.findViewById(R.id.share_score_layout);

        mToolbar.setNavigationIcon(null);
        mShareButton.setOnClickListener(this::onGameShareClicked);
        mLayoutManager = new LinearLayoutManager(MainApplication.getAppContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            {
                mToolbarAnimator = new FadingToolbarAnimator(GameProfileFragment.this, true, false, mToolbar, mBackButton, mToolbarTitle, mToolbarBottomDivider, false) {
                    @Override
                    public void onAnimateViews(@ColorInt int color) {
                        mBackButton.setImageDrawable(Config.tintDrawable(GameProfileFragment.this.getContext(), R.drawable.back_on_primary, color));
                        mShareButton.setImageDrawable(Config.tintDrawable(GameProfileFragment.this.getContext(), R.drawable.share_new, color));
                        mLikeButton.setImageDrawable(Config.tintDrawable(GameProfileFragment.this.getContext(), R.drawable.like_new, color));
                    }
                };
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll passes the layout manager to the animator, which reads the scroll
                // position from it.
                updateToolbar();
            }
        });
        mPlayLayout.setOnClickListener(this::onPlayLayoutClicked);
        mShareScoreLayout.setOnClickListener(this::onCurrentPlayerShareClicked);

        // Feeds the starting profile through the same path as a server reply. The id is unchanged
        // here, because the profile being loaded is mGameProfile itself.
        loadGameProfile(mGameProfile).run();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Tied to the fragment's destruction, not the view's, so the presenter outlives a view
        // rebuild.
        mPresenter.destroy();
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);

        // Requested only on the first view creation. The reply arrives later through
        // loadGameProfile.
        mPresenter.getGameProfile(mGameProfile.getId());
    }

    @Override
    public String getUniqueTag() {
        Game game = getArguments().getParcelable("game");
        // The tag depends on the fragment name and the game id only, so two fragments for the same
        // game under the same name get equal tags.
        return getUniqueTag(getName(), game);
    }

    public static String getUniqueTag(String name, Game game) {
        return createUniqueTag(name, game.getId());
    }

    void onGameShareClicked(View view) {
        if (mGameProfile != null) {
            // Shares a Game rebuilt from the profile, and only when it has an id and a cover.
            Game game = new Game(mGameProfile);
            if (game.hasId() && game.getCover() != null)
                mListener.selectObjectShareCandidates(game);
        }
    }
    void onPlayLayoutClicked(@SuppressWarnings("unused") View v) {
        if (mGameProfile == null)
            return;

        mListener.onGameClicked(new Game(mGameProfile));
    }
    void onCurrentPlayerShareClicked(@SuppressWarnings("unused") View view) {
        if (mGameProfile != null && mGameProfile.hasId() && mGameProfile.hasCurrentPlayer())
            mListener.selectObjectShareCandidates(mGameProfile);
    }

    private void updateLayouts() {
        updateToolbar();
        if (mShareButton == null)
            return;

        // Three states are possible. With no profile, share, like and the bottom bar are hidden. A
        // profile with an id but null top players shows share and the bottom bar and hides like.
        // Otherwise share and the bottom bar show and like keeps its current visibility.
        if (mGameProfile == null) {
            mShareButton.setVisibility(View.GONE);
            mLikeButton.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        } else if (mGameProfile.getTopPlayers() == null && mGameProfile.hasId()) {
            mShareButton.setVisibility(View.VISIBLE);
            mLikeButton.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mShareButton.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        }

        // The separator and share-score layout show only when there is a current player.
        mBottomLayoutSeparator.setVisibility(mGameProfile != null && mGameProfile.hasCurrentPlayer() ? View.VISIBLE : View.GONE);
        mShareScoreLayout.setVisibility(mGameProfile != null && mGameProfile.hasCurrentPlayer() ? View.VISIBLE : View.GONE);
    }

    private int getCurrentPlayerPositionInList() {
        // Returns -1 when there is no profile, no top players or no current player, or when
        // indexOf finds no equal entry. For top players [A, B, C] with current player B, the
        // result is 1.
        return mGameProfile == null || !mGameProfile.hasTopPlayers() || !mGameProfile.hasCurrentPlayer() ? -1 : mGameProfile.getTopPlayers().indexOf(mGameProfile.getCurrentPlayer());
    }

    private void updateToolbar() {
        mToolbarAnimator.dispatchScrollEvent(mLayoutManager);
    }

    @Override
    public Runnable loadGameProfile(GameProfile gameProfile) {
        // Only builds a Runnable, which the presenter runs on the UI thread. A null profile just
        // refreshes the layouts and keeps the present profile.
        return () -> {
            if (gameProfile == null) {
                updateLayouts();
                return;
            }

            // The id already held overrides whatever the incoming profile carries, so later
            // requests and updateGameScore's id check keep using it.
            if (mGameProfile != null && mGameProfile.hasId())
                gameProfile.setId(mGameProfile.getId());

            mGameProfile = gameProfile;
            updateLayouts();
            // The null checks cover a call that arrives before onCreate or onCreateView has set
            // these fields. The list restarts from the top with the current player's index passed
            // to the adapter.
            if (mAdapter != null)
                mAdapter.resetAdapter(mGameProfile, getCurrentPlayerPositionInList());
            if (mRecyclerView != null)
                mRecyclerView.scrollToPosition(0);
        };
    }

    @Override
    public Runnable updateGameScore(int gameId, PlayerScore score) {
        return () -> {
            // Scores for any other game are ignored. For the shown game it stores the new current
            // player, redraws, and requests the whole profile again; that reply comes back through
            // loadGameProfile.
            if (mGameProfile != null && mGameProfile.getId() == gameId) {
                mGameProfile.setCurrentPlayer(score);
                loadGameProfile(mGameProfile).run();
                mPresenter.getGameProfile(mGameProfile.getId());
            }
        };
    }

    @Override
    public void updateStatusBarHeight() {
        if (mToolbar != null) {
            mToolbar.setPaddingRelative(mToolbar.getPaddingStart(), getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight, mToolbar.getPaddingEnd(), mToolbar.getPaddingBottom());
            // getStatusBarVisibility always returns false here. That gives a top padding of
            // sStatusBarHeight and a height of 48 dp in pixels plus that value. For example, 144
            // px plus 72 px makes 216 px.
            mToolbar.getLayoutParams().height = Config.convertDpToPx(getContext(), 48) + (getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight);
        }
    }

    @Override
    public void onUserClicked(String id, String username, String pp, String name) {
        // Forwards the adapter's user click unchanged to the host.
        mListener.onUserClicked(id, username, pp, name);
    }

    public interface Listener {
        void onUserClicked(String id, String username, String pp, String name);
        void onGameClicked(Game game);
        void selectObjectShareCandidates(Object object);
    }
}
