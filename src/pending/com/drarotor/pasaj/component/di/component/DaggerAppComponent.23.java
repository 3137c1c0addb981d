package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_MainActivity;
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

import annotations.AlertingUpdateListener;

/**
 * Holds the per-screen subcomponents. Each one resolves shared dependencies through
 * AppComponentImpl and keeps a MainActivitySubcomponentImpl parent reference.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * The activity-level parent that every fragment subcomponent below keeps a reference to. Its
   * inject hands the activity to injectMainActivity.
   */
  public static final class MainActivitySubcomponentImpl implements ActivityBindersModule_MainActivity.MainActivitySubcomponent {

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  /**
   * Builds one presenter per JackpotDialog through FragmentPresenterBindersModule, scoped to the
   * dialog instance passed to the constructor. It keeps the app and activity parents so it can
   * reach bindings held at those levels.
   */
  public static final class TFBM_JD2_JackpotDialogSubcomponentImpl implements TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final TFBM_JD2_JackpotDialogSubcomponentImpl tFBM_JD2_JackpotDialogSubcomponentImpl = this;

    Provider<JackpotContract.Presenter> jackpotPresenterProvider;

    Provider<JackpotDialog> instanceProvider;

    /**
     * The module parameter and the fragment are used only while building the providers in
     * initialize. After that, only the two parent references remain as fields.
     */
    public TFBM_JD2_JackpotDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        JackpotDialog fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModuleParam, fragmentParam);
    }

    /**
     * Both the presenter provider and the instance provider are set only here. The constructor
     * must call this before inject can run, or jackpotPresenterProvider would still be null at
     * get().
     */
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final JackpotDialog fragmentParam) {
      // The dialog is wrapped in an InstanceFactory and assigned to instanceProvider inside the
      // same expression, so the presenter factory is handed a provider for exactly the dialog this
      // subcomponent was built for. DoubleCheck.provider memoizes the result, so this subcomponent
      // creates at most one presenter however often it is asked.
      this.jackpotPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_JackpotPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(fragmentParam)));
    }

    @Override
    public void inject(JackpotDialog dialog) {
      // The dialog passed here may differ from the one bound at construction, but the presenter
      // always stays bound to the constructor's dialog.
      injectJackpotDialog(dialog);
    }

    /**
     * Returns the same instance it received, so callers can chain on the injected object.
     * Injection mutates the dialog in place.
     */
    @AlertingUpdateListener
    private JackpotDialog injectJackpotDialog(JackpotDialog instance) {
      // The first get() builds the presenter through the factory, and every later call returns
      // that same object. If inject runs twice on this subcomponent, both calls receive one shared
      // presenter, not two.
      JackpotDialog_MembersInjector.injectPresenter(instance, jackpotPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Per-fragment subcomponent for BattleshipGameFragment. The presenter is tied to the fragment
   * given at construction, not to the one later passed to inject.
   */
  public static final class TFBM_BGF2_BattleshipGameFragmentSubcomponentImpl implements TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final TFBM_BGF2_BattleshipGameFragmentSubcomponentImpl tFBM_BGF2_BattleshipGameFragmentSubcomponentImpl = this;

    Provider<BattleshipGameContract.Presenter> battleshipGamePresenterProvider;

    Provider<BattleshipGameFragment> instanceProvider;

    /**
     * The module and fragment are consumed by initialize, and the subcomponent keeps only its
     * parent references and the two providers.
     */
    public TFBM_BGF2_BattleshipGameFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        BattleshipGameFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModuleParam, fragmentParam);
    }

    /**
     * The constructor must call this before any inject call, because
     * battleshipGamePresenterProvider stays null until this line runs.
     */
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final BattleshipGameFragment fragmentParam) {
      // Same pattern as the jackpot dialog. The fragment is bound through an InstanceFactory and
      // assigned to instanceProvider inline, before the presenter factory needs it. DoubleCheck
      // then keeps one presenter per subcomponent instance.
      this.battleshipGamePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BattleshipGamePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(fragmentParam)));
    }

    @Override
    public void inject(BattleshipGameFragment fragment) {
      // The presenter stays bound to the fragment passed to the constructor, even if a different
      // fragment instance is injected here.
      injectBattleshipGameFragment(fragment);
    }

    /**
     * Returns its argument after setting the presenter field. No new fragment is created here.
     */
    @AlertingUpdateListener
    private BattleshipGameFragment injectBattleshipGameFragment(BattleshipGameFragment instance) {
      // Memoized through DoubleCheck, so repeated injection on this subcomponent reuses the first
      // presenter it built.
      BattleshipGameFragment_MembersInjector.injectPresenter(instance, battleshipGamePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Injects WrongWayLeaderboardFragment with the app-level view-model factory. This subcomponent
   * holds no providers of its own, so every dependency comes from appComponentImpl.
   */
  public static final class FBM_WWLF2_WrongWayLeaderboardFragmentSubcomponentImpl implements FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_WWLF2_WrongWayLeaderboardFragmentSubcomponentImpl fBM_WWLF2_WrongWayLeaderboardFragmentSubcomponentImpl = this;

    public FBM_WWLF2_WrongWayLeaderboardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        WrongWayLeaderboardFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(WrongWayLeaderboardFragment fragment) {
      injectWrongWayLeaderboardFragment(fragment);
    }

    /**
     * Sets the model factory on the given fragment and returns that same fragment.
     */
    @AlertingUpdateListener
    private WrongWayLeaderboardFragment injectWrongWayLeaderboardFragment(
        WrongWayLeaderboardFragment instance) {
      // The view-model factory comes from the app component's daggerViewModelFactoryProvider on
      // each injection. Whether fragments share one factory depends on how that provider is scoped
      // at app level, not on this subcomponent.
      WrongWayLeaderboardFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the leaderboard subcomponent, but for WrongWayLeaderboardsFragment. The only
   * dependency is the app-level view-model factory.
   */
  public static final class FBM_WWLF2_WrongWayLeaderboardsFragmentSubcomponentImpl implements FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_WWLF2_WrongWayLeaderboardsFragmentSubcomponentImpl fBM_WWLF2_WrongWayLeaderboardsFragmentSubcomponentImpl = this;

    public FBM_WWLF2_WrongWayLeaderboardsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        WrongWayLeaderboardsFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(WrongWayLeaderboardsFragment fragment) {
      injectWrongWayLeaderboardsFragment(fragment);
    }

    @AlertingUpdateListener
    private WrongWayLeaderboardsFragment injectWrongWayLeaderboardsFragment(
        WrongWayLeaderboardsFragment instance) {
      WrongWayLeaderboardsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The play fragment gets only the app-level view-model factory. This subcomponent creates
   * nothing of its own.
   */
  public static final class FBM_WWPF2_WrongWayPlayFragmentSubcomponentImpl implements FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_WWPF2_WrongWayPlayFragmentSubcomponentImpl fBM_WWPF2_WrongWayPlayFragmentSubcomponentImpl = this;

    public FBM_WWPF2_WrongWayPlayFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        WrongWayPlayFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(WrongWayPlayFragment fragment) {
      injectWrongWayPlayFragment(fragment);
    }

    @AlertingUpdateListener
    private WrongWayPlayFragment injectWrongWayPlayFragment(WrongWayPlayFragment instance) {
      WrongWayPlayFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The lobby fragment receives the shared app-level view-model factory.
   */
  public static final class FBM_WWLF2_WrongWayLobbyFragmentSubcomponentImpl implements FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_WWLF2_WrongWayLobbyFragmentSubcomponentImpl fBM_WWLF2_WrongWayLobbyFragmentSubcomponentImpl = this;

    public FBM_WWLF2_WrongWayLobbyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        WrongWayLobbyFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(WrongWayLobbyFragment fragment) {
      injectWrongWayLobbyFragment(fragment);
    }

    @AlertingUpdateListener
    private WrongWayLobbyFragment injectWrongWayLobbyFragment(WrongWayLobbyFragment instance) {
      WrongWayLobbyFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The friendly-users fragment receives the app-level view-model factory, and no per-fragment
   * state is kept.
   */
  public static final class FBM_WWFUF2_WrongWayFriendlyUsersFragmentSubcomponentImpl implements FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_WWFUF2_WrongWayFriendlyUsersFragmentSubcomponentImpl fBM_WWFUF2_WrongWayFriendlyUsersFragmentSubcomponentImpl = this;

    public FBM_WWFUF2_WrongWayFriendlyUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        WrongWayFriendlyUsersFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(WrongWayFriendlyUsersFragment fragment) {
      injectWrongWayFriendlyUsersFragment(fragment);
    }

    @AlertingUpdateListener
    private WrongWayFriendlyUsersFragment injectWrongWayFriendlyUsersFragment(
        WrongWayFriendlyUsersFragment instance) {
      WrongWayFriendlyUsersFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The profile fragment is the one WrongWay screen here that depends on the hub rather than the
   * view-model factory.
   */
  public static final class FBM_WWPF2_WrongWayProfileFragmentSubcomponentImpl implements FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_WWPF2_WrongWayProfileFragmentSubcomponentImpl fBM_WWPF2_WrongWayProfileFragmentSubcomponentImpl = this;

    public FBM_WWPF2_WrongWayProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        WrongWayProfileFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(WrongWayProfileFragment fragment) {
      injectWrongWayProfileFragment(fragment);
    }

    @AlertingUpdateListener
    private WrongWayProfileFragment injectWrongWayProfileFragment(WrongWayProfileFragment instance) {
      // This fragment takes the hub from the app-level wrongWayHubProvider instead of the
      // view-model factory its siblings receive. Changing its binding module means supplying that
      // hub, not a model factory.
      WrongWayProfileFragment_MembersInjector.injectHub(instance, appComponentImpl.wrongWayHubProvider.get());
      return instance;
    }
  }

  /**
   * The Bingo friendly-game users fragment is injected with the app-level view-model factory only.
   */
  public static final class FBM_BFGUF2_BingoFriendlyGameUsersFragmentSubcomponentImpl implements FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_BFGUF2_BingoFriendlyGameUsersFragmentSubcomponentImpl fBM_BFGUF2_BingoFriendlyGameUsersFragmentSubcomponentImpl = this;

    public FBM_BFGUF2_BingoFriendlyGameUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BingoFriendlyGameUsersFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(BingoFriendlyGameUsersFragment fragment) {
      injectBingoFriendlyGameUsersFragment(fragment);
    }

    @AlertingUpdateListener
    private BingoFriendlyGameUsersFragment injectBingoFriendlyGameUsersFragment(
        BingoFriendlyGameUsersFragment instance) {
      BingoFriendlyGameUsersFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The Snakes friendly-game users fragment is injected with the app-level view-model factory
   * only.
   */
  public static final class FBM_SFGUF2_SnakesFriendlyGameUsersFragmentSubcomponentImpl implements FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_SFGUF2_SnakesFriendlyGameUsersFragmentSubcomponentImpl fBM_SFGUF2_SnakesFriendlyGameUsersFragmentSubcomponentImpl = this;

    public FBM_SFGUF2_SnakesFriendlyGameUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        SnakesFriendlyGameUsersFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(SnakesFriendlyGameUsersFragment fragment) {
      injectSnakesFriendlyGameUsersFragment(fragment);
    }

    @AlertingUpdateListener
    private SnakesFriendlyGameUsersFragment injectSnakesFriendlyGameUsersFragment(
        SnakesFriendlyGameUsersFragment instance) {
      SnakesFriendlyGameUsersFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The Bingo leaderboard fragment draws its view-model factory from the app component.
   */
  public static final class FBM_BLF2_BingoLeaderboardFragmentSubcomponentImpl implements FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_BLF2_BingoLeaderboardFragmentSubcomponentImpl fBM_BLF2_BingoLeaderboardFragmentSubcomponentImpl = this;

    public FBM_BLF2_BingoLeaderboardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BingoLeaderboardFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(BingoLeaderboardFragment fragment) {
      injectBingoLeaderboardFragment(fragment);
    }

    @AlertingUpdateListener
    private BingoLeaderboardFragment injectBingoLeaderboardFragment(BingoLeaderboardFragment instance) {
      BingoLeaderboardFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The Snakes leaderboard fragment draws its view-model factory from the app component.
   */
  public static final class FBM_SLF2_SnakesLeaderboardFragmentSubcomponentImpl implements FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_SLF2_SnakesLeaderboardFragmentSubcomponentImpl fBM_SLF2_SnakesLeaderboardFragmentSubcomponentImpl = this;

    public FBM_SLF2_SnakesLeaderboardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        SnakesLeaderboardFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(SnakesLeaderboardFragment fragment) {
      injectSnakesLeaderboardFragment(fragment);
    }

    @AlertingUpdateListener
    private SnakesLeaderboardFragment injectSnakesLeaderboardFragment(
        SnakesLeaderboardFragment instance) {
      SnakesLeaderboardFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }
}
