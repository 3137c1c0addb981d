package com.drarotor.pasaj.component.di.component;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_LoginRegisterActivity;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoClassSelectionFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFindOpponentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleBattlesFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleHelpFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleInvasionsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DailyLeagueFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesClassSelectionFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFindOpponentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopClubsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TransactionsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoCoverFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoTrimmerFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

/**
 * Root component class for the app's dependency graph. It is marked as Dagger output, so hand
 * edits here are lost whenever the graph is rebuilt; changes belong in the modules and components
 * it is built from.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Per-activity subcomponent for IntroActivity, bound through the LoginRegisterActivity binder
   * module. It keeps one provider of a fragment subcomponent factory for each fragment that can be
   * injected while this activity is alive.
   */
  public static final class IntroActivitySubcomponentImpl implements ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent {
    /**
     * These provider fields are not final and start as null. They are only filled in by
     * initialize3, so anything that reads them before that call gets null instead of a provider.
     */
    Provider<FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory> callFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory> videoCoverFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory> videoTrimmerFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory> topUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory> topClubsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory> transactionsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory> snakesProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory> bingoProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory> dailyLeagueFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory> snakesClassSelectionFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory> bingoClassSelectionFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory> snakesFindOpponentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory> bingoFindOpponentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory> snakesGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory> bingoGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory> castleBattlesFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory> castleInvasionsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory> castleHelpFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory> snakesLeaderboardsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory> bingoLeaderboardsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory> snakesLeaderboardFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory> bingoLeaderboardFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory> snakesFriendlyGameUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory> bingoFriendlyGameUsersFragmentSubcomponentFactoryProvider;

    /**
     * Assigns every fragment factory provider in one pass. The activity parameter is not read
     * anywhere in this body; each provider takes what it needs from the two enclosing component
     * objects. Each provider only captures this subcomponent, so the order of the assignments does
     * not matter. Nothing is built until get() is called. If initialize3 runs again, it replaces
     * each provider with a new anonymous instance. Factories already handed out stay linked to
     * this same subcomponent.
     */
    private void initialize3(IntroActivity activity) {
      // Each provider is an anonymous inner class. Every call to get() creates a brand new factory
      // and caches nothing. Two calls for the same fragment type therefore return two different
      // factory objects that share the same parent components.
      this.callFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory get() {
          // All factories are built with the same three arguments: the app-level component, this
          // activity subcomponent, and the constant 0. The first two come from static accessors
          // given IntroActivitySubcomponentImpl.this, not from the anonymous provider. This is how
          // a fragment subcomponent reaches both the application-wide and the activity-wide
          // bindings. Every factory built in this method receives 0 as its last argument.
          return new FBM_CF_CallFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      // The same pattern repeats for every fragment below. To add a fragment you need a matching
      // provider field, an assignment here, and a factory class that takes the same three
      // arguments.
      this.videoCoverFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory get() {
          return new FBM_VCF_VideoCoverFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.videoTrimmerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory get() {
          return new FBM_VTF_VideoTrimmerFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.searchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory get() {
          return new FBM_SF_SearchFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.topUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory get() {
          return new FBM_TUF_TopUsersFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.topClubsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory get() {
          return new FBM_TCF_TopClubsFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.transactionsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory get() {
          return new FBM_TF_TransactionsFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      // From here on, most fragments come in Snakes and Bingo pairs, which are assigned back to
      // back. Each pair has its own field and its own factory type. A change to one game's binding
      // needs the matching change to the other only if both should behave the same.
      this.snakesProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory get() {
          return new FBM_SPF_SnakesProfileFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.bingoProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory get() {
          return new FBM_BPF_BingoProfileFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.dailyLeagueFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory get() {
          return new FBM_DLF_DailyLeagueFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.snakesClassSelectionFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory get() {
          return new FBM_SCSF_SnakesClassSelectionFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.bingoClassSelectionFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory get() {
          return new FBM_BCSF_BingoClassSelectionFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.snakesFindOpponentsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory get() {
          return new FBM_SFOF_SnakesFindOpponentsFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.bingoFindOpponentsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory get() {
          return new FBM_BFOF_BingoFindOpponentsFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.snakesGameFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory get() {
          return new FBM_SGF_SnakesGameFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.bingoGameFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory get() {
          return new FBM_BGF_BingoGameFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      // The three Castle fragments have no game pair. They follow the same construction with the
      // same three arguments.
      this.castleBattlesFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory get() {
          return new FBM_CBF_CastleBattlesFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.castleInvasionsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory get() {
          return new FBM_CIF_CastleInvasionsFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.castleHelpFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory get() {
          return new FBM_CHF_CastleHelpFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      // The Snakes leaderboards provider and the single Snakes leaderboard provider build
      // factories whose class names share the FBM_SLF_ prefix. They differ only in the part after
      // it, so check the full name when editing either one.
      this.snakesLeaderboardsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory get() {
          return new FBM_SLF_SnakesLeaderboardsFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      // The same holds for the two Bingo leaderboard providers. Both factory classes start with
      // FBM_BLF_, and only the plural in the suffix tells them apart.
      this.bingoLeaderboardsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory get() {
          return new FBM_BLF_BingoLeaderboardsFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      // This is the single-leaderboard counterpart of the Snakes leaderboards entry above. It is a
      // separate field and a separate factory, and it is built the same way.
      this.snakesLeaderboardFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory get() {
          return new FBM_SLF_SnakesLeaderboardFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      // This is the single-leaderboard counterpart of the Bingo leaderboards entry. Keep it paired
      // with its Snakes sibling when the binder module changes.
      this.bingoLeaderboardFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory get() {
          return new FBM_BLF_BingoLeaderboardFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      // This is the last pair, the friendly-game user lists for each game. After this assignment,
      // every provider field declared in the class has been set.
      this.snakesFriendlyGameUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory get() {
          return new FBM_SFGUF_SnakesFriendlyGameUsersFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
      this.bingoFriendlyGameUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory get() {
          return new FBM_BFGUF_BingoFriendlyGameUsersFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);}
      };
    }
  }
}
