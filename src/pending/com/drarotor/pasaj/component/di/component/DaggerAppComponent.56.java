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
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardsFragment;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionFragment;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardFragment;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesFragment;
import com.drarotor.pasaj.games.castle.help.CastleHelpFragment;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionFragment;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardFragment;
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds the Dagger factories that build one subcomponent per fragment type. Each factory keeps the
 * app-level and intro-activity-level component instances it was given, so every fragment
 * subcomponent it builds can reach bindings from both parent scopes.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * This factory follows the same pattern as the others: it checks the fragment and passes both
   * parent components into a new subcomponent.
   */
  public static final class FBM_SFGUF_SnakesFriendlyGameUsersFragmentSubcomponentFactory implements FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    @Override
    public FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent create(
        SnakesFriendlyGameUsersFragment fragment) {
      // Preconditions.checkNotNull throws a NullPointerException here, before any subcomponent
      // exists. Without it, a null fragment would only fail later, when its members are injected,
      // and far from the caller.
      Preconditions.checkNotNull(fragment);
      // A new subcomponent is built on every call and none is cached. Two fragments of the same
      // type therefore never share fragment-scoped state.
      return new FBM_SFGUF_SnakesFriendlyGameUsersFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for BingoLeaderboardFragment. It is bound to the parent
   * components it received at construction.
   */
  public static final class FBM_BLF_BingoLeaderboardFragmentSubcomponentFactory implements FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_BLF_BingoLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      // Delegating keeps field assignment in the private constructor alone. Every way of building
      // the factory then sets both parent references identically.
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    /**
     * This is private so the int-taking constructor is the only way in. Both parent components
     * must be given, and neither is checked for null here.
     */
    private FBM_BLF_BingoLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      // Both references are final and set only once, so the factory stays bound to one app
      // component and one intro activity subcomponent for its whole life.
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent create(
        BingoLeaderboardFragment fragment) {
      // A null fragment is rejected here, so the subcomponent below is always built with a
      // non-null instance.
      Preconditions.checkNotNull(fragment);
      // The same two parent instances go into every subcomponent this factory creates.
      // Subcomponents from one factory therefore share the app-level and activity-level scoped
      // objects.
      return new FBM_BLF_BingoLeaderboardFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for SnakesLeaderboardFragment. It follows the same
   * null-check-then-create rule as the others.
   */
  public static final class FBM_SLF_SnakesLeaderboardFragmentSubcomponentFactory implements FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_SLF_SnakesLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_SLF_SnakesLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent create(
        SnakesLeaderboardFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_SLF_SnakesLeaderboardFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for BingoLeaderboardsFragment, the list screen, which is
   * separate from the single-leaderboard factory above.
   */
  public static final class FBM_BLF_BingoLeaderboardsFragmentSubcomponentFactory implements FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_BLF_BingoLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_BLF_BingoLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent create(
        BingoLeaderboardsFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_BLF_BingoLeaderboardsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for SnakesLeaderboardsFragment. The leaderboard list and
   * detail fragments each get their own factory type.
   */
  public static final class FBM_SLF_SnakesLeaderboardsFragmentSubcomponentFactory implements FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_SLF_SnakesLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_SLF_SnakesLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent create(
        SnakesLeaderboardsFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_SLF_SnakesLeaderboardsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for CastleHelpFragment, using the same two parent
   * components.
   */
  public static final class FBM_CHF_CastleHelpFragmentSubcomponentFactory implements FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_CHF_CastleHelpFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_CHF_CastleHelpFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent create(
        CastleHelpFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_CHF_CastleHelpFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for CastleInvasionsFragment.
   */
  public static final class FBM_CIF_CastleInvasionsFragmentSubcomponentFactory implements FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_CIF_CastleInvasionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_CIF_CastleInvasionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent create(
        CastleInvasionsFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_CIF_CastleInvasionsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for CastleBattlesFragment.
   */
  public static final class FBM_CBF_CastleBattlesFragmentSubcomponentFactory implements FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_CBF_CastleBattlesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_CBF_CastleBattlesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent create(
        CastleBattlesFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_CBF_CastleBattlesFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for BingoGameFragment.
   */
  public static final class FBM_BGF_BingoGameFragmentSubcomponentFactory implements FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_BGF_BingoGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_BGF_BingoGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent create(
        BingoGameFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_BGF_BingoGameFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for SnakesGameFragment.
   */
  public static final class FBM_SGF_SnakesGameFragmentSubcomponentFactory implements FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_SGF_SnakesGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_SGF_SnakesGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent create(
        SnakesGameFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_SGF_SnakesGameFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for BingoFindOpponentsFragment.
   */
  public static final class FBM_BFOF_BingoFindOpponentsFragmentSubcomponentFactory implements FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_BFOF_BingoFindOpponentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_BFOF_BingoFindOpponentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent create(
        BingoFindOpponentsFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_BFOF_BingoFindOpponentsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for SnakesFindOpponentsFragment.
   */
  public static final class FBM_SFOF_SnakesFindOpponentsFragmentSubcomponentFactory implements FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_SFOF_SnakesFindOpponentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_SFOF_SnakesFindOpponentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent create(
        SnakesFindOpponentsFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_SFOF_SnakesFindOpponentsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for BingoClassSelectionFragment.
   */
  public static final class FBM_BCSF_BingoClassSelectionFragmentSubcomponentFactory implements FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_BCSF_BingoClassSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_BCSF_BingoClassSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent create(
        BingoClassSelectionFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_BCSF_BingoClassSelectionFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for SnakesClassSelectionFragment.
   */
  public static final class FBM_SCSF_SnakesClassSelectionFragmentSubcomponentFactory implements FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_SCSF_SnakesClassSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_SCSF_SnakesClassSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent create(
        SnakesClassSelectionFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_SCSF_SnakesClassSelectionFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory builds the subcomponent for DailyLeagueFragment. It is tied to the intro activity
   * subcomponent like the game fragments are.
   */
  public static final class FBM_DLF_DailyLeagueFragmentSubcomponentFactory implements FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_DLF_DailyLeagueFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_DLF_DailyLeagueFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent create(
        DailyLeagueFragment fragment) {
      // This rejects a null fragment before the subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_DLF_DailyLeagueFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This factory holds the parent components for BingoProfileFragment subcomponents.
   */
  public static final class FBM_BPF_BingoProfileFragmentSubcomponentFactory implements FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int only gives this accessible constructor its own signature.
    public FBM_BPF_BingoProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_BPF_BingoProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      // Both parent references are fixed here for the factory's lifetime.
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }
  }
}
