package com.drarotor.pasaj.component.di.component;
import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_CallActivity;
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

@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Keeps one provider of a subcomponent factory for each fragment type the call activity can
   * host. Each fragment type gets its own subcomponent factory.
   */
  public static final class CallActivitySubcomponentImpl
      implements ActivityBindersModule_CallActivity.CallActivitySubcomponent {
    /**
     * This field and the other provider fields stay null until initialize3 runs. Calling get()
     * through any of them earlier fails with a NullPointerException.
     */
    Provider<FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory> bingoClassSelectionFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory> bingoFindOpponentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory> bingoFriendlyGameUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory> bingoGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory> bingoLeaderboardFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory> bingoLeaderboardsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory> bingoProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory> callFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory> castleBattlesFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory> castleHelpFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory> castleInvasionsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory> dailyLeagueFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory> snakesClassSelectionFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory> snakesFindOpponentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory> snakesFriendlyGameUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory> snakesGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory> snakesLeaderboardFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory> snakesLeaderboardsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory> snakesProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory> topClubsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory> topUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory> transactionsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory> videoCoverFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory> videoTrimmerFragmentSubcomponentFactoryProvider;

    // Sets up the providers of the subcomponent factories for the fragments hosted by the call activity.
    private void initialize3(CallActivity activity) {
      // Each get() builds a new factory object and nothing caches it, so two calls return two
      // distinct factories. Code that compares factories by identity will see them as different.
      this.callFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory get() {
          // The outer instance is read when get() is called, not when the provider is created.
          // That is why the provider can be set up here before anything asks for it.
          return new FBM_CF3_CallFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Every provider in this method has the same shape: a type-specific factory built from the
      // app component, the call activity subcomponent and a final 0. A new fragment binding should
      // follow the same pattern.
      this.videoCoverFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory get() {
          return new FBM_VCF3_VideoCoverFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.videoTrimmerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory get() {
          return new FBM_VTF3_VideoTrimmerFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // None of these assignments reads another provider field, so reordering them does not change
      // behaviour.
      this.searchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory get() {
          return new FBM_SF3_SearchFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.topUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory get() {
          return new FBM_TUF3_TopUsersFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.topClubsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory get() {
          return new FBM_TCF3_TopClubsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.transactionsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory get() {
          return new FBM_TF3_TransactionsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // The Snakes and Bingo screens come in matching pairs: profile, class selection, find
      // opponents, game, leaderboards, leaderboard and friendly game users. Changing the wiring of
      // one side usually calls for the same change on the other.
      this.snakesProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory get() {
          return new FBM_SPF3_SnakesProfileFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.bingoProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory get() {
          return new FBM_BPF3_BingoProfileFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.dailyLeagueFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory get() {
          return new FBM_DLF3_DailyLeagueFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.snakesClassSelectionFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory get() {
          return new FBM_SCSF3_SnakesClassSelectionFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.bingoClassSelectionFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory get() {
          return new FBM_BCSF3_BingoClassSelectionFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.snakesFindOpponentsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory get() {
          return new FBM_SFOF3_SnakesFindOpponentsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.bingoFindOpponentsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory get() {
          return new FBM_BFOF3_BingoFindOpponentsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.snakesGameFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory get() {
          return new FBM_SGF3_SnakesGameFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.bingoGameFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory get() {
          return new FBM_BGF3_BingoGameFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // The three castle fragments (battles, invasions and help) are wired in the same way as the
      // game screens. None of them gets a separate scope or argument.
      this.castleBattlesFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory get() {
          return new FBM_CBF3_CastleBattlesFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.castleInvasionsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory get() {
          return new FBM_CIF3_CastleInvasionsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.castleHelpFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory get() {
          return new FBM_CHF3_CastleHelpFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // This provider and the one for the singular leaderboard fragment both build a factory named
      // FBM_SLF3. The two factories are different nested types, told apart only by the
      // subcomponent they produce, so check the full type name when editing either one.
      this.snakesLeaderboardsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory get() {
          return new FBM_SLF3_SnakesLeaderboardsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.bingoLeaderboardsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory get() {
          return new FBM_BLF3_BingoLeaderboardsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.snakesLeaderboardFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory get() {
          return new FBM_SLF3_SnakesLeaderboardFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // This shares the FBM_BLF3 prefix with the Bingo leaderboards factory above. Pick the class
      // by its full name, because a mix-up here binds the wrong fragment subcomponent.
      this.bingoLeaderboardFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory get() {
          return new FBM_BLF3_BingoLeaderboardFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.snakesFriendlyGameUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory get() {
          return new FBM_SFGUF3_SnakesFriendlyGameUsersFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // This is the last field assigned here. After this line, every provider field declared in
      // this class has been set.
      this.bingoFriendlyGameUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory get() {
          return new FBM_BFGUF3_BingoFriendlyGameUsersFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
    }

  }
}
