package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.call.CallFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoClassSelectionFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFindOpponentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DailyLeagueFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesClassSelectionFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFindOpponentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopClubsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TransactionsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoCoverFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoEditFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoTrimmerFragment;
import com.drarotor.pasaj.content.edit.video.cover.VideoCoverFragment;
import com.drarotor.pasaj.content.edit.video.trim.VideoTrimmerFragment;
import com.drarotor.pasaj.explore.search.SearchFragment;
import com.drarotor.pasaj.explore.top.clubs.TopClubsFragment;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionFragment;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionFragment;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileFragment;
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueFragment;
import com.drarotor.pasaj.profile.transactions.TransactionsFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Dagger-generated holder of factories that build one subcomponent per fragment instance. Each
 * factory binds the fragment to the app-wide and main-activity graphs it was created with, so
 * every fragment subcomponent built here shares those two parents instead of making its own.
 */
@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * Builds the SnakesGameFragment subcomponent. The constructor is private, so only code inside
     * DaggerAppComponent can make this factory, and both parent graphs are fixed for its lifetime.
     */
    public static final class FBM_SGF2_SnakesGameFragmentSubcomponentFactory
            implements FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory {
        private FBM_SGF2_SnakesGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent create(SnakesGameFragment fragment) {
            // A null fragment fails here with a NullPointerException before any subcomponent
            // exists, so a subcomponent is never created without the fragment it injects.
            Preconditions.checkNotNull(fragment);
            // A new subcomponent is returned on every call. Calling create twice for the same
            // fragment gives two separate graphs, and anything they scope is not shared between
            // them.
            return new FBM_SGF2_SnakesGameFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    fragment);
        }

        /**
         * Held only to pass on to each subcomponent built here. The factory never uses it itself.
         */
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the BingoFindOpponentsFragment subcomponent from the same two parent graphs as the
     * other factories in this file.
     */
    public static final class FBM_BFOF2_BingoFindOpponentsFragmentSubcomponentFactory
            implements FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory {
        private FBM_BFOF2_BingoFindOpponentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent create(BingoFindOpponentsFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_BFOF2_BingoFindOpponentsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the SnakesFindOpponentsFragment subcomponent. Each create call returns a fresh
     * instance tied to the given fragment.
     */
    public static final class FBM_SFOF2_SnakesFindOpponentsFragmentSubcomponentFactory
            implements FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory {
        private FBM_SFOF2_SnakesFindOpponentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent create(SnakesFindOpponentsFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_SFOF2_SnakesFindOpponentsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the BingoClassSelectionFragment subcomponent under the captured app and main-activity
     * graphs.
     */
    public static final class FBM_BCSF2_BingoClassSelectionFragmentSubcomponentFactory
            implements FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory {
        private FBM_BCSF2_BingoClassSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent create(BingoClassSelectionFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_BCSF2_BingoClassSelectionFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the SnakesClassSelectionFragment subcomponent under the captured app and
     * main-activity graphs.
     */
    public static final class FBM_SCSF2_SnakesClassSelectionFragmentSubcomponentFactory
            implements FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory {
        private FBM_SCSF2_SnakesClassSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent create(SnakesClassSelectionFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_SCSF2_SnakesClassSelectionFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the DailyLeagueFragment subcomponent. It hangs off the main-activity graph, so it can
     * reach only bindings visible from that activity's subcomponent.
     */
    public static final class FBM_DLF2_DailyLeagueFragmentSubcomponentFactory
            implements FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory {
        private FBM_DLF2_DailyLeagueFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent create(DailyLeagueFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_DLF2_DailyLeagueFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the BingoProfileFragment subcomponent under the captured app and main-activity
     * graphs.
     */
    public static final class FBM_BPF2_BingoProfileFragmentSubcomponentFactory
            implements FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory {
        private FBM_BPF2_BingoProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent create(BingoProfileFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_BPF2_BingoProfileFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the SnakesProfileFragment subcomponent under the captured app and main-activity
     * graphs.
     */
    public static final class FBM_SPF2_SnakesProfileFragmentSubcomponentFactory
            implements FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory {
        private FBM_SPF2_SnakesProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent create(SnakesProfileFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_SPF2_SnakesProfileFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the TransactionsFragment subcomponent under the captured app and main-activity
     * graphs.
     */
    public static final class FBM_TF2_TransactionsFragmentSubcomponentFactory
            implements FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory {
        private FBM_TF2_TransactionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent create(TransactionsFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_TF2_TransactionsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the TopClubsFragment subcomponent under the captured app and main-activity graphs.
     */
    public static final class FBM_TCF2_TopClubsFragmentSubcomponentFactory
            implements FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory {
        private FBM_TCF2_TopClubsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent create(TopClubsFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_TCF2_TopClubsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the TopUsersFragment subcomponent under the captured app and main-activity graphs.
     */
    public static final class FBM_TUF2_TopUsersFragmentSubcomponentFactory
            implements FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory {
        private FBM_TUF2_TopUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent create(TopUsersFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_TUF2_TopUsersFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the SearchFragment subcomponent under the captured app and main-activity graphs.
     */
    public static final class FBM_SF2_SearchFragmentSubcomponentFactory
            implements FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory {
        private FBM_SF2_SearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent create(SearchFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_SF2_SearchFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the VideoTrimmerFragment subcomponent under the captured app and main-activity
     * graphs.
     */
    public static final class FBM_VTF2_VideoTrimmerFragmentSubcomponentFactory
            implements FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory {
        private FBM_VTF2_VideoTrimmerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent create(VideoTrimmerFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_VTF2_VideoTrimmerFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the VideoCoverFragment subcomponent under the captured app and main-activity graphs.
     */
    public static final class FBM_VCF2_VideoCoverFragmentSubcomponentFactory
            implements FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory {
        private FBM_VCF2_VideoCoverFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent create(VideoCoverFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_VCF2_VideoCoverFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Builds the CallFragment subcomponent under the captured app and main-activity graphs.
     */
    public static final class FBM_CF2_CallFragmentSubcomponentFactory
            implements FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory {
        private FBM_CF2_CallFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_CallFragment.CallFragmentSubcomponent create(CallFragment fragment) {
            // Rejects a null fragment before the subcomponent is constructed.
            Preconditions.checkNotNull(fragment);
            return new FBM_CF2_CallFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }

    /**
     * Factory for the VideoEditFragment subcomponent. It stores the same two parent graphs as the
     * factories above.
     */
    public static final class FBM_VEF2_VideoEditFragmentSubcomponentFactory
            implements FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory {
        private FBM_VEF2_VideoEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
    }
}
