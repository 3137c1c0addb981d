package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_MainActivity;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ExploreFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_HomeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MessagingFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NotificationsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLobbyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayPlayFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_BattleshipGameFragment;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_JackpotDialog;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;
import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.followings.FollowingsTimelineFragment;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardFragment;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.profile.ProfileFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds the subcomponent factories that Dagger uses to inject each screen. Every factory keeps the
 * app-level component so that objects created for a screen share the app-wide bindings. Every
 * factory also keeps the parent activity component that owns the screen. Each factory is
 * parameterised only by these parents and builds a new subcomponent on every create call.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Injects ProfileFragment under MainActivity. Unlike the other factories, it has no public
   * constructor, so only code inside DaggerAppComponent can create it.
   */
  public static final class FBM_PF2_ProfileFragmentSubcomponentFactory implements FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * Stores the two parent components without checking them for null. A null parent is passed on
     * to every subcomponent this factory creates.
     */
    private FBM_PF2_ProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Builds a new ProfileFragment subcomponent each time it is called. No instance is cached, so
     * two calls for the same fragment give two separate graphs.
     */
    @Override
    public FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent create(ProfileFragment fragment) {
      // Fails fast with a NullPointerException on a null fragment, before any subcomponent is
      // built. Without this, the failure would only surface later, during injection.
      Preconditions.checkNotNull(fragment);
      // A new FragmentPresenterBindersModule is created on every call. Module state is therefore
      // never shared between fragments.
      return new FBM_PF2_ProfileFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Injects NotificationsFragment under MainActivity, with the same rules as the other
   * MainActivity fragment factories.
   */
  public static final class FBM_NF2_NotificationsFragmentSubcomponentFactory implements FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // The extra int only sets this constructor apart from the private one.
    public FBM_NF2_NotificationsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int accessMarker) {
      // The marker int is ignored. Both constructors leave the factory in the same state.
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_NF2_NotificationsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent create(NotificationsFragment fragment) {
      // Rejects a null fragment before any graph is built.
      Preconditions.checkNotNull(fragment);
      // Each notifications screen gets its own presenter module instance.
      return new FBM_NF2_NotificationsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Injects MessagingFragment under MainActivity.
   */
  public static final class FBM_MF2_MessagingFragmentSubcomponentFactory implements FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_MF2_MessagingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int accessMarker) {
      // The marker value has no effect. Only the two parent components are kept.
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_MF2_MessagingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent create(MessagingFragment fragment) {
      // A null fragment throws here rather than during injection.
      Preconditions.checkNotNull(fragment);
      return new FBM_MF2_MessagingFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Injects ExploreFragment under MainActivity.
   */
  public static final class FBM_EF2_ExploreFragmentSubcomponentFactory implements FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_EF2_ExploreFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int accessMarker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_EF2_ExploreFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent create(ExploreFragment fragment) {
      // A null fragment throws here rather than during injection.
      Preconditions.checkNotNull(fragment);
      return new FBM_EF2_ExploreFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * The Dagger binding is declared under the HomeFragment module, but the type it injects is
   * FollowingsTimelineFragment. Renaming either side means keeping the module interface and this
   * factory in step.
   */
  public static final class FBM_HF2_FollowingsTimelineFragmentSubcomponentFactory implements FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_HF2_FollowingsTimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int accessMarker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_HF2_FollowingsTimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent create(FollowingsTimelineFragment fragment) {
      // A null fragment throws here rather than during injection.
      Preconditions.checkNotNull(fragment);
      // Builds a subcomponent of FollowingsTimelineFragment with a new presenter module per call.
      return new FBM_HF2_FollowingsTimelineFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Creates the MainActivity subcomponent. Only the app component is kept here. The five factories
   * above take the MainActivity subcomponent this factory produces as their parent.
   */
  public static final class MainActivitySubcomponentFactory implements ActivityBindersModule_MainActivity.MainActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    public MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl, int accessMarker) {
      // The marker int is ignored.
      this(appComponentImpl);
    }

    private MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindersModule_MainActivity.MainActivitySubcomponent create(MainActivity activity) {
      // A null activity is rejected before the activity graph exists. No fragment factory can be
      // reached without a graph.
      Preconditions.checkNotNull(activity);
      // A new activity graph is built on each call. Fragment factories hold this instance, so they
      // share the bindings of one activity.
      return new MainActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Injects JackpotDialog. Its parent is the IntroActivity subcomponent, not MainActivity, so
   * MainActivity-level bindings are not reachable from here.
   */
  public static final class TFBM_JD_JackpotDialogSubcomponentFactory implements TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public TFBM_JD_JackpotDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int accessMarker) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private TFBM_JD_JackpotDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent create(JackpotDialog dialog) {
      // The parameter is named dialog, but the same null rule applies as for the fragment
      // factories.
      Preconditions.checkNotNull(dialog);
      // Like the MainActivity fragments, the dialog gets a new presenter module per call.
      return new TFBM_JD_JackpotDialogSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), dialog);
    }
  }

  /**
   * Injects BattleshipGameFragment, with IntroActivity as the parent.
   */
  public static final class TFBM_BGF_BattleshipGameFragmentSubcomponentFactory implements TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public TFBM_BGF_BattleshipGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int accessMarker) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private TFBM_BGF_BattleshipGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent create(BattleshipGameFragment fragment) {
      // A null fragment throws here rather than during injection.
      Preconditions.checkNotNull(fragment);
      // Uses a new presenter module per call, like JackpotDialog.
      return new TFBM_BGF_BattleshipGameFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Injects WrongWayLeaderboardFragment under IntroActivity. The factory below has a very similar
   * name, but it injects WrongWayLeaderboardsFragment, the plural one.
   */
  public static final class FBM_WWLF_WrongWayLeaderboardFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_WWLF_WrongWayLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int accessMarker) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_WWLF_WrongWayLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent create(WrongWayLeaderboardFragment fragment) {
      // A null fragment throws here rather than during injection.
      Preconditions.checkNotNull(fragment);
      // Unlike the factories above, no FragmentPresenterBindersModule is passed here. The
      // subcomponent is built from the parent components and the fragment alone.
      return new FBM_WWLF_WrongWayLeaderboardFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Injects WrongWayLeaderboardsFragment, the plural one. Don't confuse it with the
   * single-leaderboard factory above, which has the same FBM_WWLF prefix.
   */
  public static final class FBM_WWLF_WrongWayLeaderboardsFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_WWLF_WrongWayLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int accessMarker) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_WWLF_WrongWayLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent create(WrongWayLeaderboardsFragment fragment) {
      // A null fragment throws here rather than during injection.
      Preconditions.checkNotNull(fragment);
      // No presenter module is passed here either.
      return new FBM_WWLF_WrongWayLeaderboardsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Injects WrongWayPlayFragment under IntroActivity. The WrongWayProfile factory uses the same
   * FBM_WWPF prefix, so tell them apart by the full class name.
   */
  public static final class FBM_WWPF_WrongWayPlayFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_WWPF_WrongWayPlayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int accessMarker) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_WWPF_WrongWayPlayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent create(WrongWayPlayFragment fragment) {
      // A null fragment throws here rather than during injection.
      Preconditions.checkNotNull(fragment);
      // The subcomponent is built without a presenter module.
      return new FBM_WWPF_WrongWayPlayFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Injects WrongWayLobbyFragment. This is a third class with the FBM_WWLF prefix, so tell them
   * apart by the full class name.
   */
  public static final class FBM_WWLF_WrongWayLobbyFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_WWLF_WrongWayLobbyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int accessMarker) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_WWLF_WrongWayLobbyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent create(WrongWayLobbyFragment fragment) {
      // A null fragment throws here rather than during injection.
      Preconditions.checkNotNull(fragment);
      // The subcomponent is built without a presenter module.
      return new FBM_WWLF_WrongWayLobbyFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Injects WrongWayFriendlyUsersFragment under IntroActivity.
   */
  public static final class FBM_WWFUF_WrongWayFriendlyUsersFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_WWFUF_WrongWayFriendlyUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int accessMarker) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_WWFUF_WrongWayFriendlyUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent create(WrongWayFriendlyUsersFragment fragment) {
      // A null fragment throws here rather than during injection.
      Preconditions.checkNotNull(fragment);
      return new FBM_WWFUF_WrongWayFriendlyUsersFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Injects WrongWayProfileFragment under IntroActivity. It shares the FBM_WWPF prefix with the
   * play screen.
   */
  public static final class FBM_WWPF_WrongWayProfileFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_WWPF_WrongWayProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int accessMarker) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_WWPF_WrongWayProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent create(WrongWayProfileFragment fragment) {
      // A null fragment throws here rather than during injection.
      Preconditions.checkNotNull(fragment);
      return new FBM_WWPF_WrongWayProfileFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Injects BingoFriendlyGameUsersFragment under IntroActivity.
   */
  public static final class FBM_BFGUF_BingoFriendlyGameUsersFragmentSubcomponentFactory implements FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_BFGUF_BingoFriendlyGameUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int accessMarker) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_BFGUF_BingoFriendlyGameUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent create(BingoFriendlyGameUsersFragment fragment) {
      // A null fragment throws here rather than during injection.
      Preconditions.checkNotNull(fragment);
      // The subcomponent is built without a presenter module, like the WrongWay screens.
      return new FBM_BFGUF_BingoFriendlyGameUsersFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Holds the parent components for SnakesFriendlyGameUsersFragment, with IntroActivity as the
   * parent.
   */
  public static final class FBM_SFGUF_SnakesFriendlyGameUsersFragmentSubcomponentFactory implements FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_SFGUF_SnakesFriendlyGameUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int accessMarker) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_SFGUF_SnakesFriendlyGameUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }
  }
}
