/*
 * Game screen: a dark-themed AppFragment that loads a game's page in the WebView, gives the page's
 * JavaScript a score bridge and locks screen orientation to what the game supports. The Game comes
 * from saved state or arguments in onCreate. If it has no URL yet, onResume asks GamePresenter for
 * it, and the Runnable the presenter runs feeds onGameLoaded. The page reads and submits scores
 * through GameInterface, and score updates from the presenter change the stored score. Back
 * presses are held until the exit dialog is confirmed.
 */
package com.drarotor.pasaj.apps.details.game;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.apps.details.AppFragment;
import com.drarotor.pasaj.apps.details.dialog.ExitGameConfirmDialog;
import com.drarotor.pasaj.apps.details.dialog.NotSupportedGameDialog;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.model.apps.game.Game;
import com.drarotor.pasaj.model.apps.game.PlayerScore;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.HashMap;

public class GameFragment extends AppFragment<GameFragment.Listener> implements NotSupportedGameDialog.Listener, GameInterface.Listener, ExitGameConfirmDialog.Listener, GameContract.View, RequestListener<Drawable> {
    protected ImageButton mLeaderboardButton;
    /**
     * Current game, saved in instance state; each load replaces it but carries over the earlier
     * id.
     */
    private Game mGame;

    /**
     * True when the orientation request made in onGameLoaded will itself recreate the activity, so
     * onDetach keeps the lock in place during that recreation.
     */
    private boolean mDestroyedByRequestedOrientation = false;
    /**
     * Set by the exit dialog; until then every back press opens the dialog instead of leaving.
     */
    private boolean mExitConfirmed = false;

    private GamePresenter mPresenter;

    @Override
    @LayoutRes
    public int getLayoutResId() {
        return R.layout.fragment_game;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating through a cloned inflater on a dark theme wrapper styles this screen dark
        // whatever the activity theme is. The accent is applied to the same wrapper before the
        // super call inflates the layout.
        BaseThemeWrapper themeWrapper = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
        LayoutInflater localInflater = inflater.cloneInContext(themeWrapper);
        AccentManager.setAccentColor(themeWrapper);
        View view = super.onCreateView(localInflater, container, savedInstanceState);
        mLeaderboardButton = view.findViewById(R.id.leaderboard_button);
        mLeaderboardButton.setOnClickListener(this::onProfileClicked);
        mShareButton.setOnClickListener(this::onShareClicked);
        // The bridge is added only to a freshly built WebView, because a reused one already has it
        // from the first view.
        if (mWebViewAvailable && !mWebViewReloaded)
            mWebView.addJavascriptInterface(new GameInterface(this), "PatoghAppInterface");
        // Runs the load at once with the stored game, which may still have no URL; that case shows
        // a spinner until the fetched game arrives.
        loadGame(mGame).run();
        return view;
    }

    private void onProfileClicked(View view) {
        if (mGame != null && mGame.hasId())
            mListener.onGameProfileClicked(mGame);
    }

    private void onShareClicked(View view) {
        // Sharing needs an id and a cover; otherwise the tap does nothing.
        if (mGame != null && mGame.hasId() && mGame.getCover() != null)
            mListener.selectObjectShareCandidates(mGame);
    }

    public static GameFragment newInstance(final String from, Game game) {
        GameFragment fragment = new GameFragment();
        Bundle args = init(from);
        // Stored under "game", the key that onCreate, onSaveInstanceState and getUniqueTag read.
        args.putParcelable("game", game);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public int getNavigationBarColor() {
        return Color.BLACK;
    }

    @Override
    public int getStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("game", mGame);
    }

    @Override
    public boolean onBackPressed() {
        // The first back press only opens the dialog and consumes the event; once exit is
        // confirmed, the base handling runs.
        if (!mExitConfirmed) {
            showExitConfirmDialog();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onConfirmExit() {
        mExitConfirmed = true;
        // The flag is set before disposing, so a later onBackPressed no longer reopens the dialog.
        disposeFragment();
    }

    private void showExitConfirmDialog() {
        // Without an activity no dialog can be opened, yet onBackPressed still reports the press
        // as handled.
        if (getActivity() == null)
            return;

        ExitGameConfirmDialog dialog = ExitGameConfirmDialog.newInstance("ExitGameConfirmDialog");
        openDialog(dialog);
    }

    @Override
    public long getScore() {
        // Returns 0 when no game is set. GameInterface calls this and submitScore on the WebView's
        // JavaScript bridge thread, not on the UI thread.
        return mGame != null ? mGame.getScore() : 0;
    }

    @Override
    public void submitScore(long score) {
        if (mGame == null)
            return;
        // Submission goes through the presenter; the stored score changes only when a score update
        // later reaches onGameScoreUpdated.
        mPresenter.submitGameScore(mGame.getId(), score);
    }

    @Override
    public Runnable updateGameScore(int gameId, PlayerScore playerScore) {
        // Returned as a Runnable so the presenter decides which thread applies the update.
        return () -> onGameScoreUpdated(gameId, playerScore);
    }

    private void onGameScoreUpdated(int gameId, PlayerScore playerScore) {
        // Updates for another game id, or arriving before any game is set, are ignored.
        if (mGame == null || mGame.getId() != gameId)
            return;
        mGame.setScore(playerScore.getScore());
    }

    @Override
    public Runnable loadGame(Game game) {
        return () -> onGameLoaded(game);
    }

    private void onGameLoaded(Game game) {
        if (game == null)
            return;

        // The existing id wins over the incoming one, so a fetched game replaces the argument copy
        // but stays under the id it was requested with, for example 42.
        if (mGame != null && mGame.hasId())
            game.setId(mGame.getId());
        mGame = game;

        if (getActivity() != null) {
            // 0: any orientation, 1: portrait only, otherwise landscape only
            if (mGame.getSupportedOrientation() == 0) {
                mDestroyedByRequestedOrientation = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else if (mGame.getSupportedOrientation() == 1){
                // Asking for portrait while in landscape recreates the activity, so the flag stops
                // onDetach from undoing the lock during that recreation; the load after recreation
                // then sets it false.
                mDestroyedByRequestedOrientation = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                mDestroyedByRequestedOrientation = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }

        // The placeholder stays visible until Glide delivers the icon; onResourceReady hides it,
        // and a failed load leaves it showing.
        mAppIconPlaceholder.setVisibility(View.VISIBLE);
        getImageRequestManager().load(mGame.getIconFull())
                .listener(this)
                .into(mAppIcon);

        // No URL means the full game is still being fetched, so an indeterminate spinner shows
        // until the next load arrives.
        if (mGame.getUrl() == null) {
            mProgressBar.setIndeterminate(true);
            mProgressLayout.setVisibility(View.VISIBLE);
        } else if (mWebViewAvailable) {
            // A reused WebView already shows the page, so only the progress overlay is hidden.
            if (!mWebViewReloaded) {
                HashMap<String, String> extraHeaders = new HashMap<>();
                SharedPreference.Default.getInstance();
                // The user's locale with country is sent as Accept-Language on the page request.
                extraHeaders.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                mWebView.loadUrl(mGame.getUrlFull(), extraHeaders);
            } else
                mProgressLayout.setVisibility(View.GONE);
        } else {
            // With no WebView the game cannot run, so the unsupported dialog is opened directly.
            mProgressLayout.setVisibility(View.GONE);
            notifyUnsupportedClient();
        }
    }

    @Override
    public void notifyUnsupportedClient() {
        openDialog(NotSupportedGameDialog.newInstance("NotSupportedGameDialog"));
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide still set the drawable on the ImageView.
        mAppIconPlaceholder.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false keeps Glide's default failure handling, and the placeholder stays
        // visible.
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Orientation is unlocked when leaving, except when the detach came from the orientation
        // request itself.
        if (getActivity() != null && !mDestroyedByRequestedOrientation)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over arguments, so a recreated fragment keeps the fetched
        // game with its URL rather than the original argument copy.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        mGame = bundle.getParcelable("game");
        mPresenter = new GamePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request id is 0 until getGame runs, so the game is fetched only once per presenter
        // and only while it still has no URL.
        if (mPresenter.getRequestId() == 0 && mGame.getUrl() == null)
            mPresenter.getGame(mGame.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    public static String getUniqueTag(String tag, Game game) {
        // The tag is built from the game id, so the same game always maps to the same tag.
        return createUniqueTag(tag, game.getId());
    }

    @Override
    public String getUniqueTag() {
        // Reads the game from arguments, not mGame, so the tag stays the same after saved-state
        // restores and loads.
        Game game = getArguments().getParcelable("game");
        return getUniqueTag(getName(), game);
    }

    public interface Listener extends AppListener {
        void onGameProfileClicked(Game game);
        void selectObjectShareCandidates(Object shareable);
    }
}
