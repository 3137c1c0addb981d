package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_CallActivity;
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

import annotation.AlertingUpdateListener;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {

  public static final class CallActivitySubcomponentImpl implements ActivityBindersModule_CallActivity.CallActivitySubcomponent {
    @Override
    public void inject(CallActivity activity) {
      injectCallActivity(activity);
    }
  }

  // Subcomponent for one JackpotDialog. It builds the dialog's presenter from the dialog instance
  // it was created with, so each subcomponent serves exactly that one dialog.
  public static final class TFBM_JD3_JackpotDialogSubcomponentImpl implements TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent {
    /**
     * The constructor runs initialize, so both providers are always set before inject can be
     * called. Storing the parents first keeps them available if initialize ever reads them.
     */
    public TFBM_JD3_JackpotDialogSubcomponentImpl(AppComponentImpl appComponentImpl, CallActivitySubcomponentImpl callActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, JackpotDialog instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    /**
     * Wraps the dialog passed to the constructor. The presenter factory gets the view through this
     * provider rather than through a lookup.
     */
    Provider<JackpotDialog> instanceProvider;

    /**
     * Memoized via DoubleCheck, so every get() on this subcomponent returns the same presenter
     * instance.
     */
    Provider<JackpotContract.Presenter> jackpotPresenterProvider;

    private final TFBM_JD3_JackpotDialogSubcomponentImpl tFBM_JD3_JackpotDialogSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, final JackpotDialog instanceParam) {
      // This must be assigned before the presenter provider below, because that factory captures
      // instanceProvider when it is created. Reversing the two lines would hand it a null
      // provider.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // DoubleCheck makes the presenter a per-subcomponent singleton. Without it, each get() would
      // build a fresh presenter bound to the same dialog.
      this.jackpotPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_JackpotPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private JackpotDialog injectJackpotDialog(JackpotDialog instance) {
      // The first get() creates the presenter. Injecting the same dialog twice through this
      // subcomponent reuses that presenter rather than making a new one.
      JackpotDialog_MembersInjector.injectPresenter(instance, this.jackpotPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(JackpotDialog dialog) {
      injectJackpotDialog(dialog);
    }
  }

  // Subcomponent for one BattleshipGameFragment. It follows the same pattern as the jackpot one: a
  // view provider feeds a memoized presenter.
  public static final class TFBM_BGF3_BattleshipGameFragmentSubcomponentImpl implements TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent {
    /**
     * initialize runs in the constructor, so the providers are never null once construction
     * returns.
     */
    public TFBM_BGF3_BattleshipGameFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallActivitySubcomponentImpl callActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, BattleshipGameFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    /**
     * Provider of the fragment this subcomponent was built for. The presenter factory receives it
     * as the view.
     */
    Provider<BattleshipGameFragment> instanceProvider;

    /**
     * Cached by DoubleCheck, so there is one presenter per subcomponent.
     */
    Provider<BattleshipGameContract.Presenter> battleshipGamePresenterProvider;

    private final TFBM_BGF3_BattleshipGameFragmentSubcomponentImpl tFBM_BGF3_BattleshipGameFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, final BattleshipGameFragment instanceParam) {
      // This must come before the presenter provider, which captures instanceProvider when it is
      // created.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // Without DoubleCheck, every get() would create a separate presenter for the same fragment.
      this.battleshipGamePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BattleshipGamePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private BattleshipGameFragment injectBattleshipGameFragment(BattleshipGameFragment instance) {
      // Repeated injection on this subcomponent sets the same cached presenter again.
      BattleshipGameFragment_MembersInjector.injectPresenter(instance, this.battleshipGamePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BattleshipGameFragment fragment) {
      injectBattleshipGameFragment(fragment);
    }
  }

  // Subcomponent for WrongWayLeaderboardFragment. It needs nothing from the fragment instance
  // itself; its only dependency comes from the app-level component.
  public static final class FBM_WWLF3_WrongWayLeaderboardFragmentSubcomponentImpl implements FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent {
    private final FBM_WWLF3_WrongWayLeaderboardFragmentSubcomponentImpl fBM_WWLF3_WrongWayLeaderboardFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_WWLF3_WrongWayLeaderboardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallActivitySubcomponentImpl callActivitySubcomponentImpl, WrongWayLeaderboardFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @AlertingUpdateListener
    private WrongWayLeaderboardFragment injectWrongWayLeaderboardFragment(WrongWayLeaderboardFragment instance) {
      // The view model factory comes from the app component's provider, so its lifetime follows
      // that provider and not this fragment.
      WrongWayLeaderboardFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(WrongWayLeaderboardFragment fragment) {
      injectWrongWayLeaderboardFragment(fragment);
    }
  }

  // Subcomponent for WrongWayLeaderboardsFragment. Its only dependency is the app-level view model
  // factory.
  public static final class FBM_WWLF3_WrongWayLeaderboardsFragmentSubcomponentImpl implements FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent {
    private final FBM_WWLF3_WrongWayLeaderboardsFragmentSubcomponentImpl fBM_WWLF3_WrongWayLeaderboardsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_WWLF3_WrongWayLeaderboardsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallActivitySubcomponentImpl callActivitySubcomponentImpl, WrongWayLeaderboardsFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @AlertingUpdateListener
    private WrongWayLeaderboardsFragment injectWrongWayLeaderboardsFragment(WrongWayLeaderboardsFragment instance) {
      // This fragment uses the same app component provider as the other model-factory fragments.
      WrongWayLeaderboardsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(WrongWayLeaderboardsFragment fragment) {
      injectWrongWayLeaderboardsFragment(fragment);
    }
  }

  // Subcomponent for WrongWayPlayFragment. It injects only the app-level view model factory.
  public static final class FBM_WWPF3_WrongWayPlayFragmentSubcomponentImpl implements FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent {
    private final FBM_WWPF3_WrongWayPlayFragmentSubcomponentImpl fBM_WWPF3_WrongWayPlayFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_WWPF3_WrongWayPlayFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallActivitySubcomponentImpl callActivitySubcomponentImpl, WrongWayPlayFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @AlertingUpdateListener
    private WrongWayPlayFragment injectWrongWayPlayFragment(WrongWayPlayFragment instance) {
      // The factory is read through the app component on every inject call.
      WrongWayPlayFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(WrongWayPlayFragment fragment) {
      injectWrongWayPlayFragment(fragment);
    }
  }

  // Subcomponent for WrongWayLobbyFragment. It injects only the app-level view model factory.
  public static final class FBM_WWLF3_WrongWayLobbyFragmentSubcomponentImpl implements FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent {
    private final FBM_WWLF3_WrongWayLobbyFragmentSubcomponentImpl fBM_WWLF3_WrongWayLobbyFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_WWLF3_WrongWayLobbyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallActivitySubcomponentImpl callActivitySubcomponentImpl, WrongWayLobbyFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @AlertingUpdateListener
    private WrongWayLobbyFragment injectWrongWayLobbyFragment(WrongWayLobbyFragment instance) {
      // The factory comes from the app component, so it does not depend on this subcomponent's
      // state.
      WrongWayLobbyFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(WrongWayLobbyFragment fragment) {
      injectWrongWayLobbyFragment(fragment);
    }
  }

  // Subcomponent for WrongWayFriendlyUsersFragment. It injects only the app-level view model
  // factory.
  public static final class FBM_WWFUF3_WrongWayFriendlyUsersFragmentSubcomponentImpl implements FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent {
    private final FBM_WWFUF3_WrongWayFriendlyUsersFragmentSubcomponentImpl fBM_WWFUF3_WrongWayFriendlyUsersFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_WWFUF3_WrongWayFriendlyUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallActivitySubcomponentImpl callActivitySubcomponentImpl, WrongWayFriendlyUsersFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @AlertingUpdateListener
    private WrongWayFriendlyUsersFragment injectWrongWayFriendlyUsersFragment(
        WrongWayFriendlyUsersFragment instance) {
      // The factory is taken from the app component's provider on each call.
      WrongWayFriendlyUsersFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(WrongWayFriendlyUsersFragment fragment) {
      injectWrongWayFriendlyUsersFragment(fragment);
    }
  }

  // Subcomponent for WrongWayProfileFragment. Unlike its neighbours, it receives the wrong-way hub
  // instead of a view model factory.
  public static final class FBM_WWPF3_WrongWayProfileFragmentSubcomponentImpl implements FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent {
    private final FBM_WWPF3_WrongWayProfileFragmentSubcomponentImpl fBM_WWPF3_WrongWayProfileFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_WWPF3_WrongWayProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallActivitySubcomponentImpl callActivitySubcomponentImpl, WrongWayProfileFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @AlertingUpdateListener
    private WrongWayProfileFragment injectWrongWayProfileFragment(WrongWayProfileFragment instance) {
      // The hub comes from the app component's wrongWayHubProvider, so whether instances are
      // shared depends on that provider and not on this fragment.
      WrongWayProfileFragment_MembersInjector.injectHub(instance, appComponentImpl.wrongWayHubProvider.get());
      return instance;
    }

    @Override
    public void inject(WrongWayProfileFragment fragment) {
      injectWrongWayProfileFragment(fragment);
    }
  }

  // Subcomponent for BingoFriendlyGameUsersFragment. It injects only the app-level view model
  // factory.
  public static final class FBM_BFGUF3_BingoFriendlyGameUsersFragmentSubcomponentImpl implements FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent {
    private final FBM_BFGUF3_BingoFriendlyGameUsersFragmentSubcomponentImpl fBM_BFGUF3_BingoFriendlyGameUsersFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_BFGUF3_BingoFriendlyGameUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        BingoFriendlyGameUsersFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @AlertingUpdateListener
    private BingoFriendlyGameUsersFragment injectBingoFriendlyGameUsersFragment(
        BingoFriendlyGameUsersFragment instance) {
      // The factory is read from the app component on each inject call.
      BingoFriendlyGameUsersFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoFriendlyGameUsersFragment fragment) {
      injectBingoFriendlyGameUsersFragment(fragment);
    }
  }

  // Subcomponent for SnakesFriendlyGameUsersFragment. It injects only the app-level view model
  // factory.
  public static final class FBM_SFGUF3_SnakesFriendlyGameUsersFragmentSubcomponentImpl implements FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent {
    private final FBM_SFGUF3_SnakesFriendlyGameUsersFragmentSubcomponentImpl fBM_SFGUF3_SnakesFriendlyGameUsersFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_SFGUF3_SnakesFriendlyGameUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        SnakesFriendlyGameUsersFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @AlertingUpdateListener
    private SnakesFriendlyGameUsersFragment injectSnakesFriendlyGameUsersFragment(
        SnakesFriendlyGameUsersFragment instance) {
      // The factory is read from the app component on each inject call.
      SnakesFriendlyGameUsersFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesFriendlyGameUsersFragment fragment) {
      injectSnakesFriendlyGameUsersFragment(fragment);
    }
  }

  // Subcomponent for BingoLeaderboardFragment. It injects only the app-level view model factory.
  public static final class FBM_BLF3_BingoLeaderboardFragmentSubcomponentImpl implements FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent {
    private final FBM_BLF3_BingoLeaderboardFragmentSubcomponentImpl fBM_BLF3_BingoLeaderboardFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_BLF3_BingoLeaderboardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallActivitySubcomponentImpl callActivitySubcomponentImpl, BingoLeaderboardFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @AlertingUpdateListener
    private BingoLeaderboardFragment injectBingoLeaderboardFragment(BingoLeaderboardFragment instance) {
      // This uses the same app component provider as the other leaderboard fragments.
      BingoLeaderboardFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoLeaderboardFragment fragment) {
      injectBingoLeaderboardFragment(fragment);
    }
  }

  // Subcomponent for SnakesLeaderboardFragment. It injects only the app-level view model factory.
  public static final class FBM_SLF3_SnakesLeaderboardFragmentSubcomponentImpl implements FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent {
    private final FBM_SLF3_SnakesLeaderboardFragmentSubcomponentImpl fBM_SLF3_SnakesLeaderboardFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_SLF3_SnakesLeaderboardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallActivitySubcomponentImpl callActivitySubcomponentImpl, SnakesLeaderboardFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @AlertingUpdateListener
    private SnakesLeaderboardFragment injectSnakesLeaderboardFragment(
        SnakesLeaderboardFragment instance) {
      // The factory is read from the app component on each inject call.
      SnakesLeaderboardFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesLeaderboardFragment fragment) {
      injectSnakesLeaderboardFragment(fragment);
    }
  }
}
