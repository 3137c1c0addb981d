/*
 * Maps each repository interface used by the bingo, snakes, wrong-way, castle, daily-league and
 * transactions screens to its Default implementation, so that anything asking Dagger for the
 * interface receives that implementation. The methods have no bodies and are never called; Dagger
 * reads only their return and parameter types while building the graph. ViewModelsModule includes
 * this module, and that is how the view models bound there can receive these repositories. Each
 * binding only forwards: how the implementation is built, and whether one instance is shared,
 * depends on the implementation's own constructor and scope, not on anything here.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.games.bingo.game.cls.repository.BingoClassSelectionRepository;
import com.drarotor.pasaj.games.bingo.game.cls.repository.DefaultBingoClassSelectionRepository;
import com.drarotor.pasaj.games.bingo.game.find.repository.BingoFindOpponentsRepository;
import com.drarotor.pasaj.games.bingo.game.find.repository.DefaultBingoFindOpponentsRepository;
import com.drarotor.pasaj.games.bingo.game.friendly.repository.BingoFriendlyGameUsersRepository;
import com.drarotor.pasaj.games.bingo.game.friendly.repository.DefaultBingoFriendlyGameUsersRepository;
import com.drarotor.pasaj.games.bingo.game.repository.BingoGameRepository;
import com.drarotor.pasaj.games.bingo.game.repository.DefaultBingoGameRepository;
import com.drarotor.pasaj.games.bingo.leaderboards.details.repository.BingoLeaderboardRepository;
import com.drarotor.pasaj.games.bingo.leaderboards.details.repository.DefaultBingoLeaderboardRepository;
import com.drarotor.pasaj.games.bingo.leaderboards.repository.BingoLeaderboardsRepository;
import com.drarotor.pasaj.games.bingo.leaderboards.repository.DefaultBingoLeaderboardsRepository;
import com.drarotor.pasaj.games.bingo.profile.repository.BingoProfileRepository;
import com.drarotor.pasaj.games.bingo.profile.repository.DefaultBingoProfileRepository;
import com.drarotor.pasaj.games.castle.repository.CastleGameRepository;
import com.drarotor.pasaj.games.castle.repository.DefaultCastleGameRepository;
import com.drarotor.pasaj.games.snakes.game.cls.repository.DefaultSnakesClassSelectionRepository;
import com.drarotor.pasaj.games.snakes.game.cls.repository.SnakesClassSelectionRepository;
import com.drarotor.pasaj.games.snakes.game.find.repository.DefaultSnakesFindOpponentsRepository;
import com.drarotor.pasaj.games.snakes.game.find.repository.SnakesFindOpponentsRepository;
import com.drarotor.pasaj.games.snakes.game.friendly.repository.DefaultSnakesFriendlyGameUsersRepository;
import com.drarotor.pasaj.games.snakes.game.friendly.repository.SnakesFriendlyGameUsersRepository;
import com.drarotor.pasaj.games.snakes.game.repository.DefaultSnakesGameRepository;
import com.drarotor.pasaj.games.snakes.game.repository.SnakesGameRepository;
import com.drarotor.pasaj.games.snakes.leaderboards.details.repository.DefaultSnakesLeaderboardRepository;
import com.drarotor.pasaj.games.snakes.leaderboards.details.repository.SnakesLeaderboardRepository;
import com.drarotor.pasaj.games.snakes.leaderboards.repository.DefaultSnakesLeaderboardsRepository;
import com.drarotor.pasaj.games.snakes.leaderboards.repository.SnakesLeaderboardsRepository;
import com.drarotor.pasaj.games.snakes.profile.repository.DefaultSnakesProfileRepository;
import com.drarotor.pasaj.games.snakes.profile.repository.SnakesProfileRepository;
import com.drarotor.pasaj.games.wrongway.friendly.repository.DefaultWrongWayFriendlyRepository;
import com.drarotor.pasaj.games.wrongway.friendly.repository.WrongWayFriendlyRepository;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.repository.DefaultWrongWayLeaderboardRepository;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.repository.WrongWayLeaderboardRepository;
import com.drarotor.pasaj.games.wrongway.leaderboards.repository.DefaultWrongWayLeaderboardsRepository;
import com.drarotor.pasaj.games.wrongway.leaderboards.repository.WrongWayLeaderboardsRepository;
import com.drarotor.pasaj.games.wrongway.lobby.repository.DefaultWrongWayLobbyRepository;
import com.drarotor.pasaj.games.wrongway.lobby.repository.WrongWayLobbyRepository;
import com.drarotor.pasaj.games.wrongway.play.repository.DefaultWrongWayPlayRepository;
import com.drarotor.pasaj.games.wrongway.play.repository.WrongWayPlayRepository;
import com.drarotor.pasaj.notification.dailyleague.repository.DailyLeagueRepository;
import com.drarotor.pasaj.notification.dailyleague.repository.DefaultDailyLeagueRepository;
import com.drarotor.pasaj.profile.transactions.repository.DefaultTransactionsRepository;
import com.drarotor.pasaj.profile.transactions.repository.TransactionsRepository;

import dagger.Binds;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming the class, and Module marks it for Dagger;
 * because all its methods are abstract, Dagger never needs an instance of it.
 */
@dagger.Module
@Keep
public abstract class FragmentRepositoryProviderModule {
    /**
     * Dagger must be able to build the parameter type itself, for example through an Inject
     * constructor or another binding, or the component fails to compile. The NotNull annotations
     * are read by tools only and change nothing at run time.
     */
    @Binds
    @NotNull
    public abstract BingoGameRepository bingoGameRepository(@NotNull DefaultBingoGameRepository repository);
    /**
     * The key of a Binds method is the interface in its return type; the method name means nothing
     * to Dagger, so renaming it changes no binding.
     */
    @Binds
    @NotNull
    public abstract BingoClassSelectionRepository bingoClassSelectionRepository(@NotNull DefaultBingoClassSelectionRepository repository);
    /**
     * Each interface may be bound only once per component, so a second method returning
     * BingoFindOpponentsRepository, here or in another installed module, would be a
     * duplicate-binding compile error.
     */
    @Binds
    @NotNull
    public abstract BingoFindOpponentsRepository bingoFindOpponentsRepository(@NotNull DefaultBingoFindOpponentsRepository repository);
    @Binds
    @NotNull
    public abstract BingoFriendlyGameUsersRepository bingoFriendlyGameUsersRepository(@NotNull DefaultBingoFriendlyGameUsersRepository repository);
    /**
     * BingoLeaderboardRepository from the details package and BingoLeaderboardsRepository below
     * are distinct types, so both bindings are needed and neither stands in for the other.
     */
    @Binds
    @NotNull
    public abstract BingoLeaderboardRepository bingoLeaderboardRepository(@NotNull DefaultBingoLeaderboardRepository repository);
    @Binds
    @NotNull
    public abstract BingoLeaderboardsRepository bingoLeaderboardsRepository(@NotNull DefaultBingoLeaderboardsRepository repository);
    @Binds
    @NotNull
    public abstract BingoProfileRepository bingoProfileRepository(@NotNull DefaultBingoProfileRepository repository);

    /**
     * The single castle binding: any injected constructor asking for CastleGameRepository receives
     * a DefaultCastleGameRepository through it.
     */
    @Binds
    @NotNull
    public abstract CastleGameRepository castleGameRepository(@NotNull DefaultCastleGameRepository repository);

    /**
     * Daily league and transactions are not tied to one game, yet they are bound here too, so they
     * are available wherever ViewModelsModule is installed.
     */
    @Binds
    @NotNull
    public abstract DailyLeagueRepository dailyLeagueRepository(@NotNull DefaultDailyLeagueRepository repository);
    @Binds
    @NotNull
    public abstract TransactionsRepository transactionsRepository(@NotNull DefaultTransactionsRepository repository);

    /**
     * The snakes group mirrors the bingo group type for type, each interface with its own Default
     * class, so a change to one game's set is not carried over to the other.
     */
    @Binds
    @NotNull
    public abstract SnakesGameRepository snakesGameRepository(@NotNull DefaultSnakesGameRepository repository);
    @Binds
    @NotNull
    public abstract SnakesClassSelectionRepository snakesClassSelectionRepository(@NotNull DefaultSnakesClassSelectionRepository repository);
    @Binds
    @NotNull
    public abstract SnakesFindOpponentsRepository snakesFindOpponentsRepository(@NotNull DefaultSnakesFindOpponentsRepository repository);
    @Binds
    @NotNull
    public abstract SnakesFriendlyGameUsersRepository snakesFriendlyGameUsersRepository(@NotNull DefaultSnakesFriendlyGameUsersRepository repository);
    /**
     * As with bingo, the singular details type and the plural list type below are separate keys
     * that need separate bindings.
     */
    @Binds
    @NotNull
    public abstract SnakesLeaderboardRepository snakesLeaderboardRepository(@NotNull DefaultSnakesLeaderboardRepository repository);
    @Binds
    @NotNull
    public abstract SnakesLeaderboardsRepository snakesLeaderboardsRepository(@NotNull DefaultSnakesLeaderboardsRepository repository);
    @Binds
    @NotNull
    public abstract SnakesProfileRepository snakesProfileRepository(@NotNull DefaultSnakesProfileRepository repository);
    /**
     * Wrong way binds lobby, friendly and play repositories instead of the class-selection and
     * find-opponents pair of the other two games, plus the same two leaderboard types.
     */
    @Binds
    @NotNull
    public abstract WrongWayLobbyRepository wrongWayLobbyRepository(@NotNull DefaultWrongWayLobbyRepository repository);
    @Binds
    @NotNull
    public abstract WrongWayFriendlyRepository wrongWayFriendlyRepository(@NotNull DefaultWrongWayFriendlyRepository repository);
    @Binds
    @NotNull
    public abstract WrongWayPlayRepository wrongWayPlayRepository(@NotNull DefaultWrongWayPlayRepository repository);
    @Binds
    @NotNull
    public abstract WrongWayLeaderboardRepository wrongWayLeaderboardRepository(@NotNull DefaultWrongWayLeaderboardRepository repository);
    /**
     * A new repository needs a method like these, with the interface as return type and the
     * implementation as parameter; otherwise injecting that interface fails at compile time.
     */
    @Binds
    @NotNull
    public abstract WrongWayLeaderboardsRepository wrongWayLeaderboardsRepository(@NotNull DefaultWrongWayLeaderboardsRepository repository);
}
