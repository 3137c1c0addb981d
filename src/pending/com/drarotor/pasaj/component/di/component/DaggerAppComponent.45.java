package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoClassSelectionFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFindOpponentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleBattlesFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleHelpFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleInvasionsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DailyLeagueFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesClassSelectionFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFindOpponentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesProfileFragment;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionFragment;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardFragment;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesFragment;
import com.drarotor.pasaj.games.castle.help.CastleHelpFragment;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionFragment;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardFragment;
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds one subcomponent factory per fragment type. Each factory keeps the application-level and
 * call-activity-level graphs it was built from and hands both to every fragment subcomponent it
 * creates, so fragment bindings can reach objects scoped to either parent.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Builds the subcomponent for one BingoFindOpponentsFragment at a time. The factory holds no
   * per-fragment state, so one factory can serve any number of fragments.
   */
  public static final class FBM_BFOF3_BingoFindOpponentsFragmentSubcomponentFactory implements FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory {
    /**
     * Parent graph for application-wide bindings. It is shared with every subcomponent this
     * factory creates and is never replaced after construction.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Parent graph for bindings scoped to the call activity. Fragments created here see those
     * bindings, not a fresh copy per fragment.
     */
    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter is never read; it only gives this public constructor a signature different
     * from the private one, so outside callers get an entry point while field assignment stays in
     * one place.
     */
    public FBM_BFOF3_BingoFindOpponentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    /**
     * Sole place where the parent graphs are stored. Both references are kept as given, with no
     * null check, so a null parent only fails later when a binding is resolved through it.
     */
    private FBM_BFOF3_BingoFindOpponentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    /**
     * Returns a new subcomponent on every call, with no caching. Calling it twice for the same
     * fragment yields two independent graphs, so unscoped bindings are built once per call.
     */
    @Override
    public FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent create(
        BingoFindOpponentsFragment instance) {
      // Rejects a null fragment with a NullPointerException before any subcomponent exists.
      // Nothing is half-built, and the failure points at the caller, not at a later injection.
      Preconditions.checkNotNull(instance);
      // The fragment instance is bound into the new subcomponent, so its own bindings can depend
      // on the fragment being injected.
      return new FBM_BFOF3_BingoFindOpponentsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Same pattern as the other factories, keyed to BingoLeaderboardFragment. This one exposes only
   * the private two-argument constructor.
   */
  public static final class FBM_BLF3_BingoLeaderboardFragmentSubcomponentFactory implements FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private FBM_BLF3_BingoLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent create(
        BingoLeaderboardFragment instance) {
      // A null fragment throws here, before the subcomponent is constructed.
      Preconditions.checkNotNull(instance);
      return new FBM_BLF3_BingoLeaderboardFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for BingoProfileFragment subcomponents, with the same parent graphs and the same
   * one-new-graph-per-call rule.
   */
  public static final class FBM_BPF3_BingoProfileFragmentSubcomponentFactory implements FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter is ignored; only the two parent graphs reach the fields.
     */
    public FBM_BPF3_BingoProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_BPF3_BingoProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent create(
        BingoProfileFragment instance) {
      // A null fragment is rejected up front rather than producing a subcomponent with nothing to
      // inject.
      Preconditions.checkNotNull(instance);
      return new FBM_BPF3_BingoProfileFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for the leaderboard list fragment. It is distinct from the single-leaderboard factory
   * above despite the similar short name; the full class names tell them apart.
   */
  public static final class FBM_BLF3_BingoLeaderboardsFragmentSubcomponentFactory implements FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter only separates this constructor from the private one and carries no value.
     */
    public FBM_BLF3_BingoLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_BLF3_BingoLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent create(
        BingoLeaderboardsFragment instance) {
      // A null fragment throws a NullPointerException before any graph is built.
      Preconditions.checkNotNull(instance);
      return new FBM_BLF3_BingoLeaderboardsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for SnakesProfileFragment. It stores the same two parent graphs as its siblings
   * through the delegating constructor.
   */
  public static final class FBM_SPF3_SnakesProfileFragmentSubcomponentFactory implements FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter is discarded; construction depends only on the two parent graphs.
     */
    public FBM_SPF3_SnakesProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }
  }

  /**
   * Factory for the snakes leaderboard list fragment. Its short name matches the
   * single-leaderboard factory further down, so always refer to it by its full name.
   */
  public static final class FBM_SLF3_SnakesLeaderboardsFragmentSubcomponentFactory implements FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter is unused and only distinguishes this overload.
     */
    public FBM_SLF3_SnakesLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_SLF3_SnakesLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent create(
        SnakesLeaderboardsFragment instance) {
      // A null fragment fails fast here, with no subcomponent created.
      Preconditions.checkNotNull(instance);
      return new FBM_SLF3_SnakesLeaderboardsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for CastleInvasionsFragment subcomponents, each sharing the application and
   * call-activity graphs.
   */
  public static final class FBM_CIF3_CastleInvasionsFragmentSubcomponentFactory implements FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter is not stored or read.
     */
    public FBM_CIF3_CastleInvasionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_CIF3_CastleInvasionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent create(
        CastleInvasionsFragment instance) {
      // A null fragment is rejected before construction.
      Preconditions.checkNotNull(instance);
      return new FBM_CIF3_CastleInvasionsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for CastleBattlesFragment subcomponents, following the same one-graph-per-call rule.
   */
  public static final class FBM_CBF3_CastleBattlesFragmentSubcomponentFactory implements FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter only distinguishes this public constructor from the private one.
     */
    public FBM_CBF3_CastleBattlesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_CBF3_CastleBattlesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent create(
        CastleBattlesFragment instance) {
      // A null fragment throws here rather than inside the subcomponent.
      Preconditions.checkNotNull(instance);
      return new FBM_CBF3_CastleBattlesFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for CastleHelpFragment subcomponents.
   */
  public static final class FBM_CHF3_CastleHelpFragmentSubcomponentFactory implements FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter is ignored.
     */
    public FBM_CHF3_CastleHelpFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_CHF3_CastleHelpFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent create(
        CastleHelpFragment instance) {
      // A null fragment is rejected before any graph exists.
      Preconditions.checkNotNull(instance);
      return new FBM_CHF3_CastleHelpFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for the single snakes leaderboard fragment. It shares its short prefix with the list
   * factory above, and only the suffix tells them apart.
   */
  public static final class FBM_SLF3_SnakesLeaderboardFragmentSubcomponentFactory implements FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter carries no value and is dropped.
     */
    public FBM_SLF3_SnakesLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_SLF3_SnakesLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent create(
        SnakesLeaderboardFragment instance) {
      // A null fragment throws a NullPointerException before construction.
      Preconditions.checkNotNull(instance);
      return new FBM_SLF3_SnakesLeaderboardFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for BingoClassSelectionFragment subcomponents.
   */
  public static final class FBM_BCSF3_BingoClassSelectionFragmentSubcomponentFactory implements FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter is unused.
     */
    public FBM_BCSF3_BingoClassSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_BCSF3_BingoClassSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent create(
        BingoClassSelectionFragment instance) {
      // A null fragment is rejected up front.
      Preconditions.checkNotNull(instance);
      return new FBM_BCSF3_BingoClassSelectionFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for SnakesFindOpponentsFragment subcomponents, the snakes counterpart of the bingo
   * opponents factory.
   */
  public static final class FBM_SFOF3_SnakesFindOpponentsFragmentSubcomponentFactory implements FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter only separates the overloads.
     */
    public FBM_SFOF3_SnakesFindOpponentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_SFOF3_SnakesFindOpponentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent create(
        SnakesFindOpponentsFragment instance) {
      // A null fragment fails here, before a subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new FBM_SFOF3_SnakesFindOpponentsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for BingoGameFragment subcomponents. Each game fragment gets its own graph, so
   * unscoped objects are never shared between two game screens.
   */
  public static final class FBM_BGF3_BingoGameFragmentSubcomponentFactory implements FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter is ignored.
     */
    public FBM_BGF3_BingoGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_BGF3_BingoGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent create(
        BingoGameFragment instance) {
      // A null fragment throws before construction.
      Preconditions.checkNotNull(instance);
      return new FBM_BGF3_BingoGameFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for SnakesGameFragment subcomponents. As with the bingo game, each call yields a
   * separate graph.
   */
  public static final class FBM_SGF3_SnakesGameFragmentSubcomponentFactory implements FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter is not used.
     */
    public FBM_SGF3_SnakesGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_SGF3_SnakesGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent create(
        SnakesGameFragment instance) {
      // A null fragment is rejected before any graph is built.
      Preconditions.checkNotNull(instance);
      return new FBM_SGF3_SnakesGameFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for DailyLeagueFragment subcomponents. Although that fragment sits outside the games
   * packages, it still hangs off the call-activity graph like the others.
   */
  public static final class FBM_DLF3_DailyLeagueFragmentSubcomponentFactory implements FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter carries no value.
     */
    public FBM_DLF3_DailyLeagueFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_DLF3_DailyLeagueFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent create(
        DailyLeagueFragment instance) {
      // A null fragment throws a NullPointerException here.
      Preconditions.checkNotNull(instance);
      return new FBM_DLF3_DailyLeagueFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Factory for SnakesClassSelectionFragment subcomponents.
   */
  public static final class FBM_SCSF3_SnakesClassSelectionFragmentSubcomponentFactory implements FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int parameter is dropped; only the parent graphs are kept.
     */
    public FBM_SCSF3_SnakesClassSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_SCSF3_SnakesClassSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent create(
        SnakesClassSelectionFragment instance) {
      // A null fragment is rejected before the subcomponent is constructed.
      Preconditions.checkNotNull(instance);
      return new FBM_SCSF3_SnakesClassSelectionFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, instance);
    }
  }
}
