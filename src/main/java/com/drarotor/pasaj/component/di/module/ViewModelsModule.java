/*
 * Registers the view models of the castle, bingo, snakes, wrong-way, daily-league and transactions
 * screens as entries of one map keyed by class, and binds DaggerViewModelFactory as the
 * ViewModelProvider.Factory beside that map. Each IntoMap method adds one entry whose key comes
 * from ViewModelKey and whose value is the view model built through its injected constructor, with
 * repository parameters resolved by the included module. No method here runs at run time; Dagger
 * reads only the signatures and annotations.
 */
package com.drarotor.pasaj.component.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drarotor.pasaj.component.di.key.ViewModelKey;
import com.drarotor.pasaj.component.viewmodel.DaggerViewModelFactory;
import com.drarotor.pasaj.games.bingo.game.BingoGameViewModel;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionViewModel;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsViewModel;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersViewModel;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsViewModel;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardViewModel;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileViewModel;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesViewModel;
import com.drarotor.pasaj.games.castle.game.CastleViewModel;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsViewModel;
import com.drarotor.pasaj.games.snakes.game.SnakesGameViewModel;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionViewModel;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsViewModel;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersViewModel;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsViewModel;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardViewModel;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileViewModel;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyViewModel;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsViewModel;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardViewModel;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyViewModel;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayViewModel;
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueViewModel;
import com.drarotor.pasaj.profile.transactions.TransactionsViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

/**
 * This is where we tell the library how to create and retrieve
 * {@link androidx.lifecycle.ViewModel}s and where we specify the keys they are mapped to when
 * injecting a {@link androidx.lifecycle.ViewModelProvider}.
 * <p>
 * The {@link androidx.lifecycle.ViewModel} objects themselves should just specify what their
 * dependencies are with an {@link javax.inject.Inject annotated} constructor.
 * <p>
 * We {@link dagger.Module include} {@link FragmentRepositoryProviderModule} in order to provide
 * the implementations for the Repositories needed in the {@link androidx.lifecycle.ViewModel}s.
 */
@dagger.Module(includes = FragmentRepositoryProviderModule.class)
@Keep
public abstract class ViewModelsModule {

    /**
     * Any injection point asking for ViewModelProvider.Factory gets DaggerViewModelFactory; the
     * binding carries no scope of its own, so whether callers share one factory depends on that
     * class.
     */
    @Binds
    @NotNull
    public abstract ViewModelProvider.Factory bindViewModelFactory(@NotNull DaggerViewModelFactory factory);
    /**
     * A lookup by CastleViewModel.class returns what this method binds, so the key and the
     * parameter type are kept the same. Two entries with the same key fail at compile time. If the
     * map is injected with Provider values, each get builds a fresh instance unless the view model
     * class is scoped.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CastleViewModel.class)
    @NotNull
    public abstract ViewModel bindCastleViewModel(@NotNull CastleViewModel viewModel);
    /**
     * Each castle screen needs its own entry; without one, a request for CastleBattlesViewModel
     * finds no key in the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CastleBattlesViewModel.class)
    @NotNull
    public abstract ViewModel bindCastleBattlesViewModel(@NotNull CastleBattlesViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(CastleInvasionsViewModel.class)
    @NotNull
    public abstract ViewModel bindCastleInvasionsViewModel(@NotNull CastleInvasionsViewModel viewModel);
    /**
     * The bingo entries resolve their constructor parameters from this component; a parameter with
     * no binding anywhere makes compilation of the installing component fail.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BingoGameViewModel.class)
    @NotNull
    public abstract ViewModel bindBingoGameViewModel(@NotNull BingoGameViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(BingoClassSelectionViewModel.class)
    @NotNull
    public abstract ViewModel bindBingoClassSelectionViewModel(@NotNull BingoClassSelectionViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(BingoFindOpponentsViewModel.class)
    @NotNull
    public abstract ViewModel bindBingoFindOpponentsViewModel(@NotNull BingoFindOpponentsViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(BingoFriendlyGameUsersViewModel.class)
    @NotNull
    public abstract ViewModel bindBingoFriendlyGameUsersViewModel(@NotNull BingoFriendlyGameUsersViewModel viewModel);
    /**
     * The singular details view model and the plural list view model below are separate keys, so
     * each needs its own entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BingoLeaderboardViewModel.class)
    @NotNull
    public abstract ViewModel bindBingoLeaderboardViewModel(@NotNull BingoLeaderboardViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(BingoLeaderboardsViewModel.class)
    @NotNull
    public abstract ViewModel bindBingoLeaderboardsViewModel(@NotNull BingoLeaderboardsViewModel viewModel);

    /**
     * The snakes entries match the bingo ones type for type; adding a screen to one game does not
     * add it to the other.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SnakesGameViewModel.class)
    @NotNull
    public abstract ViewModel bindSnakesGameViewModel(@NotNull SnakesGameViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(SnakesClassSelectionViewModel.class)
    @NotNull
    public abstract ViewModel bindSnakesClassSelectionViewModel(@NotNull SnakesClassSelectionViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(SnakesFindOpponentsViewModel.class)
    @NotNull
    public abstract ViewModel bindSnakesFindOpponentsViewModel(@NotNull SnakesFindOpponentsViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(SnakesFriendlyGameUsersViewModel.class)
    @NotNull
    public abstract ViewModel bindSnakesFriendlyGameUsersViewModel(@NotNull SnakesFriendlyGameUsersViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(SnakesLeaderboardViewModel.class)
    @NotNull
    public abstract ViewModel bindSnakesLeaderboardViewModel(@NotNull SnakesLeaderboardViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(SnakesLeaderboardsViewModel.class)
    @NotNull
    public abstract ViewModel bindSnakesLeaderboardsViewModel(@NotNull SnakesLeaderboardsViewModel viewModel);
    /**
     * The method name lacks the bind prefix of its neighbours, but Dagger ignores names for Binds
     * methods, so this entry behaves like the others.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DailyLeagueViewModel.class)
    @NotNull
    public abstract ViewModel dailyLeagueViewModel(@NotNull DailyLeagueViewModel viewModel);
    /**
     * Lookups go by key, so the position of this entry and of the profile entries below among the
     * game groups has no effect on them.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TransactionsViewModel.class)
    @NotNull
    public abstract ViewModel bindTransactionsViewModel(@NotNull TransactionsViewModel viewModel);
    /**
     * The bingo profile entry sits apart from the other bingo entries; it still joins the same map
     * under its own class key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BingoProfileViewModel.class)
    @NotNull
    public abstract ViewModel bindBingoProfileViewModel(@NotNull BingoProfileViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(SnakesProfileViewModel.class)
    @NotNull
    public abstract ViewModel bindSnakesProfileViewModel(@NotNull SnakesProfileViewModel viewModel);

    /**
     * The wrong-way entries cover lobby, friendly and play screens plus the two leaderboard view
     * models, matching the repositories bound for that game.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WrongWayLobbyViewModel.class)
    @NotNull
    public abstract ViewModel bindWrongWayLobbyViewModel(@NotNull WrongWayLobbyViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(WrongWayFriendlyViewModel.class)
    @NotNull
    public abstract ViewModel bindWrongWayFriendlyViewModel(@NotNull WrongWayFriendlyViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(WrongWayPlayViewModel.class)
    @NotNull
    public abstract ViewModel bindWrongWayPlayViewModel(@NotNull WrongWayPlayViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(WrongWayLeaderboardViewModel.class)
    @NotNull
    public abstract ViewModel bindWrongWayLeaderboardViewModel(@NotNull WrongWayLeaderboardViewModel viewModel);
    /**
     * A new view model needs a method like these with its own class in ViewModelKey; otherwise it
     * is absent from the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WrongWayLeaderboardsViewModel.class)
    @NotNull
    public abstract ViewModel bindWrongWayLeaderboardsViewModel(@NotNull WrongWayLeaderboardsViewModel viewModel);
}
