package com.drarotor.pasaj.component.di.component;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoClassSelectionFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFindOpponentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleBattlesFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleHelpFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleInvasionsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DailyLeagueFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesClassSelectionFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFindOpponentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesProfileFragment;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment_MembersInjector;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionFragment;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionFragment_MembersInjector;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment_MembersInjector;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsFragment_MembersInjector;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment_MembersInjector;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesFragment;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesFragment_MembersInjector;
import com.drarotor.pasaj.games.castle.help.CastleHelpFragment;
import com.drarotor.pasaj.games.castle.help.CastleHelpFragment_MembersInjector;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment_MembersInjector;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment_MembersInjector;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionFragment;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionFragment_MembersInjector;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment_MembersInjector;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsFragment_MembersInjector;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileFragment;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileFragment_MembersInjector;
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueFragment;
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueFragment_MembersInjector;
import dagger.internal.DaggerGenerated;

import annotations.CanIgnoreReturnValue;

/**
 * Each nested class below injects exactly one fragment type, and every one of them does the same
 * single step: it hands the fragment a model factory taken from the app-level component.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Subcomponent for one BingoLeaderboardsFragment. It keeps references to both parent components,
   * so it must not outlive the activity subcomponent it was built from.
   */
  public static final class FBM_BLF2_BingoLeaderboardsFragmentSubcomponentImpl implements FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent {
    /**
     * Self-reference kept so all these subcomponents share one field layout. Nothing in the shown
     * code reads it.
     */
    private final FBM_BLF2_BingoLeaderboardsFragmentSubcomponentImpl fBM_BLF2_BingoLeaderboardsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The fragment argument is accepted but never stored. Injection works only on the instance
     * later passed to inject, which need not be this same object.
     */
    public FBM_BLF2_BingoLeaderboardsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BingoLeaderboardsFragment bingoLeaderboardsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Only entry point into this subcomponent. It fills the fragment's fields in place and returns
     * nothing.
     */
    @Override
    public void inject(BingoLeaderboardsFragment bingoLeaderboardsFragmentParam) {
      injectBingoLeaderboardsFragment(bingoLeaderboardsFragmentParam);
    }

    /**
     * Returns the same instance it received, so callers may ignore the result without losing
     * anything.
     */
    @CanIgnoreReturnValue
    private BingoLeaderboardsFragment injectBingoLeaderboardsFragment(
        BingoLeaderboardsFragment instance) {
      // The factory is taken from the provider on every call, not cached here. Whether two
      // fragments share one factory depends on how that provider is scoped in AppComponentImpl.
      // This must run before the fragment first uses its model factory, or that field is still
      // unset.
      BingoLeaderboardsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for one SnakesLeaderboardsFragment. Its shape and rules match the Bingo
   * leaderboards one above.
   */
  public static final class FBM_SLF2_SnakesLeaderboardsFragmentSubcomponentImpl implements FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent {
    private final FBM_SLF2_SnakesLeaderboardsFragmentSubcomponentImpl fBM_SLF2_SnakesLeaderboardsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * As with the other subcomponents, the fragment argument is dropped. Only the object passed to
     * inject gets its fields set.
     */
    public FBM_SLF2_SnakesLeaderboardsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        SnakesLeaderboardsFragment snakesLeaderboardsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(SnakesLeaderboardsFragment snakesLeaderboardsFragmentParam) {
      injectSnakesLeaderboardsFragment(snakesLeaderboardsFragmentParam);
    }

    @CanIgnoreReturnValue
    private SnakesLeaderboardsFragment injectSnakesLeaderboardsFragment(
        SnakesLeaderboardsFragment instance) {
      // Calls the provider again on each injection. A recreated fragment therefore gets whatever
      // the provider hands out at that moment, which may or may not be the earlier factory.
      SnakesLeaderboardsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CastleHelpFragment. It holds the app and activity components and no fragment
   * state.
   */
  public static final class FBM_CHF2_CastleHelpFragmentSubcomponentImpl implements FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent {
    private final FBM_CHF2_CastleHelpFragmentSubcomponentImpl fBM_CHF2_CastleHelpFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_CHF2_CastleHelpFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        CastleHelpFragment castleHelpFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(CastleHelpFragment castleHelpFragmentParam) {
      injectCastleHelpFragment(castleHelpFragmentParam);
    }

    @CanIgnoreReturnValue
    private CastleHelpFragment injectCastleHelpFragment(CastleHelpFragment instance) {
      // The model factory is the only member set here. Any other injected field on
      // CastleHelpFragment would stay unset by this path.
      CastleHelpFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CastleInvasionsFragment. Its lifetime is bounded by the activity subcomponent
   * passed in.
   */
  public static final class FBM_CIF2_CastleInvasionsFragmentSubcomponentImpl implements FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent {
    private final FBM_CIF2_CastleInvasionsFragmentSubcomponentImpl fBM_CIF2_CastleInvasionsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_CIF2_CastleInvasionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        CastleInvasionsFragment castleInvasionsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(CastleInvasionsFragment castleInvasionsFragmentParam) {
      injectCastleInvasionsFragment(castleInvasionsFragmentParam);
    }

    @CanIgnoreReturnValue
    private CastleInvasionsFragment injectCastleInvasionsFragment(
        CastleInvasionsFragment instance) {
      // The same provider is used for every fragment type in this file. Changing its binding
      // changes the factory all of these screens receive.
      CastleInvasionsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CastleBattlesFragment.
   */
  public static final class FBM_CBF2_CastleBattlesFragmentSubcomponentImpl implements FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent {
    private final FBM_CBF2_CastleBattlesFragmentSubcomponentImpl fBM_CBF2_CastleBattlesFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_CBF2_CastleBattlesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        CastleBattlesFragment castleBattlesFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(CastleBattlesFragment castleBattlesFragmentParam) {
      injectCastleBattlesFragment(castleBattlesFragmentParam);
    }

    @CanIgnoreReturnValue
    private CastleBattlesFragment injectCastleBattlesFragment(CastleBattlesFragment instance) {
      // Sets the model factory before returning. The call order matters only in that inject must
      // finish before the fragment asks for view models.
      CastleBattlesFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for BingoGameFragment.
   */
  public static final class FBM_BGF2_BingoGameFragmentSubcomponentImpl implements FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent {
    private final FBM_BGF2_BingoGameFragmentSubcomponentImpl fBM_BGF2_BingoGameFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_BGF2_BingoGameFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BingoGameFragment bingoGameFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(BingoGameFragment bingoGameFragmentParam) {
      injectBingoGameFragment(bingoGameFragmentParam);
    }

    @CanIgnoreReturnValue
    private BingoGameFragment injectBingoGameFragment(BingoGameFragment instance) {
      // Uses the same app-level factory provider as the other Bingo screens. Bingo game, lobby and
      // profile view models are all built through one factory type.
      BingoGameFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for SnakesGameFragment.
   */
  public static final class FBM_SGF2_SnakesGameFragmentSubcomponentImpl implements FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent {
    private final FBM_SGF2_SnakesGameFragmentSubcomponentImpl fBM_SGF2_SnakesGameFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_SGF2_SnakesGameFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        SnakesGameFragment snakesGameFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(SnakesGameFragment snakesGameFragmentParam) {
      injectSnakesGameFragment(snakesGameFragmentParam);
    }

    @CanIgnoreReturnValue
    private SnakesGameFragment injectSnakesGameFragment(SnakesGameFragment instance) {
      // The factory comes from the app component, not the activity component, even though the
      // activity component is held alongside it.
      SnakesGameFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for BingoFindOpponentsFragment.
   */
  public static final class FBM_BFOF2_BingoFindOpponentsFragmentSubcomponentImpl implements FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent {
    private final FBM_BFOF2_BingoFindOpponentsFragmentSubcomponentImpl fBM_BFOF2_BingoFindOpponentsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_BFOF2_BingoFindOpponentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BingoFindOpponentsFragment bingoFindOpponentsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(BingoFindOpponentsFragment bingoFindOpponentsFragmentParam) {
      injectBingoFindOpponentsFragment(bingoFindOpponentsFragmentParam);
    }

    @CanIgnoreReturnValue
    private BingoFindOpponentsFragment injectBingoFindOpponentsFragment(
        BingoFindOpponentsFragment instance) {
      // One provider lookup per inject call. Injecting the same fragment twice simply overwrites
      // the field with the provider's current result.
      BingoFindOpponentsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for SnakesFindOpponentsFragment.
   */
  public static final class FBM_SFOF2_SnakesFindOpponentsFragmentSubcomponentImpl implements FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent {
    private final FBM_SFOF2_SnakesFindOpponentsFragmentSubcomponentImpl fBM_SFOF2_SnakesFindOpponentsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_SFOF2_SnakesFindOpponentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        SnakesFindOpponentsFragment snakesFindOpponentsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(SnakesFindOpponentsFragment snakesFindOpponentsFragmentParam) {
      injectSnakesFindOpponentsFragment(snakesFindOpponentsFragmentParam);
    }

    @CanIgnoreReturnValue
    private SnakesFindOpponentsFragment injectSnakesFindOpponentsFragment(
        SnakesFindOpponentsFragment instance) {
      // Mirrors the Bingo opponent search injection. The Snakes and Bingo screens differ only in
      // fragment type here.
      SnakesFindOpponentsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for BingoClassSelectionFragment.
   */
  public static final class FBM_BCSF2_BingoClassSelectionFragmentSubcomponentImpl implements FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent {
    private final FBM_BCSF2_BingoClassSelectionFragmentSubcomponentImpl fBM_BCSF2_BingoClassSelectionFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_BCSF2_BingoClassSelectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BingoClassSelectionFragment bingoClassSelectionFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(BingoClassSelectionFragment bingoClassSelectionFragmentParam) {
      injectBingoClassSelectionFragment(bingoClassSelectionFragmentParam);
    }

    @CanIgnoreReturnValue
    private BingoClassSelectionFragment injectBingoClassSelectionFragment(
        BingoClassSelectionFragment instance) {
      // The instance passed in must be non-null, because the members injector writes a field on
      // it.
      BingoClassSelectionFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for SnakesClassSelectionFragment.
   */
  public static final class FBM_SCSF2_SnakesClassSelectionFragmentSubcomponentImpl implements FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent {
    private final FBM_SCSF2_SnakesClassSelectionFragmentSubcomponentImpl fBM_SCSF2_SnakesClassSelectionFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_SCSF2_SnakesClassSelectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        SnakesClassSelectionFragment snakesClassSelectionFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(SnakesClassSelectionFragment snakesClassSelectionFragmentParam) {
      injectSnakesClassSelectionFragment(snakesClassSelectionFragmentParam);
    }

    @CanIgnoreReturnValue
    private SnakesClassSelectionFragment injectSnakesClassSelectionFragment(
        SnakesClassSelectionFragment instance) {
      // Same single-field injection as the Bingo class selection screen.
      SnakesClassSelectionFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for DailyLeagueFragment. It lives in the notification package but is wired the
   * same way as the game screens.
   */
  public static final class FBM_DLF2_DailyLeagueFragmentSubcomponentImpl implements FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent {
    private final FBM_DLF2_DailyLeagueFragmentSubcomponentImpl fBM_DLF2_DailyLeagueFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_DLF2_DailyLeagueFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        DailyLeagueFragment dailyLeagueFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(DailyLeagueFragment dailyLeagueFragmentParam) {
      injectDailyLeagueFragment(dailyLeagueFragmentParam);
    }

    @CanIgnoreReturnValue
    private DailyLeagueFragment injectDailyLeagueFragment(DailyLeagueFragment instance) {
      // Only the model factory is injected. DailyLeagueFragment gets no other dependencies through
      // this subcomponent.
      DailyLeagueFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for BingoProfileFragment.
   */
  public static final class FBM_BPF2_BingoProfileFragmentSubcomponentImpl implements FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent {
    private final FBM_BPF2_BingoProfileFragmentSubcomponentImpl fBM_BPF2_BingoProfileFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_BPF2_BingoProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BingoProfileFragment bingoProfileFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(BingoProfileFragment bingoProfileFragmentParam) {
      injectBingoProfileFragment(bingoProfileFragmentParam);
    }

    @CanIgnoreReturnValue
    private BingoProfileFragment injectBingoProfileFragment(BingoProfileFragment instance) {
      // Each call asks the provider again, so repeated injections follow that provider's scoping.
      BingoProfileFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for SnakesProfileFragment, the last of this set. A new fragment type added here
   * needs its own subcomponent class of this same shape, plus a matching binder module.
   */
  public static final class FBM_SPF2_SnakesProfileFragmentSubcomponentImpl implements FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent {
    private final FBM_SPF2_SnakesProfileFragmentSubcomponentImpl fBM_SPF2_SnakesProfileFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_SPF2_SnakesProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        SnakesProfileFragment snakesProfileFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(SnakesProfileFragment snakesProfileFragmentParam) {
      injectSnakesProfileFragment(snakesProfileFragmentParam);
    }

    @CanIgnoreReturnValue
    private SnakesProfileFragment injectSnakesProfileFragment(SnakesProfileFragment instance) {
      // Writes the factory into the fragment and hands the same instance back.
      SnakesProfileFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }
}
