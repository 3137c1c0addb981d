package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_MainActivity;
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

// The main activity subcomponent, which builds the providers for its fragment subcomponent factories.
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Holds one provider per fragment subcomponent factory reachable from the main activity scope.
   * Each field stays null until initialize3 runs, so nothing may read these providers before that
   * call.
   */
  public static final class MainActivitySubcomponentImpl implements ActivityBindersModule_MainActivity.MainActivitySubcomponent {
    /**
     * Fields are package-private rather than private so the nested provider and factory classes
     * can reach them directly.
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
     * Assigns every fragment factory provider in one pass. Each provider is lazy: no factory is
     * built here, only on a later get(). Because of that, the order of these assignments does not
     * matter, and a provider may refer to parts of this subcomponent that are set up after this
     * method.
     */
    private void initialize3(MainActivity activity) {
      // The anonymous class captures MainActivitySubcomponentImpl.this. A factory obtained from it
      // is therefore tied to this activity subcomponent and its parent app component, and cannot
      // outlive them usefully.
      this.callFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory get() {
          // Every get() builds a new factory object; nothing here caches it. Two calls return
          // distinct but equivalent factories, each holding the same app and activity subcomponent
          // references.
          return new FBM_CF2_CallFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // Follows the same pattern as the call fragment provider: a lazy provider that wraps the
      // shared app component and this activity subcomponent.
      this.videoCoverFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory get() {
          return new FBM_VCF2_VideoCoverFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.videoTrimmerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory get() {
          return new FBM_VTF2_VideoTrimmerFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // Search has its own factory and lives in this activity scope. A fragment built through it
      // sees the same activity-level bindings as the other fragments here.
      this.searchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory get() {
          return new FBM_SF2_SearchFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.topUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory get() {
          return new FBM_TUF2_TopUsersFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.topClubsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory get() {
          return new FBM_TCF2_TopClubsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.transactionsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory get() {
          return new FBM_TF2_TransactionsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // Snakes and Bingo screens are bound in pairs with parallel factories. Adding a screen to
      // one game usually means adding the matching field and provider for the other.
      this.snakesProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory get() {
          return new FBM_SPF2_SnakesProfileFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.bingoProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory get() {
          return new FBM_BPF2_BingoProfileFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.dailyLeagueFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory get() {
          return new FBM_DLF2_DailyLeagueFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // The class selection providers for Snakes and Bingo are separate entries. The two games
      // share no factory, so changing one leaves the other untouched.
      this.snakesClassSelectionFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory get() {
          return new FBM_SCSF2_SnakesClassSelectionFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.bingoClassSelectionFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory get() {
          return new FBM_BCSF2_BingoClassSelectionFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.snakesFindOpponentsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory get() {
          return new FBM_SFOF2_SnakesFindOpponentsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.bingoFindOpponentsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory get() {
          return new FBM_BFOF2_BingoFindOpponentsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // The game fragment providers build a fresh factory on each request, as all the others do.
      // Any per-game state lives in the subcomponent the factory creates, never in this provider.
      this.snakesGameFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory get() {
          return new FBM_SGF2_SnakesGameFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.bingoGameFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory get() {
          return new FBM_BGF2_BingoGameFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // The three Castle fragments each have an independent provider. None of them depends on
      // another provider in this method.
      this.castleBattlesFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory get() {
          return new FBM_CBF2_CastleBattlesFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.castleInvasionsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory get() {
          return new FBM_CIF2_CastleInvasionsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.castleHelpFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory get() {
          return new FBM_CHF2_CastleHelpFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // This provider is for the plural "Leaderboards" fragment. Its factory class name differs
      // from the singular "Leaderboard" one below by a single letter, so check the type carefully
      // when editing either.
      this.snakesLeaderboardsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory get() {
          return new FBM_SLF2_SnakesLeaderboardsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.bingoLeaderboardsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory get() {
          return new FBM_BLF2_BingoLeaderboardsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // This is the singular "Leaderboard" fragment. Do not confuse its FBM_SLF2_ factory with the
      // Leaderboards one above, which has the same prefix.
      this.snakesLeaderboardFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory get() {
          return new FBM_SLF2_SnakesLeaderboardFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // This is the Bingo counterpart of the singular leaderboard. It also shares its FBM_BLF2_
      // prefix with the plural Bingo Leaderboards factory.
      this.bingoLeaderboardFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory get() {
          return new FBM_BLF2_BingoLeaderboardFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // The friendly game user list providers close the Snakes/Bingo pairs. Each field's generic
      // type must match the factory it returns, or the assignment will not compile.
      this.snakesFriendlyGameUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory get() {
          return new FBM_SFGUF2_SnakesFriendlyGameUsersFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.bingoFriendlyGameUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory get() {
          return new FBM_BFGUF2_BingoFriendlyGameUsersFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };

    }
  }
}
