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

import annotations.AlertingUpdateListener;

@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Subcomponent that injects a BingoLeaderboardsFragment. It is tied to one intro-activity
   * component and one application component for its whole lifetime.
   */
  public static final class FBM_BLF_BingoLeaderboardsFragmentSubcomponentImpl implements FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent {
    private final FBM_BLF_BingoLeaderboardsFragmentSubcomponentImpl fBM_BLF_BingoLeaderboardsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * Keeps references to the application-level and intro-activity components so bindings can be
     * resolved through them. The fragment argument is accepted to satisfy the subcomponent factory
     * signature but is not stored here.
     */
    public FBM_BLF_BingoLeaderboardsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        BingoLeaderboardsFragment bingoLeaderboardsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the fragment's model factory from the application component's provider. Each call asks
     * the provider again, so whether fragments share one factory depends on how that provider is
     * scoped. The same instance is returned so callers can chain.
     */
    @AlertingUpdateListener
    private BingoLeaderboardsFragment injectBingoLeaderboardsFragment(
        BingoLeaderboardsFragment instance) {
      // This must run before the fragment reads its model factory. A fragment that uses the field
      // before inject completes will see it unset.
      BingoLeaderboardsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Entry point used by the fragment's injector. It delegates to the private helper so that all
     * members are set in one place.
     */
    @Override
    public void inject(BingoLeaderboardsFragment bingoLeaderboardsFragment) {
      injectBingoLeaderboardsFragment(bingoLeaderboardsFragment);
    }
  }

  /**
   * Subcomponent that injects a SnakesLeaderboardsFragment. It follows the same pattern as the
   * Bingo leaderboards subcomponent, and only the fragment type differs.
   */
  public static final class FBM_SLF_SnakesLeaderboardsFragmentSubcomponentImpl implements FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent {
    private final FBM_SLF_SnakesLeaderboardsFragmentSubcomponentImpl fBM_SLF_SnakesLeaderboardsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_SLF_SnakesLeaderboardsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        SnakesLeaderboardsFragment snakesLeaderboardsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private SnakesLeaderboardsFragment injectSnakesLeaderboardsFragment(
        SnakesLeaderboardsFragment instance) {
      // Must complete before the fragment builds its view models.
      SnakesLeaderboardsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesLeaderboardsFragment snakesLeaderboardsFragment) {
      injectSnakesLeaderboardsFragment(snakesLeaderboardsFragment);
    }
  }

  /**
   * Subcomponent that injects a CastleHelpFragment, using the application component's model
   * factory provider.
   */
  public static final class FBM_CHF_CastleHelpFragmentSubcomponentImpl implements FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent {
    private final FBM_CHF_CastleHelpFragmentSubcomponentImpl fBM_CHF_CastleHelpFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_CHF_CastleHelpFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        CastleHelpFragment castleHelpFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private CastleHelpFragment injectCastleHelpFragment(CastleHelpFragment instance) {
      // The factory comes from the application component, not the activity component, even though
      // the activity component is held.
      CastleHelpFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(CastleHelpFragment castleHelpFragment) {
      injectCastleHelpFragment(castleHelpFragment);
    }
  }

  /**
   * Subcomponent that injects a CastleInvasionsFragment.
   */
  public static final class FBM_CIF_CastleInvasionsFragmentSubcomponentImpl implements FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent {
    private final FBM_CIF_CastleInvasionsFragmentSubcomponentImpl fBM_CIF_CastleInvasionsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_CIF_CastleInvasionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        CastleInvasionsFragment castleInvasionsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private CastleInvasionsFragment injectCastleInvasionsFragment(
        CastleInvasionsFragment instance) {
      // Must complete before the fragment builds its view models.
      CastleInvasionsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(CastleInvasionsFragment castleInvasionsFragment) {
      injectCastleInvasionsFragment(castleInvasionsFragment);
    }
  }

  /**
   * Subcomponent that injects a CastleBattlesFragment.
   */
  public static final class FBM_CBF_CastleBattlesFragmentSubcomponentImpl implements FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent {
    private final FBM_CBF_CastleBattlesFragmentSubcomponentImpl fBM_CBF_CastleBattlesFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_CBF_CastleBattlesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        CastleBattlesFragment castleBattlesFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private CastleBattlesFragment injectCastleBattlesFragment(CastleBattlesFragment instance) {
      // Must complete before the fragment builds its view models.
      CastleBattlesFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(CastleBattlesFragment castleBattlesFragment) {
      injectCastleBattlesFragment(castleBattlesFragment);
    }
  }

  /**
   * Subcomponent that injects a BingoGameFragment.
   */
  public static final class FBM_BGF_BingoGameFragmentSubcomponentImpl implements FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent {
    private final FBM_BGF_BingoGameFragmentSubcomponentImpl fBM_BGF_BingoGameFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_BGF_BingoGameFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        BingoGameFragment bingoGameFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private BingoGameFragment injectBingoGameFragment(BingoGameFragment instance) {
      // Must complete before the fragment builds its view models.
      BingoGameFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoGameFragment bingoGameFragment) {
      injectBingoGameFragment(bingoGameFragment);
    }
  }

  /**
   * Subcomponent that injects a SnakesGameFragment.
   */
  public static final class FBM_SGF_SnakesGameFragmentSubcomponentImpl implements FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent {
    private final FBM_SGF_SnakesGameFragmentSubcomponentImpl fBM_SGF_SnakesGameFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_SGF_SnakesGameFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        SnakesGameFragment snakesGameFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private SnakesGameFragment injectSnakesGameFragment(SnakesGameFragment instance) {
      // Must complete before the fragment builds its view models.
      SnakesGameFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesGameFragment snakesGameFragment) {
      injectSnakesGameFragment(snakesGameFragment);
    }
  }

  /**
   * Subcomponent that injects a BingoFindOpponentsFragment.
   */
  public static final class FBM_BFOF_BingoFindOpponentsFragmentSubcomponentImpl implements FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent {
    private final FBM_BFOF_BingoFindOpponentsFragmentSubcomponentImpl fBM_BFOF_BingoFindOpponentsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_BFOF_BingoFindOpponentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        BingoFindOpponentsFragment bingoFindOpponentsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private BingoFindOpponentsFragment injectBingoFindOpponentsFragment(
        BingoFindOpponentsFragment instance) {
      // Must complete before the fragment builds its view models.
      BingoFindOpponentsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoFindOpponentsFragment bingoFindOpponentsFragment) {
      injectBingoFindOpponentsFragment(bingoFindOpponentsFragment);
    }
  }

  /**
   * Subcomponent that injects a SnakesFindOpponentsFragment.
   */
  public static final class FBM_SFOF_SnakesFindOpponentsFragmentSubcomponentImpl implements FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent {
    private final FBM_SFOF_SnakesFindOpponentsFragmentSubcomponentImpl fBM_SFOF_SnakesFindOpponentsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_SFOF_SnakesFindOpponentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        SnakesFindOpponentsFragment snakesFindOpponentsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private SnakesFindOpponentsFragment injectSnakesFindOpponentsFragment(
        SnakesFindOpponentsFragment instance) {
      // Must complete before the fragment builds its view models.
      SnakesFindOpponentsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesFindOpponentsFragment snakesFindOpponentsFragment) {
      injectSnakesFindOpponentsFragment(snakesFindOpponentsFragment);
    }
  }

  /**
   * Subcomponent that injects a BingoClassSelectionFragment.
   */
  public static final class FBM_BCSF_BingoClassSelectionFragmentSubcomponentImpl implements FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent {
    private final FBM_BCSF_BingoClassSelectionFragmentSubcomponentImpl fBM_BCSF_BingoClassSelectionFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_BCSF_BingoClassSelectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        BingoClassSelectionFragment bingoClassSelectionFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private BingoClassSelectionFragment injectBingoClassSelectionFragment(
        BingoClassSelectionFragment instance) {
      // Must complete before the fragment builds its view models.
      BingoClassSelectionFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoClassSelectionFragment bingoClassSelectionFragment) {
      injectBingoClassSelectionFragment(bingoClassSelectionFragment);
    }
  }

  /**
   * Subcomponent that injects a SnakesClassSelectionFragment.
   */
  public static final class FBM_SCSF_SnakesClassSelectionFragmentSubcomponentImpl implements FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent {
    private final FBM_SCSF_SnakesClassSelectionFragmentSubcomponentImpl fBM_SCSF_SnakesClassSelectionFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_SCSF_SnakesClassSelectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        SnakesClassSelectionFragment snakesClassSelectionFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private SnakesClassSelectionFragment injectSnakesClassSelectionFragment(
        SnakesClassSelectionFragment instance) {
      // Must complete before the fragment builds its view models.
      SnakesClassSelectionFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesClassSelectionFragment snakesClassSelectionFragment) {
      injectSnakesClassSelectionFragment(snakesClassSelectionFragment);
    }
  }

  /**
   * Subcomponent that injects a DailyLeagueFragment. It lives under the intro-activity component
   * like the game fragments do.
   */
  public static final class FBM_DLF_DailyLeagueFragmentSubcomponentImpl implements FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent {
    private final FBM_DLF_DailyLeagueFragmentSubcomponentImpl fBM_DLF_DailyLeagueFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_DLF_DailyLeagueFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        DailyLeagueFragment dailyLeagueFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private DailyLeagueFragment injectDailyLeagueFragment(DailyLeagueFragment instance) {
      // Must complete before the fragment builds its view models.
      DailyLeagueFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(DailyLeagueFragment dailyLeagueFragment) {
      injectDailyLeagueFragment(dailyLeagueFragment);
    }
  }

  /**
   * Subcomponent that injects a BingoProfileFragment.
   */
  public static final class FBM_BPF_BingoProfileFragmentSubcomponentImpl implements FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent {
    private final FBM_BPF_BingoProfileFragmentSubcomponentImpl fBM_BPF_BingoProfileFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_BPF_BingoProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        BingoProfileFragment bingoProfileFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private BingoProfileFragment injectBingoProfileFragment(BingoProfileFragment instance) {
      // Must complete before the fragment builds its view models.
      BingoProfileFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoProfileFragment bingoProfileFragment) {
      injectBingoProfileFragment(bingoProfileFragment);
    }
  }

  /**
   * Subcomponent that injects a SnakesProfileFragment.
   */
  public static final class FBM_SPF_SnakesProfileFragmentSubcomponentImpl implements FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent {
    private final FBM_SPF_SnakesProfileFragmentSubcomponentImpl fBM_SPF_SnakesProfileFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_SPF_SnakesProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        SnakesProfileFragment snakesProfileFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Sets the model factory from the application-level provider and returns the same instance.
     */
    @AlertingUpdateListener
    private SnakesProfileFragment injectSnakesProfileFragment(SnakesProfileFragment instance) {
      // Must complete before the fragment builds its view models.
      SnakesProfileFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesProfileFragment snakesProfileFragment) {
      injectSnakesProfileFragment(snakesProfileFragment);
    }
  }
}
