package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ExploreFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_HomeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MessagingFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLobbyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayPlayFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_ExplorePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_HomePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_MessagingPresenterFactory;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_BattleshipGameFragment;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_JackpotDialog;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;
import com.drarotor.pasaj.component.fragment.timeline.TimelineView_MembersInjector;
import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.explore.ExploreFragment_MembersInjector;
import com.drarotor.pasaj.explore.ExplorePresenter;
import com.drarotor.pasaj.followings.FollowingsTimelineFragment;
import com.drarotor.pasaj.followings.FollowingsTimelinePresenter;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardFragment;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.MessagingFragment_MembersInjector;
import com.drarotor.pasaj.messaging.MessagingPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import annotations.AlertingUpdateListener;

@DaggerGenerated
public final class DaggerAppComponent {

  public static final class FBM_HF_FollowingsTimelineFragmentSubcomponentImpl implements FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * Self-reference kept alongside the parent references so nested bindings can reach this
     * subcomponent.
     */
    private final FBM_HF_FollowingsTimelineFragmentSubcomponentImpl fBM_HF_FollowingsTimelineFragmentSubcomponentImpl = this;

    Provider<FollowingsTimelineFragment> instanceProvider;

    Provider<FollowingsTimelinePresenter> homePresenterProvider;

    /**
     * One subcomponent serves one FollowingsTimelineFragment. The presenter is scoped to this
     * object, so a new fragment needs a new subcomponent to get a fresh presenter.
     */
    public FBM_HF_FollowingsTimelineFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        FollowingsTimelineFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        FollowingsTimelineFragment instanceParam) {
      // This must be assigned before the presenter provider is built, because the presenter
      // factory captures this provider. InstanceFactory rejects a null fragment here.
      this.instanceProvider = InstanceFactory.create(instanceParam);

      // DoubleCheck memoizes the presenter, so every inject on this subcomponent receives the same
      // FollowingsTimelinePresenter, built on the first get().
      this.homePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_HomePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));

    }

    @AlertingUpdateListener
    private FollowingsTimelineFragment injectFollowingsTimelineFragment(
        FollowingsTimelineFragment instance) {
      // The presenter is created here at the earliest, during injection, not when the subcomponent
      // is constructed.
      TimelineView_MembersInjector.injectPresenter(instance, homePresenterProvider.get());

      return instance;
    }

    @Override
    public void inject(FollowingsTimelineFragment fragment) {
      injectFollowingsTimelineFragment(fragment);
    }
  }

  public static final class FBM_MF_MessagingFragmentSubcomponentImpl implements FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<MessagingFragment> instanceProvider;

    Provider<MessagingPresenter> messagingPresenterProvider;

    /**
     * Bound to the single MessagingFragment passed in. The presenter's lifetime follows this
     * subcomponent, not the fragment.
     */
    public FBM_MF_MessagingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        MessagingFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        MessagingFragment instanceParam) {
      // Set first, since the presenter factory below reads the fragment through this provider. A
      // null fragment fails here.
      this.instanceProvider = InstanceFactory.create(instanceParam);

      // Memoized per subcomponent. Repeated inject calls hand the fragment the same
      // MessagingPresenter instance.
      this.messagingPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_MessagingPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));

    }

    @AlertingUpdateListener
    private MessagingFragment injectMessagingFragment(MessagingFragment instance) {
      // The presenter is built lazily on the first get(), so construction cost falls on the first
      // inject.
      MessagingFragment_MembersInjector.injectPresenter(instance, messagingPresenterProvider.get());

      return instance;
    }

    @Override
    public void inject(MessagingFragment fragment) {
      injectMessagingFragment(fragment);
    }
  }

  public static final class FBM_EF_ExploreFragmentSubcomponentImpl implements FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * Self-reference, like the one in the followings-timeline subcomponent.
     */
    private final FBM_EF_ExploreFragmentSubcomponentImpl fBM_EF_ExploreFragmentSubcomponentImpl = this;

    Provider<ExploreFragment> instanceProvider;

    Provider<ExplorePresenter> explorePresenterProvider;

    public FBM_EF_ExploreFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        ExploreFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        ExploreFragment instanceParam) {
      // Must precede the presenter provider, which is created over this instance provider. A null
      // fragment is rejected here.
      this.instanceProvider = InstanceFactory.create(instanceParam);

      // Memoized with DoubleCheck, so the fragment and any later inject share one ExplorePresenter
      // per subcomponent.
      this.explorePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_ExplorePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));

    }

    @AlertingUpdateListener
    private ExploreFragment injectExploreFragment(ExploreFragment instance) {
      // The first call here triggers ExplorePresenter construction.
      ExploreFragment_MembersInjector.injectPresenter(instance, explorePresenterProvider.get());

      return instance;
    }

    @Override
    public void inject(ExploreFragment fragment) {
      injectExploreFragment(fragment);
    }
  }

  /**
   * The factory holds only the parent component references. Each create call yields an independent
   * subcomponent for one dialog.
   */
  public static final class TFBM_JD3_JackpotDialogSubcomponentFactory implements TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor for callers outside this class; the extra int is ignored.
    public TFBM_JD3_JackpotDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      // The marker value is dropped. Only the two parent references are kept.
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private TFBM_JD3_JackpotDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      // The parent references are stored unchanged and passed to every subcomponent this factory
      // creates.
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent create(
        JackpotDialog dialog) {
      // Fails fast with a NullPointerException before any subcomponent state is built, so a null
      // dialog never reaches InstanceFactory.
      Preconditions.checkNotNull(dialog);
      // A new FragmentPresenterBindersModule is made on every create, so dialogs never share
      // module state or scoped presenters.
      return new TFBM_JD3_JackpotDialogSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), dialog);
    }
  }

  /**
   * Creates one subcomponent per WrongWayLeaderboardFragment, sharing the call-activity and app
   * parents.
   */
  public static final class FBM_WWLF3_WrongWayLeaderboardFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor for callers outside this class; the extra int is ignored.
    public FBM_WWLF3_WrongWayLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_WWLF3_WrongWayLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent create(
        WrongWayLeaderboardFragment fragment) {
      // Throws NullPointerException for a null fragment before the subcomponent is created.
      Preconditions.checkNotNull(fragment);
      // Unlike the dialog and battleship factories, this subcomponent takes no presenter module,
      // only the parents and the fragment.
      return new FBM_WWLF3_WrongWayLeaderboardFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, fragment);
    }
  }

  public static final class TFBM_BGF3_BattleshipGameFragmentSubcomponentFactory implements TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor for callers outside this class; the extra int is ignored.
    public TFBM_BGF3_BattleshipGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private TFBM_BGF3_BattleshipGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent create(
        BattleshipGameFragment fragment) {
      // Null is rejected before construction, so no half-built subcomponent is returned.
      Preconditions.checkNotNull(fragment);
      // Each game fragment gets its own module instance, so presenters scoped in one subcomponent
      // never leak to another fragment.
      return new TFBM_BGF3_BattleshipGameFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Delegates to a two-argument constructor in the same way as the sibling factories.
   */
  public static final class FBM_BLF3_BingoLeaderboardFragmentSubcomponentFactory implements FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory {
    // Accessor for callers outside this class; the extra int is ignored.
    public FBM_BLF3_BingoLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }
  }

  public static final class FBM_WWPF3_WrongWayPlayFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor for callers outside this class; the extra int is ignored.
    public FBM_WWPF3_WrongWayPlayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_WWPF3_WrongWayPlayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent create(
        WrongWayPlayFragment fragment) {
      // A null fragment stops here with a NullPointerException.
      Preconditions.checkNotNull(fragment);
      // No module argument is passed, so every binding comes from the parents or the fragment
      // itself.
      return new FBM_WWPF3_WrongWayPlayFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_WWLF3_WrongWayLobbyFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor for callers outside this class; the extra int is ignored.
    public FBM_WWLF3_WrongWayLobbyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_WWLF3_WrongWayLobbyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent create(
        WrongWayLobbyFragment fragment) {
      // Same null rule as the other factories: fail before construction.
      Preconditions.checkNotNull(fragment);
      return new FBM_WWLF3_WrongWayLobbyFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_WWLF3_WrongWayLeaderboardsFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor for callers outside this class; the extra int is ignored.
    public FBM_WWLF3_WrongWayLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_WWLF3_WrongWayLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent create(
        WrongWayLeaderboardsFragment fragment) {
      // Rejects a null fragment before the subcomponent exists.
      Preconditions.checkNotNull(fragment);
      return new FBM_WWLF3_WrongWayLeaderboardsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_WWFUF3_WrongWayFriendlyUsersFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor for callers outside this class; the extra int is ignored.
    public FBM_WWFUF3_WrongWayFriendlyUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_WWFUF3_WrongWayFriendlyUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent create(
        WrongWayFriendlyUsersFragment fragment) {
      // A null fragment throws here, so the subcomponent always holds a non-null fragment.
      Preconditions.checkNotNull(fragment);
      return new FBM_WWFUF3_WrongWayFriendlyUsersFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_BFGUF3_BingoFriendlyGameUsersFragmentSubcomponentFactory implements FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor for callers outside this class; the extra int is ignored.
    public FBM_BFGUF3_BingoFriendlyGameUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_BFGUF3_BingoFriendlyGameUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent create(
        BingoFriendlyGameUsersFragment fragment) {
      // The same fail-fast null check as the sibling factories.
      Preconditions.checkNotNull(fragment);
      return new FBM_BFGUF3_BingoFriendlyGameUsersFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_WWPF3_WrongWayProfileFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor for callers outside this class; the extra int is ignored.
    public FBM_WWPF3_WrongWayProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_WWPF3_WrongWayProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent create(
        WrongWayProfileFragment fragment) {
      // Rejects null before building. Each call returns a fresh subcomponent.
      Preconditions.checkNotNull(fragment);
      return new FBM_WWPF3_WrongWayProfileFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_SFGUF3_SnakesFriendlyGameUsersFragmentSubcomponentFactory implements FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor for callers outside this class; the extra int is ignored.
    public FBM_SFGUF3_SnakesFriendlyGameUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_SFGUF3_SnakesFriendlyGameUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent create(
        SnakesFriendlyGameUsersFragment fragment) {
      // A null fragment throws here. The returned subcomponent is never shared between fragments.
      Preconditions.checkNotNull(fragment);
      return new FBM_SFGUF3_SnakesFriendlyGameUsersFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, fragment);
    }
  }
}
