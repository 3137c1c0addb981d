package com.drarotor.pasaj.component.di.component;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_LoginRegisterActivity;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLobbyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayPlayFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_BattleshipGamePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_JackpotPresenterFactory;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_BattleshipGameFragment;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_JackpotDialog;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotContract;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog_MembersInjector;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameContract;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment_MembersInjector;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment_MembersInjector;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardFragment_MembersInjector;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersFragment_MembersInjector;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardFragment_MembersInjector;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment_MembersInjector;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment_MembersInjector;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardFragment_MembersInjector;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment_MembersInjector;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment_MembersInjector;
import com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment;
import com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import e4.a_2;

@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * The per-fragment subcomponents below keep a reference to this activity subcomponent. They are
   * therefore created in the context of an IntroActivity graph.
   */
  public static final class IntroActivitySubcomponentImpl
      implements ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent {
    
    @Override
    public void inject(IntroActivity activity) {
      // All member injection for the activity is routed through injectIntroActivity.
      injectIntroActivity(activity);
    }
  }

  /**
   * Builds and holds the presenter graph for a single JackpotDialog. It reaches app-level bindings
   * through appComponentImpl.
   */
  public static final class TFBM_JD_JackpotDialogSubcomponentImpl
      implements TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent {
    private final TFBM_JD_JackpotDialogSubcomponentImpl tFBM_JD_JackpotDialogSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<JackpotDialog> instanceProvider;

    Provider<JackpotContract.Presenter> jackpotPresenterProvider;

    /**
     * The dialog instance and presenter module are bound when the subcomponent is built. Injection
     * later can only target the dialog this subcomponent was created for.
     */
    public TFBM_JD_JackpotDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, JackpotDialog instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    /**
     * Wires the providers for this one dialog instance. Each dialog gets its own subcomponent, so
     * presenter scoping here is per dialog, not app-wide.
     */
    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, JackpotDialog instanceParam) {
      // This must be assigned before the presenter factory below is created, because the factory
      // is handed the provider object itself. If the two steps were swapped, the factory would
      // receive a null provider.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // DoubleCheck memoizes the factory, so the presenter is built on the first get() and every
      // later get() on this subcomponent returns that same presenter. A second inject call here
      // does not create a second presenter.
      this.jackpotPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_JackpotPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @a_2
    private JackpotDialog injectJackpotDialog(JackpotDialog instance) {
      // Calling get() here is what first creates the memoized presenter, passing it the dialog
      // through instanceProvider.
      JackpotDialog_MembersInjector.injectPresenter(instance, jackpotPresenterProvider.get());
      return instance;
    }

    /**
     * Delegates to the private injector so member injection lives in one place per target type.
     */
    @Override
    public void inject(JackpotDialog dialog) {
      injectJackpotDialog(dialog);
    }
  }

  /**
   * Per-fragment graph for BattleshipGameFragment, mirroring the jackpot dialog subcomponent.
   */
  public static final class TFBM_BGF_BattleshipGameFragmentSubcomponentImpl
      implements TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent {
    private final TFBM_BGF_BattleshipGameFragmentSubcomponentImpl tFBM_BGF_BattleshipGameFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<BattleshipGameFragment> instanceProvider;

    Provider<BattleshipGameContract.Presenter> battleshipGamePresenterProvider;

    public TFBM_BGF_BattleshipGameFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, BattleshipGameFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    /**
     * Binds this fragment instance so its presenter can be constructed with a reference back to
     * it.
     */
    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, BattleshipGameFragment instanceParam) {
      // Has to come before the presenter provider is built, since the presenter factory takes this
      // provider object as an argument.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // Same rule as the jackpot dialog: one presenter per subcomponent, created lazily on the
      // first get() and reused afterwards.
      this.battleshipGamePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BattleshipGamePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @a_2
    private BattleshipGameFragment injectBattleshipGameFragment(BattleshipGameFragment instance) {
      // The presenter is resolved at injection time, so construction cost and any presenter-side
      // setup happen inside inject.
      BattleshipGameFragment_MembersInjector.injectPresenter(instance, battleshipGamePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BattleshipGameFragment fragment) {
      injectBattleshipGameFragment(fragment);
    }
  }

  /**
   * Injects only the shared view-model factory. Nothing fragment-specific is bound, so the
   * fragment argument to the constructor has no effect on what is injected.
   */
  public static final class FBM_WWLF_WrongWayLeaderboardFragmentSubcomponentImpl
      implements FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent {
    private final FBM_WWLF_WrongWayLeaderboardFragmentSubcomponentImpl fBM_WWLF_WrongWayLeaderboardFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_WWLF_WrongWayLeaderboardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, WrongWayLeaderboardFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @a_2
    private WrongWayLeaderboardFragment injectWrongWayLeaderboardFragment(WrongWayLeaderboardFragment instance) {
      // The view-model factory comes from the app component, so every fragment injected this way
      // draws from the same provider. Whether it returns one shared instance depends on how that
      // provider is set up in AppComponentImpl.
      WrongWayLeaderboardFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(WrongWayLeaderboardFragment fragment) {
      injectWrongWayLeaderboardFragment(fragment);
    }
  }

  /**
   * Subcomponent for the leaderboards container fragment. Like the single-leaderboard one, it
   * carries only app-level bindings.
   */
  public static final class FBM_WWLF_WrongWayLeaderboardsFragmentSubcomponentImpl
      implements FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent {
    private final FBM_WWLF_WrongWayLeaderboardsFragmentSubcomponentImpl fBM_WWLF_WrongWayLeaderboardsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_WWLF_WrongWayLeaderboardsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, WrongWayLeaderboardsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @a_2
    private WrongWayLeaderboardsFragment injectWrongWayLeaderboardsFragment(WrongWayLeaderboardsFragment instance) {
      // Draws from the same app-level view-model factory provider as the other leaderboard and
      // lobby fragments.
      WrongWayLeaderboardsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(WrongWayLeaderboardsFragment fragment) {
      injectWrongWayLeaderboardsFragment(fragment);
    }
  }

  /**
   * Subcomponent for the play fragment. It depends on appComponentImpl being fully initialized
   * before inject runs, because it reads that provider directly.
   */
  public static final class FBM_WWPF_WrongWayPlayFragmentSubcomponentImpl
      implements FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent {
    private final FBM_WWPF_WrongWayPlayFragmentSubcomponentImpl fBM_WWPF_WrongWayPlayFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_WWPF_WrongWayPlayFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, WrongWayPlayFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @a_2
    private WrongWayPlayFragment injectWrongWayPlayFragment(WrongWayPlayFragment instance) {
      // A fresh get() runs on each inject call, so a recreated fragment is injected again from the
      // app-level provider.
      WrongWayPlayFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(WrongWayPlayFragment fragment) {
      injectWrongWayPlayFragment(fragment);
    }
  }

  /**
   * Subcomponent for the lobby fragment, using the same injection pattern as the other view-model
   * factory fragments.
   */
  public static final class FBM_WWLF_WrongWayLobbyFragmentSubcomponentImpl
      implements FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent {
    private final FBM_WWLF_WrongWayLobbyFragmentSubcomponentImpl fBM_WWLF_WrongWayLobbyFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_WWLF_WrongWayLobbyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, WrongWayLobbyFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @a_2
    private WrongWayLobbyFragment injectWrongWayLobbyFragment(WrongWayLobbyFragment instance) {
      // Reads the app-level provider at injection time rather than at construction, so it must not
      // be called before AppComponentImpl has set its providers.
      WrongWayLobbyFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(WrongWayLobbyFragment fragment) {
      injectWrongWayLobbyFragment(fragment);
    }
  }

  /**
   * Subcomponent for the friendly-users fragment of this game.
   */
  public static final class FBM_WWFUF_WrongWayFriendlyUsersFragmentSubcomponentImpl
      implements FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent {
    private final FBM_WWFUF_WrongWayFriendlyUsersFragmentSubcomponentImpl fBM_WWFUF_WrongWayFriendlyUsersFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_WWFUF_WrongWayFriendlyUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, WrongWayFriendlyUsersFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @a_2
    private WrongWayFriendlyUsersFragment injectWrongWayFriendlyUsersFragment(WrongWayFriendlyUsersFragment instance) {
      // Uses the same view-model factory provider as the bingo and snakes friendly-user fragments.
      WrongWayFriendlyUsersFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(WrongWayFriendlyUsersFragment fragment) {
      injectWrongWayFriendlyUsersFragment(fragment);
    }
  }

  /**
   * Profile fragment subcomponent, the only one here that injects wrongWayHubProvider.
   */
  public static final class FBM_WWPF_WrongWayProfileFragmentSubcomponentImpl
      implements FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent {
    private final FBM_WWPF_WrongWayProfileFragmentSubcomponentImpl fBM_WWPF_WrongWayProfileFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_WWPF_WrongWayProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, WrongWayProfileFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @a_2
    private WrongWayProfileFragment injectWrongWayProfileFragment(WrongWayProfileFragment instance) {
      // Unlike its sibling fragments, this one receives the hub from appComponentImpl instead of
      // the view-model factory. Switching it to the factory would leave the hub field uninjected.
      WrongWayProfileFragment_MembersInjector.injectHub(instance, appComponentImpl.wrongWayHubProvider.get());
      return instance;
    }

    @Override
    public void inject(WrongWayProfileFragment fragment) {
      injectWrongWayProfileFragment(fragment);
    }
  }

  /**
   * Subcomponent for the bingo friendly-game users fragment.
   */
  public static final class FBM_BFGUF_BingoFriendlyGameUsersFragmentSubcomponentImpl
      implements FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent {
    private final FBM_BFGUF_BingoFriendlyGameUsersFragmentSubcomponentImpl fBM_BFGUF_BingoFriendlyGameUsersFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_BFGUF_BingoFriendlyGameUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, BingoFriendlyGameUsersFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @a_2
    private BingoFriendlyGameUsersFragment injectBingoFriendlyGameUsersFragment(BingoFriendlyGameUsersFragment instance) {
      // Uses the app-level view-model factory provider, the same as the other game fragments.
      BingoFriendlyGameUsersFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoFriendlyGameUsersFragment fragment) {
      injectBingoFriendlyGameUsersFragment(fragment);
    }
  }

  /**
   * Subcomponent for the snakes friendly-game users fragment.
   */
  public static final class FBM_SFGUF_SnakesFriendlyGameUsersFragmentSubcomponentImpl
      implements FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent {
    private final FBM_SFGUF_SnakesFriendlyGameUsersFragmentSubcomponentImpl fBM_SFGUF_SnakesFriendlyGameUsersFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_SFGUF_SnakesFriendlyGameUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, SnakesFriendlyGameUsersFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @a_2
    private SnakesFriendlyGameUsersFragment injectSnakesFriendlyGameUsersFragment(SnakesFriendlyGameUsersFragment instance) {
      // Uses the app-level view-model factory provider, the same as the other game fragments.
      SnakesFriendlyGameUsersFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesFriendlyGameUsersFragment fragment) {
      injectSnakesFriendlyGameUsersFragment(fragment);
    }
  }

  /**
   * Subcomponent for the bingo leaderboard fragment.
   */
  public static final class FBM_BLF_BingoLeaderboardFragmentSubcomponentImpl
      implements FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent {
    private final FBM_BLF_BingoLeaderboardFragmentSubcomponentImpl fBM_BLF_BingoLeaderboardFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_BLF_BingoLeaderboardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, BingoLeaderboardFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @a_2
    private BingoLeaderboardFragment injectBingoLeaderboardFragment(BingoLeaderboardFragment instance) {
      // Uses the app-level view-model factory provider, the same as the other game fragments.
      BingoLeaderboardFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoLeaderboardFragment fragment) {
      injectBingoLeaderboardFragment(fragment);
    }
  }

  /**
   * Subcomponent for the snakes leaderboard fragment.
   */
  public static final class FBM_SLF_SnakesLeaderboardFragmentSubcomponentImpl
      implements FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent {
    private final FBM_SLF_SnakesLeaderboardFragmentSubcomponentImpl fBM_SLF_SnakesLeaderboardFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_SLF_SnakesLeaderboardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, SnakesLeaderboardFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @a_2
    private SnakesLeaderboardFragment injectSnakesLeaderboardFragment(SnakesLeaderboardFragment instance) {
      // Uses the app-level view-model factory provider, the same as the other game fragments.
      SnakesLeaderboardFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesLeaderboardFragment fragment) {
      injectSnakesLeaderboardFragment(fragment);
    }
  }
}
