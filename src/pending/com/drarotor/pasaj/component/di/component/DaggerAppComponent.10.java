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

import e4.a_2;

/**
 * Holds one subcomponent implementation per fragment type. Each implements the matching
 * subcomponent interface declared in FragmentBindersModule. Each keeps references to its parent
 * app and call-activity components and fills the fragment's fields from the app-level graph.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Subcomponent for BingoGameFragment, built as a child of the call-activity subcomponent. All
   * its bindings come from appComponentImpl.
   */
  public static final class FBM_BGF3_BingoGameFragmentSubcomponentImpl implements FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent {
    /**
     * Parent references are final and set once in the constructor. Every provider lookup in this
     * class goes through appComponentImpl.
     */
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_BGF3_BingoGameFragmentSubcomponentImpl fBM_BGF3_BingoGameFragmentSubcomponentImpl = this;

    /**
     * The fragment argument mirrors the subcomponent factory signature. Injection itself happens
     * later, in inject.
     */
    public FBM_BGF3_BingoGameFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, BingoGameFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private BingoGameFragment injectBingoGameFragment(BingoGameFragment instance) {
      BingoGameFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoGameFragment object) {
      injectBingoGameFragment(object);
    }
  }

  /**
   * Subcomponent for BingoClassSelectionFragment. It follows the same pattern: the view-model
   * factory comes from the app-level provider.
   */
  public static final class FBM_BCSF3_BingoClassSelectionFragmentSubcomponentImpl implements FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_BCSF3_BingoClassSelectionFragmentSubcomponentImpl fBM_BCSF3_BingoClassSelectionFragmentSubcomponentImpl = this;

    public FBM_BCSF3_BingoClassSelectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        BingoClassSelectionFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private BingoClassSelectionFragment injectBingoClassSelectionFragment(
        BingoClassSelectionFragment instance) {
      BingoClassSelectionFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoClassSelectionFragment object) {
      injectBingoClassSelectionFragment(object);
    }
  }

  /**
   * Subcomponent for BingoFindOpponentsFragment. Only the view-model factory is injected, taken
   * from appComponentImpl.
   */
  public static final class FBM_BFOF3_BingoFindOpponentsFragmentSubcomponentImpl implements FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_BFOF3_BingoFindOpponentsFragmentSubcomponentImpl fBM_BFOF3_BingoFindOpponentsFragmentSubcomponentImpl = this;

    public FBM_BFOF3_BingoFindOpponentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        BingoFindOpponentsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private BingoFindOpponentsFragment injectBingoFindOpponentsFragment(
        BingoFindOpponentsFragment instance) {
      BingoFindOpponentsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoFindOpponentsFragment object) {
      injectBingoFindOpponentsFragment(object);
    }
  }

  /**
   * Subcomponent for BingoLeaderboardsFragment. Only the view-model factory is injected, taken
   * from appComponentImpl.
   */
  public static final class FBM_BLF3_BingoLeaderboardsFragmentSubcomponentImpl implements FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_BLF3_BingoLeaderboardsFragmentSubcomponentImpl fBM_BLF3_BingoLeaderboardsFragmentSubcomponentImpl = this;

    public FBM_BLF3_BingoLeaderboardsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        BingoLeaderboardsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private BingoLeaderboardsFragment injectBingoLeaderboardsFragment(
        BingoLeaderboardsFragment instance) {
      BingoLeaderboardsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoLeaderboardsFragment object) {
      injectBingoLeaderboardsFragment(object);
    }
  }

  /**
   * Subcomponent for BingoProfileFragment. Only the view-model factory is injected, taken from
   * appComponentImpl.
   */
  public static final class FBM_BPF3_BingoProfileFragmentSubcomponentImpl implements FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_BPF3_BingoProfileFragmentSubcomponentImpl fBM_BPF3_BingoProfileFragmentSubcomponentImpl = this;

    public FBM_BPF3_BingoProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        BingoProfileFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private BingoProfileFragment injectBingoProfileFragment(BingoProfileFragment instance) {
      BingoProfileFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BingoProfileFragment object) {
      injectBingoProfileFragment(object);
    }
  }

  /**
   * Subcomponent for CastleBattlesFragment. Only the view-model factory is injected, taken from
   * appComponentImpl.
   */
  public static final class FBM_CBF3_CastleBattlesFragmentSubcomponentImpl implements FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_CBF3_CastleBattlesFragmentSubcomponentImpl fBM_CBF3_CastleBattlesFragmentSubcomponentImpl = this;

    public FBM_CBF3_CastleBattlesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        CastleBattlesFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private CastleBattlesFragment injectCastleBattlesFragment(CastleBattlesFragment instance) {
      CastleBattlesFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(CastleBattlesFragment object) {
      injectCastleBattlesFragment(object);
    }
  }

  /**
   * Subcomponent for CastleHelpFragment. Only the view-model factory is injected, taken from
   * appComponentImpl.
   */
  public static final class FBM_CHF3_CastleHelpFragmentSubcomponentImpl implements FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_CHF3_CastleHelpFragmentSubcomponentImpl fBM_CHF3_CastleHelpFragmentSubcomponentImpl = this;

    public FBM_CHF3_CastleHelpFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, CastleHelpFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private CastleHelpFragment injectCastleHelpFragment(CastleHelpFragment instance) {
      CastleHelpFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(CastleHelpFragment object) {
      injectCastleHelpFragment(object);
    }
  }

  /**
   * Subcomponent for CastleInvasionsFragment. Only the view-model factory is injected, taken from
   * appComponentImpl.
   */
  public static final class FBM_CIF3_CastleInvasionsFragmentSubcomponentImpl implements FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_CIF3_CastleInvasionsFragmentSubcomponentImpl fBM_CIF3_CastleInvasionsFragmentSubcomponentImpl = this;

    public FBM_CIF3_CastleInvasionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        CastleInvasionsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private CastleInvasionsFragment injectCastleInvasionsFragment(CastleInvasionsFragment instance) {
      CastleInvasionsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(CastleInvasionsFragment object) {
      injectCastleInvasionsFragment(object);
    }
  }

  /**
   * Subcomponent for DailyLeagueFragment, which sits outside the games packages. It is still
   * parented to the call-activity subcomponent and uses the same app-level factory.
   */
  public static final class FBM_DLF3_DailyLeagueFragmentSubcomponentImpl implements FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_DLF3_DailyLeagueFragmentSubcomponentImpl fBM_DLF3_DailyLeagueFragmentSubcomponentImpl = this;

    public FBM_DLF3_DailyLeagueFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        DailyLeagueFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private DailyLeagueFragment injectDailyLeagueFragment(DailyLeagueFragment instance) {
      DailyLeagueFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(DailyLeagueFragment object) {
      injectDailyLeagueFragment(object);
    }
  }

  /**
   * Subcomponent for SnakesClassSelectionFragment. Only the view-model factory is injected, taken
   * from appComponentImpl.
   */
  public static final class FBM_SCSF3_SnakesClassSelectionFragmentSubcomponentImpl implements FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_SCSF3_SnakesClassSelectionFragmentSubcomponentImpl fBM_SCSF3_SnakesClassSelectionFragmentSubcomponentImpl = this;

    public FBM_SCSF3_SnakesClassSelectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        SnakesClassSelectionFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private SnakesClassSelectionFragment injectSnakesClassSelectionFragment(
        SnakesClassSelectionFragment instance) {
      SnakesClassSelectionFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesClassSelectionFragment object) {
      injectSnakesClassSelectionFragment(object);
    }
  }

  /**
   * Subcomponent for SnakesFindOpponentsFragment. Only the view-model factory is injected, taken
   * from appComponentImpl.
   */
  public static final class FBM_SFOF3_SnakesFindOpponentsFragmentSubcomponentImpl implements FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_SFOF3_SnakesFindOpponentsFragmentSubcomponentImpl fBM_SFOF3_SnakesFindOpponentsFragmentSubcomponentImpl = this;

    public FBM_SFOF3_SnakesFindOpponentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        SnakesFindOpponentsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private SnakesFindOpponentsFragment injectSnakesFindOpponentsFragment(
        SnakesFindOpponentsFragment instance) {
      SnakesFindOpponentsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesFindOpponentsFragment object) {
      injectSnakesFindOpponentsFragment(object);
    }
  }

  /**
   * Subcomponent for SnakesGameFragment. Only the view-model factory is injected, taken from
   * appComponentImpl.
   */
  public static final class FBM_SGF3_SnakesGameFragmentSubcomponentImpl implements FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_SGF3_SnakesGameFragmentSubcomponentImpl fBM_SGF3_SnakesGameFragmentSubcomponentImpl = this;

    public FBM_SGF3_SnakesGameFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, SnakesGameFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private SnakesGameFragment injectSnakesGameFragment(SnakesGameFragment instance) {
      SnakesGameFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesGameFragment object) {
      injectSnakesGameFragment(object);
    }
  }

  /**
   * Subcomponent for SnakesLeaderboardsFragment. Only the view-model factory is injected, taken
   * from appComponentImpl.
   */
  public static final class FBM_SLF3_SnakesLeaderboardsFragmentSubcomponentImpl implements FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_SLF3_SnakesLeaderboardsFragmentSubcomponentImpl fBM_SLF3_SnakesLeaderboardsFragmentSubcomponentImpl = this;

    public FBM_SLF3_SnakesLeaderboardsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        SnakesLeaderboardsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private SnakesLeaderboardsFragment injectSnakesLeaderboardsFragment(
        SnakesLeaderboardsFragment instance) {
      SnakesLeaderboardsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesLeaderboardsFragment object) {
      injectSnakesLeaderboardsFragment(object);
    }
  }

  /**
   * Subcomponent for SnakesProfileFragment. Only the view-model factory is injected, taken from
   * appComponentImpl.
   */
  public static final class FBM_SPF3_SnakesProfileFragmentSubcomponentImpl implements FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_SPF3_SnakesProfileFragmentSubcomponentImpl fBM_SPF3_SnakesProfileFragmentSubcomponentImpl = this;

    public FBM_SPF3_SnakesProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        SnakesProfileFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @a_2
    private SnakesProfileFragment injectSnakesProfileFragment(SnakesProfileFragment instance) {
      SnakesProfileFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SnakesProfileFragment object) {
      injectSnakesProfileFragment(object);
    }
  }
}
