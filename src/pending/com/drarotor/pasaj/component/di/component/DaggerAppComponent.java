package com.drarotor.pasaj.component.di.component;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_CallActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_LoginRegisterActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_MainActivity;
import com.drarotor.pasaj.component.di.module.AppModule;
import com.drarotor.pasaj.component.di.module.AppModule_ApiFactory;
import com.drarotor.pasaj.component.di.module.AppModule_BingoHubFactory;
import com.drarotor.pasaj.component.di.module.AppModule_SnakesHubFactory;
import com.drarotor.pasaj.component.viewmodel.DaggerViewModelFactory;
import com.drarotor.pasaj.games.bingo.game.BingoGameViewModel;
import com.drarotor.pasaj.games.bingo.game.BingoGameViewModel_Factory;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionViewModel;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionViewModel_Factory;
import com.drarotor.pasaj.games.bingo.game.cls.repository.DefaultBingoClassSelectionRepository;
import com.drarotor.pasaj.games.bingo.game.cls.repository.DefaultBingoClassSelectionRepository_Factory;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsViewModel;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsViewModel_Factory;
import com.drarotor.pasaj.games.bingo.game.find.repository.DefaultBingoFindOpponentsRepository;
import com.drarotor.pasaj.games.bingo.game.find.repository.DefaultBingoFindOpponentsRepository_Factory;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersViewModel;
import com.drarotor.pasaj.games.bingo.game.friendly.repository.DefaultBingoFriendlyGameUsersRepository;
import com.drarotor.pasaj.games.bingo.game.repository.DefaultBingoGameRepository;
import com.drarotor.pasaj.games.bingo.game.repository.DefaultBingoGameRepository_Factory;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsViewModel;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardViewModel;
import com.drarotor.pasaj.games.bingo.leaderboards.details.repository.DefaultBingoLeaderboardRepository;
import com.drarotor.pasaj.games.bingo.leaderboards.repository.DefaultBingoLeaderboardsRepository;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileViewModel;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileViewModel_Factory;
import com.drarotor.pasaj.games.bingo.profile.repository.DefaultBingoProfileRepository;
import com.drarotor.pasaj.games.bingo.profile.repository.DefaultBingoProfileRepository_Factory;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesViewModel;
import com.drarotor.pasaj.games.castle.game.CastleViewModel;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsViewModel;
import com.drarotor.pasaj.games.castle.repository.DefaultCastleGameRepository;
import com.drarotor.pasaj.games.snakes.game.SnakesGameViewModel;
import com.drarotor.pasaj.games.snakes.game.SnakesGameViewModel_Factory;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionViewModel;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionViewModel_Factory;
import com.drarotor.pasaj.games.snakes.game.cls.repository.DefaultSnakesClassSelectionRepository;
import com.drarotor.pasaj.games.snakes.game.cls.repository.DefaultSnakesClassSelectionRepository_Factory;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsViewModel;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsViewModel_Factory;
import com.drarotor.pasaj.games.snakes.game.find.repository.DefaultSnakesFindOpponentsRepository;
import com.drarotor.pasaj.games.snakes.game.find.repository.DefaultSnakesFindOpponentsRepository_Factory;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersViewModel;
import com.drarotor.pasaj.games.snakes.game.friendly.repository.DefaultSnakesFriendlyGameUsersRepository;
import com.drarotor.pasaj.games.snakes.game.repository.DefaultSnakesGameRepository;
import com.drarotor.pasaj.games.snakes.game.repository.DefaultSnakesGameRepository_Factory;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsViewModel;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardViewModel;
import com.drarotor.pasaj.games.snakes.leaderboards.details.repository.DefaultSnakesLeaderboardRepository;
import com.drarotor.pasaj.games.snakes.leaderboards.repository.DefaultSnakesLeaderboardsRepository;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileViewModel;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileViewModel_Factory;
import com.drarotor.pasaj.games.snakes.profile.repository.DefaultSnakesProfileRepository;
import com.drarotor.pasaj.games.snakes.profile.repository.DefaultSnakesProfileRepository_Factory;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyViewModel;
import com.drarotor.pasaj.games.wrongway.friendly.repository.DefaultWrongWayFriendlyRepository;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsViewModel;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardViewModel;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.repository.DefaultWrongWayLeaderboardRepository;
import com.drarotor.pasaj.games.wrongway.leaderboards.repository.DefaultWrongWayLeaderboardsRepository;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyViewModel;
import com.drarotor.pasaj.games.wrongway.lobby.repository.DefaultWrongWayLobbyRepository;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayViewModel;
import com.drarotor.pasaj.games.wrongway.play.repository.DefaultWrongWayPlayRepository;
import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService;
import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService;
import com.drarotor.pasaj.messaging.request.model.service.castle.CastleHubService;
import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService;
import com.drarotor.pasaj.network.retrofit.ApiService;
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueViewModel;
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueViewModel_Factory;
import com.drarotor.pasaj.notification.dailyleague.repository.DefaultDailyLeagueRepository_Factory;
import com.drarotor.pasaj.profile.transactions.TransactionsViewModel;
import com.drarotor.pasaj.profile.transactions.TransactionsViewModel_Factory;
import com.drarotor.pasaj.profile.transactions.repository.DefaultTransactionsRepository;
import com.drarotor.pasaj.profile.transactions.repository.DefaultTransactionsRepository_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Not meant to be instantiated; its only member is the static factory() entry point.
   */
  private DaggerAppComponent() {
  }

  /**
   * Returns a new Factory on every call. Each create() on it builds a separate component graph.
   */
  public static AppComponent.Builder factory() {
    return new Factory();
  }

  /**
   * Holds one provider per injectable type. The fields are package-private and filled in by the
   * initialize steps, not by field initializers.
   */
  public static final class AppComponentImpl implements AppComponent {
    /**
     * Holds this same instance so the anonymous providers and subcomponent factories can be given
     * the component explicitly, without relying on the enclosing-instance reference.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Setup is split across initialize, initialize2 and initialize3 and runs in that order. A
     * provider field may only be read after the step that assigns it, so later steps can use
     * fields set here, but this step must not read fields that only later steps assign.
     */
    public AppComponentImpl(AppModule appModuleParam, MainApplication mainApplicationParam) {
      initialize(appModuleParam, mainApplicationParam);
      initialize2(appModuleParam, mainApplicationParam);
      initialize3(appModuleParam, mainApplicationParam);
    }

    Provider<ApiService> apiProvider;

    Provider<SnakesHubService> snakesHubProvider;

    Provider<BingoHubService> bingoHubProvider;

    Provider<CastleHubService> castleHubProvider;

    Provider<WrongWayHubService> wrongWayHubProvider;

    Provider<DaggerViewModelFactory> daggerViewModelFactoryProvider;

    Provider<DefaultTransactionsRepository> defaultTransactionsRepositoryProvider;

    Provider<TransactionsViewModel> transactionsViewModelProvider;

    Provider<DefaultSnakesProfileRepository> defaultSnakesProfileRepositoryProvider;

    Provider<SnakesProfileViewModel> snakesProfileViewModelProvider;

    Provider<DefaultBingoProfileRepository> defaultBingoProfileRepositoryProvider;

    Provider<BingoProfileViewModel> bingoProfileViewModelProvider;

    Provider<DailyLeagueViewModel> dailyLeagueViewModelProvider;

    Provider<SnakesClassSelectionViewModel> snakesClassSelectionViewModelProvider;

    Provider<BingoClassSelectionViewModel> bingoClassSelectionViewModelProvider;

    Provider<SnakesFindOpponentsViewModel> snakesFindOpponentsViewModelProvider;

    Provider<BingoFindOpponentsViewModel> bingoFindOpponentsViewModelProvider;

    Provider<SnakesGameViewModel> snakesGameViewModelProvider;

    Provider<BingoGameViewModel> bingoGameViewModelProvider;

    Provider<BingoFriendlyGameUsersViewModel> bingoFriendlyGameUsersViewModelProvider;

    Provider<BingoLeaderboardViewModel> bingoLeaderboardViewModelProvider;

    Provider<BingoLeaderboardsViewModel> bingoLeaderboardsViewModelProvider;

    Provider<ActivityBindersModule_CallActivity.CallActivitySubcomponent.Factory> callActivitySubcomponentFactoryProvider;

    Provider<CastleBattlesViewModel> castleBattlesViewModelProvider;

    Provider<CastleInvasionsViewModel> castleInvasionsViewModelProvider;

    Provider<CastleViewModel> castleViewModelProvider;

    Provider<DefaultBingoClassSelectionRepository> defaultBingoClassSelectionRepositoryProvider;

    Provider<DefaultBingoFindOpponentsRepository> defaultBingoFindOpponentsRepositoryProvider;

    Provider<DefaultBingoFriendlyGameUsersRepository> defaultBingoFriendlyGameUsersRepositoryProvider;

    Provider<DefaultBingoGameRepository> defaultBingoGameRepositoryProvider;

    Provider<DefaultBingoLeaderboardRepository> defaultBingoLeaderboardRepositoryProvider;

    Provider<DefaultBingoLeaderboardsRepository> defaultBingoLeaderboardsRepositoryProvider;

    Provider<DefaultCastleGameRepository> defaultCastleGameRepositoryProvider;

    Provider<DefaultSnakesClassSelectionRepository> defaultSnakesClassSelectionRepositoryProvider;

    Provider<DefaultSnakesFindOpponentsRepository> defaultSnakesFindOpponentsRepositoryProvider;

    Provider<DefaultSnakesFriendlyGameUsersRepository> defaultSnakesFriendlyGameUsersRepositoryProvider;

    Provider<DefaultSnakesGameRepository> defaultSnakesGameRepositoryProvider;

    Provider<DefaultSnakesLeaderboardRepository> defaultSnakesLeaderboardRepositoryProvider;

    Provider<DefaultSnakesLeaderboardsRepository> defaultSnakesLeaderboardsRepositoryProvider;

    Provider<DefaultWrongWayFriendlyRepository> defaultWrongWayFriendlyRepositoryProvider;

    Provider<DefaultWrongWayLeaderboardRepository> defaultWrongWayLeaderboardRepositoryProvider;

    Provider<DefaultWrongWayLeaderboardsRepository> defaultWrongWayLeaderboardsRepositoryProvider;

    Provider<DefaultWrongWayLobbyRepository> defaultWrongWayLobbyRepositoryProvider;

    Provider<DefaultWrongWayPlayRepository> defaultWrongWayPlayRepositoryProvider;

    Provider<ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent.Factory> introActivitySubcomponentFactoryProvider;

    Provider<ActivityBindersModule_MainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    /**
     * Declared without a type argument; it is the provider for the map from view model class to
     * view model provider. It is not assigned in initialize.
     */
    Provider mapOfClassOfAndProviderOfViewModelProvider;

    Provider<SnakesFriendlyGameUsersViewModel> snakesFriendlyGameUsersViewModelProvider;

    Provider<SnakesLeaderboardViewModel> snakesLeaderboardViewModelProvider;

    Provider<SnakesLeaderboardsViewModel> snakesLeaderboardsViewModelProvider;

    Provider<WrongWayFriendlyViewModel> wrongWayFriendlyViewModelProvider;

    Provider<WrongWayLeaderboardViewModel> wrongWayLeaderboardViewModelProvider;

    Provider<WrongWayLeaderboardsViewModel> wrongWayLeaderboardsViewModelProvider;

    Provider<WrongWayLobbyViewModel> wrongWayLobbyViewModelProvider;

    Provider<WrongWayPlayViewModel> wrongWayPlayViewModelProvider;

    /**
     * Fills the activity subcomponent factory providers and the first group of providers. Within
     * this method, every provider is assigned before any factory that takes it as an argument,
     * because the factories capture the field's value at creation time.
     */
    private void initialize(final AppModule appModuleParam, final MainApplication mainApplicationParam) {
      // This anonymous provider and the two after it return a new subcomponent factory on every
      // get() and keep no cache. Each one is handed this component, through appComponentImpl, so
      // it can reach the app-wide providers.
      this.introActivitySubcomponentFactoryProvider = new Provider<ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent.Factory get() {
          return new IntroActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBindersModule_MainActivity.MainActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindersModule_MainActivity.MainActivitySubcomponent.Factory get() {
          return new MainActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.callActivitySubcomponentFactoryProvider = new Provider<ActivityBindersModule_CallActivity.CallActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindersModule_CallActivity.CallActivitySubcomponent.Factory get() {
          return new CallActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // Wrapped in DoubleCheck, so AppModule is asked for the ApiService only once and every
      // repository built from apiProvider gets the same instance for the life of this component.
      // Remove the wrap and each repository creation would call the module again.
      this.apiProvider = DoubleCheck.provider(AppModule_ApiFactory.create(appModuleParam));
      // Not scoped, so each get() builds a new repository, while the ApiService inside it is still
      // the shared one. The same holds for every repository and view model provider assigned in
      // this method.
      this.defaultTransactionsRepositoryProvider = DefaultTransactionsRepository_Factory.create(apiProvider);
      this.transactionsViewModelProvider = TransactionsViewModel_Factory.create(defaultTransactionsRepositoryProvider);
      // Scoped the same way as apiProvider: all snakes repositories (profile, class selection,
      // find opponents, game) share one SnakesHubService. It must be assigned before line 238
      // reads snakesHubProvider, or those factories would capture null.
      this.snakesHubProvider = DoubleCheck.provider(AppModule_SnakesHubFactory.create(appModuleParam));
      this.defaultSnakesProfileRepositoryProvider = DefaultSnakesProfileRepository_Factory.create(snakesHubProvider);
      this.snakesProfileViewModelProvider = SnakesProfileViewModel_Factory.create(defaultSnakesProfileRepositoryProvider);
      // One shared BingoHubService for every bingo repository below. It must be set before the
      // bingo repository factories read bingoHubProvider.
      this.bingoHubProvider = DoubleCheck.provider(AppModule_BingoHubFactory.create(appModuleParam));
      this.defaultBingoProfileRepositoryProvider = DefaultBingoProfileRepository_Factory.create(bingoHubProvider);
      this.bingoProfileViewModelProvider = BingoProfileViewModel_Factory.create(defaultBingoProfileRepositoryProvider);
      // The daily league repository factory takes no dependencies, so it neither touches the hubs
      // nor the API provider. The raw Provider cast only adapts its generic type to what
      // DailyLeagueViewModel_Factory expects.
      this.dailyLeagueViewModelProvider = DailyLeagueViewModel_Factory.create((Provider) DefaultDailyLeagueRepository_Factory.create());
      this.defaultSnakesClassSelectionRepositoryProvider = DefaultSnakesClassSelectionRepository_Factory.create(snakesHubProvider);
      this.snakesClassSelectionViewModelProvider = SnakesClassSelectionViewModel_Factory.create(defaultSnakesClassSelectionRepositoryProvider);
      this.defaultBingoClassSelectionRepositoryProvider = DefaultBingoClassSelectionRepository_Factory.create(bingoHubProvider);
      this.bingoClassSelectionViewModelProvider = BingoClassSelectionViewModel_Factory.create(defaultBingoClassSelectionRepositoryProvider);
      this.defaultSnakesFindOpponentsRepositoryProvider = DefaultSnakesFindOpponentsRepository_Factory.create(snakesHubProvider);
      this.snakesFindOpponentsViewModelProvider = SnakesFindOpponentsViewModel_Factory.create(defaultSnakesFindOpponentsRepositoryProvider);
      this.defaultBingoFindOpponentsRepositoryProvider = DefaultBingoFindOpponentsRepository_Factory.create(bingoHubProvider);
      this.bingoFindOpponentsViewModelProvider = BingoFindOpponentsViewModel_Factory.create(defaultBingoFindOpponentsRepositoryProvider);
      this.defaultSnakesGameRepositoryProvider = DefaultSnakesGameRepository_Factory.create(snakesHubProvider);
      this.snakesGameViewModelProvider = SnakesGameViewModel_Factory.create(defaultSnakesGameRepositoryProvider);
      this.defaultBingoGameRepositoryProvider = DefaultBingoGameRepository_Factory.create(bingoHubProvider);
      this.bingoGameViewModelProvider = BingoGameViewModel_Factory.create(defaultBingoGameRepositoryProvider);
    }

  }

  /**
   * The only way to obtain an AppComponentImpl from outside is through
   * DaggerAppComponent.factory(), which returns an instance of this class.
   */
  public static final class Factory implements AppComponent.Builder {
    private Factory() {
    }

    @Override
    public AppComponent create(MainApplication application) {
      // A null application fails here, before any provider is built.
      Preconditions.checkNotNull(application);
      // A new AppModule is created on each create() call. The DoubleCheck providers are per
      // component, so each create() also gets its own ApiService and hub services.
      return new AppComponentImpl(new AppModule(), application);
    }
  }
}
