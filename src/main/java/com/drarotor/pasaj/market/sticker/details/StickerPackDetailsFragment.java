/*
 * Shows one sticker pack's details in a grid list under a toolbar that fades as the list scrolls,
 * and forwards add, remove, coin exchange and membership actions to an injected presenter or to
 * the host listener. The presenter never touches views directly: it calls view methods that return
 * Runnables and runs those on the UI thread. Each runnable updates the cached StickerPackDetails
 * and, for most actions, rebinds adapter position 0, the header. The pack id comes from the
 * arguments written by newInstance, and loading starts once the first view is created.
 */
package com.drarotor.pasaj.market.sticker.details;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.games.snakes.game.friendly.ViewClickDispatcher;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DeepLinker;
import com.drarotor.pasaj.util.FadingToolbarAnimator;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * The fragment that has the Sticker pack details
 */
public class StickerPackDetailsFragment extends BaseFragment<StickerPackDetailsFragment.Listener> implements StickerPackDetailsContract.View, StickerPackDetailsAdapter.Listener, CannotOwnStickerGuideDialog.Listener
{
    /**
     * Assigned by the generated members injector when onCreate calls
     * AndroidSupportInjection.inject.
     */
    @Inject
    StickerPackDetailsPresenter mPresenter;
    /**
     * Read from the arguments in onCreate; used for the load request and the share link.
     */
    private int mStickerPackId;
    /**
     * Last details shown; null until the first load arrives, and every handler that changes it
     * checks for null first.
     */
    private StickerPackDetails mStickerPackDetails;
    private RecyclerView mRecyclerView;
    private TextView mToolbarTitle;
    private Toolbar mToolbar;
    private StickerPackDetailsAdapter mAdapter;
    /**
     * Replaced by a new grid manager once details supply a column count; the scroll listener
     * fetches it through getLayoutManager on each scroll, so it uses the current one.
     */
    private GridLayoutManager mLayoutManager;
    private FadingToolbarAnimator mToolbarAnimator;

    /**
     * Creates a new instance of the StickerPackDetailsFragment
     *
     * @param caller          The name of the caller of the fragment
     * @param stickerPackId    The Id of the Sticker pack to show
     * @return The created fragment
     */
    public static StickerPackDetailsFragment newInstance(String caller, int stickerPackId)
    {
        StickerPackDetailsFragment fragment = new StickerPackDetailsFragment();
        // The pack id goes into the argument bundle built by BaseFragment.init, so it is restored
        // when the system recreates the fragment.
        Bundle bundle = BaseFragment.init(caller);
        bundle.putInt("stickerPackId", stickerPackId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Injection runs before anything else in this fragment so that mPresenter is set before
        // later lifecycle methods use it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        mStickerPackId = getArguments().getInt("stickerPackId");
        // Created once per fragment instance, not per view, so it outlives view recreation and is
        // released only in onDestroy.
        mAdapter = new StickerPackDetailsAdapter(requireContext(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_sticker_pack_details, container, false);
        mToolbar = view.findViewById(R.id.toolbar);
        ImageButton backButton = view.findViewById(R.id.back_button);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        ImageButton shareButton = view.findViewById(R.id.share);
        View toolbarBottomDivider = view.findViewById(R.id.toolbar_bottom_divider);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // The share click is routed through a shared dispatcher class keyed by the code 11.
        shareButton.setOnClickListener(new ViewClickDispatcher(this, 11));
        // Single-column placeholder until loaded details supply the real column count.
        mLayoutManager = new GridLayoutManager(MainApplication.getAppContext(), 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // onAnimateViews retints the share icon with the colour the animator computes, so the icon
        // fades together with the other toolbar views.
        mToolbarAnimator = new FadingToolbarAnimator(this, true, false, mToolbar, backButton, mToolbarTitle, toolbarBottomDivider, false)
        {
            @Override
            public void onAnimateViews(int textViewShinyColor)
            {
                shareButton.setImageDrawable(Config.tintDrawable(StickerPackDetailsFragment.this.getContext(), R.drawable.share, textViewShinyColor));
            }
        };

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Both the animator and the layout manager are looked up again on every scroll, so
                // the most recently installed grid manager is the one passed in.
                getToolbarAnimator(StickerPackDetailsFragment.this).dispatchScrollEvent(getLayoutManager(StickerPackDetailsFragment.this));
            }
        });
        // One dispatch before any scroll happens, so the toolbar starts in the state that matches
        // the list's initial position.
        mToolbarAnimator.dispatchScrollEvent(mLayoutManager, true);
        // When the view is rebuilt after details have already loaded, they are applied again at
        // once so the new RecyclerView gets the right grid and data.
        if(mStickerPackDetails != null) showStickerPackDetails(mStickerPackDetails).run();
        return view;
    }

    public static void runShareClick(StickerPackDetailsFragment fragment, View view)
    {
        fragment.handleShareClick(view);
    }

    private void handleShareClick(View view)
    {
        // Shares a deep link to this pack as plain text through the system chooser; the link needs
        // only mStickerPackId, so sharing works even before details arrive.
        ShareCompat.IntentBuilder.from(getActivity())
                .setText(DeepLinker.create(DeepLinker.Stickers.INSTANCE).append(DeepLinker.Stickers.Id.of(mStickerPackId)).build())
                .setType("text/plain")
                .startChooser();

    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onFirstViewCreated(view, savedInstanceState);
        // Loads details once, on the first view; the presenter answers later through
        // showStickerPackDetails.
        mPresenter.getStickerPackDetails(mStickerPackId);
    }

    @Override
    public void onChallengesClicked()
    {
        mListener.onChallengesClicked();
    }

    @Override
    public void addStickerPack()
    {
        mPresenter.addStickerPack();
    }

    @Override
    public void removeStickerPack()
    {
        mPresenter.removeStickerPack();
    }

    @Override
    public void openCoinExchangeClicked(int coinsNeeded, int coinsBalance, StickerPackDetails stickerPackDetails)
    {
        mListener.onCoinExchangeClicked(coinsNeeded, coinsBalance, stickerPackDetails);
    }

    /**
     * The purchased details argument is not used; the presenter adds the pack id it already holds.
     */
    public void onCoinPurchaseSuccessful(StickerPackDetails stickerPackDetails)
    {
        addStickerPack();
    }

    @Override
    public void onExtendMembershipClicked()
    {
        mListener.showVipDialog();
    }

    @Override
    public void onCannotOwnStickerClicked(int membership)
    {
        openDialog(CannotOwnStickerGuideDialog.newInstance("CannotOwnStickerGuideDialog", membership));
    }

    @CheckResult
    @Override
    public Runnable showStickerPackDetails(StickerPackDetails stickerPackDetails)
    {
        // Wrapped in a Runnable so the presenter decides when and on which thread it runs;
        // @CheckResult flags a caller that drops it without running it.
        return () -> handleShowStickerPackDetails(stickerPackDetails);
    }

    private void handleShowStickerPackDetails(StickerPackDetails stickerPackDetails)
    {
        // A null result is ignored and whatever was shown before stays.
        if(stickerPackDetails == null) return;
        mStickerPackDetails = stickerPackDetails;
        final StickerPackDetails finalDetails = stickerPackDetails;
        // A new manager is needed because the span count comes from the details: with 4 columns,
        // position 0 (the header) spans all 4 and each sticker spans 1, so stickers sit four to a
        // row.
        mLayoutManager = new GridLayoutManager(MainApplication.getAppContext(), stickerPackDetails.getColumns());
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position)
            {
                if(position == 0) return finalDetails.getColumns();
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter.resetAdapter(stickerPackDetails);
    }

    @CheckResult
    @Override
    public Runnable onStickerPackAdded()
    {
        return new FragmentActionRunnable(this, 4);
    }

    public static void runStickerPackAdded(StickerPackDetailsFragment fragment)
    {
        fragment.handleStickerPackAdded();
    }

    private void handleStickerPackAdded()
    {
        if(mStickerPackDetails == null) return;
        // Ownership becomes 3 after a successful add, and the header at position 0 is rebound to
        // show it.
        mStickerPackDetails.setOwnership((byte) 3);
        mAdapter.updatePosition(0);
    }

    @CheckResult
    @Override
    public Runnable onStickerPackRemoved()
    {
        return new FragmentActionRunnable(this, 1);
    }

    public static void runStickerPackRemoved(StickerPackDetailsFragment fragment)
    {
        fragment.handleStickerPackRemoved();
    }

    private void handleStickerPackRemoved()
    {
        if(mStickerPackDetails == null) return;
        // Ownership becomes 2 after a removal, and the header at position 0 is rebound.
        mStickerPackDetails.setOwnership((byte) 2);
        mAdapter.updatePosition(0);
    }

    @CheckResult
    @Override
    public Runnable failedToAddStickerPack()
    {
        return new FragmentActionRunnable(this, 2);
    }

    public static void runAddStickerPackFailed(StickerPackDetailsFragment fragment)
    {
        fragment.handleAddStickerPackFailed();
    }

    private void handleAddStickerPackFailed()
    {
        // Progress is hidden here only when ownership is 1; the presenter calls hideProgress right
        // after this runnable in any case, so the header is refreshed either way.
        if (mStickerPackDetails != null && mStickerPackDetails.getOwnership() == 1)
        {
            hideProgress().run();
        }
    }

    @CheckResult
    @Override
    public Runnable failedToRemoveStickerPack()
    {
        // The handler it ends up in has an empty body; the presenter's hideProgress call that
        // follows is what restores the header.
        return () -> runRemoveStickerPackFailed();
    }

    public static void runRemoveStickerPackFailed()
    {
        handleRemoveStickerPackFailed();
    }

    private static void handleRemoveStickerPackFailed() { }

    @CheckResult
    @Override
    public Runnable updateCoinsBalance(int coinsBalance)
    {
        return () -> runUpdateCoinsBalance(this, coinsBalance);
    }

    public static void runUpdateCoinsBalance(StickerPackDetailsFragment fragment, int coinsBalance)
    {
        fragment.handleUpdateCoinsBalance(coinsBalance);
    }

    private void handleUpdateCoinsBalance(int coinsBalance)
    {
        if(mStickerPackDetails == null) return;
        // Only stores the balance without rebinding any position, so the header shows the new
        // value the next time it is bound.
        mStickerPackDetails.setCoinsBalance(coinsBalance);
    }

    @CheckResult
    @Override
    public Runnable showProgress()
    {
        return new FragmentActionRunnable(this, 3);
    }

    public static void runShowProgress(StickerPackDetailsFragment fragment)
    {
        fragment.handleShowProgress();
    }

    private void handleShowProgress()
    {
        // The header at position 0 is rebound even when details are still null.
        if (mStickerPackDetails != null) mStickerPackDetails.setSendingRequest(true);
        mAdapter.updatePosition(0);
    }

    @CheckResult
    @Override
    public Runnable hideProgress()
    {
        return new FragmentActionRunnable(this, 0);
    }

    public static void runHideProgress(StickerPackDetailsFragment fragment)
    {
        fragment.handleHideProgress();
    }
    private void handleHideProgress()
    {
        if (mStickerPackDetails != null) mStickerPackDetails.setSendingRequest(false);
        mAdapter.updatePosition(0);
    }

    @Override
    public boolean getStatusBarVisibility()
    {
        return false;
    }

    @Override
    public void updateStatusBarHeight()
    {
        if(mToolbar == null) return;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mToolbar.getLayoutParams();
        // The toolbar is pushed down by the status bar height because this fragment reports the
        // status bar as not visible; if getStatusBarVisibility returned true, the margin would be
        // 0.
        lp.setMargins(0, !getStatusBarVisibility() ? BaseActivity.sStatusBarHeight : 0, 0, 0);
        mToolbar.setLayoutParams(lp);
    }

    @Override
    public boolean getBottomTabsVisibility()
    {
        return false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The presenter is destroyed before the adapter's cleanup, and the adapter is null-checked
        // first.
        mPresenter.destroy();
        if(mAdapter != null) {
            mAdapter.cleanup();
        }
    }

    /**
     * Static accessors used by the anonymous scroll listener to read the current fields on each
     * scroll.
     */
    public static GridLayoutManager getLayoutManager(StickerPackDetailsFragment fragment)
    {
        return fragment.mLayoutManager;
    }
    public static FadingToolbarAnimator getToolbarAnimator(StickerPackDetailsFragment fragment)
    {
        return fragment.mToolbarAnimator;
    }

    public interface Listener
    {
        void onChallengesClicked();

        void showVipDialog();

        /**
         * The fragment passes its StickerPackDetails in as the Parcelable argument.
         */
        void onCoinExchangeClicked(int coinsNeeded, int coinsBalance, Parcelable bundle);
    }

    /**
     * Lets a caller compute the tag before creating the fragment, from the same caller name and
     * pack id it gives newInstance.
     */
    public static String getUniqueTag(String fragmentCaller, int stickerPackId)
    {
        return createUniqueTag(fragmentCaller, stickerPackId);
    }

    @Override
    public String getUniqueTag()
    {
        // Reads the id from the arguments rather than from the field, so it also works before
        // onCreate has run.
        int stickerPackId = getArguments().getInt("stickerPackId");
        return getUniqueTag(getName(), stickerPackId);
    }
}
