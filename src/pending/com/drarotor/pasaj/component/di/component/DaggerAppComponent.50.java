package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleBattlesFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleHelpFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleInvasionsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLobbyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayPlayFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayProfileFragment;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardFragment;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesFragment;
import com.drarotor.pasaj.games.castle.help.CastleHelpFragment;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardFragment;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds the factories for the per-fragment subcomponents. Each factory captures the app-level and
 * main-activity components once and passes them to every subcomponent it creates, so all fragments
 * built through one factory share the same parent graphs.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Factory for the WrongWay leaderboards fragment subcomponent. Its only constructor is private,
   * so unlike the other factories here it can be built only from inside DaggerAppComponent.
   */
  public static final class FBM_WWLF2_WrongWayLeaderboardsFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * Private and without the int overload, so nothing outside the enclosing class can create this
     * factory. Adding a public overload like the others would widen who can build it.
     */
    private FBM_WWLF2_WrongWayLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Rejects a null fragment before building anything, so a missing fragment fails here with a
     * NullPointerException rather than later, when members are injected.
     */
    @Override
    public FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent create(
        WrongWayLeaderboardsFragment fragment) {
      // Must stay ahead of the constructor call so that no subcomponent is ever built around a
      // null fragment.
      Preconditions.checkNotNull(fragment);
      // Creates a new subcomponent on every call; nothing is cached. Two calls for the same
      // fragment give two separate subcomponents that share the same parents.
      return new FBM_WWLF2_WrongWayLeaderboardsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the WrongWay play fragment subcomponent. Both parent components are fixed at
   * construction and never change afterwards.
   */
  public static final class FBM_WWPF2_WrongWayPlayFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // The int parameter only distinguishes this accessible constructor from the private one.
    public FBM_WWPF2_WrongWayPlayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      // Delegates so that field assignment happens in one place. The marker value is ignored, so
      // any int, including zero or a negative number, gives the same factory.
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    /**
     * Does not check its arguments for null. A null parent is stored as is and reaches the
     * subcomponent on the next create call.
     */
    private FBM_WWPF2_WrongWayPlayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent create(
        WrongWayPlayFragment fragment) {
      // The null check comes first so that create never returns a subcomponent without a fragment.
      Preconditions.checkNotNull(fragment);
      return new FBM_WWPF2_WrongWayPlayFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the WrongWay lobby fragment subcomponent. Its name starts with the same prefix as
   * the leaderboards factory, so tell them apart by the fragment suffix.
   */
  public static final class FBM_WWLF2_WrongWayLobbyFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The int parameter only distinguishes this accessible constructor from the private one. Its
     * value is never read.
     */
    public FBM_WWLF2_WrongWayLobbyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    /**
     * The only place these fields are assigned. Both are final, so one factory stays tied to one
     * app component and one main-activity component.
     */
    private FBM_WWLF2_WrongWayLobbyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent create(
        WrongWayLobbyFragment fragment) {
      // Fails fast on a null fragment, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new FBM_WWLF2_WrongWayLobbyFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the WrongWay friendly users fragment subcomponent. It follows the same pattern as
   * the other public factories.
   */
  public static final class FBM_WWFUF2_WrongWayFriendlyUsersFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The marker value is ignored and only selects this public entry point.
     */
    public FBM_WWFUF2_WrongWayFriendlyUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_WWFUF2_WrongWayFriendlyUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent create(
        WrongWayFriendlyUsersFragment fragment) {
      // A null fragment throws here, and no subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new FBM_WWFUF2_WrongWayFriendlyUsersFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the WrongWay profile fragment subcomponent. It shares its name prefix with the
   * play factory, so the fragment suffix is what tells them apart.
   */
  public static final class FBM_WWPF2_WrongWayProfileFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The marker value is ignored. Callers outside the class must pass some int to reach the
     * private constructor.
     */
    public FBM_WWPF2_WrongWayProfileFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_WWPF2_WrongWayProfileFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent create(
        WrongWayProfileFragment fragment) {
      // The null check runs before construction, so the subcomponent always holds a fragment.
      Preconditions.checkNotNull(fragment);
      return new FBM_WWPF2_WrongWayProfileFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the Bingo friendly game users fragment subcomponent. It passes along the same two
   * parent components as the WrongWay factories.
   */
  public static final class FBM_BFGUF2_BingoFriendlyGameUsersFragmentSubcomponentFactory implements FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The int parameter only picks this public overload. Its value has no effect.
     */
    public FBM_BFGUF2_BingoFriendlyGameUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_BFGUF2_BingoFriendlyGameUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent create(
        BingoFriendlyGameUsersFragment fragment) {
      // Fails fast on a null fragment.
      Preconditions.checkNotNull(fragment);
      return new FBM_BFGUF2_BingoFriendlyGameUsersFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the Snakes friendly game users fragment subcomponent. It is built the same way as
   * the Bingo friendly users factory.
   */
  public static final class FBM_SFGUF2_SnakesFriendlyGameUsersFragmentSubcomponentFactory implements FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The marker value is ignored.
     */
    public FBM_SFGUF2_SnakesFriendlyGameUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_SFGUF2_SnakesFriendlyGameUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent create(
        SnakesFriendlyGameUsersFragment fragment) {
      // A null fragment throws before construction.
      Preconditions.checkNotNull(fragment);
      return new FBM_SFGUF2_SnakesFriendlyGameUsersFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the single Bingo leaderboard fragment subcomponent. It is separate from the plural
   * leaderboards factory, whose name starts with the same prefix.
   */
  public static final class FBM_BLF2_BingoLeaderboardFragmentSubcomponentFactory implements FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The marker value is ignored and only selects this accessible constructor.
     */
    public FBM_BLF2_BingoLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_BLF2_BingoLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent create(
        BingoLeaderboardFragment fragment) {
      // The null check comes before construction.
      Preconditions.checkNotNull(fragment);
      return new FBM_BLF2_BingoLeaderboardFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the single Snakes leaderboard fragment subcomponent. It is separate from the
   * plural Snakes leaderboards factory, which shares its prefix.
   */
  public static final class FBM_SLF2_SnakesLeaderboardFragmentSubcomponentFactory implements FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The marker value is ignored.
     */
    public FBM_SLF2_SnakesLeaderboardFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_SLF2_SnakesLeaderboardFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent create(
        SnakesLeaderboardFragment fragment) {
      // Fails fast on a null fragment.
      Preconditions.checkNotNull(fragment);
      return new FBM_SLF2_SnakesLeaderboardFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the Bingo leaderboards list fragment subcomponent. Its name prefix matches the
   * single leaderboard factory, so check the suffix before editing.
   */
  public static final class FBM_BLF2_BingoLeaderboardsFragmentSubcomponentFactory implements FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The marker value is ignored.
     */
    public FBM_BLF2_BingoLeaderboardsFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_BLF2_BingoLeaderboardsFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent create(
        BingoLeaderboardsFragment fragment) {
      // A null fragment throws here.
      Preconditions.checkNotNull(fragment);
      return new FBM_BLF2_BingoLeaderboardsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the Snakes leaderboards list fragment subcomponent. Its name prefix matches the
   * single Snakes leaderboard factory.
   */
  public static final class FBM_SLF2_SnakesLeaderboardsFragmentSubcomponentFactory implements FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The marker value is ignored.
     */
    public FBM_SLF2_SnakesLeaderboardsFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_SLF2_SnakesLeaderboardsFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent create(
        SnakesLeaderboardsFragment fragment) {
      // The null check comes before construction.
      Preconditions.checkNotNull(fragment);
      return new FBM_SLF2_SnakesLeaderboardsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the Castle help fragment subcomponent. It captures the same pair of parent
   * components as every other factory here.
   */
  public static final class FBM_CHF2_CastleHelpFragmentSubcomponentFactory implements FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The marker value is ignored.
     */
    public FBM_CHF2_CastleHelpFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_CHF2_CastleHelpFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent create(
        CastleHelpFragment fragment) {
      // Fails fast on a null fragment.
      Preconditions.checkNotNull(fragment);
      return new FBM_CHF2_CastleHelpFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the Castle invasions fragment subcomponent.
   */
  public static final class FBM_CIF2_CastleInvasionsFragmentSubcomponentFactory implements FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The marker value is ignored.
     */
    public FBM_CIF2_CastleInvasionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_CIF2_CastleInvasionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent create(
        CastleInvasionsFragment fragment) {
      // A null fragment throws before construction.
      Preconditions.checkNotNull(fragment);
      return new FBM_CIF2_CastleInvasionsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the Castle battles fragment subcomponent.
   */
  public static final class FBM_CBF2_CastleBattlesFragmentSubcomponentFactory implements FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The marker value is ignored.
     */
    public FBM_CBF2_CastleBattlesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_CBF2_CastleBattlesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent create(
        CastleBattlesFragment fragment) {
      // Fails fast on a null fragment.
      Preconditions.checkNotNull(fragment);
      return new FBM_CBF2_CastleBattlesFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the Bingo game fragment subcomponent. Every create call returns a new subcomponent
   * bound to the captured parents.
   */
  public static final class FBM_BGF2_BingoGameFragmentSubcomponentFactory implements FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The marker value is ignored.
     */
    public FBM_BGF2_BingoGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_BGF2_BingoGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent create(
        BingoGameFragment fragment) {
      // The null check comes first, so the subcomponent is never built without a fragment.
      Preconditions.checkNotNull(fragment);
      return new FBM_BGF2_BingoGameFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }
}
